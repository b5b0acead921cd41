/*
 * Bare public pair of a file name and its size.
 */
package com.cl.test.bean;

public class FileInfo {
    public String mFileName;
    public long mFileSize;
}
