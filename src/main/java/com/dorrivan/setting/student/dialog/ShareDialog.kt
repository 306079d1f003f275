/*
 * Shows a QR code that a parent scans to apply, encoding a URL built from this device's MAC
 * address, a timestamp and the current language. The URL is fixed when the dialog object is
 * constructed, not when it is shown. The bitmap is generated on a background IO thread and then
 * placed into the image view.
 */
package com.dorrivan.setting.student.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.ThreadUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.DialogQrcodeBinding
import com.dorrivan.setting.student.CallingKit
import net.glxn.qrgen.android.QRCode

class ShareDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val bind: DialogQrcodeBinding by lazy { DialogQrcodeBinding.inflate(layoutInflater) }
    val mac = CallingKit.getMacAddress()
    /**
     * Taken at construction, so a fresh timestamp needs a new dialog instance.
     */
    val time = System.currentTimeMillis().toString()
    val lang = CallingKit.getLang()
    val urlTest = "https://tv.example/#/mobile/parent_apply?mac=$mac&time=$time&lang=$lang"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        bind.tvContent.text = LangKit.getString("student_parent_scan")

        genQr(urlTest)
    }

    private fun genQr(url: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Bitmap>() {
            override fun doInBackground(): Bitmap {
                // Encodes at 500 by 500 pixels off the main thread, so building the code does not
                // stall the UI.
                return QRCode.from(url).withSize(500, 500).bitmap()
            }

            override fun onSuccess(result: Bitmap?) {
                bind.ivQr.post {
                    bind.ivQr.setImageBitmap(result)
                }
            }
        })
    }
}
