// Stand-in for com.inuker.bluetooth.library.model.BleGattProfile of the BluetoothKit BLE library
// (not served by any registry): the services a connected device offers.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {

    /**
     * This stub keeps the services but gives no way to read them, unlike the library's
     * BleGattProfile, whose getServices returns them.
     */
    private final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = new ArrayList<>(services);
    }
}
