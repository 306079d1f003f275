// Stand-in for com.inuker.bluetooth.library.search.SearchResult of the BluetoothKit BLE library
// (not served by any registry): one device found by a search.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {

    public BluetoothDevice device;

    public int rssi;

    public SearchResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }
}
