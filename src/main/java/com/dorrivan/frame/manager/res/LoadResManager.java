/*
 * Serves app resources from an external APK when it defines an entry of the same name, else from
 * the app's own resources. initInstance must run first: it stores the package and APK path and
 * builds a second Resources over an AssetManager given the APK via reflection. Each getter maps a
 * local id to its entry name, looks that name up in the loaded package, and uses the loaded id if
 * positive, otherwise the local id. The String-key overloads resolve names in the app's own
 * package first.
 */
package com.dorrivan.frame.manager.res;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class LoadResManager {
    private static final String TAG = "LoadResManager";
    /**
     * Stays null until initInstance runs, so getInstance returns null before then.
     */
    private static LoadResManager instance;

    public Context mContext;
    private Resources mLocalResources;
    /**
     * Null when the path or package was missing or building it threw; the getters then read
     * mLocalResources only.
     */
    private Resources mLoadResources;
    private String mLoadPath; // 外部插件APK路径
    private String mLoadPackage; // 插件的包名

    /**
     * mContext supplies the local Resources, display metrics, configuration and package name.
     */
    private LoadResManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化单例并加载外部资源
     */
    public static synchronized void initInstance(Context context, String packageName, String apkPath) {
        // Only the first call takes effect; later package names and paths are ignored.
        if (instance == null) {
            instance = new LoadResManager(context);
            instance.mLoadPackage = packageName;
            instance.mLoadPath = apkPath;
            instance.initResources();
        }
    }

    /**
     * 单例模式，调用前需要调用initInstance方法初始化
     */
    public static LoadResManager getInstance() {
        return instance;
    }

    /**
     * 实例化本地和外部资源
     */
    private void initResources() {
        mLocalResources = mContext.getResources();
        // Local resources are always set first, so the getters still work when no APK is given.
        if (mLoadPath == null || mLoadPackage == null)
            return;
        try {
            AssetManager mAssetManager = AssetManager.class.newInstance(); // 需要反射创建该对象
            // 通过反射调用隐藏的addAssetPath方法
            Method mAddAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            mAddAssetPath.invoke(mAssetManager, mLoadPath); // 执行AssetManager的addAssetPath方法
            // 传入apk的路径，添加外部资源路径
            mLoadResources = new Resources(mAssetManager, mContext.getResources().getDisplayMetrics(),
                    mContext.getResources().getConfiguration()); // 显示资源参数，按本地的设定，保持一致
            // Logs the loaded Resources object and whether the APK file exists at mLoadPath.
            Log.d("LoadResources", " ============ mLoadResources    ============" + mLoadResources);
            Log.d("LoadResources", " ============ LoadPath exists ============" + new File(mLoadPath).exists());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取匹配的资源：id大于0且外部资源存在时使用外部资源
     */
    public Resources getResources(int id) {
        Resources resources = mLocalResources;
        // An id of 0 means the APK has no such entry, so local Resources are kept; getResid makes
        // the same choice, so in the getters below the Resources and the id come from the same
        // side.
        if (id > 0 && mLoadResources != null)
            resources = mLoadResources;
        return resources;
    }

    /**
     * 获取字符串资源
     */
    public String getString(int id) {
        // Non-positive ids, including 0 from a failed key lookup, return null without touching
        // Resources.
        if (id <= 0)
            return null;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            // Example: a local id whose entry name is "title" maps to the APK's "title" string id
            // if one exists; if not, mLoadId is 0 and the local id is read from local Resources.
            int mLoadId = getLoadResid(id, "string"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getString(id);
    }

    /**
     * 获取字符串资源，并接收格式参数（占位符）
     */
    public String getString(int id, Object arg) {
        if (id <= 0)
            return null;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "string"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getString(id, arg); // 使用的资源，可以是插件中的，也可以是本地的
    }

    public String getString(String key) {
        // A name missing from the app's own package gives 0, so this returns null even when the
        // APK defines that name.
        return getString(getLocalResid(key, "string"));
    }

    public int getInteger(int id) {
        // The numeric getters return 0 for non-positive ids, and the array getters return an empty
        // array.
        if (id <= 0)
            return 0;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "integer"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getInteger(id);
    }

    public int getInteger(String key) {
        return getInteger(getLocalResid(key, "integer"));
    }

    public int getColor(int id) {
        if (id <= 0)
            return 0;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "color"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getColor(id);
    }

    public int getColor(String key) {
        return getColor(getLocalResid(key, "color"));
    }

    public Drawable getDrawable(int id) {
        if (id <= 0)
            return null;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "drawable"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getDrawable(id);

    }

    public Drawable getDrawable(String key) {
        return getDrawable(getLocalResid(key, "drawable"));
    }

    public float getDimension(int id) {
        if (id <= 0)
            return 0;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "dimen"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getDimension(id);
    }

    public float getDimension(String key) {
        return getDimension(getLocalResid(key, "dimen"));
    }

    public int getDimensionPixelSize(int id) {
        if (id <= 0)
            return 0;
        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "dimen"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getDimensionPixelSize(id);
    }

    public int getDimensionPixelSize(String key) {
        return getDimensionPixelSize(getLocalResid(key, "dimen"));
    }

    public String[] getStringArray(int id) {
        if (id <= 0)
            return new String[] {};

        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            int mLoadId = getLoadResid(id, "array"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getStringArray(id);
    }

    public String[] getStringArray(String key) {
        return getStringArray(getLocalResid(key, "array"));
    }

    public int[] getIntArray(int id) {
        if (id <= 0)
            return new int[] {};

        Resources resources = mLocalResources;
        if (mLoadResources != null) { // 看插件中是否存在该资源
            // Uses the same "array" type as getStringArray, since Android groups string-array and
            // integer-array entries under that type.
            int mLoadId = getLoadResid(id, "array"); // 获取外部资源id
            resources = getResources(mLoadId); // 获取匹配的资源
            id = getResid(id, mLoadId); // 获取当前使用的资源id（如果外部资源不存在，则使用本地的）
        }
        return resources.getIntArray(id);
    }

    public int[] getIntArray(String key) {
        return getIntArray(getLocalResid(key, "array"));
    }

    private int getLoadResid(int id, String defType) {
        String resourceEntryName = null;
        try {
            // If the reverse lookup throws, for example for an id not in the local resources,
            // resourceEntryName stays null and is still passed to the name lookup.
            resourceEntryName = mLocalResources.getResourceEntryName(id);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return getLoadResid(resourceEntryName, defType);
    }

    private int getLocalResid(String resourceEntryName, String defType) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        try {
            // getIdentifier returns 0 for an unknown name; exceptions are also turned into 0.
            return mLocalResources.getIdentifier(resourceEntryName, defType, appInfo.packageName);
        } catch (Exception e) {

        }
        return 0;
    }

    private int getLoadResid(String resourceEntryName, String defType) {
        int mLoadResId = 0;
        try {
            // Searches the APK by name in mLoadPackage, so the entry name, not the numeric id,
            // links the two sets; numeric ids can differ between them.
            mLoadResId = mLoadResources.getIdentifier(resourceEntryName, defType, mLoadPackage); // 获取外部资源id
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLoadResId;
    }

    /**
     * 如果外部资源id大于0，则使用外部的资源id
     *
     * @param localId 本地的资源ID
     * @param loadId  外部资源ID
     */
    private int getResid(int localId, int loadId) {
        if (loadId > 0)
            return loadId;
        return localId;
    }
}
