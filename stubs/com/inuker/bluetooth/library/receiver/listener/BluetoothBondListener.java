// Stand-in for com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener of the
// BluetoothKit BLE library (not served by any registry): told of every bond state change.
package com.inuker.bluetooth.library.receiver.listener;

public abstract class BluetoothBondListener {

    /**
     * @param mac       address of the device whose bond changed
     * @param bondState one of BluetoothDevice.BOND_NONE, BOND_BONDING, BOND_BONDED
     */
    public abstract void onBondStateChanged(String mac, int bondState);
}
