/*
 * Report message; in report mode, TouchUsbService stops itself when it receives one.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventReport {

    private String message;

    public EventReport(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }
}
