/*
 * Converts between byte arrays and hex text; TouchUsbService events use it to log packets and to
 * parse hex commands.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class ByteUtil {

	/**
	 * Each byte becomes two lowercase hex digits followed by a space, so {0x0A, 0xFF} gives "0a ff
	 * " with a trailing space, and an empty array gives "".
	 */
	public static String byte2HexString(byte buffer[]){
        String hexString = new String();
        for (int i = 0; i< buffer.length; i++)
        {
            String hex = Integer.toHexString(buffer[i] & 0xff);
            if (hex.length() < 2)
                hexString += "0" + hex + " ";//如果是一位，添加一个 0 ，然后再添加空格分割
            else
                hexString += hex + " ";
        }
        return hexString;
    }

	public static byte char2Byte(char c) {
		// Returns -1 for any character outside 0-9 and A-F.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	public static byte[] hexString2Bytes(String hexStr) {
		if (hexStr == null || hexStr.equals("")) {
			return null;
		}
		// Uppercasing first lets lowercase digits parse; with an odd length, the last character is
		// ignored, so "1a2" gives {0x1A}.
		hexStr = hexStr.toUpperCase();
		int length = hexStr.length() / 2;
		char[] hexChars = hexStr.toCharArray();
		byte[] bytes = new byte[length];
		for (int index = 0; index < length; index++) {
			int pos = index * 2;
			bytes[index] = (byte) (char2Byte(hexChars[pos]) << 4 | char2Byte(hexChars[pos + 1]));
		}
		return bytes;
	}
}
