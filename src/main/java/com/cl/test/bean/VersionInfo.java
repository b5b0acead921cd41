/*
 * Carries version data: a current version string, download fields, a package name, a qq string, an
 * int status and a city_price flag, each with plain accessors.
 */
package com.cl.test.bean;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    private String currVersion;
    private String download;
    private String download_url;
    /**
     * package is a Java keyword, so Gson's SerializedName maps the JSON key package onto the field
     * packageName. Renaming the field keeps the key, but removing the annotation would change it.
     */
    @SerializedName("package")
    private String packageName;
    private String qq;
    /**
     * status is a bare int and no values are defined for it here. It reads 0 when absent, and
     * city_price reads false.
     */
    private int status;
    private boolean city_price;

    public String getCurrVersion() {
        return currVersion;
    }

    public String getDownload() {
        return download;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getQq() {
        return qq;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCity_price() {
        return city_price;
    }

    public void setCity_price(boolean city_price) {
        this.city_price = city_price;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
