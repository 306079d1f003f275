/*
 * Test screen where each button reads a TV or system setting, changes or reports it, and shows a
 * toast of the old and new state. Toggles treat the stored value 1 (or "24", or property "1") as
 * on and anything else as off. At init it also opens a serial port whose frames go through
 * handlerMsg into three LiveData fields. The read handler must be set before the port is opened,
 * so no frame arrives without a consumer.
 */
package com.dorrivan.setting

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.hardware.SerialManager
import android.os.Bundle
import android.os.SystemProperties
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import com.android.internal.app.LocalePicker
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.setting.base.BaseBindAct
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.ActApiTestBinding
import java.util.Locale
import java.util.TimeZone

class ApiTestAct:BaseBindAct<EmptyVM,ActApiTestBinding>(),View.OnClickListener{
    override fun destroyView() {
    }

    override fun msg(code: Int, msg: String) {
    }

    /**
     * Labels come from LangKit string keys; only views given a listener here can reach the
     * branches of onClick.
     */
    override fun init(savedInstanceState: Bundle?) {
        bind.menuLightAuto.text = LangKit.getString("api_light_auto")
        bind.menuEyeSwitch.text = LangKit.getString("display_eye_protection")
        bind.menuPowerSave.text = LangKit.getString("api_power_save")
        bind.menuBootChannel.text = LangKit.getString("api_boot_channel")
        bind.menuBootChannel1.text = LangKit.getString("api_boot_channel_change")
        bind.menuMemoryChannel.text = LangKit.getString("api_memory_channel")
        bind.menuTimeAuto.text = LangKit.getString("api_time_auto")
        bind.menuTime24.text = LangKit.getString("api_time_24")
        bind.menuTimeModify.text = LangKit.getString("api_time_modify")
        bind.menuTimezone.text = LangKit.getString("api_timezone")
        bind.menuTimezoneModify.text = LangKit.getString("api_timezone_modify")
        bind.menuLang.text = LangKit.getString("api_lang")
        bind.menuLangModify.text = LangKit.getString("api_lang_modify")
        bind.menuInputList.text = LangKit.getString("api_input_list")
        bind.menuInputModify.text = LangKit.getString("api_input_modify")

        bind.menuLightAuto.setOnClickListener(this)
        bind.menuEyeSwitch.setOnClickListener(this)
        bind.menuPowerSave.setOnClickListener(this)
        bind.menuBootChannel.setOnClickListener(this)
        bind.menuBootChannel1.setOnClickListener(this)
        bind.menuMemoryChannel.setOnClickListener(this)

        bind.menuTimeAuto.setOnClickListener(this)
        bind.menuTime24.setOnClickListener(this)
        bind.menuTimeModify.setOnClickListener(this)
        bind.menuTimezone.setOnClickListener(this)
        bind.menuTimezoneModify.setOnClickListener(this)

        bind.menuLang.setOnClickListener(this)
        bind.menuLangModify.setOnClickListener(this)

        bind.menuInputList.setOnClickListener(this)
        bind.menuInputModify.setOnClickListener(this)






        // Set before open so the first frame read after opening already reaches handlerMsg.
        helper.readHandler = {
            handlerMsg(it)
        }
        // First access of serialManager, so the lazy lookup of SERIAL_SERVICE happens here.
        LogUtils.a("串口列表",serialManager.serialPorts.toList())
        // Opens /dev/ttyS6 at 9600 baud.
        helper.open("/dev/ttyS6",9600)

    }
    override fun onClick(v: View) {
        // Matches the clicked view against each bound view; a view with no branch does nothing.
        when (v) {
            bind.menuLightAuto -> {
                 // Any value other than 1 counts as off, so 0 or 2 is written back as 1 and 1 as
                 // 0.
                 val value = TvFunctionManager.getInstance().getOtherConfig(16)
                TvFunctionManager.getInstance().setOtherConfig(16,if (value==1) 0 else 1)
                ToastUtils.showShort("原:${if (value==1) "开" else "关"}  新:${if (value==1) "关" else "开"}")
            }
            bind.menuEyeSwitch ->{
                 // A missing property reads as "0", so the first click turns it on; the broadcast
                 // sent always matches the new state.
                 val value = SystemProperties.get("persist.sys.eye.protection", "0") == "1"
                if (value){
                    SystemProperties.set("persist.sys.eye.protection", "0")
                    sendBroadcast(Intent("com.dazzle.stop.FilteringBlueRay"))
                }else{
                    SystemProperties.set("persist.sys.eye.protection", "1")
                    sendBroadcast(Intent("com.dazzle.start.FilteringBlueRay"))
                }
                ToastUtils.showShort("原:${if (value) "开" else "关"}  新:${if (value) "关" else "开"}")
            }
            bind.menuPowerSave ->{
                val value = TvFunctionManager.getInstance().getOtherConfig(25)
                TvFunctionManager.getInstance().setOtherConfig(25,if (value==1) 0 else 1)
                // Only when power save is being turned on (old value not 1) is config 26 reset to
                // 0; turning it off leaves 26 untouched.
                if (value!=1){
                    TvFunctionManager.getInstance().setOtherConfig(26,0)
                }
                ToastUtils.showShort("原:${if (value==1) "开" else "关"}  新:${if (value==1) "关" else "开"}")
            }
            bind.menuBootChannel ->{
                val value = TvFunctionManager.getInstance().getOtherConfig(51)
               // Shows config 51 raw and whether it equals VirtualSourceInput.XXXX.
               ToastUtils.showShort("开机通道:${value} 记忆通道:${value==TvFunctionManager.VirtualSourceInput.XXXX.toInt()}")
            }
            bind.menuBootChannel1 ->{
                // A random pick among MAX and six fixed values; it can repeat the current value,
                // so a toast may show no change.
                val config = listOf(
                    TvFunctionManager.VirtualSourceInput.MAX.toInt(),
                    0,
                    2,
                    5,
                    6,
                    7,
                    8,
                ).random()
                TvFunctionManager.getInstance().setOtherConfig(51,config)
                ToastUtils.showShort("开机通道修改:${config}")
            }
            bind.menuMemoryChannel ->{
                 // Writes VirtualSourceInput.MAX to config 51, the value the menuBootChannel
                 // branch then reads back.
                 val config = TvFunctionManager.VirtualSourceInput.MAX.toInt()
                TvFunctionManager.getInstance().setOtherConfig(51,config)
                ToastUtils.showShort("开机通道改为记忆:${config} 点开机通道验证值")
            }
            bind.menuTimeAuto -> {
                // getInt without a default throws SettingNotFoundException when AUTO_TIME is
                // absent.
                val value= Settings.Global.getInt(contentResolver,Settings.Global.AUTO_TIME)
                Settings.Global.putInt(contentResolver,Settings.Global.AUTO_TIME,if (value==1) 0 else 1)
                ToastUtils.showShort("原:${if (value==1) "开" else "关"}  新:${if (value==1) "关" else "开"}")
            }
            bind.menuTime24 -> {
                LogUtils.a("24小时制?",Settings.Global.getString(contentResolver,"time_12_24"))
                // Anything but "24", null included, counts as 12-hour, so the click writes "24".
                val value= Settings.Global.getString(contentResolver,"time_12_24")=="24"
                Settings.Global.putString(contentResolver,
                    "time_12_24",
                    if (value) "12" else "24"
                )
                ToastUtils.showShort("原:${if (value) "开" else "关"}  新:${if (value) "关" else "开"}")
            }
            bind.menuTimeModify ->{
                val am = Utils.getApp().getSystemService(AlarmManager::class.java)!!
                // Moves the wall clock to now plus 60,000 ms; AlarmManager.setTime needs the
                // SET_TIME permission.
                am.setTime(System.currentTimeMillis()+60*1000L)
                ToastUtils.showShort("设置时间:多一分钟")
            }
            bind.menuDate ->{

            }
            bind.menuTimezone -> {
                val timezone = TimeZone.getDefault()
                // Builds a TimeZone for every available ID only to log its id and display name.
                val timezoneList = TimeZone.getAvailableIDs().map { TimeZone.getTimeZone(it) }
                LogUtils.a("可用时区",timezoneList.map { "${it.id}--${it.displayName}"})
                ToastUtils.showShort("当前时区:${timezone.id}----${timezone.displayName}")
            }
            bind.menuTimezoneModify -> {
                val timezoneList = TimeZone.getAvailableIDs().map { TimeZone.getTimeZone(it) }
                // Any available zone, possibly the current one.
                val timezone = timezoneList.random() //获取随机的一个时区
                val am = Utils.getApp().getSystemService(AlarmManager::class.java)!!
                am.setTimeZone(timezone.id)
                ToastUtils.showShort("设置时区:${timezone.id}----${timezone.displayName}")
            }
            bind.menuLang -> {
                ToastUtils.showShort("当前语言:${Locale.getDefault().toLanguageTag()}")
            }
            bind.menuLangModify -> {
                // Switches the system locale to English through the internal LocalePicker API; no
                // toast follows.
                LocalePicker.updateLocale(Locale.ENGLISH)
            }
            bind.menuInputList -> {

                val imm =
                    Utils.getApp().getSystemService(InputMethodManager::class.java)!!
                // Only enabled input methods are listed; labels are loaded through packageManager.
                val enableList = imm.enabledInputMethodList
                LogUtils.a("键盘-列表",enableList.map { "${it.id}--${it.loadLabel(packageManager)}" })
            }
            bind.menuInputModify->{

            }
        }
    }
    /**
     * Created with the activity so init can attach readHandler before opening the port.
     */
    val helper = EnvironmentSerialPortHelper()
    /**
     * Filled by handlerMsg with postValue, which may be called from any thread.
     */
    val tvocValue = MutableLiveData<Int>()
    val tempValue = MutableLiveData<Int>()
    val humidityValue = MutableLiveData<Int>()
    val serialManager by lazy { getSystemService(Context.SERIAL_SERVICE) as SerialManager }

    @Synchronized
    private fun handlerMsg(value:List<String>){
        try {
            LogUtils.a("传感数据-原始--$value")
            // Example: "01","2C" gives (1 shl 8) + 44 = 300, posted to tvocValue.
            val pm25 = (value[1].toInt(16)shl 8) + value[2].toInt(16)
            tvocValue.postValue(pm25)
            // toBinaryString drops leading zeros, so only bytes 0x80 to 0xFF give eight digits
            // starting with 1.
            val temp = Integer.toBinaryString(value[3].toInt(16))
            // high bit set: temperature is a negative 16-bit value
            if (temp.length==8 && temp.startsWith("1")){
                // Two's complement by string concatenation, which needs two-digit hex strings:
                // "FF","F6" gives 0xFFF6 = 65526, and -(65536 - 65526) = -10.
                tempValue.postValue(-(65536 - ("${value[3]}${value[4]}").toInt(16)))
            }else{
                // Example: "00","FA" gives 250.
                tempValue.postValue((value[3].toInt(16)shl 8) + value[4].toInt(16))
            }
            humidityValue.postValue((value[5].toInt(16)shl 8) + value[6].toInt(16))
        }catch (e:Exception){
          e.printStackTrace()
        }
    }
}
