/*
 * Command that TouchUsbService routes to usb_sendData1, which writes it to the OUT endpoint.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class EventSend1 {

    private String message;
    private byte[] dataByte;

    /**
     * Whitespace is removed before parsing, so "0A FF" gives {0x0A, 0xFF}; a blank string yields
     * null bytes.
     */
    public EventSend1(String hexString) {
        message = hexString;
        this.dataByte = ByteUtil.hexString2Bytes(hexString.replaceAll("\\s", ""));
    }

    /**
     * The array is cloned so later caller edits do not change the bytes sent; message stays unset
     * here.
     */
    public EventSend1(byte[] msg) {
        this.dataByte = msg.clone();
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
