// Stand-in for the USB-UART chip library's modem status callback (cn.zenmerel.uartlib, a device
// vendor library that no registry serves).
package cn.zenmerel.uartlib.callback;

/** Receives modem line changes and line errors reported by an opened device. */
public interface IModemStatus {
    void onStatusChanged(int status, boolean cts, boolean dsr, boolean ring, boolean dcd);

    /** @param error number of overrun errors seen since the device was opened */
    void onOverrunError(int error);

    /** @param error number of parity errors seen since the device was opened */
    void onParityError(int error);

    /** @param error number of framing errors seen since the device was opened */
    void onFrameError(int error);
}
