/*
 * Static helpers for managing one installed application: reading its storage sizes, clearing its
 * data or cache, building an AppInfo from a package name with size and a can-stop flag,
 * uninstalling, force-stopping, and resetting default handlers. Several helpers reach hidden
 * platform methods, some through reflection (clearApplicationUserData, packageHasActiveAdmins,
 * forceStopPackage) and some directly (ActivityThread, IPackageManager, IUsbManager). Most
 * failures are printed and swallowed, which leaves the AppInfo unchanged or the action not
 * performed. The one exception is getPackageSize, which rethrows an unknown package as a
 * RuntimeException.
 */
package com.dorrivan.setting.app.utils;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.admin.DevicePolicyManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbManager;
import android.net.Uri;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.dorrivan.setting.app.data.AppInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppUtils {

    /**
     * 获取应用包大小
     * */
    public static void getPackageSize(Context context, AppInfo info) {
        //获取应用安装信息管理者
        try {
            // Sizes come from the platform's storage statistics for the current user on the
            // default volume, not from walking files.
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            UserHandle userHandle = android.os.Process.myUserHandle();
            //默认的存储设备Id、应用包名、当前用户
            StorageStats storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, info.getPackageName(), userHandle);

            //获取缓存大小
            long cacheSize = storageStats.getCacheBytes();

            //获取data目录下存储的大小
            long dataSize = storageStats.getDataBytes();

            // The sizes are stored as human-readable text from formatSize, not as byte counts.
            info.setCacheSize(formatSize(context, cacheSize));
            info.setDataSize(formatSize(context,dataSize));

        } catch (IOException e) {
            // On IOException the cache and data sizes are simply left unset. An unknown package is
            // rethrown unchecked, so the caller receives a RuntimeException.
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static String formatSize(Context context, long cacheSize) {
        // Formatter.formatFileSize chooses the unit and produces localized text for the byte
        // count.
        return Formatter.formatFileSize(context, cacheSize);
    }


    /**
     * 清除data目录
     */
    public static void clearData(Context context, String packageToClear, IPackageDataObserver observer) {
        try {
            // clearApplicationUserData is looked up by reflection with a String and
            // IPackageDataObserver signature.
            ActivityManager ams = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // 通过反射获取clearApplicationUserData方法
            Method clearApplicationUserDataMethod = ActivityManager.class.getMethod("clearApplicationUserData", String.class, IPackageDataObserver.class);

            // 调用 clearApplicationUserData 方法
            boolean result = (boolean) clearApplicationUserDataMethod.invoke(ams, packageToClear, observer);

        } catch (Exception e) {
            // Any failure, from looking up the method to the invoked call itself, is printed and
            // swallowed. The observer is how a caller learns the outcome.
            e.printStackTrace();
        }
    }

    /*用来清除缓存文件*/
    public static void clearCache(String packageName, IPackageDataObserver packageDataObserver){
        try {
            // Calls the package manager binder directly. The result is reported asynchronously
            // through packageDataObserver.
            IPackageManager iPm = ActivityThread.getPackageManager();
            iPm.deleteApplicationCacheFiles(packageName, packageDataObserver);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /*根据应用包名获取应用信息*/
    public static AppInfo getAppInfoByPackageName(PackageManager pm, DevicePolicyManager dpm, String packageName) {
        // Returns null for a null or empty name before the package manager is touched.
        if(TextUtils.isEmpty(packageName)) return null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if(packageInfo != null) {
                AppInfo appInfo = new AppInfo();
                appInfo.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
                appInfo.setPackageName(packageName);
                appInfo.setPackageInfo(packageInfo);
                appInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(pm));
                appInfo.setAppPath(packageInfo.applicationInfo.sourceDir);
                // The size is the APK file length plus the recursive size of the data directory,
                // then formatted by getAPKSize. For example, a 2,097,152-byte APK with 1,048,576
                // bytes of data totals 3,145,728 bytes, giving 3.0 MB.
                appInfo.setAppSize(getAPKSize(new File(packageInfo.applicationInfo.sourceDir).length() + calculateDirectorySize(new File(packageInfo.applicationInfo.dataDir))));
                // Needs the PackageInfo set just above, because updateCanStop reads its flags.
                updateCanStop(dpm, appInfo);
                return appInfo;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 递归计算目录或文件的大小
     */
    private static long calculateDirectorySize(File directory) {
        long totalSize = 0;
        // Directories are summed recursively and anything else counts its own length. When
        // listFiles returns null, as it does for a directory that cannot be read, that directory
        // adds 0.
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    totalSize += calculateDirectorySize(file);
                }
            }
        } else {
            totalSize = directory.length();
        }
        return totalSize;
    }


    public static String getAPKSize(long size) {

        // Dividing by 1024 gives kilobytes. For example, 3,145,728 bytes is 3072 KB, which is
        // above 1024, so the result is "3.0 MB" because remain = (3072 % 1024) * 10 / 1024 = 0.
        long mbSize = size / 1024;
        int remain = (int) ((mbSize % 1024) * 10 / 1024);
        // The test is strictly greater than, so exactly 1,048,576 bytes (1024 KB) stays as 1024
        // KB. For 1536 KB, the remainder is 512 * 10 / 1024 = 5, giving 1.5 MB. Only one truncated
        // decimal digit is kept.
        if (mbSize > 1024) {
            return mbSize / 1024 + "." + remain + " MB";
        } else {
            return mbSize + " KB";
        }
    }


    /*通过包名获取PackageInfo*/

    public static PackageInfo getPackageInfoByPackageName(Context context, String pkgName, int flag) {
        // Returns null for a null context or an empty name. An unknown package is printed and also
        // yields null.
        if(context == null || TextUtils.isEmpty(pkgName)) return null;
        try {
            PackageManager pm = context.getPackageManager();
            if(pm != null) {
                return pm.getPackageInfo(pkgName, flag);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*判断应用是否可以强行停止*/
    private static void updateCanStop(DevicePolicyManager dpm, AppInfo appInfo) {
        // Starts as false, so any reflection failure leaves the app marked as not stoppable.
        boolean canStop = false;
        try {
            // Checks through reflection whether the package has an active device admin. Such a
            // package is never marked as stoppable.
            Method packageHasActiveAdmins = dpm.getClass().getMethod("packageHasActiveAdmins", String.class);
            final boolean isActiveAdmins = (boolean)packageHasActiveAdmins.invoke(dpm, appInfo.getPackageName());
            if(!isActiveAdmins) {
                PackageInfo packageInfo = appInfo.getPackageInfo();
                ApplicationInfo applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
                // Stopping is offered only when FLAG_STOPPED is clear, meaning the app is not
                // already in the stopped state.
                if(applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                    canStop = true;
                }
            }

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        appInfo.setCanStop(canStop);
    }


    public static void uninstallApp(Context context, String packageName) {
        if(!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            // ACTION_DELETE with a package: URI opens the system's uninstall confirmation.
            // NEW_TASK is needed because the context may not be an activity.
            intent.setData(Uri.parse("package:" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /*强制停止应用*/
    public static void forceStopPackage(Context context, String packageName) {
        if(context == null || TextUtils.isEmpty(packageName)) return;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // forceStopPackage is looked up and invoked by reflection. Failures are printed and
            // the package keeps running.
            Method forceStopPackage = am.getClass().getMethod("forceStopPackage", String.class);
            forceStopPackage.invoke(am, packageName);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /* 判断默认浏览器 */
    private static boolean isDefaultBrowser(PackageManager pm, String pkgName){
        if(!TextUtils.isEmpty(pkgName)) {
            // Compares against the default browser of the calling user, as given by
            // UserHandle.myUserId.
            String browserPkgName = pm.getDefaultBrowserPackageNameAsUser(UserHandle.myUserId());
            return pkgName.equals(browserPkgName);
        }
        return false;
    }

    /*清理应用包默认操作 首选应用*/
    public static void clearDefaultOperation(Context context, PackageManager pm, IUsbManager iUsbManager, String pkgName) {
        if(!TextUtils.isEmpty(pkgName)) {
            int userId = UserHandle.myUserId();
            if(pm != null) {
                // Removes every preferred activity this package holds. If the package is also the
                // default browser, that default is reset to none for the current user.
                pm.clearPackagePreferredActivities(pkgName);
                if(isDefaultBrowser(pm, pkgName)) {
                    pm.setDefaultBrowserPackageNameAsUser(null,userId);
                }
            }
            try {
                // USB device defaults are cleared even when pm is null, because this step does not
                // depend on the package manager.
                iUsbManager.clearDefaults(pkgName,userId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Also revokes the package's permission to bind app widgets without asking the user.
            AppWidgetManager.getInstance(context).setBindAppWidgetPermission(pkgName, false);

        }

    }


}
