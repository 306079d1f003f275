/*
 * Checks TvNetUtil's IPv4 validation and its conversions between integers, prefix lengths, dotted
 * masks and quoted SSIDs.
 */
package com.dorrivan.frame.manager.net

import com.dorrivan.frame.manager.net.TvNetUtil.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class TvNetUtilTest {
    @Test
    fun acceptsOnlyFourBlocksOf0To255() {
        assertTrue(TvNetUtil().isIpAddress("192.0.2.255"))
        for (bad in listOf("", "0.0.0.0", "1.2.3.", "1.2.3", "1.2.3.4.5", "256.1.1.1", "1..2.3", "a.b.c.d", "-1.2.3.4"))
            assertFalse(bad, TvNetUtil().isIpAddress(bad))
    }

    @Test
    fun convertsAddressesMasksAndSsids() {
        // The int is read low byte first: 0xCB, 0x00, 0x71, 0xC8 give 203.0.113.200.
        assertEquals("203.0.113.200", intToIp(0xC87100CB.toInt()))
        assertEquals("0.0.0.0", intToIp(-1))
        // A prefix of 20 sets 20 leading one bits, so the third octet is 11110000 = 240. Every
        // prefix from 0 to 32 must survive the round trip, and 40 gives null.
        assertEquals("255.255.240.0", interMask2String(20))
        for (n in 0..32) assertEquals(n, maskStr2InetMask(interMask2String(n)))
        assertNull(interMask2String(40))
        // A bare number is taken as the prefix itself, and a dotted mask with an octet over 255
        // gives 0.
        assertEquals(24, maskStr2InetMask("24"))
        assertEquals(0, maskStr2InetMask("255.255.255.256"))
        assertEquals("ssid", removeDoubleQuotes("\"ssid\""))
        // A lone quote is both the first and the last character, yet it comes back unchanged.
        assertEquals("\"", removeDoubleQuotes("\""))
    }
}
