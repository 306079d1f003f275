/*
 * Helpers for IPv4 text: checking a dotted address, converting between int or prefix-length and
 * dotted forms, stripping quotes, reading a whole text file and formatting the wlan0 hardware
 * address. TvNetManager uses intToIp, loadFileAsString and getWifiMac6; the methods share no
 * state.
 */
package com.dorrivan.frame.manager.net;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.regex.Pattern;

public class TvNetUtil {

    public boolean isIpAddress(String value) {
        int start = 0;
        int numBlocks = 0;

        if (TextUtils.isEmpty(value) || value.equals("0.0.0.0") || value.endsWith(".")) {
            return false;
        }

        int end = value.indexOf('.');

        while (start < value.length()) {
            if (end == -1) {
                end = value.length();
            }

            try {
                int block = Integer.parseInt(value.substring(start, end));
                if ((block > 255) || (block < 0)) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }

            numBlocks++;

            start = end + 1;
            end = value.indexOf('.', start);
        }

        return numBlocks == 4;
    }

    /**
     * 将整型的IPv4地址转为字符串类型的IPv4地址
     *
     * @param ipInt 以整数形式表示的IPv4地址
     * @return 字符串形式的IPv4 地址
     */
    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        if(ipInt==-1){
            sb.append("0.0.0.0");
        }else{
            sb.append(ipInt & 0xFF).append(".");
            sb.append((ipInt >> 8) & 0xFF).append(".");
            sb.append((ipInt >> 16) & 0xFF).append(".");
            sb.append((ipInt >> 24) & 0xFF);
        }
        return sb.toString();
    }

    /**
     * 统计掩码字符串中各段二进制1的个数之和，例如 255.255.255.0 ---> 24
     *
     * @param maskStr 点分掩码或掩码号
     * @return 掩码位数，格式不匹配时返回0
     */
    public static int maskStr2InetMask(String maskStr) {
        StringBuffer sb ;
        String str;
        int inetmask = 0;
        int count = 0;
        // 校验输入是点分掩码或0-32的掩码号
        Pattern pattern = Pattern
                .compile("(^((\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.){3}(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$)|^(\\d|[1-2]\\d|3[0-2])$");
        if (pattern.matcher(maskStr).matches() == false) {
            return 0;
        }
        // A plain mask number such as "24" has no dot and is returned as is.
        if (maskStr.indexOf('.') == -1) {
            return Integer.parseInt(maskStr);
        }
        String[] ipSegment = maskStr.split("\\.");
        for (int n = 0; n < ipSegment.length; n++) {
            sb = new StringBuffer(
                    Integer.toBinaryString(Integer.parseInt(ipSegment[n])));
            str = sb.reverse().toString();
            count = 0;
            for (int i = 0; i < str.length(); i++) {
                // indexOf jumps i to the next 1 and the loop's i++ steps past it, so each 1 bit is
                // counted once.
                i = str.indexOf("1", i);
                if (i == -1)
                    break;
                count++;
            }
            inetmask += count;
        }
        return inetmask;
    }

    /**
     * 根据掩码位数获取子网掩码
     */
    public static String interMask2String(int maskLength) {
        int maskNumber = maskLength / 8, lastNum = 0;
        int temp = 8 - maskLength % 8;
        for (int i = 8; i > temp; i--) {
            lastNum = lastNum + (int) Math.pow(2, (i - 1));
        }

        if (maskNumber == 0) {
            return lastNum + ".0.0.0";
        } else if (maskNumber == 1) {
            return "255." + lastNum + ".0.0";
        } else if (maskNumber == 2) {
            return "255.255." + lastNum + ".0";
        } else if (maskNumber == 3) {
            return "255.255.255." + lastNum;
        } else if (maskNumber == 4) {
            return "255.255.255.255";
        }

        // Reached when maskLength / 8 exceeds 4, i.e. 40 and above; 33 to 39 still give all 255s.
        return null;
    }

    /**
     * Removes enclosing double quotes, if any.
     */
    public static String removeDoubleQuotes(String string) {
        int length = string.length();
        // length > 1 keeps a lone quote character from counting as both the opening and the
        // closing quote.
        if ((length > 1) && (string.charAt(0) == '"') && (string.charAt(length - 1) == '"')) {
            return string.substring(1, length - 1);
        }
        return string;
    }


    public static String loadFileAsString(String fileName) throws IOException {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buf = new char[1024];
        int numRead=0;
        // Reads in 1024-character chunks until end of file and keeps line breaks, so sysfs values
        // come back with their trailing newline.
        while((numRead=reader.read(buf)) != -1){
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
        }
        reader.close();
        return fileData.toString();
    }


    public static String getWifiMac6() {
        String macSerial = "";
        StringBuffer sb = new StringBuffer();
        try {
            NetworkInterface networkInterface = null;
            networkInterface = NetworkInterface.getByName("wlan0");
            if (networkInterface == null) {
                // An empty string is returned when no wlan0 interface exists or a SocketException
                // occurs.
                return macSerial;
            }
            byte[] address = networkInterface.getHardwareAddress();
            // A withheld (null) hardware address gives an empty string.
            if (address == null) {
                return macSerial;
            }
            for (byte b : address) {
                // Each byte becomes two upper-case hex digits plus a colon, and the last colon is
                // removed below; %02X prints a negative byte as its unsigned value, e.g. -1 as FF.
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            macSerial = sb.toString();

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macSerial;
    }
}
