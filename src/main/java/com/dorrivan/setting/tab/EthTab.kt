/*
 * Builds the Ethernet settings tab: a switch whose subtitle is the Ethernet MAC address, and five
 * rows (IP, mask, gateway, DNS1, DNS2) that are shown only while the switch is on. The switch's
 * starting state comes from `dumpsys ethernet` output, or from a stored preference when that
 * output gives no answer. Toggling the switch applies the state through EthKit and saves it
 * through SpKit. Row values arrive through the view model's ethernetData, and auto-refresh runs
 * from the end of init until onDestroyView. Tapping any row opens a StaticEthDialog, and
 * confirming it asks the view model for fresh values.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ShellUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.databinding.FragmentEthBinding
import com.dorrivan.setting.dialog.StaticEthDialog
import com.dorrivan.setting.eth.EthVm
import com.dorrivan.setting.utils.EthKit
import com.dorrivan.setting.utils.SpKit
import com.dorrivan.setting.view.SettingButtonView
import com.dorrivan.setting.view.SettingSwitchView

/**
 * SpKit key holding the last state chosen with the switch; getEthernetEnabled falls back to it
 * when dumpsys does not report a state.
 */
private const val KEY_ETH_ENABLE = "setEthEnable"

class EthTab : BaseBindFrag<EthVm, FragmentEthBinding>(), SettingButtonView.OnButtonClickListener {

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvEth.text = LangKit.getString("header_title_eth")
        bind.switchEth.setTitle(LangKit.getString("header_title_eth"))
        bind.switchEth.setSubTitle(EthKit.getEthernetMacAddress())
        bind.menuIp.setTitle(LangKit.getString("eth_ip"))
        bind.menuMask.setTitle(LangKit.getString("eth_mask"))
        bind.menuGateway.setTitle(LangKit.getString("eth_gateway"))
        bind.menuDns1.setTitle(LangKit.getString("wifi_dns1"))
        bind.menuDns2.setTitle(LangKit.getString("wifi_dns2"))
        bind.menuIp.setOnButtonClickListener(this)
        bind.menuMask.setOnButtonClickListener(this)
        bind.menuGateway.setOnButtonClickListener(this)
        bind.menuDns1.setOnButtonClickListener(this)
        bind.menuDns2.setOnButtonClickListener(this)
        // 当值变化时自动更新UI
        viewModel.ethernetData.observe(viewLifecycleOwner) { info ->
            bind.menuIp.setValue(info.ip)
            bind.menuMask.setValue(info.subnet)
            bind.menuGateway.setValue(info.gateway)
            bind.menuDns1.setValue(info.dns1)
            bind.menuDns2.setValue(info.dns2)
        }
        // The observer above keeps filling the rows even while they are hidden, so the values are
        // already in place when the switch turns on.
        val value = getEthernetEnabled()
        bind.switchEth.setIsOn(value)

        if (bind.switchEth.getIsOn()) {
            bind.menuIp.visibility = View.VISIBLE
            bind.menuMask.visibility = View.VISIBLE
            bind.menuGateway.visibility = View.VISIBLE
            bind.menuDns1.visibility = View.VISIBLE
            bind.menuDns2.visibility = View.VISIBLE
            // At startup only the on state is pushed to EthKit; when the state read is off,
            // nothing is applied and the rows are only hidden.
            EthKit.setEthEnable(true)
        } else {
            bind.menuIp.visibility = View.GONE
            bind.menuMask.visibility = View.GONE
            bind.menuGateway.visibility = View.GONE
            bind.menuDns1.visibility = View.GONE
            bind.menuDns2.visibility = View.GONE
        }
        // Each toggle first applies and saves the new state, then shows or hides the five rows to
        // match it.
        bind.switchEth.setOnSwitchListener(object : SettingSwitchView.OnSwitchListener {
            override fun onSwitch(view: View?, isOn: Boolean) {
                setEthernetEnabled(isOn)
                if (isOn) {
                    bind.menuIp.visibility = View.VISIBLE
                    bind.menuMask.visibility = View.VISIBLE
                    bind.menuGateway.visibility = View.VISIBLE
                    bind.menuDns1.visibility = View.VISIBLE
                    bind.menuDns2.visibility = View.VISIBLE
                } else {
                    bind.menuIp.visibility = View.GONE
                    bind.menuMask.visibility = View.GONE
                    bind.menuGateway.visibility = View.GONE
                    bind.menuDns1.visibility = View.GONE
                    bind.menuDns2.visibility = View.GONE
                }
            }
        })
        // 开启自动刷新
        viewModel.startAutoRefresh()
    }

    override fun msg(code: Int, msg: String) {

    }

    override fun destroy() {
    }

    override fun refreshData() {
    }

    /**
     * 设置以太网开关状态
     */
    private fun setEthernetEnabled(enabled: Boolean) {
        EthKit.setEthEnable(enabled)
        SpKit.setBoolean(mActivity, KEY_ETH_ENABLE, enabled)
    }

    /**
     * 获取以太网开关状态
     */
    private fun getEthernetEnabled(): Boolean {
        // Scans the dumpsys output for the first line starting with "Ethernet State". For "
        // Ethernet State: Enabled" the text after the colon becomes "enabled", so the result is
        // true; any other word gives false.
        try {
            val result = ShellUtils.execCmd("dumpsys ethernet", false)
            // A null successMsg makes `!!` throw, and the catch below logs it, so a failed command
            // ends in the stored fallback.
            result.successMsg!!.lines().forEach {
                if (it.trim().startsWith("Ethernet State")) {
                    val value = it.substringAfter(":").trim().lowercase()
                    return value == "enabled"
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        // Reached when no "Ethernet State" line was found or the command threw; defaults to false
        // when nothing was ever saved.
        return SpKit.getBoolean(mActivity, KEY_ETH_ENABLE, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with startAutoRefresh at the end of init, so refreshing stops once the view is
        // gone.
        viewModel.stopAutoRefresh()
    }

    /**
     * Every one of the five rows opens the same dialog; which row was tapped does not change what
     * is shown.
     */
    override fun onClick(view: View, isTouch: Boolean) {
        if (view == bind.menuIp) {
            showStaticEthDialog()
        } else if (view == bind.menuGateway) {
            showStaticEthDialog()
        } else if (view == bind.menuMask) {
            showStaticEthDialog()
        } else if (view == bind.menuDns1) {
            showStaticEthDialog()
        } else if (view == bind.menuDns2) {
            showStaticEthDialog()
        }
    }


    private fun showStaticEthDialog() {
        val manager = mActivity.supportFragmentManager
        val tag = "StaticEthDialog"

        // 关键点：检查并移除旧实例
        // 使用 findFragmentByTag 查找
        val existingDialog = manager.findFragmentByTag(tag)

        if (existingDialog != null) {
            val transaction = manager.beginTransaction()
            // commitNow removes the old dialog synchronously, so it is gone before show() adds the
            // new one under the same tag; commit() would only schedule the removal, and two
            // dialogs could be attached at once.
            transaction.remove(existingDialog).commitNow() // 不要用 commit()
        }
        val dialog = StaticEthDialog().apply {
            setOnStaticEthDialogListenerListener(object : StaticEthDialog.OnStaticEthDialogListener {
                override fun onOkClicked() {
                    // After the dialog's OK, the view model is asked to reload the Ethernet info,
                    // which reaches the rows through the ethernetData observer.
                    viewModel.refreshEthernetInfo()
                }
            })
        }
        dialog.show(manager, tag)
    }

    private fun flushUI() {
        bind.switchEth.setIsOn(SpKit.getBoolean(mActivity, KEY_ETH_ENABLE, false))
        // 更新静态 IP 配置信息
        bind.menuIp.setValue(EthKit.getEthernetIp())
        bind.menuGateway.setValue(EthKit.getEthernetGateway())
        bind.menuMask.setValue(EthKit.getEthernetSubnet())
        bind.menuDns1.setValue(EthKit.getEthernetDns1())
        bind.menuDns2.setValue(EthKit.getEthernetDns2())

    }
}
