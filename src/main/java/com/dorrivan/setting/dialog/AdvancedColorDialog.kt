/*
 * Shows a dialog of seven seek bars for display picture settings and writes each change straight
 * to a display output manager object created by reflection. After the view is inflated,
 * onViewCreated sets the localized labels, wires the two buttons and calls init. init reads each
 * current value through a getter, shows it as text and places it on its seek bar. Only then does
 * it attach a listener that calls the matching setter on every move. The manager instance is kept
 * in a field so those listeners can reach it long after init returns.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ReflectUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogAdvancedColorBinding
import com.dorrivan.setting.utils.VersionKit

class AdvancedColorDialog : DialogFragment(),
    View.OnClickListener {
    /**
     * Holds the reflected manager instance; it stays null when the class cannot be loaded, and
     * every getter and setter in init and its listeners is invoked on it.
     */
    private var rkDisplayOutputManager: Any? = null
    private var iRkDisplayDeviceManagementService: Any? = null
    /**
     * Assigned in onCreateView, so it can only be read from onViewCreated onward; reading it
     * earlier throws for an uninitialized lateinit property.
     */
    private lateinit var bind: DialogAdvancedColorBinding
    companion object{
        const val TAG = "AdvancedColorDialog"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the platform title bar so the layout's own title view is the only heading shown.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment machinery, which receives it as
        // the return value.
        bind = DialogAdvancedColorBinding.inflate(inflater,container,false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every label and both button texts come from LangKit by string key rather than from
        // layout resources.
        bind.tvTitle.setText(LangKit.getString("display_screen_adjustment"))
        bind.tvRed.setText(LangKit.getString("display_red"))
        bind.tvGreen.setText(LangKit.getString("display_green"))
        bind.tvBlue.setText(LangKit.getString("display_blue"))
        bind.tvHue.setText(LangKit.getString("display_hue"))
        bind.tvSharp.setText(LangKit.getString("display_sharpness"))
        bind.tvContrast.setText(LangKit.getString("display_contrast"))
        bind.tvSaturation.setText(LangKit.getString("display_saturation"))
        bind.btnOk.setText(LangKit.getString("display_finish"))
        bind.btnCancel.setText(LangKit.getString("display_cancel"))

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        // init runs before the rows are hidden, so the hidden rows still get their values read and
        // their listeners attached.
        init()
        if (VersionKit.is3576 || VersionKit.is3576V2){
            bind.menuRed.visibility = View.GONE
            bind.menuGreen.visibility = View.GONE
            bind.menuBule.visibility = View.GONE
            bind.menuSharp.visibility = View.GONE
        }

    }


    fun init(){
        // The Rockchip display manager is a hidden platform class, so it is reached by reflection
        try {
            // If the class cannot be loaded, the failure is logged and init() stops here, so no
            // reflective call below runs on a null rkDisplayOutputManager.
            rkDisplayOutputManager = Class.forName("android.os.RkDisplayOutputManager").newInstance()
        }catch (e:Exception){
            // Only the exception message is logged; the labels set in onViewCreated remain, while
            // value texts and seek bars keep their layout defaults and get no listeners.
            LogUtils.a(e.message)
            return
        }

        // Each getter call takes the same leading argument 0 and returns a ReflectUtils wrapper
        // whose toString gives the text of the returned value; that text is what the value labels
        // show and what toInt parses below, so a getter returning 128 yields label "128" and
        // progress 128, while text that is not an integer makes toInt throw.
        val red = ReflectUtils.reflect(rkDisplayOutputManager).method("getRGain", 0)
        val green = ReflectUtils.reflect(rkDisplayOutputManager).method("getGGain", 0)
        val blue = ReflectUtils.reflect(rkDisplayOutputManager).method("getBGain", 0)
        val hue = ReflectUtils.reflect(rkDisplayOutputManager).method("getHue", 0)
        val sharp = ReflectUtils.reflect(rkDisplayOutputManager).method("getSharpPeakingGain", 0)

        ReflectUtils.reflect(rkDisplayOutputManager).method("getBrightness", 0)
        val contrast = ReflectUtils.reflect(rkDisplayOutputManager).method("getContrast", 0)
        val saturation = ReflectUtils.reflect(rkDisplayOutputManager).method("getSaturation", 0)
        bind.tvRedValue.setText(red.toString())
        bind.tvGreenValue.setText(green.toString())
        bind.tvBlueValue.setText(blue.toString())
        bind.tvHueValue.setText(hue.toString())
        bind.tvSharpValue.setText(sharp.toString())
        bind.tvContrastValue.setText(contrast.toString())
        bind.tvSaturationValue.setText(saturation.toString())

        // The progress is set before the listener is attached, so loading the current value does
        // not call setRGain back with it.
        bind.seekbarRed.progress = red.toString().toInt()
        bind.seekbarRed.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            // fromUser is not checked, so any progress change, including one made in code, writes
            // the value to the manager and refreshes the label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ReflectUtils.reflect(rkDisplayOutputManager).method("setRGain", 0, progress)
                bind.tvRedValue.setText(progress.toString())
            }

            // Start and stop of a drag need no handling because each intermediate value is already
            // applied in onProgressChanged.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        bind.seekbarGreen.progress = green.toString().toInt()
        bind.seekbarGreen.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ReflectUtils.reflect(rkDisplayOutputManager).method("setGGain", 0, progress)
                bind.tvGreenValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        bind.seekbarBlue.progress = blue.toString().toInt()
        bind.seekbarBlue.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ReflectUtils.reflect(rkDisplayOutputManager).method("setBGain", 0, progress)
                bind.tvBlueValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        bind.seekbarHue.progress = hue.toString().toInt()
        bind.seekbarHue.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ReflectUtils.reflect(rkDisplayOutputManager).method("setHue", 0, progress)
                bind.tvHueValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        bind.seekbarSharp.progress = sharp.toString().toInt()
        bind.seekbarSharp.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Sharpness is written with the peaking-gain setter, the counterpart of the
                // getSharpPeakingGain value read above.
                ReflectUtils.reflect(rkDisplayOutputManager).method("setSharpPeakingGain", 0, progress)
                bind.tvSharpValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        bind.seekbarContrast.progress = contrast.toString().toInt()
        bind.seekbarContrast.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ReflectUtils.reflect(rkDisplayOutputManager).method("setContrast", 0, progress)
                bind.tvContrastValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        bind.seekbarSaturation.progress = saturation.toString().toInt()
        bind.seekbarSaturation.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ReflectUtils.reflect(rkDisplayOutputManager).method("setSaturation", 0, progress)
                bind.tvSaturationValue.setText(progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

    }

    /**
     * Both buttons only dismiss; each value was written to the manager while its seek bar moved,
     * so nothing is applied or reverted here.
     */
    override fun onClick(v: View?) {
       if (v == bind.btnOk) {
           dismiss()
       } else if (v == bind.btnCancel) {
           dismiss()
       }
    }

}
