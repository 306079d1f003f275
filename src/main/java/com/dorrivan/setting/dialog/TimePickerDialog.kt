/*
 * Lets the user pick a time of day and passes it to a listener set through setListener. OK reports
 * the picker's hour and minute, and Cancel reports a cancel. Neither button dismisses the dialog
 * here, so that is left to the listener. The picker's 12-hour or 24-hour mode follows the system
 * TIME_12_24 setting.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogTimePaickerBinding

class TimePickerDialog : DialogFragment(), View.OnClickListener {
    private lateinit var bind: DialogTimePaickerBinding
    private var listener: OnTimePickerDialogListener? = null

    fun setListener(listener: OnTimePickerDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogTimePaickerBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvTitle.text = LangKit.getString("datetime_set_time")
        bind.btnOk.text = LangKit.getString("datetime_ok")
        bind.btnCancel.text = LangKit.getString("datetime_cancel")

        //监听
        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)

        //时间设置界面的24小时显示设置
        val format = Settings.System.getString(
            Utils.getApp().contentResolver,
            Settings.System.TIME_12_24
        )
        // Only the stored value "24" selects 24-hour mode; "12" or an unset value, which is read
        // as null, gives 12-hour mode.
        bind.timePicker.setIs24HourView(format == "24")
    }

    override fun onClick(v: View) {
        // Both buttons share this handler, and clicks from any other view fall through and do
        // nothing.
        if (v == bind.btnOk) {
            if (null != this.listener) {
                // hour is in the range 0..23 whatever the display mode, so 2 PM arrives as 14.
                listener!!.onOkClicked(bind.timePicker.hour, bind.timePicker.minute)
            }
        } else {
            if (v == bind.btnCancel) {
                if (null != this.listener) {
                    listener!!.onCancelClicked()
                }
            }
        }
    }

    interface OnTimePickerDialogListener {
        fun onOkClicked(hour: Int, minute: Int)
        fun onCancelClicked()
    }

    companion object {
        const val TAG: String = "TimePickerDialog"
    }
}
