/*
 * Holds one launchable app entry as filled by `TvAppManager`; `type` records whether its intent is
 * a launcher or leanback one.
 */
package com.dorrivan.frame.manager.apps;

import android.content.Intent;

public class TvApp {
    public static final int LAUNCHER =0;
    public static final int LEANBACK_LAUNCHER = 1;

    public String packageName;
    public String name;
    public String info;
    public String className ;
    public Intent intent;
    public int launcher = LAUNCHER;
    public int type = LAUNCHER;
    public Object icon;
    public Object bg;
    public Object tag;
    public String version;
    public String versionCode;


}
