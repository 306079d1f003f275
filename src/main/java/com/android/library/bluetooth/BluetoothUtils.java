package com.android.library.bluetooth;

import android.content.Context;

/**
 * Holds the listener that shows Bluetooth errors to the user.
 */
public class BluetoothUtils {

    /**
     * One listener for the whole process; each setErrorListener call replaces the one before it,
     * and passing null clears it.
     */
    private static ErrorListener sErrorListener;

    public static void setErrorListener(ErrorListener listener) {
        sErrorListener = listener;
    }

    public interface ErrorListener {
        void onShowError(Context context, String name, int messageResId);
    }
}
