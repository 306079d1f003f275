package com.dorrivan.labapposs.bean;

/**
 * Reply of getFileUploadNotify, parsed by fastjson: code 1 means the server took the file, and
 * data.id is the id it gave the file.
 */
public class FileUploadNotifInfo {

    /**
     * Stays 0 when the reply has no code, which does not count as taken.
     */
    int code;
    /**
     * Null when the reply has no data, so check it before reading id.
     */
    DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
