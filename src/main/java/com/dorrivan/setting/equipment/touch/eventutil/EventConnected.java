/*
 * TouchUsbService posts this with true after connecting in any mode but update.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventConnected {

    public EventConnected(boolean status) {
        this.connected = status;
    }

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
