/*
 * Binder plumbing for the client side, with two calls: onServerEvent with a string, and onPaste
 * with a list of FlowClipDataInfo and a package name. asInterface gives either the local Stub
 * object or a Proxy around a remote binder. Each Proxy method writes the descriptor token and then
 * its arguments in a fixed order. Stub.onTransact picks the method by transaction code and reads
 * the arguments back in that same order before calling the implementation. Default ignores both
 * calls.
 */
package com.fensavia.os.flowclip;

/**
 * Client side of FlowClip: the service calls it with its events and with the clips to paste.
 */
public interface IFlowClipClientInterface extends android.os.IInterface
{
  /**
   * This string is sent as the token of each call and checked on arrival, so both ends must use
   * the same value.
   */
  public static final java.lang.String DESCRIPTOR = "com.fensavia.os.flowclip.IFlowClipClientInterface";
  /** Default implementation for IFlowClipClientInterface. */
  public static class Default implements com.fensavia.os.flowclip.IFlowClipClientInterface
  {
    @Override public void onServerEvent(java.lang.String data) throws android.os.RemoteException
    {
    }
    @Override public void onPaste(java.util.List<com.fensavia.os.flowclip.FlowClipDataInfo> infos, java.lang.String packName) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.fensavia.os.flowclip.IFlowClipClientInterface
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Binding the descriptor to this object lets asInterface return it directly for callers in
      // the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.fensavia.os.flowclip.IFlowClipClientInterface interface,
     * generating a proxy if needed.
     */
    public static com.fensavia.os.flowclip.IFlowClipClientInterface asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null interface, not a Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.fensavia.os.flowclip.IFlowClipClientInterface))) {
        return ((com.fensavia.os.flowclip.IFlowClipClientInterface)iin);
      }
      return new com.fensavia.os.flowclip.IFlowClipClientInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    static final int TRANSACTION_onServerEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * The codes follow the order of the methods, starting at FIRST_CALL_TRANSACTION. Renumbering
     * them would send calls to the wrong method on a peer built with the old numbers.
     */
    static final int TRANSACTION_onPaste = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        // For ordinary call codes, the incoming token must name this interface before anything is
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
        case TRANSACTION_onServerEvent:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onServerEvent(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_onPaste:
        {
          java.util.List<com.fensavia.os.flowclip.FlowClipDataInfo> _arg0;
          // The list is rebuilt element by element with FlowClipDataInfo.CREATOR. A list written
          // as null arrives as null.
          _arg0 = data.createTypedArrayList(com.fensavia.os.flowclip.FlowClipDataInfo.CREATOR);
          java.lang.String _arg1;
          // The package name is read after the list, because Proxy.onPaste writes it after the
          // list.
          _arg1 = data.readString();
          this.onPaste(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        default:
        {
          // Codes other than the two calls and INTERFACE_TRANSACTION go to Binder.onTransact.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    private static class Proxy implements com.fensavia.os.flowclip.IFlowClipClientInterface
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
      @Override public void onServerEvent(java.lang.String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(data);
          mRemote.transact(Stub.TRANSACTION_onServerEvent, _data, _reply, 0);
          // This is a blocking call: it returns after the client has run onServerEvent, and it
          // throws here any exception the client reported.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPaste(java.util.List<com.fensavia.os.flowclip.FlowClipDataInfo> infos, java.lang.String packName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Each FlowClipDataInfo is written through its Parcelable writing. The order list first,
          // then packName, must match what Stub reads.
          _data.writeTypedList(infos);
          _data.writeString(packName);
          mRemote.transact(Stub.TRANSACTION_onPaste, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // The parcels are recycled in finally, so a failed transact does not leave them
          // unreturned.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  public void onServerEvent(java.lang.String data) throws android.os.RemoteException;
  public void onPaste(java.util.List<com.fensavia.os.flowclip.FlowClipDataInfo> infos, java.lang.String packName) throws android.os.RemoteException;
}
