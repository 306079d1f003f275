package com.dorrivan.setting.equipment.touch.utils;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 屏幕旋转角度
 */
public class AngleUtile {
    /**
     * 获取屏幕当前的旋转角度
     *
     * @param context
     * @return 0, 90, 180 or 270
     */
    public static int getAngle(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
