/*
 * Immutable bundle of a message, a sparse value, X and Y board numbers and X and Y pair-number
 * arrays. The arrays are stored and returned as the same references, not copies.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

public class  EventAgc
 {
 	
 	private String message;
 	private int mSparse;
 	private byte mXBoardNum;
 	private byte mYBoardNum;
 	private byte[] mXPairNum;
 	private byte[] mYPairNum;

 	public EventAgc(String msg, int sparse, byte XNum, byte YNum, byte[] xPairNum, byte[] yPairNum) {
 		this.message = msg;
 		this.mSparse = sparse;
 		this.mXBoardNum = XNum;
 		this.mYBoardNum = YNum;
 		this.mXPairNum = xPairNum;
 		this.mYPairNum = yPairNum;
 	}

 	public String getResourceMsg() {
 		return message;
 	}
 	public int getSparse() {
		return mSparse;
	}
 	public byte getXBoardNum() {
		return mXBoardNum;
	}
 	public byte getYBoardNum() {
		return mYBoardNum;
	}
 	public byte[] getXPairNum() {
		return mXPairNum;
	}
 	public byte[] getYPairNum() {
		return mYPairNum;
	}
 }
