/*
 * Carries the launch mode; TouchUsbService posts it at start and then scans on receipt.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventConnecting {

    private int launch_mode;

    public EventConnecting(int launch_mode) {
        this.launch_mode = launch_mode;
    }

    public int getLaunch_mode() {
        return launch_mode;
    }
}
