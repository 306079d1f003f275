/*
 * A screen for creating a device user from a name, a password of at most four characters, and
 * optionally one fingerprint and one NFC card. init sets the texts and click listeners, and
 * onClick sends each tap to its branch. The fingerprint and NFC dialogs report an id into
 * fingerprintId or nfcId. Confirm validates the fields, creates the system user, appends its
 * record, attaches the stored ids, then finishes and switches to that user. A fingerprintId still
 * set when the screen is left, cleared or destroyed gets a delete command through FingerprintKit.
 */
package com.dorrivan.setting.user

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.content.pm.UserInfo
import com.blankj.utilcode.util.ToastUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAddUserBinding
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.data.NfcInfo
import com.dorrivan.setting.user.data.UserDataInfo
import com.dorrivan.setting.user.data.readUserDataList
import com.dorrivan.setting.user.data.writeUserDataList
import com.dorrivan.setting.user.data.setNfcInfoName
import com.dorrivan.setting.user.data.addNfcInfo
import com.dorrivan.setting.user.data.setFingerprintInfoName
import com.dorrivan.setting.user.data.addFingerprintInfo
import com.dorrivan.setting.user.dialog.AddFingerDialog
import com.dorrivan.setting.user.dialog.AddNfcDialog
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.UserUtils
import com.dorrivan.setting.utils.VersionKit

class AddUserTab  : BaseBindFrag<EmptyVM, FragmentAddUserBinding>() , View.OnClickListener{

     /**
      * When either of these lists is non-null, its bind menu returns without opening a dialog, and
      * confirm copies both lists as they stand into the new UserDataInfo.
      */
     var nfcInfo: List<NfcInfo>? = null
     var fingerprintInfo: List<FingerprintInfo>? = null
    /**
     * A fingerprint id that is not yet tied to a saved user; back, clear and onDestroy send a
     * delete command for it while it is set.
     */
    var fingerprintId: Int? = null
    /**
     * A card id from AddNfcDialog that is attached to the user only on confirm; clear or back
     * simply drops it.
     */
    var nfcId: String? = null

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName

        bind.tvHeadline.text = LangKit.getString("user_add")
        bind.etUserPas.hint = LangKit.getString("user_et_pas_hint")
        bind.etUserName.hint = LangKit.getString("user_et_name_hint")
        bind.tvBindFingerprint.text = LangKit.getString("user_add_finger")
        bind.tvBindNfc.text = LangKit.getString("user_add_nfc")
        bind.tvInputHint.text = LangKit.getString("user_pas_hint_exceed")
        bind.tvConfirm.text = LangKit.getString("user_confirm")
        bind.tvCancel.text = LangKit.getString("user_clear")

        bind.back.setOnClickListener(this)
        bind.menuUser.setOnClickListener(this)
        bind.menuSetPas.setOnClickListener(this)
        bind.menuBindFingerprint.setOnClickListener(this)
        bind.menuBindNfc.setOnClickListener(this)
        bind.tvConfirm.setOnClickListener(this)
        bind.tvCancel.setOnClickListener(this)

        // Swaps between plain and masked text, then moves the cursor back to the end of the text
        // after the method change.
        bind.ivSetPwd.setOnCheckedChangeListener { _, isChecked ->
            bind.etUserPas.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            bind.etUserPas.setSelection(bind.etUserPas.text.toString().length)
        }

        // The VersionKit flags remove the bind rows, so the matching onClick branches cannot be
        // reached on such builds.
        if (VersionKit.noNfc) {
            bind.menuBindNfc.visibility = View.GONE
        }
        if (VersionKit.noFinger) {
            bind.menuBindFingerprint.visibility = View.GONE
        }
    }

    override fun refreshData() {

    }

    override fun destroy() {

    }


    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(v: View?) {

        if (v == bind.back) {
            // Clears the id after sending the delete, so onDestroy does not send it a second time
            // when the fragment goes.
            if (fingerprintId != null){
                FingerprintKit.send(FingerprintKit.delFingerStr(fingerprintId!!))
                fingerprintId = null
            }
            mActivity.popBackStack()
        } else if (v === bind.menuBindFingerprint) {
            if (fingerprintInfo != null) return
            val manager = mActivity.supportFragmentManager
            val dialog: AddFingerDialog = AddFingerDialog.newInstance()
            // An id of -1 means nothing is bound. Otherwise the menu is disabled, which blocks a
            // second enrolment until clear enables it again.
            dialog.confirmClick { id: Int ->
                if (id == -1) return@confirmClick
                fingerprintId = id
                bind.tvBindFingerprint.text = LangKit.getString("user_binding_fin")
                bind.menuBindFingerprint.isEnabled = false
                bind.ivAddFinger.setImageResource(R.mipmap.ic_add_finger_s)
                bind.tvBindFingerprint.setTextColor(dialog.resources.getColor(R.color.text_color))
            }
            dialog.show(manager, "AddFingerDialog")
        } else if (v === bind.menuBindNfc) {
            if (nfcInfo != null) return
            val manager = mActivity.supportFragmentManager
            val dialog: AddNfcDialog = AddNfcDialog.newInstance(null)
            dialog.confirmClick { s: String ->
                if (s.isEmpty() || s == "0000") return@confirmClick
                nfcId = s
                bind.tvBindNfc.text = LangKit.getString("user_binding_nfc")
                bind.menuBindNfc.isEnabled = false
                bind.ivAddNfc.setImageResource(R.mipmap.ic_add_nfc_s)
                bind.tvBindNfc.setTextColor(dialog.resources.getColor(R.color.text_color))
            }
            dialog.show(manager, "AddNfcDialog")
        } else if (v === bind.tvCancel) {
            // Resets every field and row to its unbound look and drops both pending ids, after
            // deleting any enrolled fingerprint.
            if (fingerprintId != null) {
                FingerprintKit.send(FingerprintKit.delFingerStr(fingerprintId!!))
            }
            bind.menuBindFingerprint.isEnabled = true
            bind.menuBindNfc.isEnabled = true
            bind.tvBindFingerprint.text = LangKit.getString("user_bind_fin")
            bind.tvBindNfc.text = LangKit.getString("user_bind_nfc")
            bind.etUserName.text.clear()
            bind.etUserPas.text.clear()
            bind.ivAddFinger.setImageResource(R.mipmap.ic_add_finger)
            bind.ivAddNfc.setImageResource(R.mipmap.ic_add_nfc)
            bind.tvBindFingerprint.setTextColor(resources.getColor(R.color.text_hint_color))
            bind.tvBindNfc.setTextColor(resources.getColor(R.color.text_hint_color))
            fingerprintId = null
            nfcId = null
        } else if (v === bind.tvConfirm) {
            // Checks run in order and stop at the first toast: the name, then an empty password,
            // then the length.
            if (bind.etUserName.text.toString().isEmpty()) {
                ToastUtils.showShort(LangKit.getString("user_no_entered_name"))
                return
            }
            if (bind.etUserPas.text.toString().isEmpty()) {
                ToastUtils.showShort(LangKit.getString("user_no_entered_pass"))
                return
            }
            // Passwords of 1 to 4 characters pass. For example, "12345" has length 5 and is
            // rejected.
            if (bind.etUserPas.text.length > 4) {
                ToastUtils.showShort(LangKit.getString("user_pas_hint_exceed"))
                return
            }
            // The stored list is read before the user exists. If addUser returns null, the method
            // returns and nothing is written.
            val users: MutableList<UserDataInfo> = readUserDataList()
            val user: UserInfo = UserUtils.addUser(bind.etUserName.text.toString()) ?: return
            users.add(
                UserDataInfo(
                    user.id,
                    bind.etUserPas.text.toString(),
                    fingerprintInfo,
                    nfcInfo
                )
            )
            // The user record is saved first, so addNfcInfo and addFingerprintInfo find an entry
            // for user.id.
            writeUserDataList(users)
            if (nfcId != null) {
                addNfcInfo(
                    user.id, NfcInfo(
                        nfcId!!, setNfcInfoName(
                            user.id
                        )
                    )
                )
            }
            if (fingerprintId != null) {
                addFingerprintInfo(
                    user.id, FingerprintInfo(
                        fingerprintId!!, setFingerprintInfoName(
                            user.id
                        ), 16
                    )
                )
                // Clearing the id hands the fingerprint to the saved user, so onDestroy will not
                // delete it.
                fingerprintId = null
            }
            // The activity is finished first and the switch to the new user comes after it.
            mActivity.finish()
            UserUtils.switchUser(user.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers leaving by any path other than back, confirm or clear, so an orphaned fingerprint
        // is not kept.
        if (fingerprintId != null){
            FingerprintKit.send(FingerprintKit.delFingerStr(fingerprintId!!))
        }
    }
}
