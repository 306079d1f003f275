/*
 * Static helpers for a file browser: they classify files by extension into numeric type codes,
 * look up MIME types, format sizes and dates, turn storage paths into labels, report
 * external-storage space, build image thumbnails, and create, delete and copy files, directories
 * and asset trees. The extension table is built once into a shared static map, and getFileType
 * reads that map. Size text comes from getDirSize or File.length and is formatted by sizeToStirng.
 * deleteFolder hands off to deleteFile or the recursive deleteDir. copyFiles recurses over the
 * asset tree and treats any asset path that lists children as a directory.
 */
package com.dorrivan.frame.manager.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.dorrivan.frame.manager.storage.TvStorage;
import com.dorrivan.frame.manager.storage.TvStorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 文件工具类
 */
public class TvFileUtil {

    private static final String TAG = "TvFileUtil";

    /**
     * Lazily filled cache. It is null until the first getFileTypeMap call. Keys are upper-case
     * extensions without the dot, and values are the type codes listed below.
     */
    static HashMap<String, Integer> FILE_TYPE_MAP = null;

    /**
     * Returns the cached map if it exists; otherwise it builds the map, and every later call
     * returns that same instance.
     */
    public static HashMap<String, Integer> getFileTypeMap() {
        if (FILE_TYPE_MAP != null) return FILE_TYPE_MAP;
        FILE_TYPE_MAP = new HashMap<String, Integer>();
        // 1: 视频, 2: 音频, 3: 图片, 4: 文本, 41: 文档, 42: 表格, 43: 演示文稿, 44: PDF, 5: 应用, 200: DZD
        FILE_TYPE_MAP.put("AVSTS", 1); // 添加类型扩展名

        // Keys must be upper-case, because getFileType upper-cases the extension before the
        // lookup.
        FILE_TYPE_MAP.put("MTS", 1);
        FILE_TYPE_MAP.put("M2T", 1);
        FILE_TYPE_MAP.put("ISO", 1);
        FILE_TYPE_MAP.put("M2TS", 1);
        FILE_TYPE_MAP.put("TRP", 1);
        FILE_TYPE_MAP.put("TP", 1);
        FILE_TYPE_MAP.put("PS", 1);
        FILE_TYPE_MAP.put("AVS", 1);
        FILE_TYPE_MAP.put("SWF", 1);
        FILE_TYPE_MAP.put("OGM", 1);
        FILE_TYPE_MAP.put("FLV", 1);
        FILE_TYPE_MAP.put("RMVB", 1);
        FILE_TYPE_MAP.put("RM", 1);
        FILE_TYPE_MAP.put("3GP", 1);
        FILE_TYPE_MAP.put("M4V", 1);
        FILE_TYPE_MAP.put("MP4", 1);
        FILE_TYPE_MAP.put("MOV", 1);
        FILE_TYPE_MAP.put("MKV", 1);
        FILE_TYPE_MAP.put("IFO", 1);
        FILE_TYPE_MAP.put("DIVX", 1);
        FILE_TYPE_MAP.put("TS", 1);
        FILE_TYPE_MAP.put("AVI", 1);
        FILE_TYPE_MAP.put("VOB", 1);
        FILE_TYPE_MAP.put("MPG", 1);
        FILE_TYPE_MAP.put("MPEG", 1);
        FILE_TYPE_MAP.put("ASF", 1);
        FILE_TYPE_MAP.put("WMV", 1);
        FILE_TYPE_MAP.put("3GPP", 1);
        FILE_TYPE_MAP.put("3G2", 1);
        FILE_TYPE_MAP.put("3GPP2", 1);
        FILE_TYPE_MAP.put("F4V", 1);
        FILE_TYPE_MAP.put("M1V", 1);
        FILE_TYPE_MAP.put("M2V", 1);
        FILE_TYPE_MAP.put("M2P", 1);
        FILE_TYPE_MAP.put("DV", 1);
        FILE_TYPE_MAP.put("IFF", 1);
        FILE_TYPE_MAP.put("MJ2", 1);
        FILE_TYPE_MAP.put("ANM", 1);
        FILE_TYPE_MAP.put("H261", 1);
        FILE_TYPE_MAP.put("H263", 1);
        FILE_TYPE_MAP.put("H264", 1);
        FILE_TYPE_MAP.put("H265", 1);
        FILE_TYPE_MAP.put("YUV", 1);
        FILE_TYPE_MAP.put("CIF", 1);
        FILE_TYPE_MAP.put("QCIF", 1);
        FILE_TYPE_MAP.put("RGB", 1);
        FILE_TYPE_MAP.put("VC1", 1);
        FILE_TYPE_MAP.put("Y4M", 1);
        FILE_TYPE_MAP.put("WEBM", 1);
        FILE_TYPE_MAP.put("EVO", 1);
        FILE_TYPE_MAP.put("M3U", 2); // 添加音频扩展名
        FILE_TYPE_MAP.put("CUE", 2);
        FILE_TYPE_MAP.put("PLS", 2);
        FILE_TYPE_MAP.put("MP2", 2);
        FILE_TYPE_MAP.put("MP3", 2);
        FILE_TYPE_MAP.put("CDDA", 2);
        FILE_TYPE_MAP.put("WMA", 2);
        FILE_TYPE_MAP.put("AAC", 2);
        FILE_TYPE_MAP.put("M4A", 2);
        FILE_TYPE_MAP.put("WAV", 2);
        FILE_TYPE_MAP.put("AIFF", 2);
        FILE_TYPE_MAP.put("OGG", 2);
        FILE_TYPE_MAP.put("FLAC", 2);
        FILE_TYPE_MAP.put("RA", 2);
        FILE_TYPE_MAP.put("MKA", 2);
        FILE_TYPE_MAP.put("EC3", 2);
        FILE_TYPE_MAP.put("AC3", 2);
        FILE_TYPE_MAP.put("DTS", 2);
        FILE_TYPE_MAP.put("MLP", 2);
        FILE_TYPE_MAP.put("APE", 2);
        FILE_TYPE_MAP.put("OGA", 2);
        FILE_TYPE_MAP.put("MID", 2);
        FILE_TYPE_MAP.put("MIDI", 2);
        FILE_TYPE_MAP.put("XMF", 2);
        FILE_TYPE_MAP.put("RTTTL", 2);
        FILE_TYPE_MAP.put("SMF", 2);
        FILE_TYPE_MAP.put("IMY", 2);
        FILE_TYPE_MAP.put("RTX", 2);
        FILE_TYPE_MAP.put("OTA", 2);
        FILE_TYPE_MAP.put("AMR", 2);
        FILE_TYPE_MAP.put("AWB", 2);
        FILE_TYPE_MAP.put("AEA", 2);
        FILE_TYPE_MAP.put("APC", 2);

        FILE_TYPE_MAP.put("AU", 2);
        FILE_TYPE_MAP.put("DAUD", 2);
        FILE_TYPE_MAP.put("OMA", 2);
        FILE_TYPE_MAP.put("EAC3", 2);
        FILE_TYPE_MAP.put("GSM", 2);
        FILE_TYPE_MAP.put("TRUEHD", 2);

        FILE_TYPE_MAP.put("TTA", 2);
        FILE_TYPE_MAP.put("MPC", 2);
        FILE_TYPE_MAP.put("MPC8", 2);

        FILE_TYPE_MAP.put("JPG", 3);
        FILE_TYPE_MAP.put("PNG", 3);
        FILE_TYPE_MAP.put("BMP", 3);
        FILE_TYPE_MAP.put("JPEG", 3);
        FILE_TYPE_MAP.put("GIF", 3);
        FILE_TYPE_MAP.put("TIFF", 3);
        FILE_TYPE_MAP.put("TIF", 3);
        FILE_TYPE_MAP.put("DNG", 3);
        FILE_TYPE_MAP.put("WBMP", 3);
        FILE_TYPE_MAP.put("JFIF", 3);
        FILE_TYPE_MAP.put("JPE", 3);

        FILE_TYPE_MAP.put("TXT", 4);
        FILE_TYPE_MAP.put("C", 4);
        FILE_TYPE_MAP.put("C++", 4);
        FILE_TYPE_MAP.put("PHP", 4);
        FILE_TYPE_MAP.put("JAVA", 4);
        FILE_TYPE_MAP.put("DOC", 41);
        FILE_TYPE_MAP.put("DOCX", 41);
        FILE_TYPE_MAP.put("WPS", 4);

        FILE_TYPE_MAP.put("PDF", 44);
        FILE_TYPE_MAP.put("PPTX", 43);
        FILE_TYPE_MAP.put("PPT", 43);

        FILE_TYPE_MAP.put("DZD", 200);

        FILE_TYPE_MAP.put("XML", 4);
        FILE_TYPE_MAP.put("JSON", 4);
        FILE_TYPE_MAP.put("XLS", 42);

        FILE_TYPE_MAP.put("XLSX", 42);
        FILE_TYPE_MAP.put("XLSM", 42);

        FILE_TYPE_MAP.put("CHM", 4);

        FILE_TYPE_MAP.put("HTML", 4);
        FILE_TYPE_MAP.put("APK", 5);

        FILE_TYPE_MAP.put("APK", 5);
        return FILE_TYPE_MAP;
    }

    /**
     * Takes the text after the last dot, upper-cases it and looks it up, returning 0 for unknown
     * extensions. For example, "clip.final.mkv" gives "MKV" and returns 1. A name with no dot uses
     * the whole name, because lastIndexOf gives -1 and the substring starts at 0, so "README"
     * returns 0. A trailing dot gives an empty key, which also returns 0.
     */
    public static int getFileType(String filespec) {
        HashMap<String, Integer> tmpMap = getFileTypeMap();
        String type = filespec.substring(filespec.lastIndexOf(".") + 1,
                filespec.length()).toUpperCase();
        if (tmpMap.containsKey(type)) {
            return tmpMap.get(type);
        }

        return 0;
    }

    public static String getMimeType(String filespec) {
        String type = filespec.substring(filespec.lastIndexOf(".") + 1, filespec.length()).toUpperCase();// 获取文件后缀名并转化为大写
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String str = mime.getMimeTypeFromExtension(type.toLowerCase());
        if (str != null && !"".equals(str)) {
            return str;
        } else {
            return "*/*";
        }
    }

    /**
     * A directory's size is the recursive sum of its files. A file uses File.length, which is 0
     * for a path that does not exist, so a missing path yields "0B".
     */
    public static String getFileSizeStr(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return sizeToStirng(getDirSize(file));
        } else {
            return sizeToStirng(file.length());
        }
    }


    /**
     * Depth-first sum of regular-file lengths. When listFiles returns null, as it does for an
     * unreadable entry or a non-directory, that entry adds 0 and no error is raised.
     */
    static long getDirSize(File dir) {
        long highSize = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    highSize += getDirSize(file);
                } else {
                    highSize += file.length();
                }
            }
        }

        return highSize;
    }

    /**
     * Formats only the date part using the default time zone. A missing file has lastModified 0,
     * so it shows the epoch date.
     */
    public static String getFileModifyTime(String path) {
        File file = new File(path);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(file.lastModified()));
    }

    /**
     * Sorts the given list in place, ignoring case, by name, and returns the same list object. A
     * null name in any element throws.
     */
    public static List<TvFile> sortItemList(List<TvFile> tvFileList) {
        Collections.sort(tvFileList, new Comparator<TvFile>() {
            @Override
            public int compare(TvFile o1, TvFile o2) {
                return compareList(o1.name, o2.name);
            }
        });

        return tvFileList;
    }

    /**
     * Reduces the case-insensitive compareTo result to -1, 0 or 1. For example, "apple" against
     * "Banana" compares "apple" with "banana" and returns -1.
     */
    private static int compareList(String aPackageName, String bPackageName) {
        int index = aPackageName.toLowerCase().compareTo(bPackageName.toLowerCase());
        if (index == 0)
            return 0;
        else if (index < 0) {
            return -1;
        }
        return 1;
    }

    /**
     * Picks the largest binary unit (steps of 1024) whose value is at least 1 and formats it with
     * one decimal. For example, 1572864 bytes is about 0.0015 in GB, so it falls through to MB,
     * which is 1.5, giving "1.5MB". A value of 1023 gives "1023B", with no decimal.
     */
    public static String sizeToStirng(long fileS) {
        DecimalFormat df = new DecimalFormat("#0.0");
        double fileSizeGB = fileS / 1024.0;
        fileSizeGB = fileSizeGB / 1024.0;
        fileSizeGB = fileSizeGB / 1024.0;
        if (fileSizeGB >= 1) {
            return df.format(fileSizeGB) + "GB";
        }
        double fileSizeMB = fileS / 1024.0;
        fileSizeMB = fileSizeMB / 1024.0;
        if (fileSizeMB >= 1) {
            return df.format(fileSizeMB) + "MB";
        }
        double fileSizeKB = fileS / 1024.0;
        if (fileSizeKB >= 1) {
            return df.format(fileSizeKB) + "KB";
        }
        return fileS + "B";
    }

    /**
     * 需要判断路径.
     */
    public static String getPathLabel(Context context, String currentPath) {
        // Fetches the local storage list from the storage manager and delegates the rewrite to the
        // list-based overload.
        TvStorageManager tvStorageManager = TvStorageManager.getInstance(context);
        List<TvStorage> tvStorageList = tvStorageManager.getTvLocalStorageList();
        return getPathLabel(tvStorageList, currentPath);
    }

    /**
     * Every storage whose path appears in currentPath has that path replaced by its label. The
     * replacements chain, so each later storage is tested against the already rewritten string.
     * For example, "/mnt/usb/sda1/Movies" with path "/mnt/usb/sda1" and label "USB" becomes
     * "USB/Movies". A null currentPath is returned as null.
     */
    private static String getPathLabel(List<TvStorage> tvStorageList, String currentPath) {
        for (int i = 0; i < tvStorageList.size(); i++) {
            TvStorage storage = tvStorageList.get(i);
            if (currentPath != null) {
                if (currentPath.contains(storage.path)) {
                    currentPath = getPathLabel(storage.path, storage.label, currentPath);
                }
            }
        }

        return currentPath;
    }

    private static String getPathLabel(String path, String label, String currentPath) {
        if (currentPath.contains(path)) {
            // String.replace swaps every occurrence of path, not only a leading one.
            return currentPath.replace(path, label);
        }
        return currentPath;
    }


    /**
     * Free space is available blocks times block size, formatted by Formatter. The result is an
     * empty string unless the state is mounted or "checking".
     */
    public static String getSdcardeAvailable(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        String sdcardAvailable = "";
        if (Environment.MEDIA_MOUNTED.equals(sdcardState) || "checking".equals(sdcardState)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            sdcardAvailable = Formatter.formatFileSize(context, availableBlocks * blockSize);
        }
        return sdcardAvailable;
    }


    /**
     * Used space is the block size times (total blocks minus available blocks), with the same
     * mounted-or-checking guard. It returns an empty string otherwise.
     */
    public static String getSdcardUsed(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        String getSdcardUsed = "";
        if (Environment.MEDIA_MOUNTED.equals(sdcardState) || "checking".equals(sdcardState)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            long totalBlocks = stat.getBlockCountLong();
            getSdcardUsed = Formatter.formatFileSize(context, blockSize * (totalBlocks - availableBlocks));
        }
        return getSdcardUsed;
    }


    /**
     * Total capacity, computed as block size times block count. It returns an empty string when
     * storage is not mounted or checking.
     */
    private static String getSdcardCount(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        String sdcardAvailable = "";
        if (Environment.MEDIA_MOUNTED.equals(sdcardState) || "checking".equals(sdcardState)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            sdcardAvailable = Formatter.formatFileSize(context, blockSize * totalBlocks);
        }
        return sdcardAvailable;
    }

    /**
     * Computes the same formatted free-space value as getSdcardAvailable.
     */
    public static String getSdcardSizeLongStr(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        String sdcardAvailable = "";
        if (Environment.MEDIA_MOUNTED.equals(sdcardState) || "checking".equals(sdcardState)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            sdcardAvailable = Formatter.formatFileSize(context, availableBlocks * blockSize);
        }
        return sdcardAvailable;
    }

    /**
     * Returns the used share as a whole percentage, truncated by the cast. For example, 250
     * available of 1000 blocks gives 1 - 0.25 = 0.75, which returns 75. It returns 0 when storage
     * is not mounted or checking.
     */
    public static long getSdcardSizePro(Context context) {
        String sdcardState = Environment.getExternalStorageState();
        long sdcardAvailable = 0;
        if (Environment.MEDIA_MOUNTED.equals(sdcardState) || "checking".equals(sdcardState)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long availableBlocks = stat.getAvailableBlocksLong();
            long blockCountLong = stat.getBlockCountLong();
            // 已用空间百分比
            double value = 1 - (double) availableBlocks / blockCountLong;
            sdcardAvailable = (long) (value * 100);
            Log.d("getSdcardSizePro", sdcardAvailable + "");
        }
        return sdcardAvailable;
    }


    /**
     * Decodes in two passes. The first pass reads only the dimensions. The second decodes with a
     * sample factor taken from the smaller of the two width and height ratios. ThumbnailUtils then
     * scales and center-crops the result to exactly width by height and recycles the intermediate
     * bitmap. For example, 4000x3000 to 200x200 gives ratios 20 and 15, so the factor is 15. The
     * decoder rounds that down to a power of two, 8, decodes 500x375, and crops to 200x200.
     */
    public static Drawable getImageThumbnail(String imagePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // This flag must be reset, or the second decode would again return only bounds and no
        // pixels.
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int beWidth = w / width;
        int beHeight = h / height;
        int be = 1;
        // Taking the smaller ratio keeps both decoded sides at least as large as the target, so
        // the later crop never has to upscale along one axis only.
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        // A ratio is 0 when the source is smaller than the target. inSampleSize must be at least
        // 1, so the factor is clamped.
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return new BitmapDrawable(bitmap);

    }

    public static String getFileNameFromUrl(String uri) {
        String name = uri;
        if (uri.indexOf("/") != -1)
            name = uri.substring(uri.lastIndexOf("/")).replace("/", "");
        return name;
    }

    /**
     * 删除文件夹
     */
    public static boolean deleteFolder(String absolutePath) {
        // A missing path returns false. Otherwise it routes to deleteFile or the recursive
        // deleteDir, depending on the entry type.
        File file = new File(absolutePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) { // 如果是文件删除文件
            return deleteFile(absolutePath);
        } else { // 否则,直接删除文件夹
            return deleteDir(absolutePath);
        }
    }

    /**
     * 创建一个dir
     */
    public static File createDir(String dirPath) {
        // The mkdirs result is not checked; the File is returned whether or not the directory was
        // created.
        File dir = new File(dirPath);
        if (!isExist(dir)) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除一个dir
     */
    public static boolean deleteDir(String dirPath) {
        // Deletes children depth-first and stops at the first failure, so entries removed before
        // that failure stay removed. The directory itself is deleted last, because File.delete
        // only succeeds on an empty directory.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else {
                flag = deleteDir(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        return dirFile.delete();
    }

    /**
     * 获得文件夹中的文件个数
     */
    public static int getFileCount(String path) {
        // Counts only regular files directly inside the directory, not subdirectories or their
        // contents. A missing path or a non-directory gives 0.
        int fileCount = 0;
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    fileCount++;
                }
            }
        }
        return fileCount;
    }

    /**
     * 创建文件
     */
    public static File createFile(String path, String name) {
        // The parent directory is created first, so createNewFile does not fail for a missing
        // parent. An IOException is only logged, and the File is returned either way.
        File dir = createDir(path);
        File file = new File(dir, name);
        if (!isExist(file)) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "创建文件出错：" + e.toString());
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Only regular files are deleted; a directory returns false even if it exists.
        File file = new File(filePath);
        if (file.isFile() && isExist(file)) {
            return file.delete();
        }
        return false;
    }

    /**
     * newPath is the destination directory, and the copy keeps the source file's name. Failures
     * are logged rather than thrown, and the byte total is only used for the log message.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (!isExist(oldFile)) {
                Log.e(TAG, "拷贝文件出错：源文件不存在！");
                return;// 文件不存在时
            }
            FileInputStream fis = new FileInputStream(oldPath);// 读入原文件
            FileOutputStream fos = null;
            // A separator is added only when newPath lacks one, so "dest" and "dest/" both resolve
            // to "dest/name".
            if (newPath.endsWith(File.separator)) {
                fos = new FileOutputStream(newPath + oldFile.getName());
            } else {
                fos = new FileOutputStream(newPath + File.separator + oldFile.getName());
            }
            byte[] buffer = new byte[1444];
            int length;
            int byteSum = 0;
            while ((length = fis.read(buffer)) != -1) {
                byteSum += length; // 字节数 文件大小
                fos.write(buffer, 0, length);
            }
            fos.close();
            fis.close();
            Log.d(TAG, "拷贝文件成功,文件总大小为：" + byteSum + "字节");
        } catch (IOException e) {
            Log.e(TAG, "拷贝文件出错：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Recursively mirrors oldPath into newPath. It creates the target directories, streams each
     * regular file, and recurses into each subdirectory. The first exception is printed and ends
     * the whole copy.
     */
    public static void copyDir(String oldPath, String newPath) {
        try {
            (new File(newPath)).mkdirs();

            File oldDir = new File(oldPath);
            String[] file = oldDir.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(
                            newPath + File.separator + (temp.getName()).toString());
                    byte[] b = new byte[5120];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                if (temp.isDirectory()) {// 如果是子文件夹
                    copyDir(oldPath + "/" + file[i], newPath + "/" + file[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 判断一个文件是否存在
     */
    public static boolean isExist(File file) {
        return file.exists();
    }

    /**
     * Copies an asset subtree to the file system. An asset path whose list is non-empty is treated
     * as a directory: a plain file at outPath is removed, the directory is created, and each child
     * is copied recursively. Child results are ignored, so this branch returns true once the
     * directory exists. An empty list is treated as a single asset file. Any existing output is
     * deleted and recreated before the bytes are streamed.
     */
    public static boolean copyFiles(Context context, String inPath, String outPath) {
        Log.i(TAG, "copyFiles() inPath:" + inPath + ", outPath:" + outPath);
        String assetFiles[];
        try {
            assetFiles = context.getAssets().list(inPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (assetFiles.length > 0) {
            File outPathFile = new File(outPath);
            if (outPathFile.isFile()) {
                if (!outPathFile.delete()) {
                    Log.e(TAG, "delete() FAIL:" + outPathFile.getAbsolutePath());
                }
            }
            if (!outPathFile.exists()) {
                if (!outPathFile.mkdirs()) {
                    Log.e(TAG, "mkdirs() FAIL:" + outPathFile.getAbsolutePath());
                    return false;
                }
            }

            for (String file : assetFiles) {
                // An empty inPath means the asset root, so no leading separator is added. For
                // example, "" plus "a.ttf" gives "a.ttf", while "fonts" gives "fonts/a.ttf".
                String splitChar = !inPath.equals("") ? File.separator : "";
                copyFiles(context, inPath + splitChar + file, outPath + File.separator + file);
            }
            return true;
        } else {
            try {
                File outPathFile = new File(outPath);
                // if exist delete it
                if (outPathFile.exists()) {
                    if (!outPathFile.delete()) {
                        Log.e(TAG, "delete() FAIL:" + outPathFile.getAbsolutePath());
                    }
                }
                if (!outPathFile.createNewFile()) {
                    Log.e(TAG, "createNewFile() FAIL:" + outPathFile.getAbsolutePath());
                }
                FileOutputStream fos = new FileOutputStream(outPathFile);
                InputStream is = context.getAssets().open(inPath);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
    /**
     * 判断intent是否存在
     */
    public static boolean isIntentExisting(Context context, String action) {

        // Builds an implicit intent with only the given action. With MATCH_DEFAULT_ONLY, only
        // activities declaring the default category count, which matches what startActivity could
        // resolve. It returns true when at least one activity matches.
        return context
                .getPackageManager()
                .queryIntentActivities(new Intent(action),
                        PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0;
    }
}
