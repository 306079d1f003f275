// Stand-in for the USB-UART chip library's data callback (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.callback;

/** Receives the bytes read from a serial port of an opened device. */
public interface IDataCallback {
    /**
     * @param port index of the serial port on the chip
     * @param data buffer holding the bytes read
     * @param size number of valid bytes in data
     */
    void onData(int port, byte[] data, int size);
}
