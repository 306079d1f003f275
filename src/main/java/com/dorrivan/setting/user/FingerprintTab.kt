/*
 * Shows one fingerprint's permission switches and keeps them in step with the stored settings. The
 * fingerprint comes in through the argument bundle from newInstance and is unpacked in onCreate.
 * init then sets the labels and click handlers and calls setPermission. setPermission first sets
 * each switch from the stored settings and only then attaches the listeners that write changes
 * back through PermissionKit. Taps on the rows and the back button are handled in onClick.
 */
package com.dorrivan.setting.user

import android.os.Bundle
import android.view.View
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentFingerprintBinding
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.utils.Permission
import com.dorrivan.setting.user.utils.PermissionKit
import com.dorrivan.setting.user.utils.PermissionSetting
import com.dorrivan.setting.user.utils.PermissionType

class FingerprintTab : BaseBindFrag<EmptyVM, FragmentFingerprintBinding>(), View.OnClickListener {

    /**
     * Set from the arguments in onCreate. Its id, turned into a string, is the key for every
     * permission setting this screen reads or writes.
     */
    private lateinit var fingerData: FingerprintInfo

    companion object {
        private const val ARG_FINGER_DATA = "finger_data"
        
        /**
         * The fingerprint goes into the argument bundle as a Serializable, so the framework
         * restores it when the fragment is recreated.
         */
        fun newInstance(fingerData: FingerprintInfo): FingerprintTab {
            return FingerprintTab().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FINGER_DATA, fingerData)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, fails at once with an exception. Without
        // this, fingerData would stay unset and the first read in init would crash.
        fingerData = arguments?.getSerializable(ARG_FINGER_DATA) as? FingerprintInfo
            ?: throw IllegalArgumentException("FingerprintInfo is required")
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        bind.tvPerListTitle.setText(LangKit.getString("finger_permission_list_title"))
        bind.tvShutdown.setText(LangKit.getString("nfc_permission_shutdown"))
        bind.tvLock.setText(LangKit.getString("nfc_permission_lock"))
        bind.tvTurnOn.setText(LangKit.getString("nfc_permission_turnon"))
        bind.tvHeadline.setText(fingerData.name)
        bind.back.setOnClickListener(this)
        bind.menuShutdown.setOnClickListener(this)
        bind.menuLock.setOnClickListener(this)
        bind.menuUnlock.setOnClickListener(this)
        bind.menuTurnOn.setOnClickListener(this)
        // Runs after the labels and click listeners are set, so the switches show stored state
        // when the screen appears.
        setPermission()
    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    /**
     * Each row tap calls performClick on its switch, which toggles it and runs that switch's
     * checked-change listener, so a row tap saves exactly as a direct tap would.
     */
    override fun onClick(v: View) {
        when (v) {
            bind.back -> {
                mActivity.popBackStack()
            }
            bind.menuShutdown -> {
                bind.switchShutdown.performClick()
            }
            bind.menuLock -> {
                bind.switchLock.performClick()
            }
            bind.menuUnlock -> {
                bind.switchUnlock.performClick()
            }
            bind.menuTurnOn -> {
                bind.switchTurnOn.performClick()
            }
        }
    }

    override fun destroy() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setPermission() {
        val settings = PermissionKit.getPermissionSettings(PermissionType.FINGERPRINT, fingerData.id.toString())
        // The switches are set before any listener is attached, so loading writes nothing back. If
        // a permission is listed twice, the last entry wins. A permission with no entry keeps the
        // switch's default from the layout.
        for (setting in settings) {
            if (setting.permissionName == Permission.SHUTDOWN) {
                bind.switchShutdown.isChecked = setting.enabled
            }
            if (setting.permissionName == Permission.LOCK_UNLOCK) {
                bind.switchLock.isChecked = setting.enabled
            }
            if (setting.permissionName == Permission.TURN_ON_OFF) {
                bind.switchTurnOn.isChecked = setting.enabled
            }
        }
        // The permissions are mutually exclusive: enabling one clears the others
        bind.switchShutdown.setOnCheckedChangeListener { _, isChecked ->
            PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.SHUTDOWN, isChecked))
            // Unchecking saves only this switch's own state. Setting another switch's isChecked to
            // false also fires that switch's listener, which saves false itself. For example,
            // turning shutdown on while lock is on saves LOCK_UNLOCK as false twice: once from the
            // lock listener, once below.
            if (isChecked) {
                bind.switchLock.isChecked = false
                bind.switchTurnOn.isChecked = false
                PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.LOCK_UNLOCK, false))
                PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.TURN_ON_OFF, false))
            }
        }
        // This follows the same pattern as shutdown: save own state, then clear the other two
        // switches if checked.
        bind.switchLock.setOnCheckedChangeListener { _, isChecked ->
            PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.LOCK_UNLOCK, isChecked))
            if (isChecked) {
                bind.switchShutdown.isChecked = false
                bind.switchTurnOn.isChecked = false
                PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.SHUTDOWN, false))
                PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.TURN_ON_OFF, false))
            }
        }
        bind.switchTurnOn.setOnCheckedChangeListener { _, isChecked ->
            PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.TURN_ON_OFF, isChecked))
            // Unchecking the other two switches here also fires their listeners, and each of those
            // saves its own false state.
            if (isChecked) {
                bind.switchShutdown.isChecked = false
                bind.switchLock.isChecked = false
                PermissionKit.savePermissionSetting(PermissionSetting(PermissionType.FINGERPRINT, fingerData.id.toString(), Permission.SHUTDOWN, false))
            }
        }
    }
}
