// Stand-in for the device's TV middleware (droidlogic TvControlManager, not served by any registry):
// a plain device layer that keeps what is set, so that a later get returns it.
package com.droidlogic.app.tv;

import java.util.HashMap;
import java.util.Map;

public class TvControlManager {
    private static TvControlManager instance;

    private int edidVersion;
    // MCU power-on mode: 1 power on, 2 standby; a fresh panel powers on.
    private int mcuPowerMode = 1;
    private int channel;
    private int micSwitch;
    private final Map<Integer, Integer> it6635Ports = new HashMap<>();
    private final Map<Integer, Integer> gpioValues = new HashMap<>();

    public static synchronized TvControlManager getInstance() {
        if (instance == null) {
            instance = new TvControlManager();
        }
        return instance;
    }

    public synchronized int getEDIDVersion() {
        return edidVersion;
    }

    public synchronized int setEDIDVersion(int version) {
        edidVersion = version;
        return 0;
    }

    public synchronized int GetMcuPowerMode() {
        return mcuPowerMode;
    }

    public synchronized int SetMcuPowerMode(int mode) {
        mcuPowerMode = mode;
        return 0;
    }

    /** Switches the panel's input channel. */
    public synchronized int TVChannelSwitch(int channel) {
        this.channel = channel;
        return 0;
    }

    /** Selects a port on one it6635 HDMI switch chip. */
    public synchronized int it6635SwitchPort(int chip, int port) {
        it6635Ports.put(chip, port);
        return 0;
    }

    /** Writes a GPIO when isOut is true, else reads back its level (0 when never written). */
    public synchronized int handleGPIO(int gpio, boolean isOut, int value) {
        if (isOut) {
            gpioValues.put(gpio, value);
            return 0;
        }
        Integer level = gpioValues.get(gpio);
        return level == null ? 0 : level;
    }

    /** Analog microphone switch: 1 on, 2 off. */
    public synchronized int TVMicSwitch(int state) {
        micSwitch = state;
        return 0;
    }
}
