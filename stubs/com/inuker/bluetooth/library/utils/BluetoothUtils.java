// Stand-in for com.inuker.bluetooth.library.utils.BluetoothUtils of the BluetoothKit BLE library
// (not served by any registry): bonded devices and connection state from the local adapter.
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothUtils {

    /**
     * The devices bonded to the local adapter; empty without an adapter or while it is off.
     */
    public static List<BluetoothDevice> getBondedBluetoothClassicDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                devices.addAll(bonded);
            }
        }
        return devices;
    }

    /**
     * Whether a link to the device with this address is up.
     */
    public static boolean isDeviceConnected(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || TextUtils.isEmpty(mac)) {
            return false;
        }
        return adapter.getRemoteDevice(mac).isConnected();
    }
}
