package com.dorrivan.setting.display

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentDisplayExpansionBinding
import com.dorrivan.setting.display.dialog.showHdmiDialog
import com.dorrivan.setting.display.dialog.showTypeCDialog

/**
 * Signal output page, opened from the display page: the output mode of the HDMI and the Type-C
 * (DisplayPort) outputs. A chosen mode is applied through Rockchip's display output manager and
 * remembered to be shown here.
 */
class DisplayExpansionTab : BaseBindFrag<EmptyVM, FragmentDisplayExpansionBinding>(), View.OnClickListener {

    /**
     * Labels and click handlers are set up here. flushUI runs last so both rows show their stored
     * modes before any click.
     */
    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvHeadline.text = LangKit.getString("display_signal_out")
        bind.tvHdmi.text = LangKit.getString("display_hdmi")
        bind.tvType.text = LangKit.getString("display_typec")
        bind.back.setOnClickListener(this)
        bind.menuHdmi.setOnClickListener(this)
        bind.menuType.setOnClickListener(this)
        flushUI()
    }

    private fun flushUI() {
        // Missing keys fall back to AUTO, so on first use both rows read "Auto" until a mode is
        // chosen.
        bind.tvHdmiValue.text = SPUtils.getInstance().getString(KEY_HDMI_MODE, AUTO)
        bind.tvTypeValue.text = SPUtils.getInstance().getString(KEY_TYPEC_MODE, AUTO)
    }

    override fun onClick(v: View) {
        when (v) {
            // Returns to the previous page through the hosting activity's back stack.
            bind.back -> mActivity.popBackStack()

            // The block configures the HDMI dialog: its title and button labels, then
            // confirmClick. The confirmClick callback gets value, an index into getItems(), and
            // that item's name becomes the mode. If the item at index 2 is confirmed,
            // getItems()[2].name goes to setMode with HDMI_DISPLAY and HDMI_INTERFACE and is
            // stored under hdmiMode.
            bind.menuHdmi -> showHdmiDialog(mActivity.supportFragmentManager) {
                mTitle = LangKit.getString("display_hdmi")
                mConfirm = LangKit.getString("user_confirm")
                mCancel = LangKit.getString("user_cancel")
                confirmClick { value ->
                    setMode(HDMI_DISPLAY, HDMI_INTERFACE, getItems()[value].name, KEY_HDMI_MODE)
                }
            }

            // Mirrors the HDMI branch with the Type-C display index, interface and key, so each
            // output keeps its own stored mode.
            bind.menuType -> showTypeCDialog(mActivity.supportFragmentManager) {
                mTitle = LangKit.getString("display_typec")
                mConfirm = LangKit.getString("user_confirm")
                mCancel = LangKit.getString("user_cancel")
                confirmClick { value ->
                    setMode(TYPEC_DISPLAY, TYPEC_INTERFACE, getItems()[value].name, KEY_TYPEC_MODE)
                }
            }
        }
    }

    /**
     * mode is a Rockchip mode name such as "Auto" or "1920x1080p60.00".
     */
    private fun setMode(display: Int, iface: Int, mode: String, key: String) {
        try {
            // The manager class is looked up by name at runtime and built through its no-argument
            // constructor. If the class is absent, Class.forName throws, and the catch below
            // handles it like any other failure.
            val manager = Class.forName("android.os.RkDisplayOutputManager").newInstance()
            // ReflectUtils invokes setMode by name with the display, interface and mode.
            // saveConfig is then called on the same manager, only after setMode returns.
            ReflectUtils.reflect(manager).method("setMode", display, iface, mode)
            ReflectUtils.reflect(manager).method("saveConfig")
        } catch (e: Exception) {
            // LogUtils.a logs at assert level, and only the exception message, without its stack
            // trace.
            LogUtils.a(e.message)
        }
        // Storing comes after the try, so the mode is recorded and shown whether or not the
        // reflective calls succeeded; a failure only reaches the log.
        SPUtils.getInstance().put(key, mode)
        // Rereads both keys, so the row just changed shows its new mode name.
        flushUI()
    }

    /**
     * Left empty: this page reloads its values only in init and after setMode.
     */
    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun destroy() {
    }

    companion object {
        /**
         * The default shown when nothing is stored under a mode key.
         */
        private const val AUTO = "Auto"
        /**
         * The SPUtils keys for each output's last chosen mode; each key is written only by setMode
         * and read by flushUI.
         */
        private const val KEY_HDMI_MODE = "hdmiMode"
        private const val KEY_TYPEC_MODE = "typeCMode"
        // Display index and DRM connector type of each output
        private const val HDMI_DISPLAY = 0
        private const val HDMI_INTERFACE = 11
        private const val TYPEC_DISPLAY = 1
        private const val TYPEC_INTERFACE = 10
    }
}
