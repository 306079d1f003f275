/*
 * Fixed external-storage locations and file names for downloads, logos, OTA packages and per-app
 * resources.
 */
package com.dorrivan.frame.constant;

/**
 * 通用路径参数
 */
public class Path {
    public static final String UPDATE_OTA_PATH = "/mnt/sdcard/";
    public static final String DOWNLOAD_DIR_PATH = "/mnt/sdcard/data/cache/app/";
    public static final String LOGO_CENTER_PATH = "/mnt/sdcard/data/cache/logo/center/";
    public static final String LOGO_LAUNCHER_PATH = "/mnt/sdcard/data/cache/logo/launcher/";
    public static final String LOGO_FILE_NAME = "logo.png";
    public static final String UPDATE_OTA_ZIP = "update.zip";
    /**
     * Ends with "/" so a package-derived folder name can be appended with no separator.
     */
    public static final String RES_DIR_PATH = "/mnt/sdcard/data/cache/res/";
    public static final String DATA_PATH_KEYWOED = "sdcard/data";
    /**
     * Replaces "dorrivan" in the package name when the resource directory is built.
     */
    public static final String REPLACE_PACKAGE_NAME = "android";

    /**
     * The leading "/" lets it follow that folder name directly.
     */
    public static final String RES_OTA_ZIP = "/res.zip";

}
