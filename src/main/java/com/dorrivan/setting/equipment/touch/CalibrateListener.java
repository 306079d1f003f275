/*
 * Declares a single no-argument callback, calibrateCallBack, for calibration notifications.
 */
package com.dorrivan.setting.equipment.touch;

public interface CalibrateListener {
    void calibrateCallBack();
}
