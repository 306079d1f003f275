/*
 * A plain bean that fastjson fills through its setters, with the credential block nested under
 * data as DataBean. The accessors getPre_object and setPre_object give the property the name
 * pre_object, which matches the underscored key.
 */
package com.dorrivan.labapposs.bean;

/**
 * Reply of getAuthSts, parsed by fastjson: data holds the temporary STS credentials and where to
 * upload with them.
 */
public class AuthInfo {

    /**
     * Stays null when the reply has no data object, so callers of getData() then get null.
     */
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * It is static, so fastjson can create it without an enclosing AuthInfo.
     */
    public static class DataBean {
        /**
         * Any field whose key is missing from the reply stays null.
         */
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        /**
         * The endpoint, bucket, domain and pre_object values are taken from the reply as they are,
         * with no checks here.
         */
        String endpoint;
        String bucket;
        String domain;
        String pre_object;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getPre_object() {
            return pre_object;
        }

        public void setPre_object(String pre_object) {
            this.pre_object = pre_object;
        }
    }
}
