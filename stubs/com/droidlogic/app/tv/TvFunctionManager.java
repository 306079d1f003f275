// Stand-in for the device's TV middleware (droidlogic TvFunctionManager, not served by any registry):
// a plain device layer that keeps what is set, so that a later get returns it.
package com.droidlogic.app.tv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TvFunctionManager {
    /** The panel's input sources, by the numbers the app's channel lists use. */
    public enum VirtualSourceInput {
        OPS(5),
        PREHDMI(6),
        HDMI1(7),
        HDMI2(8),
        VGA(9),
        AV1(10),
        AV2(11),
        YPBPR1(12),
        TYPEC(13),
        DUMMY(14),
        HDMI5(20),
        // The remembered-channel setting: XXXX and MAX stand for the same value.
        XXXX(21),
        MAX(21);

        private final int value;

        VirtualSourceInput(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }

    private static final String NO_DAYS = "0,0,0,0,0,0,0";
    private static TvFunctionManager instance;

    private final Map<Integer, Integer> otherConfig = new HashMap<>();
    private String bootTimeCustom = NO_DAYS;
    private String shutDownTimeCustom = NO_DAYS;
    private boolean timingBootEnable;
    private int timingBootMode;
    private int timingBootSeconds;
    private boolean timingShutdownEnable;
    private int timingShutdownMode;
    private int timingShutdownSeconds;
    private boolean opsPowerOn;
    private int usbTouchPort;

    public static synchronized TvFunctionManager getInstance() {
        if (instance == null) {
            instance = new TvFunctionManager();
        }
        return instance;
    }

    /** A numbered panel setting; 0 when never set. */
    public synchronized int getOtherConfig(int id) {
        Integer value = otherConfig.get(id);
        return value == null ? 0 : value;
    }

    public synchronized int setOtherConfig(int id, int value) {
        otherConfig.put(id, value);
        return 0;
    }

    /** Seven comma-separated day flags, Sunday first. */
    public synchronized String getBootTimeCustom() {
        return bootTimeCustom;
    }

    public synchronized void setBootTimeCustom(String days) {
        bootTimeCustom = days;
    }

    public synchronized String getShutDownTimeCustom() {
        return shutDownTimeCustom;
    }

    public synchronized void setShutDownTimeCustom(String days) {
        shutDownTimeCustom = days;
    }

    /** seconds: time of day in seconds since midnight. */
    public synchronized int setTimingBoot(boolean enable, int mode, int seconds) {
        timingBootEnable = enable;
        timingBootMode = mode;
        timingBootSeconds = seconds;
        return 0;
    }

    public synchronized int getTimingBootSeconds() {
        return timingBootSeconds;
    }

    public synchronized int setTimingShutdown(boolean enable, int mode, int seconds) {
        timingShutdownEnable = enable;
        timingShutdownMode = mode;
        timingShutdownSeconds = seconds;
        return 0;
    }

    public synchronized int getTimingShutdownSeconds() {
        return timingShutdownSeconds;
    }

    public synchronized boolean checkOPSPowerOn() {
        return opsPowerOn;
    }

    public synchronized void OPSPowerOn() {
        opsPowerOn = true;
    }

    /** Routes the USB touch screen to the given source. */
    public synchronized void USBTouchScreenPortSwitch(int source) {
        usbTouchPort = source;
    }

    /** Tells the UART touch service that the input channel changed. */
    public void SendUartTouchBroadcast(Context context, String packageName, int channel) {
    }

    /** Tells the camera app on top to change its input. */
    public void SendSwitchInputSrcBroadcast(Context context, int channel) {
    }
}
