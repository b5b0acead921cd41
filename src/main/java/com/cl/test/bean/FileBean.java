/*
 * Serializable record of a file's path, length, md5 string and name. The constructor sets all
 * four, but the fields stay public and mutable afterward.
 */
package com.cl.test.bean;

import java.io.Serializable;

public class FileBean implements Serializable {

    public static final long serialVersionUID = 9185014660856895811L;

    public String filePath;
    public long fileLength;
    public String md5;
    public String name;

    public FileBean(String filePath, long fileLength, String md5, String name){
        this.filePath = filePath;
        this.fileLength = fileLength;
        this.md5 = md5;
        this.name = name;
    }

}
