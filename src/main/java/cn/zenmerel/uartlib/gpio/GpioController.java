package cn.zenmerel.uartlib.gpio;

import android.hardware.usb.UsbDeviceConnection;

import cn.zenmerel.uartlib.chipImpl.ControlTransfer;
import cn.zenmerel.uartlib.exception.GPIOException;
import cn.zenmerel.uartlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pins are grouped six per chip index: pin 13 is chip 2, bit 1. Every call needs an open
 * connection to a supported device.
 */
public class GpioController {

    /**
     * Set the value of the specified GPIO
     */
    private static int setValueCommand = 0xAB;
    /**
     * Set the enable status and direction of the specified GPIO
     */
    private static int setEnableCommand = 0xAA;
    /**
     * Query the enable status of the specified GPIO
     */
    private static int enableStatusCommand = 0xAD;
    /**
     * Query the information of the specified GPIO
     */
    private static int infoCommand = 0xA9;

    /**
     * Get the status of all GPIO pins, six pins per group
     *
     * @param uartDevice opened usb connection
     * @return status of every pin
     */
    public static List<GPIO_Status> getAllStatus(UsbDeviceConnection uartDevice) throws GPIOException {
        List<GPIO_Status> result = new ArrayList<>();
        byte[] status = new byte[4];
        // Four groups of six pins give pin indexes 0 to 23.
        for (int chipIndex = 0; chipIndex < 4; chipIndex++) {


            int ret = ControlTransfer.read(uartDevice, enableStatusCommand, chipIndex, 0, status);
            if (ret < 0) {
                throw new GPIOException("failed to obtain chip GPIO enable status");
            }
            // The copy is needed because the same buffer is reused for the next read.
            byte[] pinEnable = Arrays.copyOfRange(status, 0, 4);
            ret = ControlTransfer.read(uartDevice, infoCommand, chipIndex, 0, status);
            if (ret < 0) {
                throw new GPIOException("failed to obtain chip GPIO information");
            }

            // Direction and value both come from the info reply: byte 1 holds direction bits, byte
            // 3 holds level bits.
            byte[] pinDir = Arrays.copyOfRange(status, 0, 4);

            byte[] pinVal = Arrays.copyOfRange(status, 0, 4);

            for (int j = 0; j < 6; j++) {
                // Only the low six bits of each status byte are looked at.
                boolean enable = (pinEnable[1] & GpioBitMask.mask(j)) != 0;
                GPIO_DIR dir = (pinDir[1] & GpioBitMask.mask(j)) != 0 ? GPIO_DIR.OUT : GPIO_DIR.IN;
                GPIO_VALUE val = (pinVal[3] & GpioBitMask.mask(j)) != 0 ? GPIO_VALUE.HIGH : GPIO_VALUE.LOW;
                // Global pin index is chipIndex * 6 + j, matching the split used by the other
                // methods.
                result.add(new GPIO_Status(chipIndex * 6 + j, enable, dir, val));
            }
        }
        return result;
    }

    /**
     * Configure GPIO enable status
     *
     * @param uartDevice opened usb connection
     * @param pinIndex   index of the pin
     * @param enable     whether the pin is enabled
     * @param dir        direction of the pin
     * @return whether the command was accepted
     */
    public static boolean configure(UsbDeviceConnection uartDevice, int pinIndex, boolean enable, GPIO_DIR dir) throws GPIOException {
        int chipIndex = pinIndex / 6;
        int bitIndex = pinIndex % 6;
        LogUtil.log("enable Chip GPIO index: " + pinIndex);
        byte[] enableStatus = new byte[4];

        // A read first so the other pins' enable and direction bits are kept; only this pin's bit
        // is changed.
        int ret = ControlTransfer.read(uartDevice, enableStatusCommand, chipIndex, 0, enableStatus);
        if (ret < 0) {
            throw new GPIOException("failed to obtain chip GPIO enable status");
        }

        // The enable status reply has enable bits in bytes 0 to 1 and direction bits in bytes 2 to
        // 3.
        byte[] dirStatus = Arrays.copyOfRange(enableStatus, 2, 4);
        enableStatus = Arrays.copyOfRange(enableStatus, 0, 2);
        enableStatus[1] = (byte) (enable ? enableStatus[1] | GpioBitMask.mask(bitIndex) : enableStatus[1] & (~GpioBitMask.mask(bitIndex)));
        dirStatus[1] = (byte) (dir == GPIO_DIR.OUT ? dirStatus[1] | GpioBitMask.mask(bitIndex) : dirStatus[1] & (~GpioBitMask.mask(bitIndex)));


        // The value argument packs the chip index in bits 4 to 7 with the low bytes of both
        // fields; the index argument carries the two updated bit sets. For chip 1, 0x10 is OR-ed
        // in. Timeout is 2000 ms.
        ret = ControlTransfer.write(uartDevice, setEnableCommand, chipIndex << 4 & 255 | enableStatus[0] & 255 | (dirStatus[0] & 255) << 8, dirStatus[1] << 8 & 65535 | enableStatus[1] & 255, 2000);
        return ret >= 0;
    }

    /**
     * Set the value of the specified GPIO pin
     *
     * @param uartDevice opened usb connection
     * @param pinIndex   index of the pin
     * @param val        value to output
     * @return whether the command was accepted
     * @throws GPIOException if the pin is not enabled or not an output
     */
    public static boolean setValue(UsbDeviceConnection uartDevice, int pinIndex, GPIO_VALUE val) throws GPIOException {
        int chipIndex = pinIndex / 6;
        int bitIndex = pinIndex % 6;
        // Checking before the write turns a disabled or input pin into an exception instead of a
        // write the chip would ignore.
        GPIO_Status pinStatus = getStatus(uartDevice, pinIndex);
        if (!pinStatus.enabled) {
            throw new GPIOException("this gpio isn't enabled");
        }
        if (pinStatus.getDir() != GPIO_DIR.OUT) {
            throw new GPIOException("this gpio's dir isn't out");
        }

        byte[] mask = new byte[1];
        mask[0] = (byte) (1 << bitIndex);
        byte[] valueMask = new byte[1];
        // The mask picks the pin and the value byte carries its level; LOW sends the mask with a
        // value of 0.
        valueMask[0] = (byte) (val == GPIO_VALUE.HIGH ? mask[0] : 0);

        // Packs value into the high byte and mask into the low byte: pin 2 set high gives 0x0404.
        int ret = ControlTransfer.write(uartDevice, setValueCommand, (chipIndex << 4) & 0xFF, valueMask[0] << 8 & 65535 | mask[0] & 255, 2000);
        return ret >= 0;
    }

    /**
     * Get status of the specified GPIO pin
     *
     * @param uartDevice opened usb connection
     * @param pinIndex   index of the pin
     * @return status of the pin
     * @throws GPIOException if the chip cannot be queried
     */
    public static GPIO_Status getStatus(UsbDeviceConnection uartDevice, int pinIndex) throws GPIOException {
        int chipIndex = pinIndex / 6;
        int bitIndex = pinIndex % 6;

        byte[] status = new byte[4];

        // Two reads are needed because enable and direction come from different commands.
        int ret = ControlTransfer.read(uartDevice, enableStatusCommand, chipIndex, 0, status);
        if (ret < 0) {
            throw new GPIOException("failed to obtain chip GPIO enable status");
        }
        byte[] pinEnable = Arrays.copyOfRange(status, 0, 4);

        ret = ControlTransfer.read(uartDevice, infoCommand, chipIndex, 0, status);
        if (ret < 0) {
            throw new GPIOException("failed to obtain chip GPIO information");
        }
        byte[] pinDir = Arrays.copyOfRange(status, 0, 4);

        byte[] pinVal = Arrays.copyOfRange(status, 0, 4);

        boolean enable = (pinEnable[1] & GpioBitMask.mask(bitIndex)) != 0;
        GPIO_DIR dir = (pinDir[1] & GpioBitMask.mask(bitIndex)) != 0 ? GPIO_DIR.OUT : GPIO_DIR.IN;
        GPIO_VALUE val = (pinVal[3] & GpioBitMask.mask(bitIndex)) != 0 ? GPIO_VALUE.HIGH : GPIO_VALUE.LOW;
        return new GPIO_Status(pinIndex, enable, dir, val);
    }

    /**
     * Get status value of the specified GPIO pin
     *
     * @param uartDevice opened usb connection
     * @param pinIndex   index of the pin
     * @return value of the pin
     */
    public static GPIO_VALUE getValue(UsbDeviceConnection uartDevice, int pinIndex) throws GPIOException {
        int chipIndex = pinIndex / 6;
        int bitIndex = pinIndex % 6;

        byte[] status = new byte[4];


        // Only the info command is read, so the level is returned even for a pin that is disabled
        // or set as input.
        int ret = ControlTransfer.read(uartDevice, infoCommand, chipIndex, 0, status);
        if (ret < 0) {
            throw new GPIOException("failed to obtain chip GPIO information");
        }
        byte[] pinVal = Arrays.copyOfRange(status, 0, 4);


        GPIO_VALUE val = (pinVal[3] & GpioBitMask.mask(bitIndex)) != 0 ? GPIO_VALUE.HIGH : GPIO_VALUE.LOW;
        return val;
    }

}
