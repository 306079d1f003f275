/*
 * Defines the binder service through which clients read and write DataInfo records and register
 * IDataCallback listeners, with the Stub and Proxy that carry these four calls between processes.
 * A client wraps the service binder with Stub.asInterface and calls getDataInfo, setDataInfo,
 * register or unregister. Each Proxy method writes the interface token and its argument, sends a
 * fixed transaction code, and reads back either an exception or the result. On the service side,
 * onTransact matches the code, rebuilds the argument, calls the abstract method and writes the
 * reply in the order the Proxy reads it.
 */
package com.dorrivan.system.service.aidl;

public interface IDataManagerService  extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.dorrivan.system.service.aidl.IDataManagerService";
  /** Default implementation for IDataManagerService. */
  public static class Default implements com.dorrivan.system.service.aidl.IDataManagerService
  {
    /**
     * Default answers every call with null, false or nothing. Its asBinder returns null, so it has
     * no binder to hand to another process.
     */
    @Override public com.dorrivan.system.service.aidl.DataInfo getDataInfo(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException
    {
      return null;
    }
    @Override public boolean setDataInfo(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void register(com.dorrivan.system.service.aidl.IDataCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void unregister(com.dorrivan.system.service.aidl.IDataCallback callback) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.dorrivan.system.service.aidl.IDataManagerService
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.dorrivan.system.service.aidl.IDataManagerService interface,
     * generating a proxy if needed.
     */
    public static com.dorrivan.system.service.aidl.IDataManagerService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // For a same-process binder this returns the service object directly, so its methods run on
      // the calling thread and receive the caller's own DataInfo instances without parceling. A
      // remote binder gets a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.dorrivan.system.service.aidl.IDataManagerService))) {
        return ((com.dorrivan.system.service.aidl.IDataManagerService)iin);
      }
      return new com.dorrivan.system.service.aidl.IDataManagerService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * The codes are FIRST_CALL_TRANSACTION plus 0 to 3, and both Proxy and onTransact use them. A
     * client and service built with different assignments would invoke the wrong method, so a new
     * method needs a new code rather than a shift of these.
     */
    static final int TRANSACTION_getDataInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setDataInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unregister = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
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
        case TRANSACTION_getDataInfo:
        {
          com.dorrivan.system.service.aidl.DataInfo _arg0;
          _arg0 = _Parcel.readTypedObject(data, com.dorrivan.system.service.aidl.DataInfo.CREATOR);
          // A null answer from getDataInfo is written as a 0 marker after writeNoException, and
          // the Proxy turns it back into null. PARCELABLE_WRITE_RETURN_VALUE marks the object as a
          // return value, a flag DataInfo.writeToParcel does not read.
          com.dorrivan.system.service.aidl.DataInfo _result = this.getDataInfo(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          break;
        }
        case TRANSACTION_setDataInfo:
        {
          com.dorrivan.system.service.aidl.DataInfo _arg0;
          _arg0 = _Parcel.readTypedObject(data, com.dorrivan.system.service.aidl.DataInfo.CREATOR);
          boolean _result = this.setDataInfo(_arg0);
          reply.writeNoException();
          // The boolean travels as an int, 1 for true and 0 for false, and the Proxy treats any
          // nonzero value as true.
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_register:
        {
          com.dorrivan.system.service.aidl.IDataCallback _arg0;
          // The callback arrives as a raw binder and is wrapped again. For a listener in this
          // process, asInterface returns the listener itself; for a remote one, a fresh Proxy; and
          // a null binder passes null to register.
          _arg0 = com.dorrivan.system.service.aidl.IDataCallback.Stub.asInterface(data.readStrongBinder());
          this.register(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_unregister:
        {
          com.dorrivan.system.service.aidl.IDataCallback _arg0;
          // asInterface builds a new Proxy on each remote call, so the object passed to unregister
          // is not the one passed to register for the same listener. asBinder on either returns
          // the binder behind them.
          _arg0 = com.dorrivan.system.service.aidl.IDataCallback.Stub.asInterface(data.readStrongBinder());
          this.unregister(_arg0);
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
    private static class Proxy implements com.dorrivan.system.service.aidl.IDataManagerService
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
      @Override public com.dorrivan.system.service.aidl.DataInfo getDataInfo(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.dorrivan.system.service.aidl.DataInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, dataInfo, 0);
          mRemote.transact(Stub.TRANSACTION_getDataInfo, _data, _reply, 0);
          // readException must come first because the Stub writes the exception status before the
          // result. A recorded exception is rethrown here, and the finally block still recycles
          // both parcels.
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, com.dorrivan.system.service.aidl.DataInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setDataInfo(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, dataInfo, 0);
          mRemote.transact(Stub.TRANSACTION_setDataInfo, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void register(com.dorrivan.system.service.aidl.IDataCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeStrongInterface sends the callback's asBinder(), so a listener extending
          // IDataCallback.Stub travels as a live binder the service can call back through. A null
          // callback is sent as a null binder.
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregister(com.dorrivan.system.service.aidl.IDataCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_unregister, _data, _reply, 0);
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
  public DataInfo getDataInfo(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException;
  public boolean setDataInfo(com.dorrivan.system.service.aidl.DataInfo dataInfo) throws android.os.RemoteException;
  public void register(com.dorrivan.system.service.aidl.IDataCallback callback) throws android.os.RemoteException;
  public void unregister(com.dorrivan.system.service.aidl.IDataCallback callback) throws android.os.RemoteException;
}
