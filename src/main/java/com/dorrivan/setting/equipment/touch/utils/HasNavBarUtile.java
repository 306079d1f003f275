package com.dorrivan.setting.equipment.touch.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemProperties;

/**
 * 判断是否有导航栏
 */
public class HasNavBarUtile {
    /**
     * 是否显示导航栏: the framework's config_showNavigationBar, which the qemu.hw.mainkeys property
     * overrides ("1" hardware keys, so no bar; "0" a bar).
     *
     * @param context
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = id != 0 && res.getBoolean(id);
        String mainKeys = SystemProperties.get("qemu.hw.mainkeys", "");
        if ("1".equals(mainKeys)) {
            hasNavBar = false;
        } else if ("0".equals(mainKeys)) {
            hasNavBar = true;
        }
        return hasNavBar;
    }
}
