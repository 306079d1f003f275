// Stand-in for the USB-UART chip library's GPIO bit masks (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.gpio;

public class GpioBitMask {
    /** Bit of a pin inside its group's status byte: pin 0 is 0x01, pin 5 is 0x20. */
    public static int mask(int bitIndex) {
        return 1 << bitIndex;
    }
}
