/*
 * Lists system property keys used for device identity, user and OEM branding, power alarms,
 * appearance toggles, security and boot source.
 */
package com.dorrivan.frame.constant;

/**
 * 通用prop参数
 */
public class Property {
    /**
     * On Android, keys starting with "ro." are read-only once set, and the "persist." keys below
     * keep their values across reboots.
     */
    public static final String MANUFACTURER = "ro.product.manufacturer";
    /**
     * This key has neither prefix, so it follows neither the read-only nor the persistent rule.
     */
    public static final String VERSION = "info.str.version";
    public static final String VERSION_INCREMENTAL = "ro.build.version.incremental";
    // operting system
    public static final String USER_NAME = "persist.user.name";
    public static final String DEVICE_NAME = "persist.sys.device.name";
    public static final String GUIDE_COMPLETED = "persist.guide.completed";
    public static final String OEM_WEB = "persist.oem.web";
    public static final String OEM_NAME = "persist.oem.name";
    public static final String OEM_LOGO = "persist.oem.logo";
    public static final String OEM_LOGO_LARGE = "persist.oem.logo.large";
    public static final String OEM_ADDRESS = "persist.oem.address";
    public static final String OEM_EMAIL = "persist.oem.email";
    public static final String OEM_TEL = "persist.oem.tel";
    public static final String OEM_INFO = "persist.oem.info";
    public static final String OEM_EXTRA = "persist.oem.extra";
    public static final String DEVICE_MAC = "persist.eth.mac";
    public static final String SCENES_INDEX = "persist.scenes.index";
    /**
     * PATH_WALLPAPER and SELECT_WALLPAPER are distinct keys, so writing one leaves the other
     * unchanged.
     */
    public static final String PATH_WALLPAPER = "persist.launcher.wallpaper";

    // power settings
    public static final String MEMORY_SIGNAL = "persist.memory.signal";
    public static final String ALARM_POWER = "persist.alarm.power";
    public static final String ALARM_POWER_ENABLE = "persist.alarm.powerable";
    public static final String ALARM_TEMP = "persist.alarm.temp";

    // apperance settings
    public static final String SIDEBAR_ENABLE = "persist.sidebar.enable";
    public static final String FLOAT_ENABLE = "persist.float.enable";
    /**
     * Same constant name as Action.SELECT_THEME but a different value: this one is a property key,
     * that one a broadcast action.
     */
    public static final String SELECT_THEME = "persist.select.theme";
    public static final String SELECT_WALLPAPER = "persist.select.wallpaper";
    public static final String SELECT_SIGNAL = "persist.select.signal";

    // security settings
    public static final String BDADDR = "persist.service.bdroid.bdaddr";
    public static final String SECURITY_ENABLE = "persist.security.enable";
    public static final String SECURITY_PASSWORD = "persist.security.password";
    public static final String SECURITY_USERS = "persist.security.user";

    public static final String BOOT_SOURCE = "persist.boot.source";
    /**
     * The only key here carrying the dorrivan namespace.
     */
    public static final String HOST = "persist.dorrivan.host";
}
