/*
 * Asks the user to confirm removing an NFC card or fingerprint binding from an account; the tag
 * argument picks the kind, where "unbind-nfc" means NFC and any other value means fingerprint.
 * Once the view exists, the dialog registers with NfcKit and FingerprintKit, so a matching card
 * read (callback) or fingerprint match (fingerAutoCall) unbinds without a password; otherwise
 * Confirm sends the typed password. Each path calls AccountKit.unbindAccount and then dismisses.
 * onDismiss unregisters from both kits and notifies the optional OnDismissListener.
 */
package com.dorrivan.setting.account.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.utils.AccountKit
import com.dorrivan.setting.account.utils.toBase64
import com.dorrivan.setting.databinding.DialogNfcUnbindAccountBinding
import com.dorrivan.setting.user.utils.IDataCallback
import com.dorrivan.setting.user.utils.ISimpleVerify
import com.dorrivan.setting.user.utils.NfcKit
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.toHexByteString
import com.google.gson.Gson

class UnbindAccountDialog() : DialogFragment(), IDataCallback, ISimpleVerify {
    /** The account (as its Gson JSON) and the tag go in the arguments, which the system keeps when it re-creates the dialog. */
    constructor(accountData: AccountDataInfo, tag: String) : this() {
        arguments = Bundle().apply { putString(KEY_ACCOUNT, Gson().toJson(accountData)); putString(KEY_TAG, tag) }
    }

    /**
     * Parsed from the argument JSON on first use, so it is also available after the system
     * re-creates the dialog through the no-argument constructor.
     */
    private val accountData by lazy { Gson().fromJson(requireArguments().getString(KEY_ACCOUNT), AccountDataInfo::class.java) }
    private lateinit var tag: String

    companion object {
        const val TAG = "NfcUnbindAccountDialog"
        private const val KEY_ACCOUNT = "accountData"
        private const val KEY_TAG = "tag"
    }

    private lateinit var bind: DialogNfcUnbindAccountBinding
    private var listener: OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the tag is absent from the arguments; only the secondary constructor
        // puts it there.
        tag = requireArguments().getString(KEY_TAG)!!
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogNfcUnbindAccountBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both registrations are undone in onDismiss, which keeps the kits from calling a
        // dismissed dialog.
        NfcKit.register(this)
        FingerprintKit.registerAuto(this)

        if(tag == "unbind-nfc"){
            bind.tvTitle.text = LangKit.getString("account_unbind_nfc")
        }else{
            bind.tvTitle.text = LangKit.getString("account_unbind_finger")
        }
        bind.tvConfirm.text = LangKit.getString("user_confirm")
        bind.tvCancel.text = LangKit.getString("user_cancel")
        bind.tvVerOther.text = LangKit.getString("user_ver_pas_other")
        bind.etInput.hint = LangKit.getString("user_et_pas_hint")

        if(AccountKit.hideFinger){
            bind.layoutFinger.visibility = View.GONE
        }

        bind.tvCancel.setOnClickListener {
            dismiss()
        }

        bind.tvConfirm.setOnClickListener {
            // Empty input does nothing and the dialog stays open; any non-empty text, including
            // spaces, is sent as the password.
            if (bind.etInput.text != null && bind.etInput.text.toString() != "") {
               if(tag == "unbind-nfc"){
                   // NFC mode sends the card id with no fingerprint data, and the !! requires the
                   // account to have NFC info.
                   AccountKit.unbindAccount(accountData.nfcInfo!!.id,accountData.accountName, bind.etInput.text.toString(),
                       null,tag )
               }else{
                   // Fingerprint mode sends no card id and the account's fingerprint info in
                   // Base64 instead.
                   AccountKit.unbindAccount(null,accountData.accountName, bind.etInput.text.toString(),
                        accountData.fingerprintInfo!!.info.toBase64(),tag )
               }
                dismiss()
            }
        }
    }

    /**
     * Runs for every way of closing, whether Cancel, an unbind, or a touch outside, so cleanup and
     * the listener are handled in one place.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        NfcKit.unregister(this)
        FingerprintKit.unregisterAuto(this)
        listener?.onDismissClick()
    }

    /**
     * NfcKit passes the card id it read. An unbind happens only when that id equals the account's
     * stored NFC id; accounts without NFC info ignore every read.
     */
    override fun callback(date: String) {

        if (accountData.nfcInfo != null) {
            if(tag == "unbind-nfc"){
                if( date ==  accountData.nfcInfo!!.id) {
                    AccountKit.unbindAccount(accountData.nfcInfo!!.id,accountData.accountName, null,
                        null,tag )
                    dismiss()
                }
            }else{
                if( date == accountData.nfcInfo!!.id) {
                    AccountKit.unbindAccount(null,accountData.accountName, null,
                        accountData.fingerprintInfo?.info.toBase64(),tag )
                    dismiss()
                }
            }

        }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    interface OnDismissListener {
        fun onDismissClick()
    }

    /**
     * FingerprintKit passes the matched id. The account's stored fingerprint id is converted with
     * toHexByteString(2) before the comparison, so both values are compared in that text form;
     * accounts without fingerprint info ignore every match.
     */
    override fun fingerAutoCall(id: String, code: String) {
        if (accountData.fingerprintInfo != null) {

            if(tag == "unbind-nfc"){
                if(id == accountData.fingerprintInfo!!.id.toHexByteString(2)){
                    AccountKit.unbindAccount(accountData.nfcInfo!!.id,accountData.accountName, null,
                        null,tag )
                    dismiss()
                }

            }else{
                if(id == accountData.fingerprintInfo!!.id.toHexByteString(2) ){
                    AccountKit.unbindAccount(null,accountData.accountName, null,
                        accountData.fingerprintInfo?.info.toBase64(),tag )
                    dismiss()
                }
            }

        }
    }
}
