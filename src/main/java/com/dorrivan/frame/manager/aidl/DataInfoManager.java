/*
 * Connects to a remote data service and relays `DataInfo` reads, writes and pushed updates.
 * `initInstance` creates one process-wide instance. `onBindService` binds to the service by
 * explicit package and class. When the connection arrives, the binder proxy is stored in `service`
 * and a callback stub is registered, so the remote side can push changes to the listener given
 * through `setDateChangeListener`. `getDataInfo` and `setDataInfo` forward to the proxy only while
 * it is set. Both `unBindService` and a dropped connection unregister the callback before clearing
 * the proxy.
 */
package com.dorrivan.frame.manager.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dorrivan.system.service.aidl.DataInfo;
import com.dorrivan.system.service.aidl.IDataCallback;
import com.dorrivan.system.service.aidl.IDataManagerService;

public class DataInfoManager{
    /**
     * Non-null only between `onServiceConnected` and a disconnect or unbind; every remote call
     * checks it first.
     */
    public IDataManagerService service = null;
    private Context mContext;
    /**
     * Set as soon as binding is requested, before the connection arrives, so a second
     * `onBindService` while waiting does not bind again.
     */
    private boolean isBindService;
    private  ServiceConnectionListener mServiceConnectionListener;
    private static final String SERVICE_PACKAGE_NAME = "com.dorrivan.system.service";
    private static final String SERVICE_CLASS_NAME = "com.dorrivan.system.service.DataManagerService";
    private static DataInfoManager instance;
    private NotifyDateChangeListener mNotifyDateChangeListener;

    private ServiceConnection connection = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {
            // Must run before `service` is cleared, because `unregister` returns early when
            // `service` is null.
            unregister();
            service = null;
            if(mServiceConnectionListener != null){
                mServiceConnectionListener.onServiceDisconnected();
            }
        }


        public void onServiceConnected(ComponentName name, IBinder callService) {
            // `asInterface` turns the raw binder into a typed proxy; `register` must follow it so
            // the callback is attached to this proxy.
            service = IDataManagerService.Stub.asInterface(callService);
            register();
            if(mServiceConnectionListener != null){
                mServiceConnectionListener.onServiceConnected();
            }
        }
    };

    private DataInfoManager(Context context){
        mContext = context;
    }

    /**
     * Only the first call's context is kept; `getInstance` returns null until this has run.
     */
    public static synchronized void initInstance(Context context){
        if(instance == null){
            instance = new DataInfoManager(context);
        }
    }

    public static DataInfoManager getInstance(){
        return instance;
    }

    /**
     * Returns the service's answer, or the same argument object unchanged when not connected or
     * when the remote call throws.
     */
    public DataInfo getDataInfo(DataInfo mDataInfo){
        if (service != null) {
            try {
                return service.getDataInfo(mDataInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return mDataInfo;
    }

    /**
     * `false` covers three cases: not connected, a remote failure, or the service itself refusing.
     */
    public boolean setDataInfo(DataInfo mDataInfo){
        if (service != null) {
            try {
                return service.setDataInfo(mDataInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setServiceConnectionListener(ServiceConnectionListener serviceConnectionListener){
        mServiceConnectionListener = serviceConnectionListener;
    }

    public void setDateChangeListener(NotifyDateChangeListener NotifyDateChangeListener){
        Log.d("notifyDateChange", "=======>>>setDateChangeListener"+NotifyDateChangeListener);
        mNotifyDateChangeListener = NotifyDateChangeListener;
    }

    public interface ServiceConnectionListener{
         void onServiceConnected();
         void onServiceDisconnected();
    }

    public interface NotifyDateChangeListener{
         void notifyDateChange(DataInfo mDataInfo);
    }

    /**
     * `BIND_AUTO_CREATE` starts the service if it is not already running; the explicit package and
     * class name select it.
     */
    public void onBindService(){
        if(service == null && !isBindService){
            isBindService = true;
            Intent intent = new Intent();
            intent.setClassName(SERVICE_PACKAGE_NAME, SERVICE_CLASS_NAME);
            mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unregisters while the proxy is still set, then unbinds. Android does not call
     * `onServiceDisconnected` for an explicit unbind, so the fields are reset here instead.
     */
    public void unBindService(){
        if(service != null && isBindService){
            unregister();
            mContext.unbindService(connection);
            service = null;
            isBindService = false;
        }
    }

    private void register(){
        if (service == null) {
            return;
        }
        Log.d("notifyDateChange", "=======>>>register");
        try {
            service.register(mCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void unregister(){
    	Log.d("notifyDateChange", "=======>>>unregister");
        if (service == null) {
            return;
        }
        try {
            service.unregister(mCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The remote service invokes this over binder, on a binder thread rather than the main thread,
     * so the listener runs there too.
     */
    private IDataCallback.Stub mCallback = new IDataCallback.Stub() {
        @Override
        public void callback(DataInfo mDataInfo) throws RemoteException {
            Log.d("notifyDateChange", "callback message"+ mDataInfo.message);
            if(mNotifyDateChangeListener != null){
                mNotifyDateChangeListener.notifyDateChange(mDataInfo);
            }
        }
    };

}
