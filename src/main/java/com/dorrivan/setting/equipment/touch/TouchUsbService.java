/*
 * Finds a matching USB touch device, opens it, and connects its bulk endpoints to EventBus for the
 * launch mode given at start. onStartCommand picks the mode and its helper, then posts
 * EventConnecting. This service receives that event on a background thread and scans for the
 * device; if permission is missing, it is requested and the grant arrives through mUsbReceiver.
 * Once connected, a reader thread posts each incoming packet as EventReceiver, and EventSend or
 * EventSend1 events are written to the OUT endpoint. The STATE flag and the identity of the
 * current connection together decide when a reader thread stops.
 */
package com.dorrivan.setting.equipment.touch;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.dorrivan.setting.equipment.touch.eventutil.EventCalibrateFinish;
import com.dorrivan.setting.equipment.touch.eventutil.EventConnected;
import com.dorrivan.setting.equipment.touch.eventutil.EventConnecting;
import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver;
import com.dorrivan.setting.equipment.touch.eventutil.EventReport;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend1;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TouchUsbService extends Service implements CalibrateListener {

    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private UsbInterface usbInterface;
    private UsbEndpoint usbEndpoint_OUT;
    private UsbEndpoint usbEndpoint_IN;
    private UsbDeviceConnection usbDeviceConnection;

    private PendingIntent intent;
    /**
     * Read-loop flag: set false to stop the reader thread and true once a new connection is
     * claimed. It is cleared by calibration finish, unbind, destroy and at the start of each
     * connect.
     */
    private boolean STATE = true;
    private boolean bSetFpack = false;


    /**
     * Set from the start intent, then again from EventConnecting; it selects which helper is
     * created and which one is started after connecting.
     */
    private int launchMode = 0;
    protected static final String ACTION_USB_PERMISSION = "com.ixbero.hydrone.USB_PERMISSION";
    /**
     * Shared read buffer whose 64 bytes match the read size used in usb_receiveData.
     */
    private byte[] buffer = new byte[64];
    private TouchUpdateHelper updateHelper;
    private SignalHelper signalHelper;
    private ReportHelper reportHelper;
    private RecordHelper recordHelper;
    /**
     * Passed to RecordHelper in calibration mode; its pending messages are cleared in onDestroy.
     */
    private final ServiceUsbHandler myHandler = new ServiceUsbHandler(TouchUsbService.this, this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Mutable so the system can add the device and permission-granted extras when it fires;
        // setPackage keeps the broadcast inside this app, matching the non-exported receiver
        // registered below.
        intent = PendingIntent.getBroadcast(this, 123, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(mUsbReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand", intent != null ? intent.toUri(0) : null);
        if (intent != null) {
            // A null intent keeps the previous mode, and an intent without the extra yields 1001.
            launchMode = intent.getIntExtra("launch_mode", 1001);
            if (launchMode == Constant.LAUNCH_MODE_UPDATE){
                    // connectUSBDevice later calls into the helper for launchMode, so the helper
                    // created here has to exist by the time the device connects.
                    updateHelper = new TouchUpdateHelper();
                  }
            else if(launchMode == Constant.LAUNCH_MODE_SIGNAL){
                    signalHelper = new SignalHelper();
                 }
            else if(launchMode == Constant.LAUNCH_MODE_REPORT){
                 reportHelper = new ReportHelper();
            }
            else if(launchMode == Constant.LAUNCH_MODE_CALIBRATION){
                recordHelper = new RecordHelper(myHandler);
            }

        }
        // Posted even when no intent was given; this service's own background subscriber receives
        // it, so the scan runs off the main thread.
        EventBus.getDefault().post(new EventConnecting(launchMode));
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventSend event) {
        usb_sendData(event.getByteMsg());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventSend1 event) {
        usb_sendData1(event.getByteMsg());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventConnecting event) {
        // Any poster of EventConnecting can switch the mode and trigger a rescan.
        launchMode = event.getLaunch_mode();
        scanUSBDevice();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventCalibrateFinish event) {
        // Stops the reader loop only; the connection stays open until the next connect or
        // onDestroy.
        STATE = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventReport(EventReport event) {
        // Only report mode ends the service on a report; stopSelf leads to onDestroy, which closes
        // the device.
        if (launchMode == Constant.LAUNCH_MODE_REPORT) {
            stopSelf();
        }
    }

    /* 扫描USB连接设备 */
    public void scanUSBDevice() {
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (!(deviceList.isEmpty())) {
            for (UsbDevice device : deviceList.values()) {
                // Devices that report no manufacturer name are skipped; the first one accepted by
                // IDMap.checkMfName is taken.
                if (device.getManufacturerName() != null && IDMap.checkMfName(device.getManufacturerName())) {
                    usbDevice = device;
                    // Without permission, connecting is deferred until mUsbReceiver gets the grant
                    // broadcast.
                    if (usbManager.hasPermission(usbDevice)) {
                        //有临时权限
                        connectUSBDevice();
                    } else {
                        // 没有临时权限，请求临时权限
                        usbManager.requestPermission(usbDevice, intent);
                    }
                    // Only the first match is used, even if several devices pass the check.
                    break;
                }
            }
        }
    }

    /* 建立USB通信*/
    private void connectUSBDevice() {
        try {
            // Clearing STATE first makes any running reader leave its loop before the old
            // connection is torn down.
            STATE = false;
            if (usbDeviceConnection != null) {
                // This is the same lock the reader holds for each transfer, so the old connection
                // is not closed in the middle of a read.
                synchronized (usbInterface) {
                    usbDeviceConnection.releaseInterface(usbInterface);
                    usbDeviceConnection.close();
                    usbDeviceConnection = null;
                }
            }
            usbInterface = usbDevice.getInterface(0);//有些设备不止一个接口
            usbEndpoint_IN = usbInterface.getEndpoint(0);
            usbEndpoint_OUT = usbInterface.getEndpoint(1);
            usbDeviceConnection = usbManager.openDevice(usbDevice);
            // Passing true detaches any kernel driver bound to the interface so this app can claim
            // it.
            usbDeviceConnection.claimInterface(usbInterface, true);//强制占用该接口
            // Set true only after the claim succeeds; if any step above throws, STATE stays false
            // and no reader or helper is started.
            STATE = true;
                LogUtils.d("connectUSBDevice","launchMode = "+launchMode,usbInterface);
                // Update mode starts the reader and the update but posts no EventConnected; every
                // other mode posts it, even a mode matching none of the three checks below.
                if (launchMode == Constant.LAUNCH_MODE_UPDATE) {
                    usb_receiveData();
                    upgradeHardware();
                } else {
                    if (launchMode == Constant.LAUNCH_MODE_SIGNAL) {
                        usb_receiveData();
                        signalHelper.startTimerTask();
                    }else if (launchMode == Constant.LAUNCH_MODE_REPORT) {
                        usb_receiveData();
                        reportHelper.startTimerTask();
                    }else if (launchMode == Constant.LAUNCH_MODE_CALIBRATION) {
                        usb_receiveData();
                        recordHelper.startTimerTask();
                    }
                    EventBus.getDefault().post(new EventConnected(true));
                }
        } catch (Exception e) {
            // Any failure, such as openDevice returning null, is only printed; no event reports
            // it.
            e.printStackTrace();
        }
    }

    private void usb_sendData(byte[] msg) {
        // Writes are dropped without notice when no connection or OUT endpoint exists, or when
        // EventSend produced null from an empty hex string. The transfer result is ignored, and
        // each write waits at most 400 ms.
        if (usbDeviceConnection != null && usbEndpoint_OUT != null && msg != null) {
            usbDeviceConnection.bulkTransfer(usbEndpoint_OUT, msg, msg.length, 400);
        }
    }

    /**
     * Performs the same transfer as usb_sendData and is the target for EventSend1 events.
     */
    public void usb_sendData1(byte[] msg) {
        if (usbDeviceConnection != null && usbEndpoint_OUT != null && msg != null) {
            usbDeviceConnection.bulkTransfer(usbEndpoint_OUT, msg, msg.length, 400);
        }
    }
    /**
     * 接收返回数据
     */
    private void usb_receiveData() {
        // A new thread starts on each successful connect, reading until STATE is false or the
        // connection is replaced.
        final UsbDeviceConnection connection = usbDeviceConnection;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The identity check stops this loop when connectUSBDevice installs a new
                // connection, even though STATE is set true again for the new reader.
                while (STATE && usbDeviceConnection == connection) {
                    // Holding the interface lock for each read makes connect and destroy wait
                    // until the current transfer ends before they close the connection.
                    synchronized (usbInterface) {
                        if (usbDeviceConnection != null && usbInterface != null && usbEndpoint_IN != null) {
                            int len = usbDeviceConnection.bulkTransfer(usbEndpoint_IN, buffer, 64, 400);  //waitting for data come
                            if (len > 0) {      //The time out for waiting data is 400ms.
                                // Every event wraps this same buffer array, which the next read
                                // overwrites; len is not passed on, so a receiver sees all 64
                                // bytes, including leftovers past a short read.
                                EventBus.getDefault().post(new EventReceiver(buffer));
                            }
                        }
                    }
                }
            }
        }).start();
    }
    /**
     * 升级硬件
     */
    private void upgradeHardware() throws IOException {
        // Runs only in update mode and only when onStartCommand created a TouchUpdateHelper.
        if (launchMode == Constant.LAUNCH_MODE_UPDATE) {
            if (updateHelper != null) {
                updateHelper.startUpdate();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops the reader thread; the device stays open.
        STATE = false;
        return super.onUnbind(intent);
    }

    /**
     * Unregisters and drops each helper that was created; called from onDestroy.
     */
    private void resetHelper(){
        if (updateHelper != null) {
            updateHelper.unRegister();
            updateHelper = null;
        }
        if (signalHelper != null) {
            signalHelper.unRegister();
            signalHelper = null;
        }
        if (reportHelper != null) {
            reportHelper.unRegister();
            reportHelper = null;
        }
        if (recordHelper != null) {
            recordHelper.UnRegister();
            recordHelper = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: stop the reader, close the device under the reader's lock, and null the
        // endpoints so late send events are skipped. Only then are EventBus, the helpers, the
        // receiver and the handler detached.
        STATE = false;
        if (usbDeviceConnection != null) {
            synchronized (usbInterface) {
                usbDeviceConnection.releaseInterface(usbInterface);
                usbDeviceConnection.close();
                usbDeviceConnection = null;
            }
        }
        usbEndpoint_IN = null;
        usbEndpoint_OUT = null;
        EventBus.getDefault().unregister(this);
        resetHelper();
        unregisterReceiver(mUsbReceiver);
        if (myHandler != null){
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // onReceive runs on the main thread, so a connect started here also runs there; a
            // denied request does nothing further.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // The device in the extra is only checked for null; connectUSBDevice uses
                        // the usbDevice field chosen by scanUSBDevice.
                        if (usbDevice != null) {
                            connectUSBDevice();
                        }
                    }
                }
            }
        }
    };

    @Override
    public void calibrateCallBack() {
        // Each call sends one row of Calibrate.cabData and advances dataCount; when dataCount
        // reaches record, the callback's finish runs. With record 3, the third call sends row 2
        // and then finishes.
        if (Calibrate.callback != null) {
            if (Calibrate.cabData != null) {
                Calibrate.callback.sendData(Calibrate.cabData[Calibrate.dataCount++]);
                if (Calibrate.dataCount == Calibrate.record) {
                    Calibrate.callback.finish();
                }
            }
        }
    }
}
