// Stand-in for android.os.RkDisplayOutputManager, the Rockchip display output manager of the panel's
// device layer (the app loads it by reflection): a plain stand-in that keeps what is set per display,
// so a later get returns it (0 for what was never set). Every instance sees the same display state.
package android.os;

import java.util.HashMap;
import java.util.Map;

public class RkDisplayOutputManager {
    private static final Map<String, Object> state = new HashMap<>();

    private static synchronized int get(String name, int display) {
        Object value = state.get(name + display);
        return value instanceof Integer ? (Integer) value : 0;
    }

    private static synchronized void set(String name, int display, Object value) {
        state.put(name + display, value);
    }

    public int getRGain(int display) { return get("rgain", display); }
    public int getGGain(int display) { return get("ggain", display); }
    public int getBGain(int display) { return get("bgain", display); }
    public int getHue(int display) { return get("hue", display); }
    public int getSharpPeakingGain(int display) { return get("sharp", display); }
    public int getBrightness(int display) { return get("brightness", display); }
    public int getContrast(int display) { return get("contrast", display); }
    public int getSaturation(int display) { return get("saturation", display); }

    public void setRGain(int display, int value) { set("rgain", display, value); }
    public void setGGain(int display, int value) { set("ggain", display, value); }
    public void setBGain(int display, int value) { set("bgain", display, value); }
    public void setHue(int display, int value) { set("hue", display, value); }
    public void setSharpPeakingGain(int display, int value) { set("sharp", display, value); }
    public void setContrast(int display, int value) { set("contrast", display, value); }
    public void setSaturation(int display, int value) { set("saturation", display, value); }

    /** Keeps the gamma ramps (size entries each) of the display. */
    public void setGamma(int display, int size, int[] red, int[] green, int[] blue) {
        set("gamma", display, new int[][]{red, green, blue});
    }

    /** Keeps the mode (e.g. "1920x1080p60.00") of an interface of the display. */
    public void setMode(int display, int iface, String mode) {
        set("mode" + iface + "-", display, mode);
    }

    public void saveConfig() {
    }
}
