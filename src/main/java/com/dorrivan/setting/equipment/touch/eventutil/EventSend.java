/*
 * Command for TouchUsbService to write to the device's OUT endpoint.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventSend {

    private String message;
    private byte[] dataByte;

    /**
     * Whitespace is removed before parsing, so "0A FF" gives {0x0A, 0xFF}; a blank string yields
     * null bytes, which the sender skips.
     */
    public EventSend(String hexString) {
        message = hexString;
        dataByte = ByteUtil.hexString2Bytes(hexString.replaceAll("\\s", ""));
    }

    /**
     * The copy keeps later changes to the caller's array out of the send; message is set only by
     * the string constructor.
     */
    public EventSend(byte[] msg) {
        dataByte = msg.clone();
    }

    public String getMessage() {
        return message;
    }

    public byte[] getByteMsg() {
        return dataByte;
    }

    public int getMsgLength() {
        return message.length();
    }
}
