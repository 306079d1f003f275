/*
 * Collects source points keyed by int id, together with a calibration type (CALIBRATE_TYPE_MAIN 0
 * or CALIBRATE_TYPE_CLEAR 1) and a rotation value.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

import android.graphics.Point;
import android.util.SparseArray;

public class  EventCalc
 {
 	public static final int CALIBRATE_TYPE_MAIN = 0;
 	public static final int CALIBRATE_TYPE_CLEAR = 1;
 	
	 private final SparseArray<Point> point = new SparseArray<>();
 	private final int m_nRotation;
	 private final int calibrateType;
 	
 	public EventCalc(int type, int nRotation) {
 		this.calibrateType = type;
 		this.m_nRotation = nRotation;
 	}
 	
 	/**
 	 * A repeated id replaces the earlier point.
 	 */
 	public void addNewPoint(int id, int srcX, int srcY){
		point.put(id, new Point(srcX, srcY));
 	}
 	
 	/**
 	 * Returns the live array, so later addNewPoint calls show through.
 	 */
 	public SparseArray<Point> getSrcPoints() {
		return point;
	}

 	public int getCalibrateType() {
		return calibrateType;
	}

	public int getSystemRotation() {
		return m_nRotation;
	}
 }
