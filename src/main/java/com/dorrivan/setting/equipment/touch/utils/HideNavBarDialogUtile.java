package com.dorrivan.setting.equipment.touch.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog去除导航栏: showing a focusable dialog brings the navigation bar back, so the dialog is
 * shown unfocusable (focusNotAle), given the hide flags (navigationbar) and only then made
 * focusable again (clearFocusNotAle).
 */
public class HideNavBarDialogUtile {
    /**
     * 弹框显示前设为不可获取焦点
     */
    public static void focusNotAle(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Dialog去除导航栏, when the device has one
     */
    public static void navigationbar(Activity activity, Dialog dialog) {
        if (HasNavBarUtile.hasNavBar(activity)) {
            hideBottomUIMenu(dialog.getWindow());
        }
    }

    /**
     * 弹框显示后恢复获取焦点
     */
    public static void clearFocusNotAle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * 隐藏底部导航栏
     */
    private static void hideBottomUIMenu(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
