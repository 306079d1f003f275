package cn.zenmerel.uartlib.util;

/**
 * The HexUtil class provides utility methods for handling text and hex
 */
public class HexUtil {

	/**
	 * Turn a string containing hex pairs into text
	 * 
	 * @param str
	 *            string containing hex pairs
	 * @return string in text format
	 */
	public static String hexStringToText(String str) {
		// Null and empty input both give an empty string, not null.
		if ((str == null) || str.equals(""))
			return "";

		// Spaces are stripped first so "4A 4B" and "4A4B" decode the same; an odd trailing digit
		// is dropped by the halving below.
		str = str.replace(" ", "");
		byte[] baKeyword = new byte[str.length() / 2];
		for (int i = 0; i < baKeyword.length; i++) {
			try {
				// A pair that fails to parse is logged and left as zero, so one bad pair does not
				// abort the rest.
				baKeyword[i] = (byte) (0xff & Integer.parseInt(
						str.substring(i * 2, i * 2 + 2), 16));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// Bytes are decoded as GBK; if that fails the space-stripped hex string is returned
			// instead of text.
			str = new String(baKeyword, "gbk");
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return str;
	}

	/**
	 * Turn a byte array into a string containing hex pairs
	 * 
	 * @param bytes
	 *            bytes data
	 * @param length
	 *            data length
	 * @return string containing hex pairs
	 */
	public static String bytesToHexString(byte[] bytes, int length) {
		// A length longer than the array gives an empty string rather than a truncated one.
		if (bytes == null || bytes.length == 0 || length > bytes.length)
			return "";

		int usedSiz = Math.min(bytes.length, length);

		// Each byte takes three characters ("0A "), so the initial capacity is only a starting
		// hint.
		StringBuffer sb = new StringBuffer(usedSiz);
		String tmp;
		for (int i = 0; i < usedSiz; i++) {
			tmp = Integer.toHexString(bytes[i] & 0xFF);
			// Pads single digits so every byte is two characters, e.g. 0x0A gives "0A".
			if (tmp.length() < 2) {
				sb.append(0);
			}

			// Every byte, including the last, is followed by a space.
			sb.append(tmp.toUpperCase() + " ");
		}

		return sb.toString();
	}

	/**
	 * Takes a string containing hex pairs and turns it into a byte array
	 * 
	 * @param str
	 *            string containing pairs of hex digits
	 * @return byte array from the string, two digits make one byte
	 */
	public static byte[] hexStringToBytes(String str) {
		if (str == null) {
			return new byte[0];
		}

		int i = 0;
		int j = 0;
		char[] cha = str.toCharArray();
		// Holds the input with spaces removed; j counts the characters kept.
		char[] chars = new char[cha.length];
		for (; i < cha.length; i++) {
			if (cha[i] != ' ') {
				chars[j++] = cha[i];
			}
		}
		int status, len;

		status = j;

		if (status % 2 == 0) {
			len = status;
		} else {
			// An odd digit count is rounded up; the extra digit stays zero, so "ABC" gives 0xAB,
			// 0xC0.
			len = status + 1;
		}

		if (len == 0)
			return new byte[0];

		int[] digits = new int[len];
		digits[len - 1] = 0;

		// 把字符高低位转成整数
		for (i = 0; i < status; i++) {
			int temp = chars[i];
			// Characters outside 0-9, a-f and A-F leave their digit at zero instead of failing.
			if (temp >= 48 && temp <= 57) {
				temp -= 48;
				digits[i] = temp;
			} else if (temp >= 97 && temp <= 102) {
				temp += -97 + 10;
				digits[i] = temp;
			} else if (temp >= 65 && temp <= 70) {
				temp += -65 + 10;
				digits[i] = temp;
			}
		}

		// 将高低位整数转成字节码
		byte[] buf = new byte[len / 2];
		for (i = 0; i < len / 2; i++) {
			// Two digits form one byte, high digit first: '4','A' gives 4*16+10 = 74.
			buf[i] = (byte) (digits[i * 2] * 16 + digits[i * 2 + 1]);
		}

		return buf;
	}

	/**
	 * Appends each char's code in hex with no padding or separator, so "A\n" gives "41a"; codes of
	 * different widths cannot be split back apart.
	 */
	public static String stringToHexCodes(String strBasic) {
		String hex = "";
		for (int i = 0; i < strBasic.length(); i++) {
			hex += Integer.toHexString(strBasic.charAt(i));
		}

		return hex;
	}

}
