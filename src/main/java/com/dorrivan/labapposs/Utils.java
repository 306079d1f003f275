/*
 * Supplies the millisecond timestamp for signed requests and builds upload object names from the
 * time, a random number and the source file's extension.
 */
package com.dorrivan.labapposs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {


    /**
     * Milliseconds since the epoch as decimal text, used as the ts parameter.
     */
    public static String getTS() {
        return System.currentTimeMillis() + "";
    }


    /**
     * 获取上传文件的文件名
     * @param file
     * @return
     */
    public static String getUplodFileName(File file) {

        //获取系统当前时间
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");

        StringBuffer fileNameBuffer = new StringBuffer();

        fileNameBuffer.append(simpleDateFormat.format(date));
        Random random = new Random();
        // Always five digits, 10000 to 99999, so every name starts with 14 timestamp digits and
        // then five random digits.
        int ransom = random.nextInt(90000) + 10000;
        fileNameBuffer.append(ransom);

        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        // Only the text after the last dot is kept, and only when that dot is not the first
        // character: photo.tar.gz keeps gz, while .profile and README get no extension.
        if (index > 0) {
            fileNameBuffer.append('.');
            fileNameBuffer.append(fileName.substring(index + 1));
        }


        return fileNameBuffer.toString();
    }
}
