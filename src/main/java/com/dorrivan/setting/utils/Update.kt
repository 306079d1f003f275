/*
 * Discovers the update server, then asks it whether a newer OTA build exists, and exposes the
 * answer through hasOta and otaItem; separately, it looks for a non-empty update.img on local
 * storage. checkHost is the entry point for the network path. Whatever happens, it ends by calling
 * getOta, so HttpUtil.URL is settled before the OTA request goes out. Both requests complete on
 * OkHttp callback threads, which is why results are published with postValue rather than setValue.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.bean.BaseBean
import com.dorrivan.setting.bean.HostItem
import com.dorrivan.setting.bean.OtaItem
import com.dorrivan.setting.utilsj.HttpUtil
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object Update {

    /**
     * Posted false on a network failure, a non-200 code, an empty url or a version that is not
     * newer, and posted true only when the server offers a strictly newer version.
     */
    public val hasOta = MutableLiveData(false)
    /**
     * Replaced only when hasOta is posted true; until then it holds a default-constructed OtaItem.
     */
    public var otaItem: OtaItem = OtaItem()
    public fun checkHost() {
        HttpUtil.getHost(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed host lookup falls back to HttpUtil.SERVER so the OTA check still runs.
                HttpUtil.URL = HttpUtil.SERVER
                getOta()
            }

            override fun onResponse(call: Call, response: Response) {
                val res: String = response.body?.string() ?: ""
                Log.d("OTA", "checkHost result: " + res)
                try {
                    val obj = JSONObject.parseObject(res, BaseBean::class.java)
                    if ("200" == obj.code) {
                        val hostItem = JSONObject.parseObject(obj.data, HostItem::class.java)
                        hostItem?.host?.let {
                            if (!TextUtils.isEmpty(it))
                                HttpUtil.URL = if (it.startsWith("http")) hostItem.host else "http://${hostItem.host}"
                        }
                    }
                } catch (e: Exception) {
                    // Unparsable answers keep the current URL
                }

                getOta()
            }
        })
    }

    public fun getOta() {
        // The local version is re-read on every check and is "" when the property is missing or
        // unreadable.
        HttpUtil.VERSION = getSystemProperty("info.str.version")
        HttpUtil.getOta(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.a("OTA","getOta onFailure: " + e.localizedMessage)
                hasOta.postValue(false)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val res: String = response.body?.string() ?: ""
                    LogUtils.a("getOta result:" + res)

                    // Any exception from here on is only printed, so hasOta keeps its previous
                    // value in that case.
                    val obj = JSONObject.parseObject(res, BaseBean::class.java)
                    val item = JSONObject.parseObject(obj.data, OtaItem::class.java)
                    if ("200" != obj.code) {
                        hasOta.postValue(false)
                        return
                    }
                    if (TextUtils.isEmpty(item?.url)) {
                        hasOta.postValue(false)
                        return
                    }

                    LogUtils.a("mOtaItem?.version-" + item?.version + ",HttpUtil.VERSION-" + HttpUtil.VERSION)
                    // Versions are compared segment by segment, so a server "2.10" against a local
                    // "2.9" is positive and the update is reported.
                    if (item?.version != null && compareVersion(item.version, HttpUtil.VERSION) > 0) {
                        hasOta.postValue(true)
                        otaItem = item

                    } else {
                        hasOta.postValue(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Returns a negative, zero or positive result like compareTo. The shorter segment list is
     * padded with "0", so "1.2" equals "1.2.0". Segments that both parse as Long compare
     * numerically, so "10" is greater than "9"; otherwise they compare as strings, so "2a" against
     * "10" is positive because '2' sorts after '1'.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrElse(i) { "0" }
            val y = pb.getOrElse(i) { "0" }
            val nx = x.toLongOrNull()
            val ny = y.toLongOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Calls back synchronously and exactly once: true as soon as primary external storage or any
     * removable volume holds a non-empty update.img, false otherwise, with primary storage checked
     * first.
     */
    fun checkForUpdateFirmware(callback: (Boolean) -> Unit) {
        val primaryStoragePath = Environment.getExternalStorageDirectory().absolutePath
        val usbPaths = getUsbStoragePaths()

        if (checkFirmwareExistsAndNotEmpty(primaryStoragePath)) {
            callback(true)
            return
        }

        for (usbPath in usbPaths) {
            if (checkFirmwareExistsAndNotEmpty(usbPath)) {
                callback(true)
                return
            }
        }

        callback(false)
    }

    private fun checkFirmwareExistsAndNotEmpty(path: String?): Boolean {
        if (path == null) {
            return false
        }
        val file = File(path, "update.img")
        // A zero-length file counts as absent.
        return file.exists() && file.length() > 0
    }

    private fun getUsbStoragePaths(): List<String> {
        val storageManager = Utils.getApp().getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val usbPaths: MutableList<String> = ArrayList()

        // Iterate through the list of storage volumes
        val storageVolumes = storageManager.storageVolumes
        for (storageVolume in storageVolumes) {
            // Only removable, non-primary volumes are kept, and volumes that report no directory
            // are skipped.
            if (storageVolume.isRemovable && !storageVolume.isPrimary) {

                val path = storageVolume.directory?.absolutePath
                if (path != null) {
                    usbPaths.add(path)
                }
            }
        }

        return usbPaths
    }
    fun getSystemProperty(key: String): String {
        try {
            val spClass = Class.forName("android.os.SystemProperties")
            val method = spClass.getMethod("get", String::class.java, String::class.java)
            // Passes null as the default; a null result fails the String cast, which the catch
            // turns into "".
            val value = method.invoke(null, key, null) as String

            if(!TextUtils.isEmpty(value)){
                return value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
}
