/*
 * Scales the app's screen density so that a layout designed at a fixed width or height fills the
 * real screen. init reads optional design_width and design_height meta-data from the manifest and
 * registers lifecycle callbacks that apply the scaled metrics to the application's and each
 * activity's Resources when an activity is created and started. The scaled values are computed
 * once from the system metrics captured when the singleton is built, and stay cached in static
 * fields until closeAdapt(Activity) zeroes them. init must run before adaptUI, adaptPx or
 * closeAdapt(Activity), since these use the stored Application.
 */
package com.dorrivan.frame.manager.utils;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 通过更改 DisplayMetrics 中的 density、densityDpi、scaledDensity 三个属性, 按设计图尺寸缩放 dp
 * 在 Activity 的 onCreate 和 onStart 时应用
 */

public final class UiManager {
    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely the first time get runs.
     */
    private static class StaticHolder {
        private static final UiManager INSTANCE = new UiManager();
    }

    private UiManager() {
    }

    // 默认设计图宽高,可在清单文件中配置: 例如 design_width=1080 ,design_height=1920
    private int mDesignWidth = 1080;
    private int mDesignHeight = 1920;

    /**
     * Captured once from Resources.getSystem(), the device's own metrics; closeAdapt restores from
     * it and the pixel getters read it.
     */
    private final DisplayMetrics mOldMetrics = Resources.getSystem().getDisplayMetrics(); // 系统默认的 DisplayMetrics
    private Application mApplication;

    /**
     * Static cache of the scaled metrics; zero means not yet computed or reset by
     * closeAdapt(Activity).
     */
    private static float newDensity;
    private static int newDensityDpi;
    private static float newScaledDensity;


    public static UiManager get() {
        return StaticHolder.INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;

        //读取设计图的宽高,如果清单文件中没有配置则使用默认值
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                if (appInfo.metaData.containsKey("design_width")) {
                    // The cast requires integer meta-data; any other value type throws
                    // ClassCastException, which the catch below does not handle.
                    mDesignWidth = (int) appInfo.metaData.get("design_width");
                }
                if (appInfo.metaData.containsKey("design_height")) {
                    mDesignHeight = (int) appInfo.metaData.get("design_height");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 如果宽高都为 0 ,说明要放弃对这个设备的适配
        if (mDesignWidth == 0 && mDesignHeight == 0) {
            return;
        }

        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // 在 Activity 的 onCreate 和 onStart 时进行适配
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adaptUI(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adaptUI(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    private void adaptUI(Activity activity) {
        // Recomputes only when a cached value is zero, so the first adapted activity fixes the
        // values for later ones. Width takes priority: on a 1920-pixel-wide screen with design
        // width 1080, density is 1.7778, densityDpi is 284 and, at a font scale of 1.0,
        // scaledDensity is 1.7778.
        if (newDensity == 0 || newDensityDpi == 0 || newScaledDensity == 0) {
            if (mDesignWidth != 0) {
                newDensity = mOldMetrics.widthPixels * 1.0f / mDesignWidth;
                newDensityDpi = (int) (newDensity * 160);
                newScaledDensity = newDensity * (mOldMetrics.scaledDensity / mOldMetrics.density);
            } else if (mDesignHeight != 0) {
                newDensity = mOldMetrics.heightPixels * 1.0f / mDesignHeight;
                newDensityDpi = (int) (newDensity * 160);
                newScaledDensity = newDensity * (mOldMetrics.scaledDensity / mOldMetrics.density);
            } else {
                return;
            }
        }

        // Updating the application resources as well means code that measures through the
        // application context uses the same density as the activity.
        setDisplay(mApplication.getResources());
        setDisplay(activity.getResources());

    }

    /**
     * 设置Display
     */
    public void setDisplay(Resources resources) {
        // Writes the cached values straight into the resources' DisplayMetrics; before any adaptUI
        // has computed them they are still 0.
        resources.getDisplayMetrics().density = newDensity;
        resources.getDisplayMetrics().densityDpi = newDensityDpi;
        resources.getDisplayMetrics().scaledDensity = newScaledDensity;
    }

    /**
     * 设置Display
     */
    private void setDisplay(Resources resources, float scaledDensity, int densityDpi, float density) {
        resources.getDisplayMetrics().density = density;
        resources.getDisplayMetrics().densityDpi = densityDpi;
        resources.getDisplayMetrics().scaledDensity = scaledDensity;
    }

    /**
     * 关闭适配, 恢复系统默认的 DisplayMetrics
     */
    public void closeAdapt(Activity activity) {
        // Zeroing the cache makes the next adaptUI recompute and reapply scaling, for example when
        // another activity is created or started, since the callbacks stay registered.
        newDensity = 0;
        newDensityDpi = 0;
        newScaledDensity = 0;

        setDisplay(mApplication.getResources(), mOldMetrics.scaledDensity, mOldMetrics.densityDpi, mOldMetrics.density);
        setDisplay(activity.getResources(), mOldMetrics.scaledDensity, mOldMetrics.densityDpi, mOldMetrics.density);
    }

    /**
     * Restores only the given Resources and leaves the cache intact, so the next adaptUI writes
     * the scaled values back.
     */
    public void closeAdapt(Resources resources) {
        setDisplay(resources, mOldMetrics.scaledDensity, mOldMetrics.densityDpi, mOldMetrics.density);
    }



    public int adaptPx(int dpSize){
        // Uses the application's current density, so results are scaled once adaptUI has run: at
        // density 1.7778, 10 gives 18 (17.78 plus 0.5, truncated).
        return (int) (dpSize * (mApplication.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int adaptSize(int dpSize){
        return get().adaptPx(dpSize);
    }


    /**
     * Reports the real screen size from the captured system metrics, unaffected by the scaling.
     */
    public int getHeightPixels() {
        return mOldMetrics.heightPixels;
    }

    public int getWidthPixels() {
        return mOldMetrics.widthPixels;
    }


}
