package com.android.library.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Process-wide handle on the local Bluetooth adapter, created on first use.
 */
public class LocalBluetoothManager {

    /**
     * Read and written only inside the synchronized getInstance, so the class lock guards it.
     */
    private static LocalBluetoothManager sInstance;

    private final Context mContext;
    private final BluetoothAdapter mAdapter;

    private LocalBluetoothManager(BluetoothAdapter adapter, Context context) {
        mContext = context;
        mAdapter = adapter;
    }

    /**
     * Returns the one instance, or null on a device without Bluetooth. The callback runs once,
     * when the instance is first created.
     */
    public static synchronized LocalBluetoothManager getInstance(Context context,
            BluetoothManagerCallback onInitCallback) {
        // Without an adapter nothing is stored, so a later call checks for an adapter again.
        if (sInstance == null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return null;
            }
            // The application context is kept instead of the caller's, so the process-wide
            // instance never holds an activity alive.
            Context appContext = context.getApplicationContext();
            sInstance = new LocalBluetoothManager(adapter, appContext);
            // Runs inside the lock, after sInstance is set. A getInstance call from the callback
            // therefore returns this instance instead of building another.
            if (onInitCallback != null) {
                onInitCallback.onBluetoothManagerInitialized(appContext, sInstance);
            }
        }
        return sInstance;
    }

    public interface BluetoothManagerCallback {
        void onBluetoothManagerInitialized(Context appContext,
                LocalBluetoothManager bluetoothManager);
    }
}
