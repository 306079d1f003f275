package com.dorrivan.setting.tab

import android.hardware.display.ColorDisplayManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.PopupMenu
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentDisplayBinding
import com.dorrivan.setting.dialog.AdvancedColorDialog
import com.dorrivan.setting.display.DisplayExpansionTab
import com.dorrivan.setting.utils.ColorTempUtil
import com.dorrivan.setting.utils.NightLightSet

/**
 * Display page: eye protection (night display), brightness, colour temperature and saturation,
 * the screen adjustment dialog, colour mode, dark mode and the signal output page.
 */
class DisplayTab : BaseBindFrag<EmptyVM, FragmentDisplayBinding>(), View.OnClickListener {

    private val colorDisplayManager = Utils.getApp().getSystemService(ColorDisplayManager::class.java)!!

    /**
     * Rockchip's display output manager is a hidden platform class, reached by reflection as in
     * AdvancedColorDialog; null when the class is absent, and the calls on it then only fail.
     */
    private val rkDisplayOutputManager: Any? = try {
        Class.forName("android.os.RkDisplayOutputManager").newInstance()
    } catch (e: Exception) {
        LogUtils.a(e.message)
        null
    }

    private val colorModes = listOf(
        ColorDisplayManager.COLOR_MODE_NATURAL to "display_color_natural",
        ColorDisplayManager.COLOR_MODE_BOOSTED to "display_color_boosted",
        ColorDisplayManager.COLOR_MODE_SATURATED to "display_color_saturated"
    )

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvHeadline.text = LangKit.getString("header_title_display")
        bind.tvEyeProtection.text = LangKit.getString("display_eye_protection")
        bind.tvBrightness.text = LangKit.getString("display_brightness")
        bind.tvColor.text = LangKit.getString("display_color_temperature")
        bind.tvSaturation.text = LangKit.getString("display_saturation")
        bind.tvScreenAdjustment.text = LangKit.getString("display_screen_adjustment")
        bind.tvColorMode.text = LangKit.getString("display_color_mode")
        bind.tvDarkMode.text = LangKit.getString("display_darkMode")
        bind.tvExpansion.text = LangKit.getString("display_signal_out")

        bind.menuEyeProtection.setOnClickListener(this)
        bind.switchEyeProtection.setOnClickListener(this)
        bind.menuDarkMode.setOnClickListener(this)
        bind.switchDarkMode.setOnClickListener(this)
        bind.btnScreenAdjustment.setOnClickListener(this)
        bind.menuColorMode.setOnClickListener(this)
        bind.menuExpansion.setOnClickListener(this)

        initBrightness()
        initColorTemperature()
        initSaturation()
        flushUI()
    }

    private fun flushUI() {
        bind.switchEyeProtection.isChecked = colorDisplayManager.isNightDisplayActivated
        bind.switchDarkMode.isChecked = NightLightSet.isNightMode()
        val mode = colorDisplayManager.colorMode
        bind.value.text = colorModes.firstOrNull { it.first == mode }?.let { LangKit.getString(it.second) } ?: ""
    }

    private fun initBrightness() {
        val resolver = Utils.getApp().contentResolver
        bind.seekbarBrightness.max = 255
        // The current value is shown before the listener is attached, so loading does not write it back.
        bind.seekbarBrightness.progress = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        bind.seekbarBrightness.setOnSeekBarChangeListener(object : SeekBarChange() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // A manual value only sticks with automatic brightness off.
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress)
            }
        })
    }

    /**
     * The seek bar runs from 2000 K to 10000 K in 100 K steps; 6500 K leaves the picture unchanged.
     * The chosen temperature is turned into gamma ramps by ColorTempUtil and kept for next time.
     */
    private fun initColorTemperature() {
        bind.seekbarColor.max = (MAX_TEMPERATURE - MIN_TEMPERATURE) / 100
        bind.seekbarColor.progress = (SPUtils.getInstance().getInt(KEY_COLOR_TEMPERATURE, DEFAULT_TEMPERATURE) - MIN_TEMPERATURE) / 100
        bind.seekbarColor.setOnSeekBarChangeListener(object : SeekBarChange() {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val temperature = MIN_TEMPERATURE + bind.seekbarColor.progress * 100
                SPUtils.getInstance().put(KEY_COLOR_TEMPERATURE, temperature)
                val ramps = ColorTempUtil.colorTemperatureToRGB(GAMMA_SIZE, temperature)
                try {
                    ReflectUtils.reflect(rkDisplayOutputManager)
                        .method("setGamma", 0, GAMMA_SIZE, ramps[0], ramps[1], ramps[2])
                } catch (e: Exception) {
                    LogUtils.a(e.message)
                }
            }
        })
    }

    private fun initSaturation() {
        try {
            bind.seekbarSaturation.progress =
                ReflectUtils.reflect(rkDisplayOutputManager).method("getSaturation", 0).get<Any>().toString().toInt()
        } catch (e: Exception) {
            LogUtils.a(e.message)
        }
        bind.seekbarSaturation.setOnSeekBarChangeListener(object : SeekBarChange() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    try {
                        ReflectUtils.reflect(rkDisplayOutputManager).method("setSaturation", 0, progress)
                    } catch (e: Exception) {
                        LogUtils.a(e.message)
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            bind.menuEyeProtection -> bind.switchEyeProtection.performClick()

            bind.switchEyeProtection -> {
                colorDisplayManager.setNightDisplayActivated(bind.switchEyeProtection.isChecked)
            }

            bind.menuDarkMode -> bind.switchDarkMode.performClick()

            bind.switchDarkMode -> {
                // The mode change recreates the activity; the flag makes MainActivity come back
                // to this page instead of its start page.
                NightLightSet.setNightMode(if (bind.switchDarkMode.isChecked) NightLightSet.NightMode.NIGHT else NightLightSet.NightMode.LIGHT)
                NightLightSet.switchMode.value = true
            }

            bind.btnScreenAdjustment -> {
                AdvancedColorDialog().show(mActivity.supportFragmentManager, AdvancedColorDialog.TAG)
            }

            bind.menuColorMode -> showColorModeMenu()

            bind.menuExpansion -> mActivity.addFragmentWithStack(DisplayExpansionTab())
        }
    }

    private fun showColorModeMenu() {
        val menu = PopupMenu(ActivityUtils.getTopActivity(), bind.menuColorMode, Gravity.END, R.style.PopupMenuStyle, 0)
        colorModes.forEachIndexed { index, mode ->
            menu.menu.add(0, index, index, LangKit.getString(mode.second))
        }
        menu.setOnMenuItemClickListener { item ->
            colorDisplayManager.colorMode = colorModes[item.itemId].first
            flushUI()
            true
        }
        menu.show()
    }

    override fun refreshData() {
        flushUI()
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun destroy() {
    }

    private open class SeekBarChange : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    companion object {
        private const val KEY_COLOR_TEMPERATURE = "colorTemperature"
        private const val MIN_TEMPERATURE = 2000
        private const val MAX_TEMPERATURE = 10000
        private const val DEFAULT_TEMPERATURE = 6500
        // Entries per channel of the display controller's gamma table
        private const val GAMMA_SIZE = 1024
    }
}
