package com.dorrivan.setting.dms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick a video; the input lists the accepted MIME types (all videos when null).
 */
class CutContract : ActivityResultContract<Array<String>?, Uri?>() {

    override fun createIntent(context: Context, input: Array<String>?): Intent {
        // The type and the extra are both set. The extra narrows the picker to the listed MIME
        // types.
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("video/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, input ?: arrayOf("video/*"))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Cancel or any other result code gives null, and so does an OK result that carries no
        // data.
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
