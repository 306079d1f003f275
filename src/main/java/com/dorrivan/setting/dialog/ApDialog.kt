/*
 * Dialog fragment for editing access point settings: name, password, band and whether the SSID is
 * hidden. onViewCreated fills the labels from LangKit and wires the clicks, then
 * initAPConfiguration loads the current values from ApKit. From then on, listeners keep
 * apBandValue and isHiddenSsid in step with the radio group and the checkbox. On OK, onClick hands
 * the edited values to the registered OnApDialogListener; the dialog never writes them back to
 * ApKit itself.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.KeyboardUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogApBinding
import com.dorrivan.setting.utils.ApKit

class ApDialog : DialogFragment(), View.OnClickListener {
    companion object {
        const val TAG = "ApDialog"
    }

    private var listener: OnApDialogListener? = null
    private var isHiddenSsid = false
    /**
     * Band code given to the listener: 1 for the first radio option and 2 for the second. It stays
     * 1 when ApKit reports any other value.
     */
    private var apBandValue = 1
    private lateinit var bind: DialogApBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        bind = DialogApBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvTitle.text = LangKit.getString("header_title_ap")
        bind.tvApName.text = LangKit.getString("ap_name")
        bind.tvApPassword.text = LangKit.getString("ap_password")
        bind.btnOk.text = LangKit.getString("ap_ok")
        bind.btnCancel.text = LangKit.getString("ap_cancel")
        bind.tvNetworkFrequency.text = LangKit.getString("ap_band")
        bind.tvApHidden.text = LangKit.getString("ap_hidden_ssid")

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        bind.tvFrequencyTwo.setOnClickListener(this)
        bind.tvFrequencyFive.setOnClickListener(this)

        // Needs bind already inflated, so it runs here rather than in onCreate.
        initAPConfiguration()

        // Returning true for IME_ACTION_DONE consumes the action, so only the keyboard hides;
        // every other action returns false and keeps the default handling.
        bind.etName.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    KeyboardUtils.hideSoftInput(bind.etName)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        bind.etPassword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    KeyboardUtils.hideSoftInput(bind.etPassword)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    private fun initAPConfiguration() {
        bind.etName.setText(ApKit.getApName())
        bind.etPassword.setText(ApKit.getApPwd())
        val apBand = ApKit.getApBand()
        // The initial check is made before the change listener is attached, so it fires no
        // callback; that is why case 2 sets apBandValue by hand. Example: ApKit returns 2, the
        // second option is checked and apBandValue becomes 2; if it returns 3, nothing is checked
        // and the value stays 1.
        when (apBand) {
            1 -> {
                bind.rgFrequency.check(bind.tvFrequencyTwo.id)
            }
            2 -> {
                bind.rgFrequency.check(bind.tvFrequencyFive.id)
                apBandValue = 2
            }
        }
        bind.rgFrequency.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == bind.tvFrequencyTwo.id)
                apBandValue = 1
            else if (checkedId == bind.tvFrequencyFive.id)
                apBandValue = 2
        }

        // The field and the checkbox both start from ApKit, and the listener below then mirrors
        // each toggle into the field.
        isHiddenSsid = ApKit.getIsHiddenSsid()
        bind.ivCheckHidden.isChecked = ApKit.getIsHiddenSsid()
        bind.ivCheckHidden.setOnCheckedChangeListener { _, isChecked ->
            isHiddenSsid = isChecked
        }
    }

    override fun onClick(v: View?) {
        // Only OK and Cancel have branches; clicks on any other view fall through. Neither branch
        // dismisses, so closing the dialog is left to the listener, and with no listener set
        // nothing happens.
        when (v) {
            bind.btnOk -> {
                listener?.onOkClicked(
                    bind.etName.text.toString(),
                    bind.etPassword.text.toString(),
                    apBandValue,
                    isHiddenSsid,
                )
            }
            bind.btnCancel -> {
                listener?.onCancelClicked()
            }
        }
    }

    fun setOnApDialogListener(listener: OnApDialogListener) {
        this.listener = listener
    }

    interface OnApDialogListener {
        /**
         * Receives the edited text as raw strings, with no trimming or validation done here.
         */
        fun onOkClicked(name: String, password: String, apBand: Int, isHiddenSsid: Boolean)
        fun onCancelClicked()
    }
}
