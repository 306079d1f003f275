// Stand-in for the USB-UART chip library's GPIO error (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.exception;

public class GPIOException extends Exception {
    public GPIOException(String message) {
        super(message);
    }
}
