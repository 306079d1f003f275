package com.dorrivan.setting.bean;

/**
 * Answer of the OTA host query: the server to ask for packages, with or without "http://".
 */
public class HostItem {
    /**
     * It may lack the scheme, so it is not a complete URL as it stands.
     */
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
