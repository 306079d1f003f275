/*
 * Builds the alarm settings tab: it labels each row through LangKit, loads switch states from
 * TvFunctionManager's numbered other-config slots and writes them back when a switch flips. Button
 * rows show values read from AlarmKit or a system property, and tapping one opens a dialog or
 * screen whose confirm callback stores the choice and refreshes the row's label. The shutdown and
 * power-on buttons are shown only while their switches are on, and on VersionKit.is3576 builds the
 * startup and power-on rows are hidden.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.os.SystemProperties
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.alarm.AlarmKit
import com.dorrivan.setting.alarm.dialog.PowerButtonDialog
import com.dorrivan.setting.alarm.dialog.SleepDialog
import com.dorrivan.setting.alarm.dialog.StartupDialog
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAlarmBinding
import com.dorrivan.setting.dialog.AlarmPowerOnDialog
import com.dorrivan.setting.dialog.AlarmShutdownDialog
import com.dorrivan.setting.screen.SetScreenFragment
import com.dorrivan.setting.utils.VersionKit
import com.dorrivan.setting.view.SettingButtonView
import com.dorrivan.setting.view.SettingSwitchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmTab : BaseBindFrag<EmptyVM, FragmentAlarmBinding>(), View.OnClickListener,
    SettingButtonView.OnButtonClickListener {
    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName
        // Every label is looked up by key through LangKit at runtime, so changing text means
        // changing the key's entry there rather than here.
        bind.tvHeadline.setText(LangKit.getString("header_title_alarm"))
        bind.autoSleepTimeSwitch.setTitle(LangKit.getString("alarm_sleep"))
        bind.btnAutoSleepTime.setTitle(LangKit.getString("alarm_sleep_time"))
        bind.screenSwitch.setTitle(LangKit.getString("enable_screen"))
        bind.btnSetScreen.setTitle(LangKit.getString("set_screen"))
        bind.btnPowerButton.setTitle(LangKit.getString("alarm_power_button"))
        bind.btnStartup.setTitle(LangKit.getString("alarm_startup"))

        bind.shutdownSwitch.setTitle(LangKit.getString("alarm_shutdown"))
        bind.btnSetShutdown.setTitle(LangKit.getString("alarm_set_shutdown"))
        bind.powerOnSwitch.setTitle(LangKit.getString("alarm_poweron"))
        bind.btnSetPowerOn.setTitle(LangKit.getString("alarm_set_poweron"))

        // Button rows report taps through SettingButtonView's two-argument onClick below, which
        // compares the tapped view against each binding field to pick an action.
        bind.btnAutoSleepTime.setOnButtonClickListener(this)
        bind.btnSetScreen.setOnButtonClickListener(this)
        bind.btnPowerButton.setOnButtonClickListener(this)
        bind.btnStartup.setOnButtonClickListener(this)
        bind.btnSetShutdown.setOnButtonClickListener(this)
        bind.btnSetPowerOn.setOnButtonClickListener(this)

        // Hiding these rows removes the only way to open the startup and power-on dialogs on such
        // builds, although their values are still loaded further down.
        if (VersionKit.is3576){
            bind.btnStartup.visibility = View.GONE

            bind.powerOnSwitch.visibility = View.GONE
            bind.btnSetPowerOn.visibility = View.GONE
        }

        // The switch is on only when slot 25 reads exactly 1, so any other stored value shows as
        // off.
        bind.autoSleepTimeSwitch.setIsOn(
            TvFunctionManager.getInstance().getOtherConfig(25) == 1)
        bind.autoSleepTimeSwitch.setOnSwitchListener(object : SettingSwitchView.OnSwitchListener {
            override fun onSwitch(view: View?, isOn: Boolean) {
                if (isOn) {
                    TvFunctionManager.getInstance()
                        .setOtherConfig(25, 1)
                } else {
                    TvFunctionManager.getInstance()
                        .setOtherConfig(25, 0)
                }

            }

        })
        // A persist.saver.isimg value of 0, or an absent property, shows the static label and any
        // other integer shows the dynamic one; the label is read once here and not refreshed when
        // returning from SetScreenFragment.
        bind.btnSetScreen.setValue(if (SystemProperties.getInt("persist.saver.isimg", 0) == 0) LangKit.getString("static_screen") else LangKit.getString("dynamic_screen"))
        bind.screenSwitch.setIsOn(TvFunctionManager.getInstance().getOtherConfig(45) == 1)
        bind.screenSwitch.setOnSwitchListener(object : SettingSwitchView.OnSwitchListener {
            override fun onSwitch(view: View?, isOn: Boolean) {
                if (!isOn) {
                    TvFunctionManager.getInstance().setOtherConfig(45, 0)
                } else {
                    TvFunctionManager.getInstance().setOtherConfig(45, 1)
                }

                bind.screenSwitch.setIsOn(isOn)
            }
        })

        // The shutdown button's visibility is set from the loaded state before the listener is
        // attached, so the first layout already matches slot 49 without waiting for a flip.
        bind.shutdownSwitch.setIsOn(TvFunctionManager.getInstance().getOtherConfig(49) == 1)
        if (bind.shutdownSwitch.getIsOn()) {
            bind.btnSetShutdown.visibility = View.VISIBLE
        } else {
            bind.btnSetShutdown.visibility = View.GONE
        }
        bind.shutdownSwitch.setOnSwitchListener(object : SettingSwitchView.OnSwitchListener {
            override fun onSwitch(view: View?, isOn: Boolean) {
                if (isOn) {
                    TvFunctionManager.getInstance().setOtherConfig(49, 1)
                    bind.btnSetShutdown.visibility = View.VISIBLE
                } else {
                    TvFunctionManager.getInstance().setOtherConfig(49, 0)
                    bind.btnSetShutdown.visibility = View.GONE
                }
            }
        })

        // Same pattern as the shutdown pair, keyed on slot 48 and the power-on button.
        bind.powerOnSwitch.setIsOn(TvFunctionManager.getInstance().getOtherConfig(48) == 1)
        if (bind.powerOnSwitch.getIsOn()) {
            bind.btnSetPowerOn.visibility = View.VISIBLE
        } else {
            bind.btnSetPowerOn.visibility = View.GONE
        }
        bind.powerOnSwitch.setOnSwitchListener(object : SettingSwitchView.OnSwitchListener {
            override fun onSwitch(view: View?, isOn: Boolean) {
                if (isOn) {
                    TvFunctionManager.getInstance().setOtherConfig(48, 1)
                    bind.btnSetPowerOn.visibility = View.VISIBLE
                } else {
                    TvFunctionManager.getInstance().setOtherConfig(48, 0)
                    bind.btnSetPowerOn.visibility = View.GONE
                }
            }
        })

        //get value
        bind.btnAutoSleepTime.setValue(AlarmKit.getSleepName())
        // These values are read once per init; afterwards each row changes only through its own
        // dialog callback in onClick.
        bind.btnSetPowerOn.setValue(AlarmKit.getPowerInfo())
        bind.btnSetShutdown.setValue(AlarmKit.getShutdownInfo())
        bind.btnPowerButton.setValue(AlarmKit.getPowerButtonName())
        bind.btnStartup.setValue(AlarmKit.getStartupName())
    }

    override fun destroy() {
    }

    /**
     * The plain View.OnClickListener callback does nothing; button rows use the overload with
     * isTouch instead.
     */
    override fun onClick(v: View?) {

    }

    /**
     * Checked in order with reference equality, so a view matching none of the six buttons is
     * ignored.
     */
    override fun onClick(v: View, isTouch: Boolean) {
        if (v == bind.btnAutoSleepTime) {
            val fm = mActivity.supportFragmentManager
            val sleepDialog = SleepDialog.newInstance()
            // The dialog hands back the chosen value as it; after AlarmKit stores it, the label is
            // re-read from AlarmKit so the row shows the stored name rather than the raw value.
            sleepDialog.confirmClick {
                AlarmKit.setSleepValue(it)
                bind.btnAutoSleepTime.setValue(AlarmKit.getSleepName())
            }
            sleepDialog.show(fm, "SleepDialog")
        } else if (v == bind.btnSetScreen) {
            // Pushed onto the activity's back stack, so back returns to this tab.
            mActivity.addFragmentWithStack(SetScreenFragment())
        } else if (v == bind.btnPowerButton) {
            val fm = mActivity.supportFragmentManager
            val powerButtonDialog = PowerButtonDialog.newInstance()
            powerButtonDialog.mTitle = LangKit.getString("alarm_power_button")
            powerButtonDialog.confirmClick {
                AlarmKit.setPowerButtonValue(it)
                bind.btnPowerButton.setValue(AlarmKit.getPowerButtonName())
            }
            powerButtonDialog.show(fm, "PowerButtonDialog")
        } else if (v == bind.btnStartup) {
            val fm = mActivity.supportFragmentManager
            val startupDialog = StartupDialog.newInstance()
            startupDialog.mTitle = LangKit.getString("alarm_startup")
            startupDialog.confirmClick {
                AlarmKit.setStartupValue(it)
                // refresh the startup value a few times while the new setting is applied
                GlobalScope.launch {
                    // With a 1000 ms delay before each pass, the label is re-read at roughly 1 s,
                    // 2 s and 3 s after confirming; each read runs on Dispatchers.Main because it
                    // touches a view.
                    repeat(3) {
                        delay(1000)
                        // The coroutine lives in GlobalScope, so it is not cancelled when this
                        // fragment goes away and still reaches bind on each pass.
                        withContext(Dispatchers.Main) {
                            bind.btnStartup.setValue(AlarmKit.getStartupName())
                        }

                    }
                }
            }
            startupDialog.show(fm, "StartupDialog")
        }else if (v == bind.btnSetShutdown) {
            // 显示 AlarmShutdownDialog
            showAlarmShutdownDialog()
        } else if (v == bind.btnSetPowerOn) {
            // 显示 AlarmPowerOnDialog
            showAlarmPowerOnDialog()
        }
    }

    override fun msg(code: Int, msg: String) {

    }

    override fun refreshData() {

    }

    //显示Alarm关机dialog
    private fun showAlarmShutdownDialog() {
        // The shutdown dialog is shown through an explicit transaction instead of the fragment
        // manager, so an earlier instance under the same tag can be removed in the same commit and
        // only one is ever showing.
        val fragmentTransaction: FragmentTransaction = mActivity.supportFragmentManager.beginTransaction()
        var previousDialog: Fragment? = mActivity.supportFragmentManager.findFragmentByTag("AlarmShutdownDialog")

        if (previousDialog != null) {
            fragmentTransaction.remove(previousDialog)
        }
        // Recording the transaction on the back stack lets the back key pop the dialog like a
        // screen.
        fragmentTransaction.addToBackStack(null)

        var dialog = AlarmShutdownDialog()
        // The setter name says PowerOn, but it takes AlarmShutdownDialog's own listener type.
        dialog.setOnAlarmPowerOnDialogListener(object: AlarmShutdownDialog.OnAlarmShutdownDialogListener {
            override fun onCancelClicked() {
                dialog.dismiss()
            }

            // The tag string from the dialog becomes the displayed value directly, unlike init,
            // which reads the text from AlarmKit.getShutdownInfo.
            override fun onOkClicked(tag: String) {
                bind.btnSetShutdown.setValue(tag)
                dialog.dismiss()
            }
        })
        // DialogFragment.show with a transaction adds the dialog under this tag and commits, which
        // is what makes the lookup above find it next time.
        dialog.show(fragmentTransaction, "AlarmShutdownDialog")
    }
    //显示AlarmPowerOn dialog
    private fun showAlarmPowerOnDialog(){
        // Mirrors showAlarmShutdownDialog with its own tag, so the two dialogs never remove each
        // other.
        val fragmentTransaction: FragmentTransaction = mActivity.supportFragmentManager.beginTransaction()
        var previousDialog: Fragment? = mActivity.supportFragmentManager.findFragmentByTag("AlarmPowerOnDialog")

        if (previousDialog != null) {
            fragmentTransaction.remove(previousDialog)
        }
        fragmentTransaction.addToBackStack(null)

        var dialog = AlarmPowerOnDialog()
        dialog.setOnAlarmPowerOnDialogListener(object: AlarmPowerOnDialog.OnAlarmPowerOnDialogListener {
            override fun onCancelClicked() {
                dialog.dismiss()
            }

            // As with shutdown, the returned tag is shown as is on the power-on row.
            override fun onOkClicked(tag: String) {
                bind.btnSetPowerOn.setValue(tag)
                dialog.dismiss()
            }
        })
        dialog.show(fragmentTransaction, "AlarmPowerOnDialog")
    }
}
