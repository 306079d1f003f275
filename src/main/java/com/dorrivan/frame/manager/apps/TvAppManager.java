/*
 * Builds the list of launchable apps shown to the user, with a fixed leading order, icon and name
 * overrides, and a hidden set. The constructor seeds empty ordered slots from `sortPckClass`,
 * drawable overrides in `iconListMap`, and per-package hide flags in `filterList`. `getAppList`
 * queries `LauncherApps` for the current user and sorts the results by label. It turns each
 * activity into a `TvApp` cached in `allAppMap`, then puts each shown app into its ordered slot or
 * into an alphabetical tail. `getAppMap` always rescans, while `getApp` and `getApp2` scan only
 * when the cache is empty.
 */
package com.dorrivan.frame.manager.apps;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.dorrivan.frame.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TvAppManager {

	Context mContext;
	LauncherApps mLauncherApps;
	PackageManager mPackageManager ;
	ActivityManager mActivityManager;

    /**
     * When a package appears here, this name replaces its activity label in `getAppList`.
     */
    private  HashMap<String, String> customNameList = new  HashMap<String,String>();
	/**
	 * `true` hides a package from `getAppList` and `getApp2`; `false` or a missing key keeps it
	 * shown.
	 */
	private HashMap<String,Boolean> filterList = new HashMap<String,Boolean>();
	/**
	 * Keyed by package name only, so a package with several launcher activities keeps the one
	 * sorted last; hidden apps are included.
	 */
	private HashMap<String, TvApp> allAppMap = new HashMap<String,TvApp>();
	/**
	 * Keys are `sortPckClass` entries and a null value marks an empty slot; `getAppList` fills
	 * each slot with the matching app.
	 */
	private HashMap<String, TvApp> sortAppMap = new HashMap<String,TvApp>();
	/**
	 * Values are drawable resource ids; only ids above zero replace the app's own icon.
	 */
	private HashMap<String, Integer> iconListMap = new HashMap<String,Integer>();

	/**
	 * Array order is the display order at the head of `getAppList`. Entries containing "/" name
	 * one activity of a package; the others match a whole package.
	 */
	private String[] sortPckClass =new String[]{
            "com.dazzle.umind",//智能白板
            "com.dorrivan.file",//文件管理
            "com.ecloud.eshare.server",
            "org.mozilla.firefox",
            "com.dorrivan.settings",
            "com.dorrivan.upicture",
            "com.dorrivan.uplay",
            "com.dorrivan.ushow/com.dorrivan.ushow.ui.WelcomeAc",//ushow 调出直接进入
            "com.dorrivan.ushow/com.dorrivan.ushow.video",//ushow 调出视频选择界面
            "com.dorrivan.ushow/com.dorrivan.ushow.vip",//ushow 调出vip界面
            "com.dorrivan.server",
            "cn.wps.moffice_eng",//WPS
    };

	private static TvAppManager instance;

	private TvAppManager(Context context) {
		mContext = context;
		mPackageManager = context.getPackageManager();
		// These strings are the values of `Context.LAUNCHER_APPS_SERVICE` and
		// `Context.ACTIVITY_SERVICE`.
		mLauncherApps = (LauncherApps)mContext.getSystemService("launcherapps");
		mActivityManager = (ActivityManager)mContext.getSystemService("activity");
		// Seeds every ordered slot with null so `containsKey` recognises it during the scan.
		for (int i = 0; i < sortPckClass.length; i++) {
			setSortList(sortPckClass[i],null);
		}

		setIconListMap("com.android.deskclock", R.drawable.app_icon_clock);//时钟
		setIconListMap("dazzle.com.filebrower", R.drawable.app_icon_file);//文件管理器
		setIconListMap("com.dazzlewisdom.calendar", R.drawable.app_icon_callendar);//日历
		setIconListMap("com.dazzlewisdom.simplecam", R.drawable.app_icon_camera);//相机
		setIconListMap("com.dazzlewisdom.calculator", R.drawable.app_icon_calculator);//计算器
		setIconListMap("com.hisilicon.miracast", R.drawable.app_icon_mcast);//多屏显示
		setIconListMap("cn.wps.moffice_eng", R.drawable.app_icon_wps);//WPS
		setIconListMap("org.videolan.vlc", R.drawable.app_icon_vlc);//VLC
		setIconListMap("com.dazzle.umind", R.drawable.app_icon_whiteboard);//智能白板

		// Each put replaces the earlier value for the same key, so for packages listed more than
		// once below only the last setting counts.
		setFilterList("com.example.xypaintpad", false);//智能白板
		setFilterList("com.baidu.input", false);//百度输入法
		setFilterList("com.android.chrome", false);//chrome

		//不屏蔽
		setFilterList("com.ecloud.eshare.server", false);//默认不屏蔽
		setFilterList("com.example.xypaintpad", false);//默认不屏蔽
		setFilterList("cn.wps.moffice_eng", false);//默认不屏蔽

		//默认屏蔽
		setFilterList("com.dazzlewisdom.calculator", true);
		setFilterList("com.dazzlewisdom.calendar", true);
		setFilterList("com.android.deskclock", true);
		setFilterList("com.hisilicon.miracast", true);
		setFilterList("com.dazzleviewtech.arraysgenerater", true);
		setFilterList("com.dazzleviewtech.annotation", true);
		setFilterList("com.dazzlewisdom.zoomtool", true);
		setFilterList("com.droidlogic.FileBrower", true);
		setFilterList("com.droidlogic.updater", true);
		setFilterList("com.dazzleviewtech.spotlight", true);
		setFilterList("com.dazzleviewtech.multiscreen", true);
		setFilterList("com.droidlogic.mediacenter", true);
		setFilterList("com.droidlogic.android.tv", true);
		setFilterList("com.droidlogic.keystone", true);
		setFilterList("com.amlogic.factorymenu", true);
		setFilterList("com.dazzleviewtech.CurtainService", true);
		setFilterList("com.dazzlewisdom.simplecam", true);
		setFilterList("com.dazzlewisdom.calculator", true);
		setFilterList("com.dazzlewisdom.calendar", true);
		setFilterList("com.android.deskclock", true);
		setFilterList("com.ecloud.eshare.server", false);

		setFilterList("com.dazzle.timer", true);
		setFilterList("com.dazzle.screenshots", true);
		setFilterList("com.dazzlewisdom.screenrec", true);
		setFilterList("com.dazzleviewtech.annotation", true);
		setFilterList("dazzle.com.filebrower", true);
		setFilterList("com.dazzleview.setting", true);
		setFilterList("com.android.email", true);
		setFilterList("com.android.calculator2", true);//计算器
		setFilterList("com.android.calendar", true);//日历
		setFilterList("com.android.settings", true);
		setFilterList("com.android.contacts", true);//联系人
		setFilterList("com.android.gallery3d", true);//图库
		setFilterList("com.android.documentsui", true);//文件
		setFilterList("com.android.music", true);//音乐
		setFilterList("com.android.quicksearchbox", true);//快速搜索
		setFilterList("com.hisilicon.tvsetting", true);//设置
		setFilterList("com.hisilicon.dlna.dmp", true);//OTG监控
		setFilterList("com.hisilicon.hifactory", true);//HiFactory
		setFilterList("com.hisilicon.tvui", true);
		setFilterList("org.chromium.webview_shell", true);//WebView
		setFilterList("com.sohu.inputmethod.sogouoem", true);//sougou输入法
		setFilterList("com.ecloud.eairplay", true);//AirPlay
		setFilterList("com.google.android.exoplayer.demo", true);//ExoPlayerDemo
		setFilterList("com.explorer", true);//模拟库
		// Lookups use the full package name, so this key hides only a package with exactly this
		// name, not packages that start with it.
		setFilterList("com.dorrivan", true);//Sink
		setFilterList("com.dorrivan.ucat", true);//UCAT
		setFilterList("com.dorrivan.ucut", true);//UCUT
		setFilterList("com.dorrivan.ufreeze", true);//UFREEZE
		setFilterList("com.touchtype.swiftkey", true);//SwiftKey-Emoji
	}

 	/**
 	 * A value set here is discarded when `getAppList` resets every `sortPckClass` slot to null.
 	 */
 	public void setSortList(String pck,TvApp app){
		sortAppMap.put(pck, app);
	}

	public void setFilterList(String pck,boolean isFilter){
		filterList.put(pck, isFilter);
	}

	public void setIconListMap(String pck,int drawableid){
		iconListMap.put(pck, drawableid);
	}

	public void setCustomNameListMap(String pck,String name){
		customNameList.put(pck, name);
	}
	/**
	 * Only the context from the first call is kept.
	 */
	public static synchronized TvAppManager getInstance(Context context) {
		if (instance == null) {
			instance = new TvAppManager(context);
		}
		return instance;
	}

	/**
	 * Rebuilds allAppMap and the ordered slots on every call; sortAppMap keeps the last match per
	 * key.
	 */
	public List<TvApp> getAppList() {
		// `needList` becomes the ordered head; `otherlist` collects the remaining shown apps in
		// label order.
		List<TvApp> needList = new ArrayList<TvApp>();
		List<TvApp> otherlist = new ArrayList<TvApp>();
		// Clearing the cache drops uninstalled apps from the previous scan.
		allAppMap.clear();
		// Resets the slots so an app placed by the previous call does not linger.
		for (int i = 0; i < sortPckClass.length; i++) {
			sortAppMap.put(sortPckClass[i], null);
		}

		// A null package name asks for the launcher activities of every package for the current
		// user.
		List<LauncherActivityInfo > list = mLauncherApps.getActivityList(null, Process.myUserHandle());
		// Sorting by label fixes the order of the tail and decides which activity wins a shared
		// key in `allAppMap`.
		Collections.sort((List<LauncherActivityInfo>)list, appNameComparator());
    	// This density is passed to `getBadgedIcon` to pick the icon size.
    	int largeDensity = mActivityManager.getLauncherLargeIconDensity();
		if (list!=null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				TvApp tvApp = new TvApp();
				LauncherActivityInfo info = list.get(i);
				tvApp.packageName = info.getComponentName().getPackageName();
				if (customNameList.containsKey(tvApp.packageName)) {
					tvApp.name = customNameList.get(tvApp.packageName);
				}else {
					tvApp.name = info.getLabel().toString();
				}
				tvApp.className = info.getComponentName().getClassName();
				tvApp.intent =  TvAppUtil.getIntent(info.getComponentName());
				tvApp.type = TvApp.LAUNCHER;
				tvApp.version = getPackageInfo(tvApp.packageName).versionName;
				tvApp.versionCode = getPackageInfo(tvApp.packageName).versionCode+"";
				if (tvApp.intent == null) {
					tvApp.intent = mPackageManager.getLeanbackLaunchIntentForPackage(info.getComponentName().getPackageName());
					tvApp.type = TvApp.LEANBACK_LAUNCHER;
				}
				// The badged icon is the default; the override on the next line replaces it only
				// for a positive id.
				tvApp.icon =  info.getBadgedIcon(largeDensity);
	    		if (iconListMap.containsKey(tvApp.packageName)&&iconListMap.get(tvApp.packageName) > 0) {
	    			tvApp.icon = mContext.getDrawable(iconListMap.get(tvApp.packageName));
				}
	    		// Cached before the hide check, so `getApp` can still find hidden apps.
	    		allAppMap.put(tvApp.packageName, tvApp);

	    		// Hidden apps go into neither the ordered slots nor the tail.
	    		if (filterList.containsKey(tvApp.packageName)&&filterList.get(tvApp.packageName)) {
				}else {
					String put_key = tvApp.packageName;
					// For the package with per-activity slots, the key also includes the class.
					// For example, activity `com.dorrivan.ushow.video` gets the key
					// `com.dorrivan.ushow/com.dorrivan.ushow.video`. A ushow activity not listed
					// in `sortPckClass` falls to the tail.
					if ("com.dorrivan.ushow".equals(put_key)) {
						put_key += "/" + tvApp.className;
					}
					// This is true even while the slot holds null, because the slots were seeded
					// earlier.
					if (sortAppMap.containsKey(put_key)) {
						sortAppMap.put(put_key, tvApp);
					}else {
						otherlist.add(tvApp);
					}
				}
			}
		}

		// Walks the slots in array order and skips empty ones. For example, if the browser is not
		// installed, the settings entry directly follows the sharing entry.
		for (int i = 0; i < sortPckClass.length; i++) {
			if (sortAppMap.get(sortPckClass[i]) != null) {
				needList.add(sortAppMap.get(sortPckClass[i]));
			}
		}
		needList.addAll(otherlist);
    	return needList;
	}

	/**
	 * Always rescans, so the returned map is current, and it is the same map object on every call.
	 */
	public HashMap<String, TvApp> getAppMap() {
		getAppList();
    	return allAppMap;
	}

	/**
	 * Reports the size from the last scan; it is zero before any scan.
	 */
	public int getAppSize() {
    	return allAppMap.size();
	}

	/**
	 * Returns a blank `TvApp` with an empty `Intent` instead of null for an unknown package, so
	 * callers can read `intent` without a check. Hidden apps are still returned.
	 */
	public TvApp getApp(String packageName) {
		if (allAppMap.size() == 0) {
			getAppList();
		}
		if (!allAppMap.containsKey(packageName)||TextUtils.isEmpty(packageName)) {
			TvApp tvApp = new TvApp();
			tvApp.intent = new Intent();
			return tvApp;
		}
		return allAppMap.get(packageName);
	}

	/**
	 * Behaves like `getApp` but also returns the blank entry for a package that `filterList`
	 * hides.
	 */
	public TvApp getApp2(String packageName) {
		if (allAppMap.size() == 0) {
			getAppList();
		}
		if (!allAppMap.containsKey(packageName)||TextUtils.isEmpty(packageName)) {
			TvApp tvApp = new TvApp();
			tvApp.intent = new Intent();
			return tvApp;
		}else {
			TvApp tvApp = allAppMap.get(packageName);
			if (tvApp == null || (tvApp.packageName != null &&filterList.containsKey(tvApp.packageName)&&filterList.get(tvApp.packageName))) {
				TvApp tvApp2 = new TvApp();
				tvApp2.intent = new Intent();
				return tvApp2;
			}
			return tvApp;
		}
	}

	/**
	 * The `Collator` uses the default locale. Within one user it orders by label, and breaks ties
	 * by activity class name. Across users it compares the users' string forms.
	 */
	private static final Comparator<LauncherActivityInfo> appNameComparator() {
        final Collator collator = Collator.getInstance();
		return new Comparator<LauncherActivityInfo>() {
			@Override
			public final int compare(LauncherActivityInfo launcherActivityInfo, LauncherActivityInfo launcherActivityInfo2) {
				if (launcherActivityInfo.getUser().equals(launcherActivityInfo2.getUser()) ) {
					int r = collator.compare(launcherActivityInfo.getLabel().toString(), launcherActivityInfo2.getLabel().toString());
					if (r == 0) {
						r = launcherActivityInfo.getName().compareTo(launcherActivityInfo2.getName());
					}
					return r;
				}
				return launcherActivityInfo.getUser().toString().compareTo(launcherActivityInfo2.getUser().toString());
			}
		};
	}

	/**
	 * Returns null when the package is not installed.
	 */
	public PackageInfo getPackageInfo(String packageName) {
		PackageInfo packInfo = null;
        try {
        	packInfo = mPackageManager.getPackageInfo(packageName,0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return packInfo;
    }
}
