// Stand-in for com.fensavia.os.flowclip/.FlowClipService, the FlowClip clipboard app on the panel (another
// app): a plain binder speaking the IFlowClipInterface protocol of the app's AIDL (com.fensavia.os.flowclip).
// It keeps the registered callback and the clients that gave their package name, and paste() hands each
// client a clip (onPaste), as the FlowClip app does when its user pastes.
package com.fensavia.os.flowclip;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlowClipService extends Binder {
    private static final String DESCRIPTOR = "com.fensavia.os.flowclip.IFlowClipInterface";
    private static final String CLIENT = "com.fensavia.os.flowclip.IFlowClipClientInterface";
    private final Map<IBinder, String> clients = new LinkedHashMap<>();
    private IBinder callback;

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code - FIRST_CALL_TRANSACTION) {
            case 0: // registerCallback
                callback = data.readStrongBinder();
                break;
            case 1: // unregisterCallback
                callback = null;
                break;
            case 2: { // requestPackNameFromClient(packName, client)
                String packName = data.readString();
                clients.put(data.readStrongBinder(), packName);
                break;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    /**
     * Hands every client one clip (a FlowClipDataInfo: id, name, type "text" or "file", path);
     * packName is the package the paste is meant for ("" for any).
     */
    public synchronized void paste(int id, String name, String type, String path, String packName) throws RemoteException {
        for (IBinder client : clients.keySet()) {
            Parcel call = Parcel.obtain(), answer = Parcel.obtain();
            try {
                call.writeInterfaceToken(CLIENT);
                call.writeInt(1); // a list of one
                call.writeInt(1); // not null
                call.writeInt(id);
                call.writeString(name);
                call.writeString(type);
                call.writeString(path);
                call.writeString(packName);
                client.transact(FIRST_CALL_TRANSACTION + 1, call, answer, 0);
                answer.readException();
            } finally {
                call.recycle();
                answer.recycle();
            }
        }
    }
}
