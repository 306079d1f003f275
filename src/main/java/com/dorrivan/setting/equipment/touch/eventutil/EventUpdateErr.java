/*
 * Carries the error text from an update.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventUpdateErr {

    public EventUpdateErr(String err) {
        m_strError = err;
    }

    String m_strError;

    public String getUpdateError() {
        return m_strError;
    }
}
