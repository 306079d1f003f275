/*
 * Lists mounted storage volumes by calling StorageManager and volume methods through reflection,
 * turning each volume into a TvStorage with a type code and a label. A single lazily created
 * instance keeps the system StorageManager obtained from the context passed on the first
 * getInstance call. getTvLocalStorageList() merges the unfiltered local scan with the network
 * list. The local scan skips paths that do not exist as directories or are not mounted, and stops
 * at the first reflection failure, returning whatever it had already collected.
 */
package com.dorrivan.frame.manager.storage;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TvStorageManager {
    private StorageManager mStorageManager;
    private Context context;
    private static TvStorageManager instance = null;

    /**
     * Later calls ignore their context argument, so whatever context the first caller passes stays
     * referenced by the static instance.
     */
    public static synchronized TvStorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new TvStorageManager(context);
        }
        return instance;
    }

    private TvStorageManager(Context mContext) {
        context = mContext;
        /**
         * 获取 StorageManager 对象
         */
        mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    /**
     * 获取存储目录列表
     *
     * @return 请求成功返回存储对象列表 TvStorage 。
     */
    public List<TvStorage> getTvLocalStorageList() {
        // -1 asks for every local type; network entries are appended after them, so local volumes
        // always come first in the result.
        List<TvStorage> mStorageList = getTvLocalStorageList(-1);
        List<TvStorage> mTvNetList = getTvNetList();
        if (mTvNetList.size() > 0) {
            (mStorageList).addAll(mTvNetList);
        }
        return mStorageList;
    }

    /**
     * 获取存储目录列表(本地)
     *
     * @param searchType 要获取的存储类型, -1 表示全部
     * @return 请求成功返回存储对象列表 TvStorage。
     */
    public List<TvStorage> getTvLocalStorageList(int searchType) {
        // Created before the try so that entries added before an exception are still returned.
        List<TvStorage> mStorageList = new ArrayList<>();
        try {
            /**
             * 反射调用 StorageManger 中的 getVolumeList 方法
             */
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] volumeList = (Object[]) getVolumeList.invoke(mStorageManager);
            if (volumeList != null) {
                for (int i = 0; i < volumeList.length; i++) {
                    Object volume = volumeList[i];
                    Method getPath = volume.getClass().getMethod("getPath");
                    getPath.setAccessible(true);
                    String path = (String) getPath.invoke(volume);
                    /**   只保留存在的目录  **/
                    File file = new File(path);
                    // Volumes whose path is missing or not a directory are dropped before their
                    // state is queried.
                    if (file.exists() && file.isDirectory()) {
                        Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                        getVolumeState.setAccessible(true);
                        /**
                         * 调用 StorageManager 中的 getVolumeState(path) 方法，判断此路径的存在状态
                         */
                        if (Environment.MEDIA_MOUNTED.equals(((String)getVolumeState.invoke(mStorageManager, path)))) {
                            TvStorage tvStorage = new TvStorage();
                            tvStorage.path = path;
                            Log.d("USB", "mounted:" + tvStorage.path);
                            // Starting value; it is overwritten below except for non-removable,
                            // non-emulated volumes, which stay UNKNOWN.
                            tvStorage.type = TvStorage.STORAGE_UNKNOWN_TYPE;
                            Method getLabel = volume.getClass().getMethod("getUserLabel");
                            getLabel.setAccessible(true);
                            tvStorage.label = (String) getLabel.invoke(volume);
                            Method method = volume.getClass().getMethod("isEmulated");
                            method.setAccessible(true);
                            /**
                             * 调用 isEmulated 判断是否为内置 sdcard
                             */
                            boolean isEmuluatedStorage = (boolean) method.invoke(volume);
                            // Emulated storage keeps its reported path in rawPath, is exposed as
                            // /storage/emulated/0, and is labelled Sdcard when the volume has no
                            // user label.
                            if (isEmuluatedStorage) {
                                tvStorage.type = TvStorage.STORAGE_INSDCARD_TYPE;
                                tvStorage.rawPath = tvStorage.path;
                                tvStorage.path = "/storage/emulated/0";
                                if (TextUtils.isEmpty(tvStorage.label)) {
                                    tvStorage.label = "Sdcard";
                                }
                            } else {
                                if (TextUtils.isEmpty(tvStorage.label)) {
                                    // Fallback label is the last path segment, e.g.
                                    // /mnt/usb_storage/sda1 gives sda1.
                                    tvStorage.label = TvStorageUtil.getPathLastName(tvStorage.path);
                                }
                                /**
                                 *  调用 isRemovable 方法，判断是否可以卸载
                                 */
                                method = volume.getClass().getMethod("isRemovable");
                                method.setAccessible(true);
                                boolean isRemovable = (boolean) method.invoke(volume);
                                if (isRemovable) {
                                    // Known mount prefixes decide the type first; because of the
                                    // trailing slash, only paths below these directories match,
                                    // not the directories themselves.
                                    if (tvStorage.path.startsWith("/mnt/external_sd/")) {    //sdcard
                                        tvStorage.type = TvStorage.STORAGE_EXSDCARD_TYPE;
                                    } else if (tvStorage.path.startsWith("/mnt/usb_storage/")) {  //U 盘
                                        tvStorage.type = TvStorage.STORAGE_USB_TYPE;
                                    } else {
                                        // Reached only for removable volumes under neither known
                                        // prefix.
                                        method = volume.getClass().getMethod("getId");
                                        method.setAccessible(true);
                                        String volumeId = (String) method.invoke(volume);
                                        if (volumeId.contains("public:179")) {
                                            //根据 volumeid 字符串判断: 包含 public:179 的视为 sdcard, 其余视为 U 盘
                                            tvStorage.type = TvStorage.STORAGE_EXSDCARD_TYPE;   //sdcard
                                        } else {
                                            tvStorage.type = TvStorage.STORAGE_USB_TYPE;     //U 盘
                                        }
                                    }
                                } else {
                                    // Non-removable, non-emulated volumes get the fixed label
                                    // UNKNOWN, replacing any user or path label set above.
                                    tvStorage.type = TvStorage.STORAGE_UNKNOWN_TYPE;
                                    tvStorage.label = "UNKNOWN";
                                }
                            }
                            // -1 keeps every type, and any other value keeps only exact matches,
                            // e.g. 103 keeps only USB volumes.
                            if (searchType == tvStorage.type || searchType == -1) {
                                mStorageList.add(tvStorage);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The error is only printed, so a caller cannot tell a failed scan from an empty or
            // partial one.
            e.printStackTrace();
        }
        return mStorageList;
    }

    /**
     * 其他存储列表, 目前为空
     * @return 其他存储列表
     */
    public List<TvStorage> getTvOtherStorageList() {
        // Returns a new empty, modifiable list on every call.
        return new ArrayList<>();
    }

    /**
     * 网络存储列表
     * @return 网络存储列表, 目前为空
     */
    public List<TvStorage> getTvNetList() {
        List<TvStorage> mList = new ArrayList<>();
        TvStorage tvStorage = new TvStorage();
        tvStorage.path = "/";
        Log.d("USB", "mounted:" + tvStorage.path);
        tvStorage.type = TvStorage.STORAGE_NET_TYPE;
        tvStorage.label = tvStorage.path;
        return mList;
    }
}
