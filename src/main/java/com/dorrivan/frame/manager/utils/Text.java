/*
 * Keeps one Context in a static singleton so that string resources can be read without passing a
 * context; initInstance must run before getString or getStringArray, which otherwise dereference a
 * null instance.
 */
package com.dorrivan.frame.manager.utils;

import android.content.Context;
import android.text.TextUtils;

public class Text {
    private static Text instance;
    public Context mContext;

    private Text(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first context is stored; later calls leave it unchanged.
     */
    public static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new Text(context);
        }
    }

    public static Text getInstance() {
        return instance;
    }

    /**
     * 获取字符串, 为空时返回一个空格
     */
    public static String getString(int resId) {
        String result;
        // An empty resource string becomes a single space, so this method never returns an empty
        // string.
        if (TextUtils.isEmpty((result = getInstance().mContext.getString(resId)))) {
            result = " ";
        }
        return result;
    }

    /**
     * 获取数组
     */

    public static String[] getStringArray(int resId) {
        String[] result;
        if ((result = getInstance().mContext.getResources().getStringArray(resId)) == null) {
            result = null;
        }
        return result;
    }
}
