// Stand-in for the USB-UART chip library's manager (cn.zenmerel.uartlib WCHUARTManager, a device
// vendor library that no registry serves): finds the supported chips, opens them, sets the line
// parameters and reads the serial data, over Android's USB host API. One serial port per device.
package cn.zenmerel.uartlib;

import android.app.ActivityThread;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import cn.zenmerel.uartlib.callback.IDataCallback;
import cn.zenmerel.uartlib.callback.IModemStatus;
import cn.zenmerel.uartlib.chipImpl.type.ChipTypeChecker;
import cn.zenmerel.uartlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WCHUARTManager {
    private static final int TIMEOUT = 1000;
    // CH341 vendor requests and registers
    private static final int CH341_REQ_WRITE_REG = 0x9A;
    private static final int CH341_REQ_SERIAL_INIT = 0xA1;
    private static final int CH341_REQ_MODEM_CTRL = 0xA4;
    private static final int CH341_LCR_ENABLE_RX = 0x80;
    private static final int CH341_LCR_ENABLE_TX = 0x40;
    private static final int CH341_LCR_MARK_SPACE = 0x20;
    private static final int CH341_LCR_PAR_EVEN = 0x10;
    private static final int CH341_LCR_ENABLE_PAR = 0x08;
    private static final int CH341_LCR_STOP_BITS_2 = 0x04;
    // CDC-ACM class requests
    private static final int CDC_SET_LINE_CODING = 0x20;
    private static final int CDC_SET_CONTROL_LINE_STATE = 0x22;
    private static final int CDC_SERIAL_STATE = 0x20;

    private static WCHUARTManager instance;

    private final Map<UsbDevice, Port> ports = new ConcurrentHashMap<>();

    public static synchronized WCHUARTManager getInstance() {
        if (instance == null) {
            instance = new WCHUARTManager();
        }
        return instance;
    }

    private UsbManager usbManager() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /** Attached devices whose chip this library drives. */
    public ArrayList<UsbDevice> enumDevice() {
        ArrayList<UsbDevice> devices = new ArrayList<>();
        UsbManager manager = usbManager();
        if (manager == null) {
            return devices;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (ChipTypeChecker.isSupported(device.getVendorId(), device.getProductId())) {
                devices.add(device);
            }
        }
        return devices;
    }

    public boolean isConnected(UsbDevice device) {
        Port port = ports.get(device);
        return port != null && port.running;
    }

    public List<UsbDevice> getConnectedDevices() {
        List<UsbDevice> devices = new ArrayList<>();
        for (Map.Entry<UsbDevice, Port> entry : ports.entrySet()) {
            if (entry.getValue().running) {
                devices.add(entry.getKey());
            }
        }
        return devices;
    }

    /**
     * Opens the device (USB permission must already be granted), claims its interfaces and starts
     * reading.
     */
    public synchronized boolean openDevice(UsbDevice device) {
        if (isConnected(device)) {
            return true;
        }
        UsbManager manager = usbManager();
        if (manager == null || !manager.hasPermission(device)) {
            LogUtil.log("no permission for " + device.getDeviceName());
            return false;
        }
        UsbDeviceConnection connection = manager.openDevice(device);
        if (connection == null) {
            return false;
        }
        Port port = new Port(device, connection);
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (!connection.claimInterface(intf, true)) {
                continue;
            }
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                port.cdc = true;
                port.commInterface = intf.getId();
            }
            for (int e = 0; e < intf.getEndpointCount(); e++) {
                UsbEndpoint ep = intf.getEndpoint(e);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN && port.bulkIn == null) {
                        port.bulkIn = ep;
                    } else if (ep.getDirection() == UsbConstants.USB_DIR_OUT && port.bulkOut == null) {
                        port.bulkOut = ep;
                    }
                } else if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT
                        && ep.getDirection() == UsbConstants.USB_DIR_IN && port.interruptIn == null) {
                    port.interruptIn = ep;
                }
            }
        }
        if (port.bulkIn == null) {
            connection.close();
            return false;
        }
        if (!port.cdc && connection.controlTransfer(UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT,
                CH341_REQ_SERIAL_INIT, 0, 0, null, 0, TIMEOUT) < 0) {
            connection.close();
            return false;
        }
        ports.put(device, port);
        port.start();
        return true;
    }

    /**
     * @param serialNumber index of the serial port on the chip (only port 0 is driven)
     * @param dataBit      5 to 8
     * @param stopBit      1 or 2
     * @param parity       0 none, 1 odd, 2 even, 3 mark, 4 space
     * @param flowControl  hardware flow control (RTS/CTS)
     */
    public boolean setSerialParameter(UsbDevice device, int serialNumber, int baud, int dataBit, int stopBit,
                                      int parity, boolean flowControl) {
        Port port = ports.get(device);
        if (port == null || serialNumber != 0 || baud <= 0 || dataBit < 5 || dataBit > 8) {
            return false;
        }
        UsbDeviceConnection c = port.connection;
        if (port.cdc) {
            byte[] coding = {
                    (byte) baud, (byte) (baud >> 8), (byte) (baud >> 16), (byte) (baud >> 24),
                    (byte) (stopBit == 2 ? 2 : 0), (byte) parity, (byte) dataBit
            };
            int requestType = UsbConstants.USB_TYPE_CLASS | 0x01; // class request to an interface
            return c.controlTransfer(requestType, CDC_SET_LINE_CODING, 0, port.commInterface, coding,
                    coding.length, TIMEOUT) >= 0
                    && c.controlTransfer(requestType, CDC_SET_CONTROL_LINE_STATE, 0x03, port.commInterface,
                    null, 0, TIMEOUT) >= 0;
        }
        // CH341: baud rate divisor from the 12 MHz base clock, then the line control register
        long factor = 1532620800L / baud;
        int divisor = 3;
        while (factor > 0xfff0 && divisor > 0) {
            factor >>= 3;
            divisor--;
        }
        if (factor > 0xfff0) {
            return false;
        }
        factor = 0x10000 - factor;
        divisor |= 0x80; // deliver bytes at once instead of waiting for a full packet
        int lcr = CH341_LCR_ENABLE_RX | CH341_LCR_ENABLE_TX | (dataBit - 5);
        if (stopBit == 2) {
            lcr |= CH341_LCR_STOP_BITS_2;
        }
        switch (parity) {
            case 1: lcr |= CH341_LCR_ENABLE_PAR; break;
            case 2: lcr |= CH341_LCR_ENABLE_PAR | CH341_LCR_PAR_EVEN; break;
            case 3: lcr |= CH341_LCR_ENABLE_PAR | CH341_LCR_MARK_SPACE; break;
            case 4: lcr |= CH341_LCR_ENABLE_PAR | CH341_LCR_MARK_SPACE | CH341_LCR_PAR_EVEN; break;
            default: break;
        }
        int out = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT;
        // modem control lines are active low: DTR is bit 5, RTS bit 6
        int lines = ~((1 << 5) | (1 << 6)) & 0xffff;
        return c.controlTransfer(out, CH341_REQ_WRITE_REG, 0x1312, (int) ((factor & 0xff00) | divisor), null, 0, TIMEOUT) >= 0
                && c.controlTransfer(out, CH341_REQ_WRITE_REG, 0x0f2c, (int) (factor & 0xff), null, 0, TIMEOUT) >= 0
                && c.controlTransfer(out, CH341_REQ_WRITE_REG, 0x2518, lcr, null, 0, TIMEOUT) >= 0
                && c.controlTransfer(out, CH341_REQ_MODEM_CTRL, lines, 0, null, 0, TIMEOUT) >= 0;
    }

    public void registerDataCallback(UsbDevice device, IDataCallback callback) {
        Port port = ports.get(device);
        if (port != null) {
            port.dataCallback = callback;
        }
    }

    public void removeDataCallback(UsbDevice device) {
        Port port = ports.get(device);
        if (port != null) {
            port.dataCallback = null;
        }
    }

    public void registerModemStatusCallback(UsbDevice device, IModemStatus callback) {
        Port port = ports.get(device);
        if (port != null) {
            port.modemCallback = callback;
        }
    }

    /** Stops reading, releases the interfaces and closes the device. */
    public void disconnect(UsbDevice device) {
        Port port = ports.remove(device);
        if (port != null) {
            port.close();
        }
    }

    private static class Port {
        final UsbDevice device;
        final UsbDeviceConnection connection;
        UsbEndpoint bulkIn;
        UsbEndpoint bulkOut;
        UsbEndpoint interruptIn;
        boolean cdc;
        int commInterface;
        volatile boolean running;
        volatile IDataCallback dataCallback;
        volatile IModemStatus modemCallback;
        private Thread reader;
        private Thread statusReader;
        private int overruns;
        private int parityErrors;
        private int frameErrors;

        Port(UsbDevice device, UsbDeviceConnection connection) {
            this.device = device;
            this.connection = connection;
        }

        void start() {
            running = true;
            reader = new Thread(this::readData, "uart-read-" + device.getDeviceName());
            reader.start();
            if (interruptIn != null) {
                statusReader = new Thread(this::readStatus, "uart-status-" + device.getDeviceName());
                statusReader.start();
            }
        }

        private void readData() {
            byte[] buffer = new byte[bulkIn.getMaxPacketSize()];
            while (running) {
                int size = connection.bulkTransfer(bulkIn, buffer, buffer.length, 200);
                IDataCallback callback = dataCallback;
                if (size > 0 && callback != null) {
                    callback.onData(0, Arrays.copyOf(buffer, size), size);
                }
            }
        }

        private void readStatus() {
            byte[] buffer = new byte[Math.max(interruptIn.getMaxPacketSize(), 10)];
            int lastStatus = -1;
            while (running) {
                int size = connection.bulkTransfer(interruptIn, buffer, buffer.length, 200);
                IModemStatus callback = modemCallback;
                if (size <= 0 || callback == null) {
                    continue;
                }
                if (cdc) {
                    // SERIAL_STATE notification: 8-byte header, then the state bits
                    if (size < 10 || (buffer[1] & 0xff) != CDC_SERIAL_STATE) {
                        continue;
                    }
                    int state = (buffer[8] & 0xff) | (buffer[9] & 0xff) << 8;
                    if ((state & 0x10) != 0) {
                        callback.onFrameError(++frameErrors);
                    }
                    if ((state & 0x20) != 0) {
                        callback.onParityError(++parityErrors);
                    }
                    if ((state & 0x40) != 0) {
                        callback.onOverrunError(++overruns);
                    }
                    int lines = state & 0x0b;
                    if (lines != lastStatus) {
                        lastStatus = lines;
                        callback.onStatusChanged(lines, false, (lines & 0x02) != 0, (lines & 0x08) != 0,
                                (lines & 0x01) != 0);
                    }
                } else {
                    // CH341 status packet: byte 2 holds the modem lines, active low
                    if (size < 4) {
                        continue;
                    }
                    int lines = ~buffer[2] & 0x0f;
                    if (lines != lastStatus) {
                        lastStatus = lines;
                        callback.onStatusChanged(lines, (lines & 0x01) != 0, (lines & 0x02) != 0,
                                (lines & 0x04) != 0, (lines & 0x08) != 0);
                    }
                }
            }
        }

        void close() {
            running = false;
            try {
                if (reader != null) {
                    reader.join(500);
                }
                if (statusReader != null) {
                    statusReader.join(500);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                connection.releaseInterface(device.getInterface(i));
            }
            connection.close();
        }
    }
}
