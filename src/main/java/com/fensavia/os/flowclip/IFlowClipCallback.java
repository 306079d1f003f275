/*
 * Binder plumbing for a callback with one method, onEventFromServer, which carries a string. A
 * caller that holds only an IBinder uses asInterface, which returns the local Stub object or wraps
 * the binder in Proxy. Proxy writes the descriptor token and the string into a Parcel and
 * transacts. On the receiving side, Stub.onTransact checks the token, reads the string back in the
 * same order and calls onEventFromServer. Default implements every method as a no-op and has no
 * binder.
 */
package com.fensavia.os.flowclip;

/**
 * Callback the FlowClip service uses to push events to a registered client.
 */
public interface IFlowClipCallback extends android.os.IInterface
{
  /**
   * Both ends must use the same string: it is written as the token of each call and returned for
   * INTERFACE_TRANSACTION.
   */
  public static final java.lang.String DESCRIPTOR = "com.fensavia.os.flowclip.IFlowClipCallback";
  /** Default implementation for IFlowClipCallback. */
  public static class Default implements com.fensavia.os.flowclip.IFlowClipCallback
  {
    @Override public void onEventFromServer(java.lang.String data) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.fensavia.os.flowclip.IFlowClipCallback
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR makes queryLocalInterface return it within the
      // same process, so asInterface hands it back directly with no Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.fensavia.os.flowclip.IFlowClipCallback interface,
     * generating a proxy if needed.
     */
    public static com.fensavia.os.flowclip.IFlowClipCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.fensavia.os.flowclip.IFlowClipCallback))) {
        return ((com.fensavia.os.flowclip.IFlowClipCallback)iin);
      }
      // A binder from another process has no local interface, so calls go through a Proxy that
      // sends transactions.
      return new com.fensavia.os.flowclip.IFlowClipCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    static final int TRANSACTION_onEventFromServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        // The check fails when the token that Proxy wrote with writeInterfaceToken does not name
        // this interface.
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        // This lets a caller ask which interface the binder implements, and the binder answers
        // with its descriptor.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_onEventFromServer:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onEventFromServer(_arg0);
          // Writing no exception is what lets the caller's readException return normally.
          reply.writeNoException();
          break;
        }
        default:
        {
          // Unknown codes are left to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    private static class Proxy implements com.fensavia.os.flowclip.IFlowClipCallback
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
      @Override public void onEventFromServer(java.lang.String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(data);
          // Flags 0 make this a two-way call, which waits until the other side has handled it and
          // replied.
          mRemote.transact(Stub.TRANSACTION_onEventFromServer, _data, _reply, 0);
          // An exception reported by the other side is thrown again here in the caller.
          _reply.readException();
        }
        finally {
          // Both parcels go back to the pool in finally, even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  public void onEventFromServer(java.lang.String data) throws android.os.RemoteException;
}
