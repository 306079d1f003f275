/*
 * Binder plumbing for the service interface, with three calls: registerCallback passes an
 * IFlowClipCallback binder, unregisterCallback carries only the token, and
 * requestPackNameFromClient sends a package name along with an IFlowClipClientInterface binder.
 * The caller's Proxy writes the token, strings and binders in a fixed order. The service's
 * Stub.onTransact reads them back in that order and turns each received binder into an interface
 * with that interface's own asInterface. The callback and client objects passed here are how the
 * service later reaches the caller through the other two interfaces.
 */
package com.fensavia.os.flowclip;

/**
 * The FlowClip service: a client registers its callback and hands over its package name with its
 * client interface.
 */
public interface IFlowClipInterface extends android.os.IInterface
{
  /**
   * Each Proxy call writes this string as its token, and Stub checks it before reading arguments,
   * so both sides need the same value.
   */
  public static final java.lang.String DESCRIPTOR = "com.fensavia.os.flowclip.IFlowClipInterface";
  /** Default implementation for IFlowClipInterface. */
  public static class Default implements com.fensavia.os.flowclip.IFlowClipInterface
  {
    /**
     * In Default, all three calls do nothing and asBinder returns null.
     */
    @Override public void registerCallback(com.fensavia.os.flowclip.IFlowClipCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void unregisterCallback() throws android.os.RemoteException
    {
    }
    @Override public void requestPackNameFromClient(java.lang.String packName, com.fensavia.os.flowclip.IFlowClipClientInterface client) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.fensavia.os.flowclip.IFlowClipInterface
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // After this, queryLocalInterface finds this object, so asInterface returns it unwrapped
      // inside the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.fensavia.os.flowclip.IFlowClipInterface interface,
     * generating a proxy if needed.
     */
    public static com.fensavia.os.flowclip.IFlowClipInterface asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.fensavia.os.flowclip.IFlowClipInterface))) {
        return ((com.fensavia.os.flowclip.IFlowClipInterface)iin);
      }
      return new com.fensavia.os.flowclip.IFlowClipInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Each code is the method's position after FIRST_CALL_TRANSACTION. Both sides must agree on
     * these numbers for calls to reach the right method.
     */
    static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_requestPackNameFromClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        // The token check runs only for ordinary call codes, and it runs before any argument is
        // read.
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
        case TRANSACTION_registerCallback:
        {
          com.fensavia.os.flowclip.IFlowClipCallback _arg0;
          // The received binder becomes a callback through IFlowClipCallback's asInterface. For a
          // caller in another process that is a Proxy, and a null binder gives null.
          _arg0 = com.fensavia.os.flowclip.IFlowClipCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_unregisterCallback:
        {
          // This call carries no arguments beyond the token, so nothing is read before it runs.
          this.unregisterCallback();
          reply.writeNoException();
          break;
        }
        case TRANSACTION_requestPackNameFromClient:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.fensavia.os.flowclip.IFlowClipClientInterface _arg1;
          // The string is read first and the binder second, matching the write order in
          // Proxy.requestPackNameFromClient.
          _arg1 = com.fensavia.os.flowclip.IFlowClipClientInterface.Stub.asInterface(data.readStrongBinder());
          this.requestPackNameFromClient(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        default:
        {
          // Codes outside these three and INTERFACE_TRANSACTION are left to Binder.onTransact.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    private static class Proxy implements com.fensavia.os.flowclip.IFlowClipInterface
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
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void registerCallback(com.fensavia.os.flowclip.IFlowClipCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The binder of the callback object is sent, so the service can call back into this
          // process through it.
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterCallback() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is written. With flags 0 the call blocks until the service replies.
          mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestPackNameFromClient(java.lang.String packName, com.fensavia.os.flowclip.IFlowClipClientInterface client) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packName);
          // The client's binder follows the package name, and Stub reads them in that order.
          _data.writeStrongInterface(client);
          mRemote.transact(Stub.TRANSACTION_requestPackNameFromClient, _data, _reply, 0);
          // An exception the service reported is thrown again here in the caller.
          _reply.readException();
        }
        finally {
          // Recycling in finally returns both parcels even when the transaction fails.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  public void registerCallback(com.fensavia.os.flowclip.IFlowClipCallback callback) throws android.os.RemoteException;
  public void unregisterCallback() throws android.os.RemoteException;
  public void requestPackNameFromClient(java.lang.String packName, com.fensavia.os.flowclip.IFlowClipClientInterface client) throws android.os.RemoteException;
}
