/*
 * Hides the navigation bar of an Activity's window by writing system UI flags into its layout
 * attributes, but only after a nav-bar check.
 */
package com.dorrivan.setting.equipment.touch.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 其他Activity去除导航栏
 */
public class HideNavBarActivityUtile {
    /**
     * Activity去除导航栏
     *
     * @param activity
     */
    public static void activityNavigationBar(Activity activity) {
        // hideBottomUIMenu runs only when HasNavBarUtile.hasNavBar returns true; otherwise the
        // window is left unchanged.
        if (HasNavBarUtile.hasNavBar(activity)) {
            hideBottomUIMenu(activity);
        }
    }

    /**
     * 隐藏底部导航栏
     * @param activity
     */
    private static void hideBottomUIMenu(Activity activity) {
        Window w = activity.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // This assignment replaces any systemUiVisibility bits already set rather than adding to
        // them, and setAttributes applies the change.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_IMMERSIVE;
        w.setAttributes(lp);
    }
}
