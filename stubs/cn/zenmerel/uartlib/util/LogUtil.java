// Stand-in for the USB-UART chip library's logger (cn.zenmerel.uartlib, a device vendor library
// that no registry serves).
package cn.zenmerel.uartlib.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "uartlib";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
