// Stand-in for com.inuker.bluetooth.library.connect.response.BleConnectResponse of the
// BluetoothKit BLE library (not served by any registry): the result of a connect.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    /**
     * @param code 0 when connected and the services were discovered, a negative code otherwise
     * @param data the discovered services; empty on failure
     */
    void onResponse(int code, BleGattProfile data);
}
