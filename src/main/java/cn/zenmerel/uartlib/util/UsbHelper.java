package cn.zenmerel.uartlib.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import cn.zenmerel.uartlib.chipImpl.type.ChipTypeChecker;

import java.util.ArrayList;

/**
 * The utility class operates on USB.
 */
public class UsbHelper {

    /**
     * Returns only attached devices whose vendor and product IDs ChipTypeChecker accepts; the list
     * is empty when none match.
     */
    public static ArrayList<UsbDevice> listSupportedDevices(UsbManager manager) {
        ArrayList<UsbDevice> devices = new ArrayList<>();

        for (UsbDevice device : manager.getDeviceList().values()) {
            if (ChipTypeChecker.isSupported(device.getVendorId(), device.getProductId())) {
                devices.add(device);
            }
        }

        return devices;
    }

    /**
     * Request USB permission.
     *
     * @param manager            application's UsbManager
     * @param context            context application's context
     * @param device             form usb device
     * @param processId          request code of the permission broadcast
     */
    public static void requestPermission(UsbManager manager, Context context, UsbDevice device, int processId) {
        // The result arrives as a broadcast with action "cn.zenmerel.uartlib.permission", so a receiver
        // must be registered for that action. FLAG_MUTABLE lets the system add the device and
        // grant result to the intent.
        PendingIntent intent = PendingIntent.getBroadcast(context, processId, new Intent("cn.zenmerel.uartlib.permission").setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        manager.requestPermission(device, intent);
    }

    /**
     * Query USB permission status.
     *
     * @param manager application's UsbManager
     * @param device  form usb device
     * @return is authorized
     */
    public static boolean hasPermission(UsbManager manager, UsbDevice device) {
        // Reports only the current grant; it does not ask the user.
        return manager.hasPermission(device);
    }
}
