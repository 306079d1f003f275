/*
 * Touch-frame signal test screen. onCreate records the real screen size in Constant, binds six
 * SignalView charts, resets the page counters, registers with EventBus and starts TouchUsbService
 * in signal mode. EventBus events then update the screen on the main thread: connection state,
 * screen parameters such as pair and board counts, AGC text and signal data. Each signal event is
 * split into six segments, scanned for low readings, drawn on the charts and used to recompute the
 * page count. The page buttons move all six charts together, and onDestroy unregisters and stops
 * the service.
 */
package com.dorrivan.setting.equipment.touch;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.dorrivan.lang.kit.LangKit;
import com.dorrivan.setting.databinding.ActivitySignalBinding;
import com.dorrivan.setting.equipment.touch.eventutil.EventAgc;
import com.dorrivan.setting.equipment.touch.eventutil.EventConnected;
import com.dorrivan.setting.equipment.touch.eventutil.EventScreenParam;
import com.dorrivan.setting.equipment.touch.eventutil.EventSignal;
import com.dorrivan.setting.equipment.touch.utils.HideNavBarActivityUtile;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信号测试: shows the six electrode signal charts of the touch frame (three for X, three for Y),
 * which the touch service reads in signal mode, with paging over the pairs.
 */
public class SignalActivity extends AppCompatActivity implements View.OnClickListener {
    // Readings below this are a faulty electrode; the same limit SignalView draws in red.
    private static final int ERROR_VALUE = 64;

    private ActivitySignalBinding bind;
    /**
     * Chart i draws segment i of each signal event.
     */
    private SignalView[] charts;
    /**
     * Kept so onDestroy stops the same service that onCreate started.
     */
    private Intent usbServiceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SignalView sizes itself from the screen size, so it is read before the layout inflates.
        getScreenDisplay();
        bind = ActivitySignalBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        HideNavBarActivityUtile.activityNavigationBar(this);
        charts = new SignalView[]{bind.tvPairChart1, bind.tvPairChart2, bind.tvPairChart3,
                bind.tvPairChart4, bind.tvPairChart5, bind.tvPairChart6};

        bind.btnNextPage.setOnClickListener(this);
        bind.btnPreviousPage.setOnClickListener(this);
        bind.btnQuit1.setOnClickListener(this);

        // Page state is static in Constant, so it is reset on each launch instead of being carried
        // over from an earlier screen.
        Constant.m_nCurrentPage = 0;
        Constant.m_nTotalPage = 0;
        bind.tvPage.setText(Constant.showPageInfo());

        // Registered before the service is started, so the subscriber exists before the service
        // can post anything.
        EventBus.getDefault().register(this);
        //启动服务
        usbServiceIntent = new Intent(this, TouchUsbService.class);
        usbServiceIntent.putExtra(Constant.LAUNCH_MODE_NAME, Constant.LAUNCH_MODE_SIGNAL);
        startService(usbServiceIntent);
    }

    private void getScreenDisplay() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize includes the system bars and so gives the full panel size.
        display.getRealSize(outPoint);
        Constant.m_nScreenWidth = outPoint.x;
        Constant.m_nScreenHeight = outPoint.y;
    }

    @Override
    public void onClick(View v) {
        if (v == bind.btnNextPage) {
            // Pages count from 0; with 3 pages, Next stops at page 2 and Previous stops at page 0.
            if (Constant.m_nCurrentPage + 1 < Constant.m_nTotalPage) {
                showPage(Constant.m_nCurrentPage + 1);
            }
        } else if (v == bind.btnPreviousPage) {
            if (Constant.m_nCurrentPage > 0) {
                showPage(Constant.m_nCurrentPage - 1);
            }
        } else if (v == bind.btnQuit1) {
            finish();
        }
    }

    private void showPage(int page) {
        Constant.m_nCurrentPage = page;
        // Every chart moves to the same page, so all six always show the same range of pairs.
        for (SignalView chart : charts) {
            chart.setPage(page);
        }
        bind.tvPage.setText(Constant.showPageInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventConnected ec) {
        // Only a disconnect changes the text; after a connect it stays until screen parameters
        // arrive and set the HW line.
        if (!ec.isConnected()) {
            bind.tvDevInfo.setText(LangKit.INSTANCE.getString("equipment_touch_device_not_connected"));
        }
        LogUtils.d("EventConnected: " + ec.isConnected());
    }

    //屏参: scan pairs and boards of each axis
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventScreenParam ep) {
        Constant.m_nXScanPairs = ep.getXPairCount();
        Constant.m_nYScanPairs = ep.getYPairCount();
        // For example, hardware version 0x1a2b is shown as "HW: 1A2B".
        bind.tvDevInfo.setText("HW: " + Long.toHexString(ep.getHwVer()).toUpperCase());
        bind.tvPairInfo.setText("X: " + ep.getXPairCount() + "  Y: " + ep.getYPairCount());
        int[] xBoards = ep.getXBoardCount();
        int[] yBoards = ep.getYBoardCount();
        // Only the first PcbCount entries are shown, capped at the array length; counts [8, 8, 8,
        // 0] with 3 boards show "X: [8, 8, 8]".
        bind.tvXBoardInfo.setText("X: " + Arrays.toString(Arrays.copyOf(xBoards, Math.min(ep.getXPcbCount(), xBoards.length))));
        bind.tvYBoardInfo.setText("Y: " + Arrays.toString(Arrays.copyOf(yBoards, Math.min(ep.getYPcbCount(), yBoards.length))));
    }

    //AGC参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventAgc ea) {
        bind.tvAgcInfo.setText(ea.getResourceMsg());
    }

    //信号数据: the six segments lie one after another in the message
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventSignal es) {
        byte[] data = es.getResourceMsg1();
        int[] lengths = {es.getMsgLength1(), es.getMsgLength2(), es.getMsgLength3(),
                es.getMsgLength4(), es.getMsgLength5(), es.getMsgLength6()};
        int offset = 0;
        int errorPairs = 0;
        // Segments are cut in order; with lengths 10, 10, 10, 12, 12, 12 the first spans bytes 0–9
        // and the fourth spans bytes 30–41.
        byte[][] segments = new byte[6][];
        for (int i = 0; i < 6; i++) {
            segments[i] = Arrays.copyOfRange(data, offset, offset + lengths[i]);
            offset += lengths[i];
            for (byte b : segments[i]) {
                // & 0xff reads each byte as unsigned 0–255, so 0x80 counts as 128, not -128.
                if ((b & 0xff) < ERROR_VALUE) {
                    // Counts every low byte across all six segments, so one reading adds one.
                    errorPairs++;
                }
            }
        }
        for (int i = 0; i < 6; i++) {
            // The last chart carries the pass mark of the whole frame.
            charts[i].FreshValue(segments[i], lengths[i], i, errorPairs == 0);
        }
        Constant.setPage(lengths[0], lengths[1], lengths[2], lengths[3], lengths[4], lengths[5],
                Math.max(charts[0].getPairPageCnt(), 1));
        // When the new page count is lower than the current page, the counter falls back to the
        // first page.
        if (Constant.m_nCurrentPage >= Constant.m_nTotalPage) {
            Constant.m_nCurrentPage = 0;
        }
        bind.tvPage.setText(Constant.showPageInfo());
        // Shows the total number of low readings from this event; 0 means the frame passed.
        bind.tvErrorPair.setText(String.valueOf(errorPairs));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the service is stopped, so no later event reaches this activity's
        // views.
        EventBus.getDefault().unregister(this);
        if (usbServiceIntent != null) {
            // Null only if onCreate did not get as far as starting the service.
            stopService(usbServiceIntent);
        }
        super.onDestroy();
    }
}
