package com.dorrivan.setting.utilsj;

/**
 * One row of the sound input or output list: the label shown and the device behind it (a
 * UsbDevice, a BluetoothDevice, an SPDIFInfo, or null for the built-in speaker / "none" entry).
 */
public class VoiceDeviceItem {
    private final String name;
    private final Object obj;

    /**
     * obj is untyped: readers must test its type, and null is a valid value.
     */
    public VoiceDeviceItem(String name, Object obj) {
        this.name = name;
        this.obj = obj;
    }

    public String getName() {
        return name;
    }

    public Object getObj() {
        return obj;
    }
}
