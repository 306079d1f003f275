/*
 * Turns a UTF-8 string or a file's bytes into an MD5 digest written as 32 lower-case hex
 * characters. Both paths take a fresh digest from newMd5 and end in toHex, and the file path feeds
 * the digest chunk by chunk.
 */
package com.dorrivan.labapposs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex strings.
 */
public class Md5Util {

    public static String getMD5String(String s) {
        MessageDigest md5 = newMd5();
        return toHex(md5.digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The file's digest, or null when the file cannot be read.
     */
    public static String getFileMd5(File file) {
        MessageDigest md5 = newMd5();
        try (InputStream in = new FileInputStream(file)) {
            // Reads 8 KB at a time, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error after some chunks were already hashed still gives null, never a partial
            // digest.
            return null;
        }
        return toHex(md5.digest());
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF makes the byte unsigned: -1 becomes 255 and prints "ff", and 10
            // prints "0a".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
