/*
 * Defines a one-method binder interface for pushing a DataInfo to a listener, together with the
 * classes that carry it between processes. A receiver extends Stub and implements callback. A
 * sender obtains an IDataCallback through Stub.asInterface, which yields either the local object
 * or a Proxy that parcels the argument and transacts TRANSACTION_callback. Stub.onTransact checks
 * the descriptor, rebuilds the DataInfo with _Parcel.readTypedObject and invokes callback.
 */
package com.dorrivan.system.service.aidl;

public interface IDataCallback  extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.dorrivan.system.service.aidl.IDataCallback";
  /** Default implementation for IDataCallback. */
  public static class Default implements com.dorrivan.system.service.aidl.IDataCallback
  {
    @Override public void callback(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.dorrivan.system.service.aidl.IDataCallback
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface find it. A caller in the
      // same process then gets the Stub itself from asInterface instead of a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.dorrivan.system.service.aidl.IDataCallback interface,
     * generating a proxy if needed.
     */
    public static com.dorrivan.system.service.aidl.IDataCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A non-null result means the binder lives in this process. Otherwise it is remote, and
      // every call here builds a new Proxy around it.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.dorrivan.system.service.aidl.IDataCallback))) {
        return ((com.dorrivan.system.service.aidl.IDataCallback)iin);
      }
      return new com.dorrivan.system.service.aidl.IDataCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    static final int TRANSACTION_callback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      // Only the user code range is checked here. The token that Proxy.callback wrote with
      // writeInterfaceToken must equal DESCRIPTOR, or enforceInterface throws before callback
      // runs.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_callback:
        {
          com.dorrivan.system.service.aidl.DataInfo _arg0;
          // The leading int tells null from a value. A 0 yields a null DataInfo; anything else
          // hands the rest of the parcel to DataInfo(Parcel), which reads the fields in the order
          // writeToParcel wrote them.
          _arg0 = _Parcel.readTypedObject(data, com.dorrivan.system.service.aidl.DataInfo.CREATOR);
          this.callback(_arg0);
          reply.writeNoException();
          break;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    private static class Proxy implements com.dorrivan.system.service.aidl.IDataCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void callback(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, dataInfo, 0);
          // Flags 0 makes this a two-way call that blocks until the receiver returns.
          // readException then rethrows any exception the Stub recorded in the reply.
          mRemote.transact(Stub.TRANSACTION_callback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  /** @hide */
  static class _Parcel {
    static private <T> T readTypedObject(
        android.os.Parcel parcel,
        android.os.Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
          return c.createFromParcel(parcel);
      } else {
          return null;
      }
    }
    static private <T extends android.os.Parcelable> void writeTypedObject(
        android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }
  public void callback(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException;
}
