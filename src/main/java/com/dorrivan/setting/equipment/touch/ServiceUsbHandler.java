/*
 * A Handler that holds its Context weakly and calls the listener's calibrateCallBack for
 * HANDLER_SERVICE_USB messages. Messages with any other what, or arriving after the Context has
 * been collected, are dropped.
 */
package com.dorrivan.setting.equipment.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ServiceUsbHandler extends Handler {
    private final WeakReference<Context> mWeakReference;
    private final CalibrateListener listener;

    public ServiceUsbHandler(Context context, CalibrateListener listener) {
        mWeakReference = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final Context context  = mWeakReference.get();
        if( context!= null) {
            if (msg.what == Constant.HANDLER_SERVICE_USB) {
                if (listener != null) {
                    listener.calibrateCallBack();
                }
            }
        }
    }
}
