// Stand-in for com.dorrivan.system.service/.DataManagerService, the panel's system data service (another
// process on the panel): a plain binder speaking the IDataManagerService protocol of the app's AIDL
// (com.dorrivan.system.service.aidl). It keeps what is set, so a later get returns it, and calls the
// registered change callbacks with each record set. A set and a get meet on the record's type and its
// action without the "set"/"get" prefix (set/get, setDeviceName/getDeviceName).
package com.dorrivan.system.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManagerService extends Binder {
    private static final String DESCRIPTOR = "com.dorrivan.system.service.aidl.IDataManagerService";
    private static final String CALLBACK = "com.dorrivan.system.service.aidl.IDataCallback";
    private final Map<String, Record> kept = new HashMap<>();
    private final List<IBinder> callbacks = new ArrayList<>();

    /** DataInfo as it travels: six strings, the two list lengths, then the lists that are not empty. */
    private static class Record {
        String type, action, value, result, message, tag;
        String[] valueList, resultList;

        Record(Parcel in) {
            type = in.readString(); action = in.readString(); value = in.readString();
            result = in.readString(); message = in.readString(); tag = in.readString();
            int values = in.readInt(), results = in.readInt();
            if (values > 0) in.readStringArray(valueList = new String[values]);
            if (results > 0) in.readStringArray(resultList = new String[results]);
        }

        void write(Parcel out) {
            out.writeInt(1);
            for (String s : new String[]{type, action, value, result, message, tag}) out.writeString(s);
            out.writeInt(valueList == null ? 0 : valueList.length);
            out.writeInt(resultList == null ? 0 : resultList.length);
            if (valueList != null && valueList.length > 0) out.writeStringArray(valueList);
            if (resultList != null && resultList.length > 0) out.writeStringArray(resultList);
        }

        String key() {
            String a = action == null ? "" : action;
            return type + ":" + (a.startsWith("get") || a.startsWith("set") ? a.substring(3) : a);
        }
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code - FIRST_CALL_TRANSACTION) {
            case 0: { // getDataInfo: the request, its result and resultList filled from what was set
                Record request = data.readInt() != 0 ? new Record(data) : null;
                Record set = request == null ? null : kept.get(request.key());
                if (set != null) {
                    request.result = set.value;
                    request.resultList = set.valueList;
                }
                reply.writeNoException();
                if (request == null) reply.writeInt(0); else request.write(reply);
                return true;
            }
            case 1: { // setDataInfo
                Record record = data.readInt() != 0 ? new Record(data) : null;
                if (record != null) {
                    kept.put(record.key(), record);
                    for (IBinder callback : callbacks) {
                        Parcel call = Parcel.obtain(), answer = Parcel.obtain();
                        try {
                            call.writeInterfaceToken(CALLBACK);
                            record.write(call);
                            callback.transact(FIRST_CALL_TRANSACTION, call, answer, 0);
                        } finally {
                            call.recycle();
                            answer.recycle();
                        }
                    }
                }
                reply.writeNoException();
                reply.writeInt(record != null ? 1 : 0);
                return true;
            }
            case 2: // register
                callbacks.add(data.readStrongBinder());
                reply.writeNoException();
                return true;
            case 3: // unregister
                callbacks.remove(data.readStrongBinder());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
