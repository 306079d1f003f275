/*
 * Fragment with a master developer-options switch above a fixed list of thirteen per-option switch
 * rows. The master switch is read from and written to a DeveloperHolder, and after each change
 * every row is rebound. Row events come back through OnDeveloperItemInteractionListener. While the
 * master switch is off they are refused with a toast. Otherwise switch changes are mapped by
 * SwitchType onto DeveloperHolder setters, and button clicks pass the same check but do nothing
 * for any type.
 */
package com.dorrivan.setting.funtion.about

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.dorrivan.setting.R
import com.dorrivan.setting.about.utils.DeveloperHolder
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.databinding.FragmentDeveloperOptionBinding
import com.dorrivan.setting.funtion.about.adapter.DeveloperAdapter
import com.dorrivan.setting.funtion.about.adapter.DeveloperAdapter.OnDeveloperItemInteractionListener
import com.dorrivan.setting.funtion.about.data.Developer
import com.dorrivan.setting.funtion.about.data.SwitchType
import com.dorrivan.setting.view.SettingButtonOrSwitchView.DisplayType
import com.dorrivan.setting.view.SettingButtonOrSwitchView.OnSwitchListener
import com.dorrivan.setting.vm.AboutVm

class DeveloperOptionsTab() : BaseBindFrag<AboutVm, FragmentDeveloperOptionBinding>(),
    OnDeveloperItemInteractionListener {
    private val developerAdapter by lazy { DeveloperAdapter() }
    /**
     * One holder per fragment instance; both the master state and every per-option write go
     * through it.
     */
    private val developerHolder = DeveloperHolder()


    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)

        //设置主题
        bind.tvHeadline.setText(R.string.developer_label)

        //开发者选项总开关
        bind.switchOption.setTitle(R.string.developer_enable)
        bind.switchOption.setSubTitle(R.string.developer_enable_desc)

        //开启或关闭各个开发者选项
        developerAdapter.setData(initializeDeveloperData())
        bind.list.setAdapter(developerAdapter)

        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }

        developerAdapter.setOnDeveloperItemInteractionListener(this)

        // The checked state is set before the listener is attached, so showing the stored state
        // cannot reach onSwitch and write it back.
        bind.switchOption.setSwitchChecked(developerHolder.isDeveloperOptionsEnable())

        bind.switchOption.setOnSwitchListener(object : OnSwitchListener {
            override fun onSwitch(view: View, isOn: Boolean) {
                if (isOn) {
                    developerHolder.switchDeveloperOptions(true)
                } else {
                    developerHolder.switchDeveloperOptions(false)
                }
                // Rebinds all rows after the master state changes.
                developerAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Insertion order is display order. SWITCH_REVOKE_PERM_FLAG, KEY_OVERDRAW_DEBUG and
     * SWITCH_STAY_ON are handled in onSwitchChanged but get no entry here.
     */
    private fun initializeDeveloperData(): List<Developer> {
        val list: MutableList<Developer> = ArrayList()
        list.add(
            Developer(R.string.developer_adb,
                R.string.developer_adb_desc,
                SwitchType.SWITCH_ADB,
                DisplayType.SWITCH)
        )
        list.add(
            Developer(R.string.developer_internet_adb,
                R.string.developer_internet_adb_desc,
                SwitchType.SWITCH_INTERNET_ADB,
                DisplayType.SWITCH)
        )
        list.add(Developer(R.string.developer_touch_respond,
            R.string.developer_touch_respond_desc,
            SwitchType.SWITCH_TOUCH_RESPOND,
            DisplayType.SWITCH))
        list.add(Developer(R.string.developer_point,
            R.string.developer_point_desc,
            SwitchType.SWITCH_POINT_LOCATION,
            DisplayType.SWITCH))

        //绘制
        list.add(Developer(R.string.developer_surface_refresh,
            R.string.developer_surface_refresh_desc,
            SwitchType.SWITCH_SURFACE_REFRESH,
            DisplayType.SWITCH))
        list.add(Developer(R.string.developer_layout_debug,
            R.string.developer_layout_debug_desc,
            SwitchType.SWITCH_LAYOUT_DEBUG,
            DisplayType.SWITCH))

        list.add(Developer(R.string.developer_rtl,
            R.string.developer_rtl_desc,
            SwitchType.SWITCH_RTL,
            DisplayType.SWITCH))
        //刷新
        list.add(Developer(R.string.developer_view_refresh,
            R.string.developer_view_refresh_desc,
            SwitchType.SWITCH_VIEW_REFRESH,
            DisplayType.SWITCH))
        list.add(Developer(R.string.developer_hardware_refresh,
            R.string.developer_hardware_refresh_desc,
            SwitchType.SWITCH_HARDWARE_REFRESH,
            DisplayType.SWITCH))

        //行为
        list.add(Developer(R.string.developer_strict_mode,
            R.string.developer_strict_mode_desc,
            SwitchType.SWITCH_STRICT_MODE,
            DisplayType.SWITCH))
        // The label keys say no_keep while the type is SWITCH_ALWAYS_FINISH; onSwitchChanged
        // routes it to switchAlwaysFinish.
        list.add(Developer(R.string.developer_no_keep,
            R.string.developer_no_keep_desc,
            SwitchType.SWITCH_ALWAYS_FINISH,
            DisplayType.SWITCH))

        //调试
        list.add(Developer(R.string.developer_show_crash,
            R.string.developer_show_crash_desc,
            SwitchType.SWITCH_CRASH_DIALOG,
            DisplayType.SWITCH))
        list.add(Developer(R.string.developer_show_anr,
            R.string.developer_show_anr_desc,
            SwitchType.SWITCH_ANR_DIALOG,
            DisplayType.SWITCH))

        return list
    }

    /**
     * Called by the adapter when a row's switch is flipped. The master check comes first, so with
     * developer options off no DeveloperHolder setter runs for any type.
     */
    override fun onSwitchChanged(view: View?, isOn: Boolean, developer: Developer?) {
        // 根据开关类型的不同，采取不同的处理方式
        if (!developerHolder.isDeveloperOptionsEnable()) {
            Toast.makeText(requireContext(), R.string.developer_need_enable, Toast.LENGTH_SHORT)
                .show()
            // Rebinds all rows so the flipped row shows its actual state again.
            developerAdapter.notifyDataSetChanged()
            // Returns without any write, leaving the holder's per-option state as it was.
            return
        }
        // A null row is ignored without a toast or a rebind.
        if (developer != null) {
            // Each mapped type passes isOn straight to its setter. Types with an empty branch, and
            // any type not named here, are accepted and do nothing.
            when (developer.switchType) {
                SwitchType.SWITCH_ADB -> developerHolder.switchADB(isOn)
                SwitchType.SWITCH_INTERNET_ADB -> developerHolder.switchInternetAdb(isOn)
                SwitchType.SWITCH_REVOKE_PERM_FLAG -> {}
                SwitchType.SWITCH_TOUCH_RESPOND -> developerHolder.switchTouchRespond(isOn)
                SwitchType.SWITCH_POINT_LOCATION -> developerHolder.switchPointLocation(isOn)
                SwitchType.SWITCH_SURFACE_REFRESH -> developerHolder.switchShowSurfaceRefresh(isOn)
                SwitchType.KEY_OVERDRAW_DEBUG -> {}
                SwitchType.SWITCH_LAYOUT_DEBUG -> developerHolder.switchDebugLayout(isOn)
                SwitchType.SWITCH_RTL -> developerHolder.switchRTL(isOn)
                SwitchType.SWITCH_VIEW_REFRESH -> developerHolder.switchViewRefresh(isOn)
                SwitchType.SWITCH_HARDWARE_REFRESH -> developerHolder.switchShowHardwareRefresh(
                    isOn)

                SwitchType.SWITCH_STAY_ON -> {}
                SwitchType.SWITCH_STRICT_MODE -> developerHolder.switchStrictMode(isOn)
                SwitchType.SWITCH_CRASH_DIALOG -> developerHolder.switchShowCrashDialog(isOn)
                SwitchType.SWITCH_ANR_DIALOG -> developerHolder.switchShowBgAnrDialog(isOn)
                SwitchType.SWITCH_ALWAYS_FINISH -> developerHolder.switchAlwaysFinish(isOn)
                else -> {}
            }
        }
    }

    /**
     * Same master check as onSwitchChanged, but with no rebind, since a click changes no row's
     * switch state. Every type then falls into an empty branch.
     */
    override fun onButtonClicked(view: View?, isTouch: Boolean, developer: Developer?) {
        // 根据开关类型的不同，采取不同的处理方式
        if (!developerHolder.isDeveloperOptionsEnable()) {
            Toast.makeText(requireContext(), R.string.developer_need_enable, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (developer != null) {
            when (developer.switchType) {
                SwitchType.SWITCH_ADB -> {}
                SwitchType.SWITCH_INTERNET_ADB -> {}
                SwitchType.SWITCH_REVOKE_PERM_FLAG -> {}
                SwitchType.SWITCH_TOUCH_RESPOND -> {}
                SwitchType.SWITCH_POINT_LOCATION -> {}
                SwitchType.SWITCH_SURFACE_REFRESH -> {}
                SwitchType.KEY_OVERDRAW_DEBUG -> {}
                SwitchType.SWITCH_LAYOUT_DEBUG -> {}
                SwitchType.SWITCH_RTL -> {}
                SwitchType.SWITCH_VIEW_REFRESH -> {}
                SwitchType.SWITCH_HARDWARE_REFRESH -> {}
                SwitchType.SWITCH_STAY_ON -> {}
                SwitchType.SWITCH_STRICT_MODE -> {}
                SwitchType.SWITCH_CRASH_DIALOG -> {}
                SwitchType.SWITCH_ANR_DIALOG -> {}
                SwitchType.SWITCH_ALWAYS_FINISH -> {}
                else -> {}
            }
        }
    }


    /**
     * The base-class message, refresh and destroy hooks are left empty.
     */
    override fun msg(code: Int, msg: String) {
    }

    override fun refreshData() {
    }

    override fun destroy() {
    }
}
