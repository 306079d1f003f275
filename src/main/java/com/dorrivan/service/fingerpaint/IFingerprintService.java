/*
 * Defines the Binder interface of a service that accepts IDataCallback listeners through register
 * and unregister, takes text through send, and takes a boolean through setAuto. Each Proxy method
 * writes the interface token and its argument into a Parcel and transacts with a code numbered
 * from FIRST_CALL_TRANSACTION in declaration order. The matching Stub case checks the token, reads
 * the argument back in the same order and calls the implementation. Callbacks travel as binders,
 * and on the receiving side IDataCallback.Stub.asInterface turns each one back into an object the
 * service can invoke, possibly in another process. Default gives empty implementations.
 */
package com.dorrivan.service.fingerpaint;

public interface IFingerprintService extends android.os.IInterface
{
    /**
     * The proxy writes this token and onTransact enforces it, so client and service must agree on
     * the exact string.
     */
    public static final java.lang.String DESCRIPTOR = "com.dorrivan.service.fingerpaint.IFingerprintService";

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.dorrivan.service.fingerpaint.IFingerprintService
    {
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Attaching under DESCRIPTOR means a client in the same process gets this object back
            // from asInterface and calls it directly, without any marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorrivan.service.fingerpaint.IFingerprintService interface,
         * generating a proxy if needed.
         */
        public static com.dorrivan.service.fingerpaint.IFingerprintService asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // A local binder returns its attached Stub. For a remote binder the result is null, so
            // the call falls through to a new Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.dorrivan.service.fingerpaint.IFingerprintService))) {
                return ((com.dorrivan.service.fingerpaint.IFingerprintService)iin);
            }
            return new com.dorrivan.service.fingerpaint.IFingerprintService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            // Only codes in the user range carry an interface token. System codes such as
            // INTERFACE_TRANSACTION are handled without the check.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_register:
                {
                    com.dorrivan.service.fingerpaint.IDataCallback callback;
                    // The binder written by writeStrongInterface is rebuilt as an IDataCallback.
                    // If it is remote, each call wraps it in a new Proxy that does not override
                    // equals. Matching an unregister to an earlier register therefore has to go
                    // through asBinder(), not through the wrapper object.
                    callback = com.dorrivan.service.fingerpaint.IDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.register(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregister:
                {
                    com.dorrivan.service.fingerpaint.IDataCallback callback;
                    // Built exactly as in register, so the callback object here is a fresh
                    // wrapper, not the same instance that register received.
                    callback = com.dorrivan.service.fingerpaint.IDataCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregister(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_send:
                {
                    java.lang.String text;
                    // Read in the same position where Proxy.send wrote it, right after the
                    // interface token.
                    text = data.readString();
                    this.send(text);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAuto:
                {
                    boolean isAutoResume;
                    // The boolean travels as an int, and any nonzero value reads as true.
                    // Proxy.setAuto writes 1 for true and 0 for false.
                    isAutoResume = (0!=data.readInt());
                    this.setAuto(isAutoResume);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    // Unknown codes go to Binder.onTransact, which handles system transactions or
                    // returns false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dorrivan.service.fingerpaint.IFingerprintService
        {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void register(com.dorrivan.service.fingerpaint.IDataCallback callback) throws android.os.RemoteException
            {
                // Both Parcels are pooled objects, and the finally block returns them whether the
                // transaction succeeds or throws.
                android.os.Parcel _data =  android.os.Parcel.obtain();
                android.os.Parcel _reply =  android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback is sent as its binder, so the service can call it back across
                    // processes for as long as that binder is alive.
                    _data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
                    // If the service threw, the exception recorded in the reply is rethrown here.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregister(com.dorrivan.service.fingerpaint.IDataCallback callback) throws android.os.RemoteException
            {
                android.os.Parcel _data =  android.os.Parcel.obtain();
                android.os.Parcel _reply =  android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // It must be the same callback object passed to register, so the service can
                    // find the same underlying binder.
                    _data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_unregister, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void send(java.lang.String text) throws android.os.RemoteException
            {
                android.os.Parcel _data =  android.os.Parcel.obtain();
                android.os.Parcel _reply =  android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string follows the interface token, matching the read order in the
                    // TRANSACTION_send case.
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_send, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAuto(boolean isAutoResume) throws android.os.RemoteException
            {
                android.os.Parcel _data =  android.os.Parcel.obtain();
                android.os.Parcel _reply =  android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the boolean as 1 or 0, which the stub turns back into a boolean by
                    // testing for nonzero.
                    _data.writeInt(((isAutoResume)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setAuto, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /** @hide */
        static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /** @hide */
        static final int TRANSACTION_unregister = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        /** @hide */
        static final int TRANSACTION_send = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        /** @hide */
        static final int TRANSACTION_setAuto = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    /**
     * The service receives this callback as an IDataCallback, built on its side by
     * Stub.asInterface.
     */
    void register(com.dorrivan.service.fingerpaint.IDataCallback callback) throws android.os.RemoteException;

    void unregister(com.dorrivan.service.fingerpaint.IDataCallback callback) throws android.os.RemoteException;

    void send(java.lang.String text) throws android.os.RemoteException;

    void setAuto(boolean isAutoResume) throws android.os.RemoteException;

    /** Default implementation for IFingerprintService. */
    public static class Default implements com.dorrivan.service.fingerpaint.IFingerprintService
    {
        /**
         * Every method in Default is a no-op, so calls through it have no effect and never throw.
         */
        @Override
        public void register(com.dorrivan.service.fingerpaint.IDataCallback callback) throws android.os.RemoteException
        {}

        @Override
        public void unregister(com.dorrivan.service.fingerpaint.IDataCallback callback) throws android.os.RemoteException
        {}

        @Override
        public void send(java.lang.String text) throws android.os.RemoteException
        {}

        @Override
        public void setAuto(boolean isAutoResume) throws android.os.RemoteException
        {}

        @Override
        public android.os.IBinder asBinder()
        {
            // No Binder backs this implementation, so it cannot be passed to another process.
            return null;
        }
    }
}
