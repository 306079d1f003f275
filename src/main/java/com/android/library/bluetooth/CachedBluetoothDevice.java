package com.android.library.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.android.library.Utils;
import com.dorrivan.lang.kit.LangKit;

/**
 * A remote Bluetooth device as the device lists show it: its name, class and connection state.
 */
public class CachedBluetoothDevice {

    /**
     * The wrapped device. Every getter below asks it afresh, so values are never cached here.
     */
    private final BluetoothDevice mDevice;

    public CachedBluetoothDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * The user-visible alias, or the address for a device that reports no name.
     */
    public String getName() {
        String name = mDevice.getAlias();
        // TextUtils.isEmpty treats a null alias like an empty one, so both fall back to the
        // address.
        return TextUtils.isEmpty(name) ? mDevice.getAddress() : name;
    }

    public BluetoothClass getBtClass() {
        return mDevice.getBluetoothClass();
    }

    public boolean isConnected() {
        return mDevice.isConnected();
    }

    /**
     * "Pairing" while a bond is being made, the battery level of a connected device that reports
     * one, otherwise null.
     */
    public String getConnectionSummary() {
        // Bonding is checked first, so a device being paired shows "Pairing" even when it also
        // reports a battery level.
        if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
            return LangKit.INSTANCE.getString("bt_pairing");
        }
        int batteryLevel = mDevice.getBatteryLevel();
        // A disconnected device shows no battery level, even when one can be read.
        if (isConnected() && batteryLevel > BluetoothDevice.BATTERY_LEVEL_UNKNOWN) {
            return Utils.formatPercentage(batteryLevel);
        }
        return null;
    }
}
