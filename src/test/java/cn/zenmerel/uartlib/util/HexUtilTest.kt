/*
 * Checks HexUtil's conversions between byte arrays and space-separated hex text, and from hex to
 * GBK text and character codes. It also pins down how odd lengths, non-hex characters, counts past
 * the end, null and blank input are handled.
 */
package cn.zenmerel.uartlib.util

import cn.zenmerel.uartlib.util.HexUtil.*
import org.junit.Assert.*
import org.junit.Test

class HexUtilTest {
    private val bytes = byteArrayOf(0x0A, 0x4B, 0xFF.toByte())

    @Test
    fun bytesAndHexConvertBothWays() {
        // The count limits how many bytes are rendered: 3 gives all of them, 1 gives only the
        // first, and 4 (more than the array holds) gives an empty string.
        assertEquals("0A 4B FF ", bytesToHexString(bytes, 3))
        assertArrayEquals(bytes, hexStringToBytes("0A 4B FF "))
        // An odd trailing digit becomes the high nibble of a last byte whose low nibble is 0, so
        // "C" gives 0xC0, and case does not matter.
        assertArrayEquals(byteArrayOf(0xAB.toByte(), 0xC0.toByte()), hexStringToBytes("abC"))
        // A non-hex character counts as nibble 0, so "G1" reads as 0x01; "ZZ4A" below gives a
        // leading NUL for the same reason.
        assertArrayEquals(byteArrayOf(1), hexStringToBytes("G1"))
        assertEquals(0, hexStringToBytes(null).size + hexStringToBytes("  ").size)
        assertEquals("0A ", bytesToHexString(bytes, 1))
        assertEquals("", bytesToHexString(bytes, 4))
    }

    @Test
    fun hexToGbkTextAndCharCodes() {
        assertEquals("你好", hexStringToText("C4E3 BAC3"))
        // In the text conversion, an odd trailing digit is dropped instead of padded, so "4A4"
        // yields only 0x4A, which is J.
        assertEquals("J", hexStringToText("4A4"))
        assertEquals("\u0000J", hexStringToText("ZZ4A"))
        assertEquals("", hexStringToText(null))
        // Each character's code is written in lowercase hex without padding: 'A' is 0x41 and '\n'
        // is 0xa, giving "41a".
        assertEquals("41a", stringToHexCodes("A\n"))
    }
}
