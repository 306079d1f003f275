/*
 * Scans installed applications on one background thread and delivers a name-sorted list of AppInfo
 * to a single registered callback. getInstance creates one shared manager tied to the application
 * context. startLoadAppList signals any running scan to stop, then queues the reusable
 * AppLoadRunnable on a one-thread pool. The runnable keeps packages that pass includeInCount and
 * are absent from filteredPackages, loads each label and icon, and sorts the results. Its finally
 * block always calls onAppLoadComplete with whatever was gathered, even after a cancel or an
 * exception. The flags isCancel and isLoading are shared between callers and the worker thread.
 */
package com.dorrivan.setting.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.dorrivan.setting.app.data.AppInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description:              软件列表管理类，支持简单排序
 */
public class AppLoadManager {

    private static final String TAG = "AppLoadManager";
    private Context mContext;
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private static volatile AppLoadManager instance;
    private ThreadPoolExecutor singlePool;
    private AppLoadRunnable appLoadRunnable;
    /**
     * cancel() sets isCancel, and the worker checks it before each application. run clears it both
     * at its start and in its finally block.
     */
    private boolean isCancel = false;
    private boolean isLoading = false;
    private PackageManager packageManager;
    private IAppLoadCallback mAppLoadCallback;

    private final AppInfoComparator appInfoComparator = new AppInfoComparator();

    private AppLoadManager(Context context) {
        this.mContext = context;
        packageManager = mContext.getPackageManager();
        appLoadRunnable = new AppLoadRunnable();
        // One core thread and at most one thread mean scans run one at a time, in the order
        // submitted. The queue holds up to 1024 waiting tasks, and past that AbortPolicy makes
        // execute throw RejectedExecutionException.
        singlePool = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    public static AppLoadManager getInstance(Context context) {
        if (null == instance) {
            synchronized (AppLoadManager.class) {
                if (null == instance) {
                    // The application context is stored, so the singleton does not hold on to the
                    // caller's activity. Context arguments passed after the first call are
                    // ignored.
                    instance = new AppLoadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void startLoadAppList() {
        // Makes a scan already running break out at its next application and deliver what it has
        // so far.
        cancel();
        if (null != singlePool && null != appLoadRunnable) {
            // Because AppLoadRunnable.equals matches any instance, this removes a scan still
            // waiting in the queue. As a result at most one scan waits behind the running one:
            // three quick calls give one scan that was cancelled, one that was removed, and one
            // that runs.
            singlePool.remove(appLoadRunnable);
            singlePool.execute(appLoadRunnable);
        }
    }

    public void setAppLoadCallback(IAppLoadCallback appLoadCallback) {
        this.mAppLoadCallback = appLoadCallback;
    }

    public void cancel() {
        isCancel = true;
    }

    public boolean isLoading() {
        return isLoading;
    }


    /**
     * 根据包管理器和应用包信息判断该应用是否包含在统计名单内
     */
    private boolean includeInCount(PackageManager pm, ApplicationInfo info) {
        //是否更新为系统应用
        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            // An updated system app counts as user-visible and is always kept.
            return true;
        }
        //是否系统应用
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
            // Any app without FLAG_SYSTEM is kept without further checks.
            return true;
        }
        // 判断是否有界面
        Intent launchIntent = new Intent(Intent.ACTION_MAIN, null)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(info.packageName);
        // A plain system app is kept only if it has a launcher activity. The flags include
        // disabled components and both direct-boot-aware and direct-boot-unaware ones, so the
        // answer does not depend on component state or on whether the user is unlocked.
        List<ResolveInfo> infoList = pm.queryIntentActivities(launchIntent,
                PackageManager.MATCH_DISABLED_COMPONENTS
                        | PackageManager.MATCH_DIRECT_BOOT_AWARE
                        | PackageManager.MATCH_DIRECT_BOOT_UNAWARE);
        return null != infoList && infoList.size() != 0;
    }

    // 扫描应用类
    private class AppLoadRunnable implements Runnable {

        @Override
        public void run() {
            // Clearing the flag here means a cancel() issued before this run began does not stop
            // it.
            isCancel = false;
            isLoading = true;
            List<AppInfo> applicationList = new ArrayList<>();
            try {
                if (packageManager != null) {
                    // The flags also return disabled apps and apps disabled until used, so they
                    // can still appear in the list.
                    List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS);
                    for (ApplicationInfo info: installedApplications) {
                        // 取消时保留已扫描的部分，排序后回调
                        if (isCancel || Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        if (!includeInCount(packageManager,info)) {
                            continue;
                        }
                        String pkgName = info.packageName;

                        //过滤系统apk
                        if (filteredPackages.contains(pkgName)) {
                            continue;
                        }
                        // The label may be any CharSequence, so it is turned into plain text.
                        String appName = info.loadLabel(packageManager).toString();
                        // Loading labels and icons is the slow part of each step, and it happens
                        // on the pool thread.
                        Drawable appIcon = info.loadIcon(packageManager);
                        AppInfo appInfo = new AppInfo(appName, pkgName, appIcon);

                        applicationList.add(appInfo);

                    }
                    // The list is sorted only when the loop ends or breaks. An exception skips
                    // this line, and the partial list is then delivered unsorted.
                    applicationList.sort(appInfoComparator);
                }
            } catch (Exception e) {
                // The error is logged and swallowed. The finally block still reports whatever was
                // collected before the failure.
                Log.e(TAG, "获取应用包信息失败");
            }finally {
                isCancel = false;
                isLoading = false;
                synchronized (IAppLoadCallback.class) {
                    if (null != mAppLoadCallback) {
                        // The callback runs on the pool thread, so a receiver that updates the UI
                        // must move to the main thread itself.
                        mAppLoadCallback.onAppLoadComplete(applicationList);
                    }
                }
            }

        }

        @Override
        public boolean equals(Object obj) {
            // Any AppLoadRunnable counts as equal, which is what lets singlePool.remove in
            // startLoadAppList find and drop the waiting task.
            return obj instanceof AppLoadRunnable;
        }

    }

    // 不需要显示的apk列表
    private static final List<String> filteredPackages = Arrays.asList(
            "com.android.settings",
            "com.android.calculator2",
            "com.android.contacts",
            "com.android.quicksearchbox",
            "com.android.rockchip.camera2",
            "com.android.soundrecorder",
            "com.android.phone",
            "com.android.deskclock",
            "com.android.dreams.phototable",
            "com.android.egg",
            "com.android.gallery3d",
            "com.android.providers.calendar",
            "com.android.systemui",
            "com.android.vpndialogs",
            "com.android.music",
            "com.android.traceur",
            "com.android.inputmethod.latin",
            "com.android.server.telecom",
            "com.google.android.inputmethod.latin",
            "com.dazzle.timer",
            "com.dazzle.countdown",
            "com.dazzle.video",
            "com.dazzle.dazzlenote",
            "com.dazzle.transfer",
            "com.dazzle.vip",
            "com.dazzleviewtech.vote",
            "com.dazzlewisdom.calculator",
            "com.dazzleviewtech.CurtainService",
            "com.dazzleviewtech.annotation",
            "com.dazzleviewtech.arraysgenerater",
            "com.dazzleviewtech.multiscreen",
            "com.dazzleviewtech.spotlight",
            "com.dazzlewisdom.screenrec",
            "com.dazzlewisdom.zoomtool",
            "com.dazzleview.dualscreen",
            "com.dorrivan.ucut",
            "com.dorrivan.ufreeze",
            "com.dorrivan.filetransfer",
            "com.dorrivan.launcher",
            "com.dorrivan.plug.web",
            "com.dorrivan.plug.spotlight",
            "com.dorrivan.plug.video",
            "com.dorrivan.plug.curtain",
            "mstar.factorymenu.ui",
            "com.google.android.apps.docs.editors.slides",
            "com.example.partnersupportsampletvinput",
            "android.rockchip.update.service",
            "com.rk.patterntool",
            "org.chromium.webview_shell",
            "com.dazzlewisdom.calendar",
            "com.android.documentsui",    //文档页面
            "com.jiangdg.ausbc",
            "com.dazzleviewtech.cssettings"
    );


    /**
     * 应用信息回调
     */
    public interface IAppLoadCallback {
        /**
         * 获取应用包信息回调
         *
         * @param installedAppList 应用包列表
         */
        void onAppLoadComplete(List<AppInfo> installedAppList);
    }


    // 将应用信息根据应用名称排序
    private static class AppInfoComparator implements Comparator<AppInfo> {

        /**
         * Uses the default locale at the moment of creation, so names are ordered by that locale's
         * rules rather than by raw character codes.
         */
        private final Collator sCollator = Collator.getInstance();

        @Override
        public int compare(AppInfo o1, AppInfo o2) {
            String name1 = o1.getAppName();
            String name2 = o2.getAppName();
            return sCollator.compare(name1, name2);
        }

    }


}
