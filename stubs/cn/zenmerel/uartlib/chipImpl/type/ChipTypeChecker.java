// Stand-in for the USB-UART chip library's chip table (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.chipImpl.type;

public class ChipTypeChecker {
    /** USB vendor id of the chip maker (WCH). */
    public static final int VENDOR_ID = 0x1A86;

    /** CH340/CH341 (vendor protocol) and the CH34x/CH910x parts that speak CDC-ACM. */
    private static final int[] PRODUCT_IDS = {
            0x7523, 0x7522, 0x5523, // CH340, CH340K, CH341
            0x55D2, 0x55D3, 0x55D4, 0x55D5, 0x55D8, 0x55D9, 0x55DA, 0x55DB, 0x55DD, 0x55DE
    };

    public static boolean isSupported(int vendorId, int productId) {
        if (vendorId != VENDOR_ID) {
            return false;
        }
        for (int id : PRODUCT_IDS) {
            if (id == productId) {
                return true;
            }
        }
        return false;
    }
}
