/*
 * Shows the DMS settings page, copying on/off flags stored as "true"/"false" strings in
 * DmsPropertyKit onto switches and writing them back when a switch is tapped. init fills the views
 * from the stored strings, sets the online label once from ActionPanel.onLine, then subscribes for
 * later changes. destroy must run to drop that subscription. Each menu row forwards its click to
 * its switch, so both routes reach the same branch in onClick.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ServiceUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentDmsBinding
import com.dorrivan.setting.dms.ActionPanel
import com.dorrivan.setting.dms.service.ForeService
import com.dorrivan.setting.dms.utils.DmsPropertyKit
import com.dorrivan.setting.utils.EthKit

class DmsTab : BaseBindFrag<EmptyVM, FragmentDmsBinding>(), View.OnClickListener {

    /**
     * Held in a field so the same instance given to observeForever can be passed to removeObserver
     * in destroy; a fresh lambda there would leave the original attached.
     */
    private val onlineObserver = Observer<Boolean>(::flushOnline)

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName
        bind.tvHeadline.text = LangKit.getString("header_title_dms")
        bind.tvControl.text = LangKit.getString("dms_control")
        bind.tvFile.text = LangKit.getString("dms_file")
        bind.tvApp.text = LangKit.getString("dms_app")
        bind.tvPower.text = LangKit.getString("dms_power")
        bind.tvCamera.text = LangKit.getString("dms_camera")
        bind.tvMic.text = LangKit.getString("dms_mic")

        bind.switchDms.setOnClickListener(this)
        bind.menuFile.setOnClickListener(this)
        bind.menuApp.setOnClickListener(this)
        bind.menuPower.setOnClickListener(this)
        bind.menuCamera.setOnClickListener(this)
        bind.menuMic.setOnClickListener(this)

        bind.btnMac.setOnClickListener(this)
        bind.switchFileTransfer.setOnClickListener(this)
        bind.switchAppInstall.setOnClickListener(this)
        bind.switchPowerManage.setOnClickListener(this)
        bind.switchCameraManage.setOnClickListener(this)
        bind.switchMicManage.setOnClickListener(this)
        bind.tvMac.text = LangKit.getString("mac_name")
        bind.tvMacValue.text = EthKit.getEthernetMacAddress()

        // Only the exact string "true" checks a switch; null, "false" or any other spelling leaves
        // it unchecked.
        bind.switchFileTransfer.isChecked = DmsPropertyKit.dmsEnableFile == "true"
        bind.switchAppInstall.isChecked = DmsPropertyKit.dmsEnableInstall == "true"
        bind.switchPowerManage.isChecked = DmsPropertyKit.dmsEnablePower == "true"
        bind.switchCameraManage.isChecked = DmsPropertyKit.dmsEnableCamera == "true"
        bind.switchMicManage.isChecked = DmsPropertyKit.dmsEnableMic == "true"

        // A LiveData with no value yet yields null, which is treated as offline, so the label is
        // filled before the first emission arrives.
        val value = ActionPanel.onLine.value ?: false
        flushOnline(value)

        // observeForever ignores the fragment lifecycle, so updates keep arriving until destroy
        // removes the observer.
        ActionPanel.onLine.observeForever(onlineObserver)
    }

    /**
     * Runs on every online change and re-reads the stored master flag each time, so switchDms
     * follows dmsEnable rather than the online value. For example, online true with dmsEnable
     * "false" shows an unchecked switch next to the online text.
     */
    private fun flushOnline(online: Boolean) {
        bind.switchDms.isChecked = DmsPropertyKit.dmsEnable == "true"
        bind.tvState.text =
            LangKit.getString(if (online) "dms_online" else "dms_offline")
    }

    override fun refreshData() {

    }

    override fun destroy() {
        ActionPanel.onLine.removeObserver(onlineObserver)

    }

    override fun msg(code: Int, msg: String) {

    }

    /**
     * A switch has already toggled when its click listener fires, so isChecked holds the new
     * state: tapping an unchecked switchDms sees true, starts ForeService and stores "true". Menu
     * rows call performClick, which toggles their switch and re-enters here through that switch's
     * branch.
     */
    override fun onClick(v: View?) {
        if (v == bind.switchDms) {
            if (bind.switchDms.isChecked) {
                ServiceUtils.startService(ForeService::class.java)
                DmsPropertyKit.dmsEnable = "true"
            } else {
                ServiceUtils.stopService(ForeService::class.java)
                DmsPropertyKit.dmsEnable = "false"
            }
        } else if (v == bind.menuFile) {
            bind.switchFileTransfer.performClick()
        } else if (v == bind.switchFileTransfer) {
            if (bind.switchFileTransfer.isChecked) {
                DmsPropertyKit.dmsEnableFile = "true"
            } else {
                DmsPropertyKit.dmsEnableFile = "false"
            }
        } else if (v == bind.menuApp) {
            bind.switchAppInstall.performClick()
        } else if (v == bind.switchAppInstall) {
            if (bind.switchAppInstall.isChecked) {
                DmsPropertyKit.dmsEnableInstall = "true"
            } else {
                DmsPropertyKit.dmsEnableInstall = "false"
            }
        } else if (v == bind.menuPower) {
            bind.switchPowerManage.performClick()
        } else if (v == bind.switchPowerManage) {
            if (bind.switchPowerManage.isChecked) {
                DmsPropertyKit.dmsEnablePower = "true"
            } else {
                DmsPropertyKit.dmsEnablePower = "false"
            }
        } else if (v == bind.menuCamera) {
            bind.switchCameraManage.performClick()
        } else if (v == bind.switchCameraManage) {
            if (bind.switchCameraManage.isChecked) {
                DmsPropertyKit.dmsEnableCamera = "true"
            } else {
                DmsPropertyKit.dmsEnableCamera = "false"
            }
        } else if (v == bind.menuMic) {
            bind.switchMicManage.performClick()
        } else if (v == bind.switchMicManage) {
            if (bind.switchMicManage.isChecked) {
                DmsPropertyKit.dmsEnableMic = "true"
            } else {
                DmsPropertyKit.dmsEnableMic = "false"
            }
        }
    }
}
