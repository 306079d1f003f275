/*
 * Collects the intent action strings this framework sends and listens for, plus package and class
 * name pairs used to launch specific apps for files, media, WPS documents and OTA updates.
 */
package com.dorrivan.frame.constant;

/**
 * 监听的Action
 */
public class Action {
    //上层模块之间的通讯Action
    public static String FILE_ACTION= "com.dorrivan.action.OPEN_FILE_PICKER";
    /**
     * These three are not final, so other code can reassign them at runtime; FILE_CLASS begins
     * with "." and forms the full name "com.dorrivan.file.ExplorerActivity" only when joined to
     * FILE_PACKAGE.
     */
    public static String FILE_PACKAGE= "com.dorrivan.file";
    public static String FILE_CLASS= ".ExplorerActivity";
    //设置发出的Action
    public static final String SHOW_SIDEBAR = "com.dorrivan.action.OPEN_SIDEBAR";
    public static final String HIDE_SIDEBAR = "com.dorrivan.action.HIDE_SIDEBAR";
    public static final String SHOW_FLOAT = "com.dorrivan.action.OPEN_FLOAT";
    public static final String HIDE_FLOAT = "com.dorrivan.action.HIDE_FLOAT";
    public static final String ACTION_LAUNCHER_WALLPAPER_CHANGE = "com.dorrivan.action.wallpaper.change";
    /**
     * Unlike the other actions, these two carry no package prefix.
     */
    public static final String ACTION_SCREEM_COMMENT_STARTED = "screem_comment_started";
    public static final String ACTION_SCREEM_COMMENT_CLOSED = "screem_comment_closed";
    /**
     * Intent matching is by exact string, so this value must be used exactly as written here.
     */
    public static final String SELECT_WALLPAPER = "com.dorrivan.action.SELECT_WALLPAPE";
    public static final String SELECT_THEME = "com.dorrivan.action.SELECT_THEME";
    public static final String SWITCH_OEM = "com.dorrivan.action.SWITCH_OEM";
    /**
     * Private copy of the WPS package and activity; the public PLAY_*_WPS pairs below hold the
     * same two values.
     */
    private static final String WPS_PACKAGE = "cn.wps.moffice_eng";
    private static final String WPS_CLASS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    /**
     * Excel, PPT, PDF and Word all open through the same WPS package and activity, but as separate
     * constants, so changing one pair leaves the others on the old target.
     */
    public static final String PLAY_EXCEL_PACKAGE_WPS = "cn.wps.moffice_eng";
    public static final String PLAY_EXCEL_CLASS_WPS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    public static final String PLAY_PPT_PACKAGE_WPS = "cn.wps.moffice_eng";
    public static final String PLAY_PPT_CLASS_WPS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    public static final String PLAY_PDF_PACKAGE_WPS = "cn.wps.moffice_eng";
    public static final String PLAY_PDF_CLASS_WPS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    public static final String PLAY_WORD_PACKAGE_WPS = "cn.wps.moffice_eng";
    public static final String PLAY_WORD_CLASS_WPS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    public static final String PLAY_IMAGE_PACKAGE = "com.dorrivan.upicture";
    public static final String PLAY_IMAGE_CLASS = "com.dorrivan.upicture.activity.UPShow2Activity";
    /**
     * Two video player targets are kept, UPLAY and VLC, each as a package and activity pair.
     */
    public static final String PLAY_VIDEO_PACKAGE_UPLAY = "com.dorrivan.uplay";
    public static final String PLAY_VIDEO_CLASS_UPLAY = "com.dorrivan.uplay.MainActivity";
    public static final String PLAY_VIDEO_PACKAGE_VLC = "org.videolan.vlc";
    public static final String PLAY_VIDEO_CLASS_VLC = "org.videolan.vlc.StartActivity";
    public static final String PLAY_AUDIO_PACKAGE = "com.dorrivan.uaudio";
    public static final String PLAY_AUDIO_CLASS = "com.dorrivan.uaudio.MainActivity";
    public static final String PLAY_DZD_PACKAGE = "com.dazzle.umind";
    public static final String PLAY_DZD_CLASS = "com.dazzle.umind.MainActivity";
    /**
     * Package and activity launched for OTA updates.
     */
    public static final String UPDATE_OTA_PACKAGE = "com.dorrivan.server";
    public static final String UPDATE_OTA_CLASS = "com.dorrivan.server.OtaActivity";


    //需要监听的Action
    public static final String OPEN_FILE = "com.dorrivan.action.OPEN_FILE";
    /**
     * A plain key rather than an action string, unlike its neighbours.
     */
    public static final String PLAY_PATHS = "playPaths";
    public static final String PLAY_WPS = "cn.wps.moffice.scanner.camera";
    public static final String PLAY_VIDEO = "com.dorrivan.action.PLAY_VIDEO";
    public static final String PLAY_AUDIO = "com.dorrivan.action.PLAY_AUDIO";
    public static final String PLAY_IMAGE = "com.dorrivan.action.PLAY_IMAGE";
    public static final String PLAY_DZD = "com.dorrivan.action.PLAY_DZD";

    /**
     * These three use the "setting.ACTION" namespace, while OPEN_LOCK below uses "settings.event",
     * so each must be matched as written.
     */
    public static final String SET_DATA = "com.dorrivan.setting.ACTION.SET_DATA";
    public static final String OPEN_WIFI = "com.dorrivan.setting.ACTION.OPEN_WIFI";
    public static final String OPEN_ETH = "com.dorrivan.setting.ACTION.OPEN_ETH";
    public static final String OPEN_LOCK = "com.dorrivan.settings.event.LockedEvent";
    public static final String UPDATE_OTA = "com.dorrivan.action.UPDATE_OTA";
}
