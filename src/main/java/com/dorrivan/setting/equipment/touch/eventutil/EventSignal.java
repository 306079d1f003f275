/*
 * Wraps a byte array, stored without copying, together with six int length values.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

import java.util.Arrays;

public class  EventSignal
{

	private int length1;
	private int length2;
	private int length3;
	private int length4;
	private int length5;
	private int length6;
	private byte[] message1;
	
	public EventSignal(byte[] msg, int length1, int length2, int length3, int length4, int length5, int length6) {
		this.message1 = msg;
		this.length1 = length1;
		this.length2 = length2;
		this.length3 = length3;
		this.length4 = length4;
		this.length5 = length5;
		this.length6 = length6;
	}

	public byte[] getResourceMsg1() {
		return this.message1;
	}

	/**
	 * The hex and array forms cover the whole array, not just the given lengths.
	 */
	public String getHexString(){
		return ByteUtil.byte2HexString(message1);
	}

	public String getString(){
		return Arrays.toString(message1);
	}

	/**
	 * Returns the array length, independent of length1 to length6.
	 */
	public int getMsg(){
		return message1.length;
	}

	public int getMsgLength1() {
		return length1;
	}
	
	public int getMsgLength2() {
		return length2;
	}
	public int getMsgLength3() {
		return length3;
	}
	public int getMsgLength4() {
		return length4;
	}
	public int getMsgLength5() {
		return length5;
	}
	public int getMsgLength6() {
		return length6;
	}
}
