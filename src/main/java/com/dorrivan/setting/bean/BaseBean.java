package com.dorrivan.setting.bean;

/**
 * Envelope of the OTA service's answers: code "200" means success, and data holds the payload as
 * JSON text (a HostItem or an OtaItem).
 */
public class BaseBean {
    /**
     * A string, so it is compared with "200", not with the number 200.
     */
    private String code;
    /**
     * JSON text that has to be parsed a second time into the payload type.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
