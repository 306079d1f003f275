// Stand-in for com.inuker.bluetooth.library.BluetoothClient of the BluetoothKit BLE library (not
// served by any registry): switching the local adapter, classic device search, GATT connect with
// retries and timeouts, and bond state listening, over Android's Bluetooth API. Every callback
// runs on the main thread.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothClient {

    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private Search search;

    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            for (BluetoothBondListener listener : new ArrayList<>(bondListeners)) {
                listener.onBondStateChanged(device.getAddress(), bondState);
            }
        }
    };

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the adapter to turn on; the change arrives later as ACTION_STATE_CHANGED.
     */
    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.enable();
    }

    public boolean closeBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.disable();
    }

    /**
     * Starts a search; one still running is canceled first.
     */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        search = new Search(request, response);
        search.start();
    }

    public void stopSearch() {
        if (search != null) {
            Search running = search;
            search = null;
            running.cancel();
        }
    }

    /**
     * Opens a GATT link to the device and discovers its services, retrying each step as the
     * options say; a link already open to this address is closed first.
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        disconnect(mac);
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            handler.post(() -> response.onResponse(REQUEST_FAILED, new BleGattProfile(Collections.emptyList())));
            return;
        }
        Connection connection = new Connection(adapter.getRemoteDevice(mac), options, response);
        connections.put(mac, connection);
        connection.connect();
    }

    public void disconnect(String mac) {
        Connection connection = connections.remove(mac);
        if (connection != null) {
            connection.close();
        }
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (listener == null || bondListeners.contains(listener)) {
            return;
        }
        if (bondListeners.isEmpty()) {
            context.registerReceiver(bondReceiver,
                    new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED), Context.RECEIVER_EXPORTED);
        }
        bondListeners.add(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        if (bondListeners.remove(listener) && bondListeners.isEmpty()) {
            context.unregisterReceiver(bondReceiver);
        }
    }

    /**
     * Runs the request's discovery rounds one after another and reports every device found.
     */
    private class Search extends BroadcastReceiver implements Runnable {
        private final SearchRequest request;
        private final SearchResponse response;
        private int round;

        Search(SearchRequest request, SearchResponse response) {
            this.request = request;
            this.response = response;
        }

        void start() {
            context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_FOUND), Context.RECEIVER_EXPORTED);
            response.onSearchStarted();
            run();
        }

        /**
         * Starts the next round, or ends the search when all rounds have run.
         */
        @Override
        public void run() {
            BluetoothAdapter adapter = adapter();
            if (round < request.getTimes()) {
                round++;
                if (adapter != null) {
                    adapter.cancelDiscovery();
                    // Each round here is a classic discovery; BluetoothKit's own search can also
                    // queue BLE scan rounds, which this stub never runs.
                    adapter.startDiscovery();
                }
                handler.postDelayed(this, request.getDuration());
            } else {
                finish();
                if (search == this) {
                    search = null;
                }
                response.onSearchStopped();
            }
        }

        void cancel() {
            handler.removeCallbacks(this);
            finish();
            response.onSearchCanceled();
        }

        private void finish() {
            context.unregisterReceiver(this);
            BluetoothAdapter adapter = adapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                response.onDeviceFounded(new SearchResult(device, rssi));
            }
        }
    }

    /**
     * One GATT link: connect, then discover services, each with its own timeout and retries. The
     * response is answered once; a link that drops afterwards is just closed.
     */
    private class Connection extends BluetoothGattCallback {
        private final BluetoothDevice device;
        private final BleConnectOptions options;
        private BleConnectResponse response;
        private BluetoothGatt gatt;
        private int connectTries;
        private int discoverTries;
        private final Runnable connectTimeout = this::retryConnect;
        private final Runnable discoverTimeout = this::retryDiscover;

        Connection(BluetoothDevice device, BleConnectOptions options, BleConnectResponse response) {
            this.device = device;
            this.options = options;
            this.response = response;
        }

        void connect() {
            connectTries++;
            gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            handler.postDelayed(connectTimeout, options.getConnectTimeout());
        }

        private void retryConnect() {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(discoverTimeout);
            closeGatt();
            if (connectTries <= options.getConnectRetry()) {
                connect();
            } else {
                answer(REQUEST_FAILED);
            }
        }

        private void discover() {
            discoverTries++;
            handler.postDelayed(discoverTimeout, options.getServiceDiscoverTimeout());
            if (!gatt.discoverServices()) {
                retryDiscover();
            }
        }

        private void retryDiscover() {
            handler.removeCallbacks(discoverTimeout);
            if (discoverTries <= options.getServiceDiscoverRetry()) {
                discover();
            } else {
                closeGatt();
                answer(REQUEST_FAILED);
            }
        }

        private void answer(int code) {
            BleConnectResponse r = response;
            response = null;
            if (code != REQUEST_SUCCESS) {
                connections.remove(device.getAddress(), this);
            }
            if (r != null) {
                r.onResponse(code, new BleGattProfile(code == REQUEST_SUCCESS
                        ? gatt.getServices() : Collections.emptyList()));
            }
        }

        void close() {
            response = null;
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(discoverTimeout);
            closeGatt();
        }

        private void closeGatt() {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    handler.removeCallbacks(connectTimeout);
                    if (response != null) {
                        discover();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (response != null) {
                        retryConnect();
                    } else {
                        closeGatt();
                        connections.remove(device.getAddress(), this);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || response == null) {
                    return;
                }
                handler.removeCallbacks(discoverTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    answer(REQUEST_SUCCESS);
                } else {
                    retryDiscover();
                }
            });
        }
    }
}
