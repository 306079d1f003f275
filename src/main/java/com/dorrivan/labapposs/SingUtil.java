/*
 * Builds the request signature: parameters sorted by key, values trimmed, null or empty values
 * dropped, the rest joined as key=value pairs with ampersands, the private key appended as a last
 * key pair, and the MD5 returned in upper case.
 */
package com.dorrivan.labapposs;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SingUtil {

    /**
     * Every signature depends on this value.
     */
    public static final String privateKey = "YOUR_SIGN_KEY";

    public static String createSign(TreeMap<String, String> params) {

        //去掉空格，过滤空值
        StringBuilder sb = new StringBuilder();
        //排序
        TreeMap<String, String> stringMap = new TreeMap<>(params);
        Set set = stringMap.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String v = (String) entry.getValue();
            if (v != null) {
                v = v.trim();
            }
            // A value that is blank after trimming contributes nothing to the signature.
            if (v != null && !v.equals("")) {
                sb.append("&").append(key).append("=").append(v);
            }
        }

        //拼接 private_key

        String tmpStr = sb.toString().replaceFirst("&", "");
        // Example: mac AA and ts 5 give mac=AA&ts=5&key= followed by the private key.
        tmpStr += "&key=" + privateKey;

        return Md5Util.getMD5String(tmpStr).toUpperCase();
    }
}
