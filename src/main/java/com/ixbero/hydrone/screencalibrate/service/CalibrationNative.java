/*
 * Exposes native routines that take integer coordinate arrays and return byte-array results.
 */
package com.ixbero.hydrone.screencalibrate.service;

public class CalibrationNative {

  static {
    // Runs once at class load; a missing library throws UnsatisfiedLinkError.
    System.loadLibrary("calibration");
  }

  public static native byte[] calculateParamsA(int[] srcRx, int[] srcRy, int[] destRx, int[] dstRy);

  public static native byte[] calculateParamsQ(int length, int[] rx, int[] ry);
}
