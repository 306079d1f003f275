/*
 * Starts a file-picking activity and turns the returned Intent into URIs or paths. Each start
 * method picks one picker in a fixed order. It first tries the first installed package from a list
 * of new-style picker packages, then a legacy picker package, and finally the system
 * ACTION_GET_CONTENT. The two start methods differ only in who launches the activity: the current
 * top activity or a given fragment. The result comes back to that caller's onActivityResult under
 * the request code, where the parse methods read the Intent.
 */
package com.dorrivan.setting.utils

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File

object FilePicker {
    /**
     * Launches from whatever activity ActivityUtils reports on top at call time, so that activity
     * receives the result; the caller must match code, 1100 by default.
     */
    fun startActForPickFile(type: String = "*/*", isMulti: Boolean = false, code:Int = 1100) {
        val pickerV3 = arrayOf("com.dorrivan.ufile.v982", "com.dorrivan.ufile.v100","com.dorrivan.ufile.v311d2","com.dorrivan.ufile.v3588")
        // The array is checked in order and the first installed package wins, so reordering it
        // changes which picker is used.
        for (item in pickerV3) {
            if (AppUtils.isAppInstalled(item)) {
                LogUtils.w("使用新版UFile Picker")
                // The Intent names only the custom action and no package, so the system resolves
                // it among every app handling that action, not just the package found installed.
                return ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), Intent("dorrivan.intent.action.GET_CONTENT").apply {
                    setType(type)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
                }, code)
            }
        }

        if (AppUtils.isAppInstalled("com.dorrivan.file")) {
            LogUtils.w("使用旧版UFile Picker")
            val intent = Intent("com.dorrivan.action.OPEN_FILE_PICKER").apply {
                when{
                    type.contains("image") ->
                        putExtra("type", "image")
                    type.contains("video") ->
                        putExtra("type", "video")
                }
                // The legacy picker takes the inverse flag, so isMulti=false sends single=true.
                putExtra("single", !isMulti)
                addCategory(Intent.CATEGORY_LAUNCHER)
                // An explicit component targets exactly this activity in the legacy package.
                component = ComponentName("com.dorrivan.file", "com.dorrivan.file.ExplorerActivity")
            }
            return ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, code)
        } else {
            LogUtils.w("使用系统默认Picker")
            return ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), Intent(Intent.ACTION_GET_CONTENT).apply {
                setType(type)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
            }, code)
        }
    }

    /**
     * Same selection as startActForPickFile, but the fragment starts the activity, so its own
     * onActivityResult gets the result.
     */
    fun startFragForPickFile(fragment: Fragment, type: String = "*/*", isMulti: Boolean = false, code:Int = 1100) {
        val pickerV3 = arrayOf("com.dorrivan.ufile.v982", "com.dorrivan.ufile.v100","com.dorrivan.ufile.v311d2","com.dorrivan.ufile.v3588")
        for (item in pickerV3) {
            if (AppUtils.isAppInstalled(item)) {
                LogUtils.w("使用新版UFile Picker")
                return fragment.startActivityForResult(Intent("dorrivan.intent.action.GET_CONTENT").apply {
                    setType(type)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
                }, code)
            }
        }

        if (AppUtils.isAppInstalled("com.dorrivan.file")) {
            LogUtils.w("使用旧版UFile Picker")
            val intent = Intent("com.dorrivan.action.OPEN_FILE_PICKER").apply {
                when{
                    type.contains("image") ->
                        putExtra("type", "image")
                    type.contains("video") ->
                        putExtra("type", "video")
                }
                putExtra("single", !isMulti)
                addCategory(Intent.CATEGORY_LAUNCHER)
                component = ComponentName("com.dorrivan.file", "com.dorrivan.file.ExplorerActivity")
            }
            return fragment.startActivityForResult(intent, code)
        } else {
            LogUtils.w("使用系统默认Picker")
            return fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).apply {
                setType(type)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMulti)
            }, code)
        }
    }

    /**
     * Builds the list only from data, and a null data gives an empty list. A "videoPaths" extra
     * takes priority and returns at once; otherwise clipData items come first, in order, followed
     * by data.data.
     */
    fun parseOnActivityResultToUri(requestCode: Int, resultCode: Int, data: Intent?): MutableList<Uri> {
        val uris = mutableListOf<Uri>()
        val videoPaths = data?.getStringArrayListExtra("videoPaths") ?: emptyList()
        if (videoPaths.isNotEmpty()) {
            return videoPaths.map { File(it).toUri() }.toMutableList().also { uris.addAll(it) }
        }

        val clipData = data?.clipData
        LogUtils.a("parseResult", clipData?.itemCount, data?.data)
        if (null != clipData) {
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                uris.add(uri)
            }
        }
        // This URI is added after the clipData items, unless the clipData items already hold
        // it.
        if (null != data?.data) {
            data?.data?.let { if (it !in uris) uris.add(it) }
        }
        return uris
    }
    /**
     * Returns "videoPaths" if non-empty, else "paths" if non-empty, else an empty list after
     * logging an error; null data takes the last branch.
     */
    fun parseOnActivityResultToPath(data: Intent?): MutableList<String> {
        val paths = mutableListOf<String>()
        val videoPaths = data?.getStringArrayListExtra("videoPaths") ?: emptyList()
        if (videoPaths.isNotEmpty()) {
            return videoPaths.toMutableList()
        }

        val strings = data?.getStringArrayListExtra("paths") ?: emptyList()
        if (strings.isNotEmpty()) {
            return strings.toMutableList()
        }
        LogUtils.e("系统不支持转换Uri到Path")
        return paths
    }
}
