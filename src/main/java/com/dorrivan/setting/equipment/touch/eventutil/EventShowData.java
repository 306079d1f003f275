/*
 * Immutable wrapper around one text message to be shown.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventShowData {

    private String message;

    public EventShowData(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }
}
