/*
 * Verifies a given user by password, NFC card or fingerprint, and hands the user to a listener
 * once any one of them succeeds. NfcKit and FingerprintKit, registered in onCreate and
 * unregistered in dismiss, deliver card and fingerprint reads. Each match sets its flag and
 * switches an icon. Confirm checks the typed password: if any of the three flags is set, it passes
 * the user to the listener and closes; otherwise it shows an error toast and stays open.
 * Credentials of user 0 are accepted alongside the user's own.
 */
package com.dorrivan.setting.user.dialog

import android.content.Context
import android.content.pm.UserInfo
import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.databinding.DialogUserVerBinding
import com.dorrivan.setting.user.data.getFingerprintInfoByUserId
import com.dorrivan.setting.user.data.getNfcInfoByUserId
import com.dorrivan.setting.user.data.getUserPasswordById
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.IDataCallback
import com.dorrivan.setting.user.utils.ISimpleVerify
import com.dorrivan.setting.user.utils.NfcKit
import com.dorrivan.setting.user.utils.toHexByteString
import com.dorrivan.setting.utils.VersionKit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class UserVerDialog(context: Context, private val userInfo: UserInfo):
    AlertDialog(context, R.style.Dialog), View.OnClickListener, IDataCallback, ISimpleVerify {

    /**
     * Inflated with the application context on first use in onCreate.
     */
    internal val bind: DialogUserVerBinding by lazy {
        DialogUserVerBinding.inflate(LayoutInflater.from(Utils.getApp()), null, false)
    }

    /**
     * Caps the password field at 32 characters through the length filter below.
     */
    private var mMaxLen = 32
    /**
     * The three flags are never reset, so one successful card or fingerprint match lets any later
     * confirm pass regardless of the typed password.
     */
    private var isVerPasCorrect = false
    private var isVerNfcCorrect = false
    private var isVerFinCorrect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, so these come first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(bind.root)

        bind.tvTitle.text = LangKit.getString("user_ver_pas")
        bind.tvVerPas.text = LangKit.getString("user_pas")
        bind.tvVerOther.text = LangKit.getString("user_ver_pas_other")
        bind.etInput.hint = LangKit.getString("user_et_pas_hint")
        bind.tvConfirm.text = LangKit.getString("user_confirm")
        bind.tvCancel.text = LangKit.getString("user_cancel")

        bind.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mMaxLen))
        // Checked shows the password as plain text; resetting the selection keeps the cursor at
        // the end after the transformation changes.
        bind.ivPwdIcon.setOnCheckedChangeListener { buttonView, isChecked ->
            bind.etInput.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            bind.etInput.setSelection(bind.etInput.text.toString().length)
        }
        bind.tvConfirm.setOnClickListener(this)
        bind.tvCancel.setOnClickListener(this)

        FingerprintKit.registerAuto(this)
        NfcKit.register(this)

        // Either flag hides bind.view, so it is gone whenever one of the two methods is
        // unavailable.
        if (VersionKit.noNfc){
            bind.layoutNfc.visibility = View.GONE
            bind.view.visibility = View.GONE
        }
        if (VersionKit.noFinger){
            bind.layoutFing.visibility = View.GONE
            bind.view.visibility = View.GONE
        }
    }

    override fun callback(date: String) {
        if (date != "0000") {
            // cards of this user and of user 0 are accepted
            getNfcInfoByUserId(userInfo.id).forEach {
                if (it.id == date) {
                    isVerNfcCorrect = true
                    updateUI(1)
                }
            }
            getNfcInfoByUserId(0).forEach {
                if (it.id == date) {
                    isVerNfcCorrect = true
                    updateUI(1)
                }
            }
        }
    }

    override fun fingerAutoCall(id: String, code: String) {
        // Only reports with code "00" are checked; each stored fingerprint id is converted with
        // toHexByteString(2) before it is compared with the reported id.
        if (code=="00"){
            getFingerprintInfoByUserId(userInfo.id).forEach {
                if (id == it.id.toHexByteString(2)){
                    updateUI(2)
                    isVerFinCorrect = true
                }
            }
            getFingerprintInfoByUserId(0).forEach {
                if (id == it.id.toHexByteString(2)){
                    updateUI(2)
                    isVerFinCorrect = true
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Pairs with the registrations in onCreate, so reads stop reaching this dialog once it is
        // closed.
        FingerprintKit.unregisterAuto(this)
        NfcKit.unregister(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bind.tvConfirm -> {
                // For example, typing the default admin password or user 0's password verifies any
                // user.
                if (bind.etInput.text.toString() == AdminToolkit.defaultPasswd
                    || bind.etInput.text.toString() == getUserPasswordById(userInfo.id)
                    || bind.etInput.text.toString() == getUserPasswordById(0)) isVerPasCorrect = true
                if (!isVerPasCorrect && !isVerNfcCorrect && !isVerFinCorrect) {
                    ToastUtils.showShort(LangKit.getString("user_pas_err"))
                    return
                }
                else if (isVerPasCorrect || isVerNfcCorrect || isVerFinCorrect){
                    clickListener?.onClick(userInfo)
                }
                dismiss()
            }
            bind.tvCancel -> {
                dismiss()
            }
        }
    }

    private var clickListener: OnDialogClickListener? = null

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        clickListener = listener
    }

    interface OnDialogClickListener {
        fun onClick(userInfo: UserInfo)
    }

    /**
     * 1 switches the NFC icon and 2 the fingerprint icon to their verified images; any other value
     * changes nothing. Views are updated only after switching to the main thread.
     */
    fun updateUI(index:Int){
        GlobalScope.launch {
            withContext(Dispatchers.Main){
                when(index){
                    1 -> bind.ivVerNfc.setImageResource(R.mipmap.ic_ver_nfc_s)
                    2 -> bind.ivVerFin.setImageResource(R.mipmap.ic_ver_fin_s)
                }
            }
        }
    }
}
