/*
 * Shows a date picker in a titleless dialog and reports the choice through a listener the host
 * sets with setListener. OK passes the picker's current year, month and day, and Cancel calls
 * onCancelClicked. Neither button dismisses the dialog here, so closing it is left to the
 * listener.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogDatePaickerBinding

class DatePickerDialog : DialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; onViewCreated and onClick run later. Reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: DialogDatePaickerBinding
    /**
     * Nullable, so a click before setListener is ignored instead of failing.
     */
    private var listener: OnDatePickerDialogListener? = null

    fun setListener(listener: OnDatePickerDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the window title; the layout's own tvTitle shows the heading
        // instead.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DialogDatePaickerBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts are fetched from LangKit by key each time the view is created, so they follow the
        // language it holds at that moment.
        bind.tvTitle.text = LangKit.getString("datetime_set_date")
        bind.btnOk.text = LangKit.getString("datetime_ok")
        bind.btnCancel.text = LangKit.getString("datetime_cancel")

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Buttons are told apart by comparing v with the bound views; a click from any other view
        // falls through and does nothing.
        if (v == bind.btnOk) {
            // DatePicker reports the month zero-based, as Calendar expects.
            listener?.onOkClicked(bind.datePicker.year, bind.datePicker.month, bind.datePicker.dayOfMonth)
        } else if (v == bind.btnCancel) {
            listener?.onCancelClicked()
        }
    }

    interface OnDatePickerDialogListener {
        fun onOkClicked(year: Int, month: Int, day: Int)
        fun onCancelClicked()
    }
}
