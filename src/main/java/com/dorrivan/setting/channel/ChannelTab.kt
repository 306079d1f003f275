/*
 * Settings tab for input-channel options. It shows the boot channel stored in the
 * persist.boot.channel system property, the return and standby choices that ChannelKit reports, a
 * blue-screen switch backed by persist.no.signal.bluescreen, and an EDID version selector. init
 * runs initData to fill titles and current values, then initListener so this tab handles the three
 * button clicks. Clicks either push SetChannelFragment onto the back stack or open the return or
 * standby dialog. Each dialog's confirm callback writes the pick through ChannelKit and then reads
 * the name back to relabel the button.
 */
package com.dorrivan.setting.channel

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.SystemProperties
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.channel.dialog.ChannelReturnDialog
import com.dorrivan.setting.channel.dialog.ChannelStandbyDialog
import com.dorrivan.setting.databinding.FragmentChannelBinding
import com.dorrivan.setting.view.SettingButtonView
import com.dorrivan.setting.view.SettingSwitchView

class ChannelTab : BaseBindFrag<EmptyVM, FragmentChannelBinding>(), SettingButtonView.OnButtonClickListener {


    override fun destroy() {
    }

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        initData()
        initListener()

        // The selector gets the full EDID list plus the current version, so it opens on the active
        // value.
        bind.btnSwitch.setDataList(ChannelKit.getEdidData(), ChannelKit.getEdidVersion())
        bind.btnSwitch.setOnValueChangedListener { value ->
            value as EdidData
            ChannelKit.setEdidVersion(value.value)
        }
    }

    override fun refreshData() {

    }

    private fun getCurrentChannel(): String {
        val channelItems = ChannelKit.getChannelItems()
        // "100" is used when the property is unset.
        val currentValue = SystemProperties.get("persist.boot.channel", "100")
        // The stored value must match some item's value, because the !! below throws
        // NullPointerException when none does.
        return channelItems.firstOrNull {
            it.value == currentValue
        }!!.name
    }

    private fun initData() {
        bind.tvHeadline.setText(LangKit.getString("header_title_chanel"))
        bind.btnChannel.title = LangKit.getString("chanel_boot")
        bind.switchBlueScreen.setTitle(LangKit.getString("chanel_blue_screen"))
        bind.btnReturn.title = LangKit.getString("chanel_return")
        bind.btnStandby.title = LangKit.getString("chanel_standby")
        bind.btnChannel.value = getCurrentChannel()
        // A null name leaves the label as the layout set it.
        ChannelKit.getChannelReturnItemsName()?.let {
            bind.btnReturn.value = it
        }
        ChannelKit.getChannelStandbyItemsName()?.let {
            bind.btnStandby.value = it
        }

        // Only 1 counts as on. Any other integer, including the default 0, shows the switch as
        // off.
        bind.switchBlueScreen.setIsOn(SystemProperties.getInt("persist.no.signal.bluescreen", 0) == 1)
        bind.switchBlueScreen.setOnSwitchListener(object : SettingSwitchView.OnSwitchListener {
            override fun onSwitch(view: View?, isOn: Boolean) {
                if (isOn) {
                    SystemProperties.set("persist.no.signal.bluescreen", "1")
                } else {
                    SystemProperties.set("persist.no.signal.bluescreen", "0")
                }
            }
        })

    }

    fun isAppServiceRunning(packageName: String): Boolean {
        val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only up to 100 running services are checked. A null list yields false.
        val serviceInfos = activityManager.getRunningServices(100)?: return false
        return serviceInfos.any { it.service.packageName == packageName }
    }

    private fun initListener() {
        bind.btnChannel.setOnButtonClickListener(this)
        bind.btnReturn.setOnButtonClickListener(this)
        bind.btnStandby.setOnButtonClickListener(this)

    }

    /**
     * The clicked view is matched against the bound buttons. Clicks from other views are ignored.
     */
    override fun onClick(view: View, isTouch: Boolean) {
        if (view == bind.btnChannel) {
            mActivity.addFragmentWithStack(SetChannelFragment())

        } else if (view == bind.btnReturn) {
            val fragmentManager = mActivity.supportFragmentManager
            val dialog = ChannelReturnDialog.newInstance()
            // After saving, the label is refreshed from ChannelKit's name lookup rather than from
            // the raw value the dialog returned.
            dialog.confirmClick {
                ChannelKit.setChannelReturnItemsValue(it)
                ChannelKit.getChannelReturnItemsName()?.let {
                    bind.btnReturn.value = it
                }
            }
            dialog.show(fragmentManager, "ChannelReturnDialog")

        }else if (view == bind.btnStandby) {
            val fragmentManager = mActivity.supportFragmentManager
            val dialog = ChannelStandbyDialog.newInstance()
            dialog.confirmClick {
                ChannelKit.setChannelStandbyItemsValue(it)
                ChannelKit.getChannelStandbyItemsName()?.let {
                    bind.btnStandby.value = it
                }
            }
            dialog.show(fragmentManager, "ChannelStandbyDialog")

        }
    }

    override fun msg(code: Int, msg: String) {

    }
}
