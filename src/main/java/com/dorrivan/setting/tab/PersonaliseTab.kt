/*
 * Shows the device name and the Ethernet MAC address as two setting rows. Only the device-name row
 * gets a click listener, and a click opens ReNameDialog. When the dialog confirms, the row shows
 * the new name and DeviceNameManagerKit saves it before the dialog closes.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentPersonaliseBinding
import com.dorrivan.setting.dialog.ReNameDialog
import com.dorrivan.setting.utils.DeviceNameManagerKit
import com.dorrivan.setting.utils.EthKit
import com.dorrivan.setting.view.SettingButtonView

class PersonaliseTab : BaseBindFrag<EmptyVM, FragmentPersonaliseBinding>(),
    SettingButtonView.OnButtonClickListener {

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        bind.tvHeadline.text= LangKit.getString("header_title_personalise")

        bind.btnDeviceName.setTitle(LangKit.getString("device_name"))
        bind.btnMac.setTitle(LangKit.getString("mac_name"))
        bind.btnDeviceName.setOnButtonClickListener(this)

        bind.btnDeviceName.setValue(DeviceNameManagerKit.getDeviceName())
        // A null MAC shows as an empty value instead of failing.
        bind.btnMac.setValue(EthKit.getEthernetMacAddress() ?: "")

    }


    override fun refreshData() {
    }

    override fun destroy() {
    }

    override fun msg(code: Int, msg: String) {

    }

    /**
     * Removes any fragment already tagged "ReNameDialog" in the same transaction, so repeated
     * clicks leave one dialog; addToBackStack lets Back close it.
     */
    private fun showReNameDialog() {
        val ft: FragmentTransaction = mActivity.supportFragmentManager.beginTransaction()
        val prev: Fragment? = mActivity.supportFragmentManager.findFragmentByTag("ReNameDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        val dialog = ReNameDialog()
        dialog.setOnReNameDialogListener(object : ReNameDialog.OnReNameDialogListener {
            override fun onOkClicked(tag: String) {
                // The row is updated before the name is saved; the text is whatever the dialog
                // passes, with no check here.
                bind.btnDeviceName.setValue(tag)
                DeviceNameManagerKit.setDeviceName(tag)
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        })
        dialog.show(ft, "ReNameDialog")
    }

    override fun onClick(view: View, isTouch: Boolean) {
        // Compares by identity with the device-name row; clicks from any other view are ignored.
        if (view==bind.btnDeviceName){
            showReNameDialog()
        }
    }

}
