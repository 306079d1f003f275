// Stand-in for the USB-UART chip library's vendor control transfers (cn.zenmerel.uartlib, a
// device vendor library that no registry serves), done over Android's USB host API.
package cn.zenmerel.uartlib.chipImpl;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;

public class ControlTransfer {
    private static final int TIMEOUT = 2000;
    private static final int VENDOR_IN = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_IN;
    private static final int VENDOR_OUT = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT;

    /**
     * Vendor request read into buffer.
     *
     * @return number of bytes read, or a negative value on failure
     */
    public static int read(UsbDeviceConnection connection, int request, int value, int index, byte[] buffer) {
        return connection.controlTransfer(VENDOR_IN, request, value, index, buffer, buffer.length, TIMEOUT);
    }

    /**
     * Vendor request without data stage.
     *
     * @return 0 or more on success, a negative value on failure
     */
    public static int write(UsbDeviceConnection connection, int request, int value, int index, int timeout) {
        return connection.controlTransfer(VENDOR_OUT, request, value, index, null, 0, timeout);
    }
}
