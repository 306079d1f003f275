/*
 * Builds the screensaver choice lists from storage. Each list builder scans a fixed system
 * directory, keeps entries whose extension and contents pass the checks below, and marks them as
 * built-in. It then appends one custom path, read from a system property and marked as customized.
 * The image lookups rely on name-sorted listings, and a null result from getFilesImgName is the
 * signal that a folder holds no usable image. Both builders overwrite the static cuspath before
 * reading it, so it holds only the latest call's value.
 */
package com.dorrivan.setting.screen;

import android.os.SystemProperties;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServerUtils {
    private static final String TAG = ServerUtils.class.getSimpleName();

    /**
     * SCREEN_SAVER_FPATH names the same property key, so writes through either constant change one
     * value.
     */
    public static final String SCREEN_SAVER_PATH = "persist.saver.path";

    public static final String SCREEN_SAVER_isimg = "persist.saver.isimg";

    public static final String SCREEN_SAVER_PRE = "persist.saver.pre";
    public static final String SCREEN_SAVER_PREFPATH = "persist.saver.prepath";

    /**
     * Same key as SCREEN_SAVER_VEDIO_POSTION; getFilesAllName resets it to 0 when it falls back to
     * the built-in folder.
     */
    public static final String SCREEN_SAVER_POSTION = "persist.saver.postion";

    public static final String SCREEN_SAVER_FPATH = "persist.saver.path";

    public static final String SCREEN_SAVER_FPATH_VEDIO = "persist.saver.vedio.path";
    public static final String SCREEN_SAVER_VIDEO_PATH = "mnt/sdcard/savervedio";
    public static final String SCREEN_SAVER_VEDIO_POSTION = "persist.saver.postion";

    public static final String SCREEN_SAVER_IMG_PATH = "/mnt/sdcard/custom";


    public static final String IMGPATH = "/system/media/screensaver/saverimg/cs/";
    public static final String IMGSTATICPATH = "/system/media/screensaver/saverimg/";
    public static final String ISCUS = "iscus";
    public static final String VEDIOPATH = "/system/media/screensaver/savervedio/";


    public static final String VPATH = "/system/media/screensaver/savervedio/keji_HeiDong.mov";


    /**
     * Returns the built-in video files in directory order, each unflagged, then the path in
     * persist.saver.vedio.active flagged as customized when that file exists. Any exception while
     * listing is caught, and the entries added until then are returned.
     */
    public static List<ScreenSaverQuiteHolder> getListVedio() {

        cuspath = SystemProperties.get("persist.saver.vedio.active", "");

        List<ScreenSaverQuiteHolder> list = new ArrayList<>();
        try {
            List<String> l;
            l = new ArrayList<>();
            l = getFilesVedioAllName(VEDIOPATH);
            for (int i = 0; i < l.size(); i++) {
                list.add(new ScreenSaverQuiteHolder(l.get(i), false));
            }
            if (fileIsExists(cuspath) && !cuspath.equals("")) {
                list.add(new ScreenSaverQuiteHolder(cuspath, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Returns the built-in image folders, which are subfolders of IMGSTATICPATH holding a valid
     * image. It then appends the folder in persist.saver.img.static, flagged as customized, when
     * it exists and holds a valid image itself. If IMGSTATICPATH cannot be listed, size() on the
     * null result throws, the catch absorbs it, and an empty list is returned.
     */
    public static List<ScreenSaverQuiteHolder> getListstaticServer() {

        cuspath = SystemProperties.get("persist.saver.img.static", "");

        List<ScreenSaverQuiteHolder> list = new ArrayList<>();

        try {
            List<String> l;
            l = new ArrayList<>();
            l = getFilesAllFile(IMGSTATICPATH);
            for (int i = 0; i < l.size(); i++) {
                list.add(new ScreenSaverQuiteHolder(l.get(i), false));
            }
            if (fileIsExists(cuspath) && !cuspath.equals("")) {
                if(getFilesImgName(cuspath) != null){
                    list.add(new ScreenSaverQuiteHolder(cuspath, true));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Shared by both list builders; each call overwrites it with its own property before use.
     */
    private static String cuspath = "";


    //文件夹集合
    public static List<String> getFilesAllFile(String path) {
        File file = new File(path);
        File[] files = file.listFiles();

        if (files == null) {
            LogUtils.a("zjy [getFilesAllFile] files = null");
            return null;
        }

        List<File> list = Arrays.asList(files);
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o1.getName().compareTo((o2.getName()));
            }
        });

        List<String> pathlist = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory() && getFilesImgName(files[i].getPath()) != null) {
                pathlist.add(files[i].getPath());
            }
        }
        return pathlist;
    }

    //文件名集合
    public static List<String> getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        List<String> s = new ArrayList<>();
        if (files == null) {
            SystemProperties.set(ServerUtils.SCREEN_SAVER_PATH, "/system/media/screensaver/saverimg/cs/");
            SystemProperties.set(ServerUtils.SCREEN_SAVER_POSTION, String.valueOf(0));

            File file1 = new File("/system/media/screensaver/saverimg/cs/");
            File[] files1 = file1.listFiles();
            for (int i = 0; files1 != null && i < files1.length; i++) {
                if (checkIsImageFile(files1[i].getPath())) {
                    s.add(files1[i].getPath());
                }
            }
        } else {
            List<File> list = Arrays.asList(files);
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o1.getName().compareTo((o2.getName()));
                }
            });

            for (int i = 0; i < files.length; i++) {
                if (checkIsImageFile(files[i].getPath())) {
                    s.add(files[i].getPath());
                }
            }
        }
        return s;
    }


    /**
     * Tests the text after the last dot, lowercased, so "/a/Sun.JPG" gives "jpg" and passes. With
     * no dot, lastIndexOf gives -1, so the whole path is compared and fails unless it equals one
     * of the names.
     */
    public static boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;

        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();

        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
                || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    /**
     * A file counts only if it exists and is non-empty, so zero-byte images are skipped.
     */
    public static boolean isImageFileValid(String path) {
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * Returns name-sorted paths of valid images in path, or null when the folder cannot be listed
     * or holds no valid image. Callers test for null rather than for an empty list.
     */
    public static ArrayList<String> getFilesImgName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        List<File> list = Arrays.asList(files);
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o1.getName().compareTo((o2.getName()));
            }
        });
        ArrayList<String> s = new ArrayList<>();
        if (files != null) {
            for (File file1 : list) {
                if (checkIsImageFile(file1.getPath()) && isImageFileValid(file1.getPath())) {
                    Log.i(TAG, "cus==getFilesImgName--:" + file1.getPath());
                    s.add(file1.getPath());
                }
            }
            Log.i(TAG, "cus==getFilesImgName--:" + false + "  " + s.size());
            if (s.size() == 0) {
                return null;
            } else {
                return s;
            }

        } else {
            return null;
        }

    }

    /**
     * Any exception from building or checking the File, such as one from a null name, is reported
     * as not existing.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Keeps files with a video extension, in the order listFiles gives them, without sorting.
     */
    public static List<String> getFilesVedioAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();

        List<String> s = new ArrayList<>();

        for (int i = 0; i < files.length; i++) {
            Log.i(TAG, "getFilesVedioAllName--:" + files[i].getPath());
            if (checkIsVedioFile(files[i].getPath())) {
                s.add(files[i].getPath());
            }
        }
        return s;
    }

    /**
     * Applies the same extension rule as checkIsImageFile against a fixed set of video formats;
     * "clip.MP4" gives "mp4" and passes.
     */
    public static boolean checkIsVedioFile(String fName) {
        boolean isImageFile = false;

        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();

        if (FileEnd.equals("mp4") || FileEnd.equals("3gp") || FileEnd.equals("wmv")
                || FileEnd.equals("ts") || FileEnd.equals("rmvb") || FileEnd.equals("mov")
                || FileEnd.equals("m4v") || FileEnd.equals("avi") || FileEnd.equals("m3u8")
                || FileEnd.equals("3gpp") || FileEnd.equals("3gpp2") || FileEnd.equals("mkv")
                || FileEnd.equals("flv") || FileEnd.equals("divx") || FileEnd.equals("f4v")
                || FileEnd.equals("rm") || FileEnd.equals("asf") || FileEnd.equals("ram")
                || FileEnd.equals("mpg") || FileEnd.equals("v8")  || FileEnd.equals("swf")
                || FileEnd.equals("m2v") || FileEnd.equals("asx") || FileEnd.equals("ra")
                || FileEnd.equals("ndivx")|| FileEnd.equals("xvid")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }

        return isImageFile;
    }
}
