/*
 * Holds three strings for an uploaded file (etag, dowUtl and relativePath), all set together by
 * the constructor. Each can be read or replaced through its own getter and setter.
 */
package com.dorrivan.labapposs.bean;

public class UploadFileInfo {

    public UploadFileInfo(String etag, String dowUtl, String relativePath) {
        this.etag = etag;
        this.dowUtl = dowUtl;
        this.relativePath = relativePath;
    }

    /**
     * The fields have package-private access, so code in the same package can read or assign them
     * directly without the accessors.
     */
    String etag;
    String dowUtl;
    String relativePath;

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getDowUtl() {
        return dowUtl;
    }

    public void setDowUtl(String dowUtl) {
        this.dowUtl = dowUtl;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }
}
