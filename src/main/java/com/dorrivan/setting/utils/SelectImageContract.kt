/*
 * Builds the intent an activity result launcher uses to pick one image, then turns the returned
 * intent into image URIs. createIntent prefers a custom GET_CONTENT action when any listed package
 * is installed, then a second package's picker action, then the platform ACTION_GET_CONTENT.
 * parseResult reads file paths first, otherwise ClipData items and the data URI.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File

/**
 * 选择图片
 */
class SelectImageContract : ActivityResultContract<Unit, List<Uri>>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        val packages = arrayOf("com.dorrivan.ufile.v982", "com.dorrivan.ufile.v100", "com.dorrivan.ufile.v311d2", "com.dorrivan.ufile.v3588")
        var hasNewPicker = false
        // One installed package is enough; the loop stops at the first one found.
        for (pkg in packages) {
            if (AppUtils.isAppInstalled(pkg)) {
                hasNewPicker = true
                break
            }
        }
        if (hasNewPicker) {
            LogUtils.w("使用新版UFile Picker")
            return Intent("dorrivan.intent.action.GET_CONTENT").apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            }
        }
        if (AppUtils.isAppInstalled("com.dorrivan.file")) {
            // 使用旧版UFile Picker
            LogUtils.w("使用旧版UFile Picker")
            return Intent("com.dorrivan.action.OPEN_FILE_PICKER").apply {
                putExtra("type", "image")
                putExtra("single", true)
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        LogUtils.w("使用系统默认Picker")
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        }
    }

    /**
     * resultCode is not read, and a null intent gives an empty list.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        val imageUris = mutableListOf<Uri>()
        // 文件路径形式的结果
        val imagePaths = intent?.getStringArrayListExtra("imagePaths") ?: emptyList()
        // A non-empty imagePaths extra wins: each path becomes a file URI, and clipData and data
        // are not read.
        if (imagePaths.isNotEmpty()) {
            imagePaths.forEach {
                imageUris.add(Uri.fromFile(File(it)))
            }
            return imageUris
        }

        // ClipData 形式的结果
        val clipData = intent?.clipData
        LogUtils.a("parseResult", clipData?.itemCount, intent?.data)
        // ClipData items and the data URI are both appended, so a picker that sets both yields
        // several entries.
        clipData?.apply {
            for (i in 0 until itemCount) {
                getItemAt(i).apply {
                    imageUris.add(uri)
                }
            }
        }

        // 单个 Uri 形式的结果
        intent?.apply {
            data?.let {
                imageUris.add(it)
            }
        }
        return imageUris
    }
}
