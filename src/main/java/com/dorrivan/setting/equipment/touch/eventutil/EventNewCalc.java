/*
 * Holds source and destination points keyed by int id, together with a calibration type (0 main, 1
 * clear) and a rotation value. Both getters return the live arrays.
 */
package com.dorrivan.setting.equipment.touch.eventutil;

import android.graphics.Point;
import android.util.SparseArray;

public class  EventNewCalc
 {
 	public static final int CALIBRATE_TYPE_MAIN = 0;
 	public static final int CALIBRATE_TYPE_CLEAR = 1;
   private final SparseArray<Point> srcPoints;
 	private final int m_nRotation;
	 private final int calibrateType;
   private final SparseArray<Point> dstPoints;
 	
 	public EventNewCalc(int type, int nRotation) {
   	this.srcPoints = new SparseArray<>();
   	this.dstPoints = new SparseArray<>();
 		this.calibrateType = type;
 		this.m_nRotation = nRotation;
 	}

 	/**
 	 * put with a repeated id replaces the earlier point.
 	 */
 	public void addDstPoint(int id, int dstX, int dstY){
        dstPoints.put(id, new Point(dstX, dstY));
    }

    public SparseArray<Point> getDstPoints() {
        return dstPoints;
    }

    public void addSrcPoint(int id, int srcX, int srcY){
        srcPoints.put(id, new Point(srcX, srcY));
    }

    /**
     * Stores the given Point object itself; SparseArray.append is fastest when ids arrive in
     * increasing order and falls back to put otherwise.
     */
    public void addSrcPoint(int id, Point point){
        srcPoints.append(id, point);
    }
 	
 	public SparseArray<Point> getSrcPoints() {
		return srcPoints;
	}

 	public int getCalibrateType() {
		return calibrateType;
	}

	public int getSystemRotation() {
		return m_nRotation;
	}
 }
