/*
 * Defines a one-method Binder interface, callback(String), along with what is needed to call it
 * across processes. On the calling side, Proxy writes the interface token and the text into a
 * Parcel and sends transaction code TRANSACTION_callback. On the receiving side, Stub checks the
 * token, reads the string back in the same order and runs its own callback. asInterface chooses
 * between the local object and a new Proxy, and Default supplies a no-op implementation.
 */
package com.dorrivan.service.fingerpaint;

public interface IDataCallback extends android.os.IInterface
{
    /**
     * The proxy writes this token and the stub enforces it, so both sides must use the identical
     * string or every call is rejected.
     */
    public static final java.lang.String DESCRIPTOR = "com.dorrivan.service.fingerpaint.IDataCallback";

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.dorrivan.service.fingerpaint.IDataCallback
    {
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly when caller and receiver share a process, so no Parcel is built.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorrivan.service.fingerpaint.IDataCallback interface,
         * generating a proxy if needed.
         */
        public static com.dorrivan.service.fingerpaint.IDataCallback asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // For a binder living in this process, the attached Stub comes back here. A remote
            // binder yields null, and the call is wrapped in a new Proxy instead.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.dorrivan.service.fingerpaint.IDataCallback))) {
                return ((com.dorrivan.service.fingerpaint.IDataCallback)iin);
            }
            return new com.dorrivan.service.fingerpaint.IDataCallback.Stub.Proxy(obj);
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
            // Only user-defined transaction codes carry an interface token. System codes such as
            // INTERFACE_TRANSACTION arrive without one, so the check is skipped for them.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_callback:
                {
                    java.lang.String text;
                    // Values are read in exactly the order Proxy.callback writes them, so adding
                    // or reordering a parameter means changing both sides together.
                    text = data.readString();
                    this.callback(text);
                    // This status header must come first in the reply, because readException on
                    // the proxy side reads it before anything else.
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dorrivan.service.fingerpaint.IDataCallback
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
            public void callback(java.lang.String text) throws android.os.RemoteException
            {
                // Parcels are taken from a pool, and the finally block hands both back even when
                // transact or readException throws.
                android.os.Parcel _data =  android.os.Parcel.obtain();
                android.os.Parcel _reply =  android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_callback, _data, _reply, 0);
                    // If the receiver reported an exception in its reply, it is rethrown here on
                    // the caller's thread.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /** @hide */
        static final int TRANSACTION_callback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    void callback(java.lang.String text) throws android.os.RemoteException;

    /** Default implementation for IDataCallback. */
    public static class Default implements com.dorrivan.service.fingerpaint.IDataCallback
    {
        /**
         * Does nothing with the text, so it can stand in wherever an IDataCallback is required but
         * no notification is wanted.
         */
        @Override
        public void callback(java.lang.String text) throws android.os.RemoteException
        {}

        @Override
        public android.os.IBinder asBinder()
        {
            // No Binder backs this implementation, so it is usable only within the process.
            return null;
        }
    }
}
