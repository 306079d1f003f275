package com.dorrivan.setting.bean;

/**
 * Newest OTA package on the server: its version (compared with the installed one) and where to
 * download it.
 */
public class OtaItem {
    /**
     * Either field is null when the payload omits it.
     */
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
