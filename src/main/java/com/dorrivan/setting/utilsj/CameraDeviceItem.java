package com.dorrivan.setting.utilsj;

import android.hardware.usb.UsbDevice;

/**
 * One USB camera of the camera list: the product name shown and the device behind it.
 */
public class CameraDeviceItem {
    private final String name;
    private final UsbDevice device;

    /**
     * Both values are kept as given; null is not rejected.
     */
    public CameraDeviceItem(String name, UsbDevice device) {
        this.name = name;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public UsbDevice getDevice() {
        return device;
    }
}
