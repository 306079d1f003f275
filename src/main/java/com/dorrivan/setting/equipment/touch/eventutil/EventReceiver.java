/*
 * Wraps one packet from the USB reader without copying it.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

import java.util.Arrays;

public class  EventReceiver
{

	private byte[] message;

	public EventReceiver(byte[] msg) {
		this.message = msg;
	}

	public byte[] getResourceMsg() {
		return message;
	}

	public String getHexString(){

		return ByteUtil.byte2HexString(message);
	}

	public String getString(){
		return Arrays.toString(message);
	}

	/**
	 * Returns the array length, which is 64 for packets from TouchUsbService, not the number of
	 * bytes actually read.
	 */
	public int getMsg(){
		return message.length;
	}
}
