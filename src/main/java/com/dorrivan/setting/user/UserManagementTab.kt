/*
 * Shows a settings screen for device users: the current user's name and role, a list of users, and
 * NFC, fingerprint and password management for one user at a time. init fills the labels.
 * initSetPas then decides whether a first password must be set. initSetting picks the visible
 * credential tab, and initData builds the user list. initListener binds the NFC, fingerprint and
 * password panels to one user id, and selecting a user in the list calls it again with that id.
 * Each credential change is written through the user data helpers and followed by reloading the
 * affected adapter from storage.
 */
package com.dorrivan.setting.user

import android.content.Context
import android.content.pm.UserInfo
import android.os.Bundle
import android.os.Process
import android.os.UserManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentUserManagementBinding
import com.dorrivan.setting.user.adapter.FingerprintListAdapter
import com.dorrivan.setting.user.adapter.NfcListAdapter
import com.dorrivan.setting.user.adapter.UserListAdapter
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.data.NfcInfo
import com.dorrivan.setting.user.data.UserDataInfo
import com.dorrivan.setting.user.data.addFingerprintInfo
import com.dorrivan.setting.user.data.addNfcInfo
import com.dorrivan.setting.user.data.getFingerprintInfoByUserId
import com.dorrivan.setting.user.data.getNfcInfoByUserId
import com.dorrivan.setting.user.data.getUserNameById
import com.dorrivan.setting.user.data.getUserPasswordById
import com.dorrivan.setting.user.data.isUserPasswordNull
import com.dorrivan.setting.user.data.readUserDataList
import com.dorrivan.setting.user.data.removeFingerprintInfo
import com.dorrivan.setting.user.data.removeNfcInfo
import com.dorrivan.setting.user.data.setFingerprintInfoName
import com.dorrivan.setting.user.data.setNfcInfoName
import com.dorrivan.setting.user.data.setUserPassword
import com.dorrivan.setting.user.data.updateFingerprintName
import com.dorrivan.setting.user.data.updateNfcName
import com.dorrivan.setting.user.data.writeUserDataList
import com.dorrivan.setting.user.dialog.AddFingerDialog
import com.dorrivan.setting.user.dialog.AddNfcDialog
import com.dorrivan.setting.user.dialog.UserReNameDialog
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.PermissionKit
import com.dorrivan.setting.user.utils.PermissionType
import com.dorrivan.setting.user.utils.UserUtils
import com.dorrivan.setting.utils.VersionKit

class UserManagementTab : BaseBindFrag<EmptyVM, FragmentUserManagementBinding>(), View.OnClickListener {
  /**
   * Fetched at construction from the application context, so it is usable before the fragment is
   * attached; every user lookup and rename on this screen goes through it.
   */
  private val userManager: UserManager = Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager
  /**
   * Android gives each user a block of 100000 uids, so integer division yields the user id; for
   * example uid 1010123 gives 10, and any uid below 100000 gives 0.
   */
  private val curUserId = Process.myUid() / 100000
  /**
   * Upper bound for every password field's InputFilter.LengthFilter; the confirm buttons still
   * accept only 1 to 4 trimmed characters.
   */
  private val mMaxLen = 32
  /**
   * Replaced by a new instance on every initListener call, so closures must reach the adapter
   * through this field rather than keep an older one.
   */
  lateinit var nfcListAdapter: NfcListAdapter
  lateinit var fingerprintListAdapter: FingerprintListAdapter
  /**
   * Created once in initData; reading it before init has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var userListAdapter: UserListAdapter
  override fun destroy() {
  }

  override fun refreshData() {
  }

  override fun init(savedInstanceState: Bundle?) {
    fragmentName = this::class.java.simpleName
    bind.tvHeadline.text = LangKit.getString("header_title_user")
    bind.tvCurrentUserHint.text = LangKit.getString("user_setting")

    bind.radioNfc.text = LangKit.getString("user_nfc")
    bind.radioFingerprint.text = LangKit.getString("user_fingerprint")
    bind.radioPassword.text = LangKit.getString("user_pas")

    bind.tvOldPas.text = LangKit.getString("user_old_pas")
    bind.tvOldPasHint.text = LangKit.getString("user_input_pas_hint_1")
    bind.etInputOld.hint = LangKit.getString("user_et_pas_hint")
    bind.tvNewPas.text = LangKit.getString("user_set_new_pas")
    bind.etInputNew.hint = LangKit.getString("user_et_pas_hint")
    bind.tvConfirmPas.text = LangKit.getString("user_set_confirm_pas")
    bind.etInputConfirm.hint = LangKit.getString("user_et_pas_hint")
    bind.tvConfirm.text = LangKit.getString("user_confirm")
    bind.tvInputHint2.text = LangKit.getString("user_pas_hint_exceed")

    bind.tvAddUser.text = LangKit.getString("user_add")
    bind.tvUserNameTitle.text = userManager.userName

    // User id 0 is labelled as the master user and any other id as a sub user.
    bind.tvUserNameSubtitle.text = if (curUserId == 0) LangKit.getString("user_master")else LangKit.getString("user_sub")


    bind.menuAddUser.setOnClickListener(this)
    bind.btnChangerName.setOnClickListener(this)
    bind.btnDropDown.setOnClickListener(this)
    // The tag holds whether the user list is collapsed; onClick reads it as a Boolean, so it must
    // be set before the first click.
    bind.btnDropDown.tag = true

    // Hiding the radio button alone is not enough; initSetting also avoids selecting NFC when
    // VersionKit.noNfc is set.
    if (VersionKit.noNfc) {
      bind.radioNfc.visibility = View.GONE
    }
    if (VersionKit.noFinger) {
      bind.radioFingerprint.visibility = View.GONE
    }

    // Runs before initSetting and initData so the set-password panel can hide the function area
    // and menus before the lists are built.
    initSetPas()


    initSetting()
    initData()
    // The first binding uses the current user, so the credential lists start with this user's own
    // entries.
    initListener(curUserId)
  }

  private fun initSetPas() {
    // With no stored password, the set-password panel replaces the function area, and the add-user
    // menu and user dropdown stay hidden until a password is confirmed.
    if (isUserPasswordNull(curUserId)) {
      bind.clSetPas.visibility = View.VISIBLE
      bind.llFuntion.visibility = View.GONE

      bind.tvInputHint1.text = LangKit.getString("user_pas_hint_exceed")
      bind.tvCurrentUserHint.text = LangKit.getString("user_set_pas")
      bind.tvSetPas.text = LangKit.getString("user_set_new_pas")
      bind.tvSetPasConfirm.text = LangKit.getString("user_set_confirm_pas")
      bind.tvSetConfirm.text = LangKit.getString("user_confirm")
      bind.tvSetCancel.text = LangKit.getString("user_clear")
      bind.etSetPas.hint = LangKit.getString("user_et_pas_hint")
      bind.etSetPasConfirm.hint = LangKit.getString("user_et_pas_hint")

      bind.menuAddUser.visibility = View.GONE
      bind.btnDropDown.visibility = View.GONE
    } else {
      // Only user 0 gets the add-user menu.
      if (curUserId == 0){
        bind.menuAddUser.visibility = View.VISIBLE
      }else{
        bind.menuAddUser.visibility = View.GONE
      }
      bind.clSetPas.visibility = View.GONE
      bind.llFuntion.visibility = View.VISIBLE
      bind.btnDropDown.visibility = View.VISIBLE
      // The hint shows the stored name for curUserId after a dash, matching the text shown when a
      // user is deselected in the list.
      bind.tvCurrentUserHint.text = LangKit.getString("user_setting") + "-" + getUserNameById(curUserId)
    }
    bind.tvSetConfirm.setOnClickListener {
      // Both fields are compared after trimming characters up to space, so "12 " matches "12"; the
      // value saved below is the untrimmed text of the confirm field.
      if (bind.etSetPas.text.toString().trim { it <= ' ' } != bind.etSetPasConfirm.text.toString().trim { it <= ' ' }) {
        ToastUtils.showShort(LangKit.getString("user_pas_no_same"))
      } else {
        val ssList = readUserDataList()
        // Makes sure a UserDataInfo entry exists for UserUtils.curUserId before the password is
        // stored. A new entry gets an empty string and two nulls; an existing entry is left
        // unchanged.
        if (ssList.count { it.userId == UserUtils.curUserId } == 0) {
          ssList.add(UserDataInfo(UserUtils.curUserId, "", null, null))
          writeUserDataList(ssList)
        }
        setUserPassword(curUserId, bind.etSetPasConfirm.text.toString())

        // Restores the same layout as the branch for a user who already has a password, except
        // that the hint has no user-name suffix.
        bind.menuAddUser.visibility = if (curUserId == 0) View.VISIBLE else View.GONE
        bind.clSetPas.visibility = View.GONE
        bind.llFuntion.visibility = View.VISIBLE
        bind.btnDropDown.visibility = View.VISIBLE
        bind.tvCurrentUserHint.text = LangKit.getString("user_setting")
      }
    }

    bind.tvSetCancel.setOnClickListener {
      // Cancel only empties both fields; the set-password panel stays visible.
      bind.etSetPas.text.clear()
      bind.etSetPasConfirm.text.clear()
    }

    bind.etSetPas.filters = arrayOf(InputFilter.LengthFilter(mMaxLen))
    bind.etSetPas.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val mInputPas1 = bind.etSetPas.text.toString().trim { it <= ' ' }
        val mInputPas2 = bind.etSetPasConfirm.text.toString().trim { it <= ' ' }
        // Enables confirm only when both trimmed fields hold 1 to 4 characters; for example "1234"
        // and "12" enable it, while "12345" disables it. Equality is checked only on click.
        if (mInputPas1.isNotEmpty() && mInputPas1.length in 1..4
          && mInputPas2.isNotEmpty() && mInputPas2.length in 1..4
        ) {
          setViewEnable(bind.tvSetConfirm, true)
        } else {
          setViewEnable(bind.tvSetConfirm, false)
        }
      }

      override fun afterTextChanged(s: Editable) {

      }
    })
    // Checked shows plain text and unchecked masks it; after the swap the cursor is moved back to
    // the end of the text.
    bind.ivSetPas.setOnCheckedChangeListener { _, isChecked ->
      bind.etSetPas.transformationMethod =
        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
      bind.etSetPas.setSelection(bind.etSetPas.text.toString().length)
    }

    bind.etSetPasConfirm.filters = arrayOf(InputFilter.LengthFilter(mMaxLen))
    bind.etSetPasConfirm.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      // Same rule as the watcher on the first field, so editing either field re-evaluates the
      // confirm button.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val mInputPas1 = bind.etSetPas.text.toString().trim { it <= ' ' }
        val mInputPas2 = bind.etSetPasConfirm.text.toString().trim { it <= ' ' }
        if (mInputPas1.isNotEmpty() && mInputPas1.length in 1..4
          && mInputPas2.isNotEmpty() && mInputPas2.length in 1..4
        ) {
          setViewEnable(bind.tvSetConfirm, true)
        } else {
          setViewEnable(bind.tvSetConfirm, false)
        }
      }

      override fun afterTextChanged(s: Editable) {

      }
    })
    bind.ivSetPasConfirm.setOnCheckedChangeListener { _, isChecked ->
      bind.etSetPasConfirm.transformationMethod =
        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
      bind.etSetPasConfirm.setSelection(bind.etSetPasConfirm.text.toString().length)
    }


  }

  private fun initSetting() {
    // 1: NFC, 2: fingerprint, 3: password
    val type = if (VersionKit.noNfc) 2 else 1
    // The starting tab is NFC unless the device has no NFC, in which case it is fingerprint.
    when (type) {
      1 -> {
        bind.radioGroup.check(bind.radioNfc.id)
        bind.listNfc.visibility = View.VISIBLE
        bind.listFingerprint.visibility = View.GONE
        bind.llPassword.visibility = View.GONE
      }
      2 -> {
        bind.radioGroup.check(bind.radioFingerprint.id)
        bind.listFingerprint.visibility = View.VISIBLE
        bind.listNfc.visibility = View.GONE
        bind.llPassword.visibility = View.GONE
      }
      3 -> {
        bind.radioGroup.check(bind.radioPassword.id)
        bind.llPassword.visibility = View.VISIBLE
        bind.listNfc.visibility = View.GONE
        bind.listFingerprint.visibility = View.GONE
      }
    }
    // Keeps the NFC list, fingerprint list and password panel mutually exclusive. Choosing the
    // password tab also clears its three fields, so half-typed input never carries over.
    bind.radioGroup.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        bind.radioNfc.id -> {
          bind.listNfc.visibility = View.VISIBLE
          bind.listFingerprint.visibility = View.GONE
          bind.llPassword.visibility = View.GONE
        }
        bind.radioFingerprint.id -> {
          bind.listFingerprint.visibility = View.VISIBLE
          bind.listNfc.visibility = View.GONE
          bind.llPassword.visibility = View.GONE
        }
        bind.radioPassword.id -> {
          bind.etInputOld.text.clear()
          bind.etInputNew.text.clear()
          bind.etInputConfirm.text.clear()
          bind.llPassword.visibility = View.VISIBLE
          bind.listNfc.visibility = View.GONE
          bind.listFingerprint.visibility = View.GONE
        }
      }
    }
  }

  private fun initData() {
    // Item clicks come back through the listener below with a type code, a selection flag or no
    // argument.
    userListAdapter = UserListAdapter(mActivity)
    userListAdapter.setData(getUserList())
    bind.listUser.adapter = userListAdapter
    userListAdapter.setOnItemClickListener(object : UserListAdapter.OnItemClickListener {
      override fun onItemClick(type: Int, userInfo: UserInfo) {
        // 1: rename, 3: refresh
        when (type) {
          1 -> {
            UserReNameDialog.newInstance().apply {
              this.mTitle = LangKit.getString("user_change_name")
              this.mConfirm = LangKit.getString("user_confirm")
              this.mHint = LangKit.getString("user_change_name_hint")
              this.mEditHint = LangKit.getString("user_et_name_hint")
              this.mCancel = LangKit.getString("user_cancel")
              confirmClick {
                // Renames the clicked user by id, then reloads the list so the new name and
                // ordering appear.
                UserUtils.changeUser(userInfo.id, it)
                userListAdapter.setData(getUserList())
              }
            }.show(mActivity.supportFragmentManager, "UserReNameDialog")
          }
          3 -> {
            // The refresh code reloads the user list and rebinds the credential panels to the
            // current user.
            userListAdapter.setData(getUserList())
            initListener(curUserId)
          }
        }

      }

      override fun onItemClick(isSelected: Boolean, userInfo: UserInfo) {
        // Selecting a user switches the hint and all credential panels to that user. Deselecting
        // returns them to the current user.
        if (isSelected) {
          bind.tvCurrentUserHint.text = LangKit.getString("user_setting") + "-" + getUserNameById(userInfo.id)
          initListener(userInfo.id)
        } else if(!isSelected){
          bind.tvCurrentUserHint.text = LangKit.getString("user_setting") + "-" + getUserNameById(curUserId)
          initListener(curUserId)
        }
      }

      override fun onItemClick() {
        // The no-argument click opens the add-user screen on the back stack, the same as the
        // add-user menu.
        mActivity.addFragmentWithStack(AddUserTab())
      }
    })
  }

  /**
   * Each call builds fresh NFC and fingerprint adapters loaded for id. The closures below capture
   * id, so rename, delete, add and password change all apply to this user until the next call.
   */
  private fun initListener(id: Int) {
    nfcListAdapter = NfcListAdapter()
    nfcListAdapter.setData(getNfcInfoByUserId(id))
    bind.listNfc.adapter = nfcListAdapter

    fingerprintListAdapter = FingerprintListAdapter()
    fingerprintListAdapter.setData(getFingerprintInfoByUserId(id))
    bind.listFingerprint.adapter = fingerprintListAdapter

    nfcListAdapter.setOnItemClickListener(object : NfcListAdapter.OnItemClickListener {
      override fun onItemClick(type: Int, nfcInfo: NfcInfo) {
        // 1: rename, 2: delete, 3: manage
        when (type) {
          1 -> {
            UserReNameDialog.newInstance().apply {
              this.mTitle = LangKit.getString("user_change_name")
              this.mHint = LangKit.getString("user_change_nfc")
              this.mEditHint = LangKit.getString("user_et_change")
              this.mConfirm = LangKit.getString("user_confirm")
              this.mCancel = LangKit.getString("user_cancel")
              confirmClick {
                // Renames by the NFC entry's id alone, then reloads the list for the bound user.
                updateNfcName(nfcInfo.id, it)
                nfcListAdapter.setData(getNfcInfoByUserId(id))
              }
            }.show(mActivity.supportFragmentManager, "UserReNameDialog")
          }
          2 -> {
            // The entry is removed from storage first and the list reloaded. The permissions tied
            // to this NFC id are then disabled so a deleted tag keeps no access.
            removeNfcInfo(id, nfcInfo.id)
            nfcListAdapter.setData(getNfcInfoByUserId(id))
            PermissionKit.disableAllPermissions(PermissionType.NFC, nfcInfo.id)
          }
          3 -> {
            // Opens the detail screen for this one NFC entry on the back stack.
            mActivity.addFragmentWithStack(NfcTab.newInstance(nfcInfo))
          }
        }

      }

      override fun onItemClick() {
        AddNfcDialog.newInstance(null).apply {
          this.mUserId = id
          confirmClick {
            // The new entry pairs the value returned by the dialog with the name returned by
            // setNfcInfoName for this user.
            addNfcInfo(id, NfcInfo(it, setNfcInfoName(id)))
            nfcListAdapter.setData(getNfcInfoByUserId(id))
          }
        }.show(mActivity.supportFragmentManager, "AddNfcDialog")
      }

    })

    fingerprintListAdapter.setOnItemClickListener(object : FingerprintListAdapter.OnItemClickListener {
      override fun onItemClick(type: Int, fingerprintInfo: FingerprintInfo) {
        // 1: rename, 2: delete, 3: manage
        when (type) {
          1 -> {
            UserReNameDialog.newInstance().apply {
              this.mTitle = LangKit.getString("user_change_name")
              this.mHint = LangKit.getString("user_change_finger")
              this.mEditHint = LangKit.getString("user_et_change")
              this.mConfirm = LangKit.getString("user_confirm")
              this.mCancel = LangKit.getString("user_cancel")
              confirmClick {
                updateFingerprintName(fingerprintInfo.id, it)
                fingerprintListAdapter.setData(getFingerprintInfoByUserId(id))
              }
            }.show(mActivity.supportFragmentManager, "UserReNameDialog")
          }
          2 -> {
            // Same order as for NFC: remove, reload, then disable permissions, with the
            // fingerprint id passed as a string.
            removeFingerprintInfo(id, fingerprintInfo.id)
            fingerprintListAdapter.setData(getFingerprintInfoByUserId(id))
            PermissionKit.disableAllPermissions(PermissionType.FINGERPRINT, fingerprintInfo.id.toString())
          }
          3 -> {
            mActivity.addFragmentWithStack(FingerprintTab.newInstance(fingerprintInfo))
          }
        }
      }

      override fun onItemClick() {
        val fragment = AddFingerDialog.newInstance().apply {
          this.mUserId = id
          confirmClick {
            // After storing the new fingerprint and reloading the list, the dialog is unregistered
            // from FingerprintKit.
            addFingerprintInfo(id, FingerprintInfo(it, setFingerprintInfoName(id), 16))
            fingerprintListAdapter.setData(getFingerprintInfoByUserId(id))
            FingerprintKit.unregister(this)
          }
        }
        fragment.show(mActivity.supportFragmentManager, "AddFingerDialog")
      }
    })

    bind.etInputOld.filters = arrayOf(InputFilter.LengthFilter(mMaxLen))
    bind.etInputOld.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Typing in the old-password field clears the error background set when a wrong old
        // password is submitted.
        bind.llInputOld.setBackgroundResource(R.drawable.bg_edit)
        val mInputPas1 = bind.etInputOld.text.toString().trim { it <= ' ' }
        val mInputPas2 = bind.etInputNew.text.toString().trim { it <= ' ' }
        val mInputPas3 = bind.etInputConfirm.text.toString().trim { it <= ' ' }
        // Enables confirm only when all three trimmed fields hold 1 to 4 characters; for example
        // "1234", "5678" and "5678" enable it.
        if (
          mInputPas1.isNotEmpty() && mInputPas1.length in 1..4
          && mInputPas2.isNotEmpty() && mInputPas2.length in 1..4
          && mInputPas3.isNotEmpty() && mInputPas3.length in 1..4
        ) {
          setViewEnable(bind.tvConfirm, true)
        } else {
          setViewEnable(bind.tvConfirm, false)
        }
      }

      override fun afterTextChanged(s: Editable) {

      }
    })

    bind.ivPwdOld.setOnCheckedChangeListener { _, isChecked ->
      bind.etInputOld.transformationMethod =
        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
      bind.etInputOld.setSelection(bind.etInputOld.text.toString().length)
    }

    bind.etInputNew.filters = arrayOf(InputFilter.LengthFilter(mMaxLen))
    bind.etInputNew.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val mInputPas1 = bind.etInputOld.text.toString().trim { it <= ' ' }
        val mInputPas2 = bind.etInputNew.text.toString().trim { it <= ' ' }
        val mInputPas3 = bind.etInputConfirm.text.toString().trim { it <= ' ' }
        if (
          mInputPas1.isNotEmpty() && mInputPas1.length in 1..4
          && mInputPas2.isNotEmpty() && mInputPas2.length in 1..4
          && mInputPas3.isNotEmpty() && mInputPas3.length in 1..4
        ) {
          setViewEnable(bind.tvConfirm, true)
        } else {
          setViewEnable(bind.tvConfirm, false)
        }
      }

      override fun afterTextChanged(s: Editable) {

      }
    })
    bind.ivPwdNew.setOnCheckedChangeListener { _, isChecked ->
      bind.etInputNew.transformationMethod =
        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
      bind.etInputNew.setSelection(bind.etInputNew.text.toString().length)
    }

    bind.etInputConfirm.filters = arrayOf(InputFilter.LengthFilter(mMaxLen))
    bind.etInputConfirm.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Typing in the confirm field clears the error background set when the new passwords do
        // not match.
        bind.llInputConfirm.setBackgroundResource(R.drawable.bg_edit)
        val mInputPas1 = bind.etInputOld.text.toString().trim { it <= ' ' }
        val mInputPas2 = bind.etInputNew.text.toString().trim { it <= ' ' }
        val mInputPas3 = bind.etInputConfirm.text.toString().trim { it <= ' ' }
        if (mInputPas1.isNotEmpty() && mInputPas1.length in 1..4
          && mInputPas2.isNotEmpty() && mInputPas2.length in 1..4
          && mInputPas3.isNotEmpty() && mInputPas3.length in 1..4
        ) {
          setViewEnable(bind.tvConfirm, true)
        } else {
          setViewEnable(bind.tvConfirm, false)
        }
      }

      override fun afterTextChanged(s: Editable) {

      }
    })
    bind.ivPwdConfirm.setOnCheckedChangeListener { _, isChecked ->
      bind.etInputConfirm.transformationMethod =
        if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
      bind.etInputConfirm.setSelection(bind.etInputConfirm.text.toString().length)
    }

    bind.tvConfirm.setOnClickListener {
      val etInputOld = bind.etInputOld.text.toString()
      val etInputNew = bind.etInputNew.text.toString()
      val etInputConfirm = bind.etInputConfirm.text.toString()
      LogUtils.a("dbg etInputOld,etInputNew,etInputConfirm submitted")
      LogUtils.a("dbg: id,$id")
      // The old password is accepted if it matches either the bound user's stored password or user
      // 0's. Comparison uses the raw text, so spaces count here even though they were trimmed for
      // enabling the button.
      if (etInputOld == getUserPasswordById(id) || etInputOld == getUserPasswordById(0)) {
        if (etInputNew == etInputConfirm) {
          // The password is stored for the bound id, which may be a user selected in the list
          // rather than the current user.
          setUserPassword(id, etInputConfirm)
          bind.etInputOld.text.clear()
          bind.etInputNew.text.clear()
          bind.etInputConfirm.text.clear()
          ToastUtils.showShort(LangKit.getString("user_change_suc"))
        } else {
          bind.llInputConfirm.setBackgroundResource(R.drawable.bg_edit_s)
          ToastUtils.showShort(LangKit.getString("user_new_pas_err"))
        }
      } else {
        // A wrong old password marks only the old field; the new and confirm fields keep their
        // text.
        bind.llInputOld.setBackgroundResource(R.drawable.bg_edit_s)
        ToastUtils.showShort(LangKit.getString("user_old_pas_err"))
      }
    }
  }

  /**
   * Sets both flags so that a disabled view neither looks active nor reacts to clicks.
   */
  private fun setViewEnable(view: View, enable: Boolean) {
    view.isEnabled = enable
    view.isClickable = enable
  }

  override fun msg(code: Int, msg: String) {

  }

  override fun onClick(v: View?) {
    if (v == bind.btnDropDown) {
      // Tag true means collapsed, so the list is shown and the tag set to false; the next click
      // hides it again and sets the tag back to true.
      if (!(bind.btnDropDown.tag as Boolean)) {
        bind.btnDropDown.setImageResource(R.mipmap.ic_drop_down)
        bind.listUser.visibility = View.GONE
        bind.btnDropDown.tag = true
      } else {
        bind.btnDropDown.setImageResource(R.mipmap.ic_drop_down_s)
        bind.listUser.visibility = View.VISIBLE
        bind.btnDropDown.tag = false
      }
    } else if (v == bind.btnChangerName) {
      UserReNameDialog.newInstance().apply {
        this.mTitle = LangKit.getString("user_change_name")
        this.mConfirm = LangKit.getString("user_confirm")
        this.mHint = LangKit.getString("user_change_name_hint")
        this.mEditHint = LangKit.getString("user_et_name_hint")
        this.mCancel = LangKit.getString("user_cancel")
        confirmClick {
          changeThisUser(it)
          // The title is read back from UserManager, so an empty name, which changeThisUser
          // ignores, leaves the old title in place.
          bind.tvUserNameTitle.text = userManager.userName
        }
      }.show(mActivity.supportFragmentManager, "UserReNameDialog")
    } else if (v == bind.menuAddUser) {
      mActivity.addFragmentWithStack(AddUserTab())
    }
  }

  /**
   * Returns the system user list with the current user moved to the front. For example, ids [0,
   * 10, 11] with current user 10 give sel = 1 and the result [10, 0, 11]. If the current user is
   * not found, the order is unchanged.
   */
  fun getUserList(): List<UserInfo> {
    val userList = userManager.users
    var sel = -1
    var i = 0
    userList.forEach {
      if (it.id == Process.myUid() / 100000) {
        sel = i
      }
      i++
    }
    if (sel != -1)
      // removeAt returns the removed element, so this single call moves it to index 0 without
      // changing the order of the others.
      userList.add(0, userList.removeAt(sel))
    return userList
  }

  /**
   * Renames the user that owns this process through UserManager; an empty name makes no call at
   * all.
   */
  private fun changeThisUser(name: String) {
    if (name.isNotEmpty()) {
      userManager.setUserName(Process.myUserHandle().identifier, name)
    }
  }

}
