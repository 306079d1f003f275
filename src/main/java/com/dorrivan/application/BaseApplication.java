/*
 * On startup, creates the per-package folder under the shared resource root, runs the init() hook,
 * records the screen size, then binds the data-info service and sets up the resource loader on
 * res.zip inside that folder.
 */
package com.dorrivan.application;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dorrivan.frame.manager.aidl.DataInfoManager;
import com.dorrivan.frame.manager.res.LoadResManager;

import java.io.File;

import static com.dorrivan.frame.constant.Path.REPLACE_PACKAGE_NAME;
import static com.dorrivan.frame.constant.Path.RES_DIR_PATH;
import static com.dorrivan.frame.constant.Path.RES_OTA_ZIP;

public class BaseApplication extends Application {

    private static final String RES_DIR = RES_DIR_PATH;
    /**
     * Screen size in pixels, set in onCreate and 0 before it runs.
     */
    public static int WIDTH, HEIGHT;

    @Override
    public void onCreate() {
        super.onCreate();
        mkdirRes();
        init();
        initWH();
        initManger();
    }

    private void initWH() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).
            getDefaultDisplay().
            getMetrics(metrics);
        WIDTH = metrics.widthPixels;
        HEIGHT = metrics.heightPixels;
    }

    private void initManger() {
        DataInfoManager.initInstance(this);
        DataInfoManager.getInstance().onBindService();

        // Example: package "com.dorrivan.x" gives
        // "/mnt/sdcard/data/cache/res/com.android.x/res.zip".
        String resZip = RES_DIR + getPackageName().replace("dorrivan", REPLACE_PACKAGE_NAME) + RES_OTA_ZIP;
        // The resource name keeps the raw package name, e.g. "com.dorrivan.x.res", while the zip
        // path uses the replaced one.
        LoadResManager.initInstance(this, getPackageName() + ".res", resZip);
    }

    private void mkdirRes() {
        String resDir = RES_DIR + getPackageName().replace("dorrivan", REPLACE_PACKAGE_NAME);
        File resDirFile = new File(resDir);
        if(!resDirFile.exists()) {
            resDirFile.mkdirs();
        }
    }

    /**
     * Empty hook for subclasses; it runs after the folder exists but before WIDTH and HEIGHT are
     * set, so both still read 0 there.
     */
    public void init(){}
}
