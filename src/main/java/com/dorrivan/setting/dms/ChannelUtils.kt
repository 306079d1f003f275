/*
 * Selects input sources on a display board. setSignal switches the live source, while
 * setBootSignal and changeBootSignal store which source to use at startup. Every path branches on
 * the device model in Config.currDevice, which is read once into private flags when the object
 * initializes. On V3588, channel values come from ChannelKit's item list and are either written to
 * Property.DEFAULT_CHANNEL or passed to a player chosen by board version. On the other models,
 * hard-coded numbers go through setBootChannel to the select-signal property.
 */
package com.dorrivan.setting.dms

import android.app.Instrumentation
import android.os.SystemProperties
import android.view.KeyEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.setting.admin.PropertyUtil
import com.dorrivan.setting.channel.ChannelKit
import com.dorrivan.setting.utils.BoardVersion
import com.dorrivan.setting.utils.VersionKit
import com.dorrivan.system.service.aidl.DataInfo

object ChannelUtils {

    /**
     * Read once when the object initializes and cached, so getSignMd5 always returns this same
     * list.
     */
    private val signMd5: List<String> = AppUtils.getAppSignaturesMD5()
    /**
     * These flags are fixed at initialization from Config.currDevice. With currDevice set to
     * V3588, only isV3588 is true, so only the V3588 branches below can run.
     */
    private val is982 = Config.currDevice == DeviceModel.V982
    private val isV100 = Config.currDevice == DeviceModel.V100
    private val isV311D2 = Config.currDevice == DeviceModel.V311D2
    private val isV3588 = Config.currDevice == DeviceModel.V3588

    fun getSignMd5(): List<String> {
        return signMd5
    }

    init {
        LogUtils.a("signMd5",signMd5,"is982=${is982}","isV100=${isV100}","isV311D2=${isV311D2}")
    }

    /**
     * Compares the upper-cased key with each item's tag exactly, so tags must already be upper
     * case to match. It writes the matching item's value as the boot channel, and if several items
     * share a tag the last one wins. With no match, or on other models, nothing is written.
     */
    fun setBootSignal(key: String){
        if(isV3588) {
            ChannelKit.getChannelItems().forEach { channelItem ->
                if (key.uppercase() == channelItem.tag){
                   SystemProperties.set(Property.DEFAULT_CHANNEL,channelItem.value)
                    LogUtils.a("setBootSignal",channelItem)
                }
            }
        }
    }

    /**
     * Switches to the input source matching [key]; "HOME" sends a home key press instead.
     */
    fun setSignal(key:String){
        // Unless the model is V3588, the whole method does nothing.
        if (isV3588){
            ChannelKit.getChannelItems().forEach { channelItem ->
                if(key.uppercase() == "HOME") {
                    // Instrumentation's synchronous key methods cannot be called on the main
                    // thread, so the key press is sent from a new thread.
                    Thread{
                        val mInst = Instrumentation()
                        mInst.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                    }.start()
                    return
                }
                if (key.uppercase() == channelItem.tag){
                    // The 3576 V2 check takes precedence over the board version. The value is
                    // parsed with toInt, so a non-numeric value throws NumberFormatException.
                    if(VersionKit.is3576V2) {
                        ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), channelItem.value.toInt())
                    }else{
                        // On board versions other than V2_0 and V3_0, a matching tag switches
                        // nothing, but the item is still logged.
                        when(VersionKit.getBoardVersion_2()){
                            BoardVersion.V2_0 -> ChannelKitV2.switchChannel(channelItem.value)
                            BoardVersion.V3_0 -> ChannelKitV3.enterHiTvPlayer(Utils.getApp(), channelItem.value.toInt())
                            else -> {}
                        }
                    }
                    LogUtils.a("setSignal",channelItem)
                }
            }
        }
    }

    /**
     * Stores the boot input source for [key]; channel numbers differ per board model.
     */
    fun changeBootSignal(key: String){
        // For example, "hdmi1" upper-cases to "HDMI1", which writes "7" to DEFAULT_CHANNEL on
        // V3588 but stores 10 through setBootChannel on V100. "TV", unknown keys, and any key with
        // no branch for the current model write nothing.
        when (key.uppercase()) {
            "TYPE-C" -> if (is982) {
                setBootChannel(13)
            }else if (isV100) {
                setBootChannel(14)
            }else if (isV311D2) {
                setBootChannel(14)
            }else if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"13")
            }
            "AV" -> if (is982) {
                setBootChannel(1)
            }else if (isV100) {
                setBootChannel(90)
            }
            "DP" -> if (is982) {
                setBootChannel(14)
            }else if (isV100) {
                setBootChannel(13)
            }else if (isV311D2) {
                setBootChannel(12)
            }
            "TV" -> {
            }
            "OPS" -> if (is982) {
                setBootChannel(5)
            }else if (isV100) {
                setBootChannel(9)
            }else if (isV311D2) {
                setBootChannel(10)
            }else if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"5")
            }
            "VGA" -> if (is982) {
                setBootChannel(9)
            }else if(isV100) {
                setBootChannel(6)
            }else if (isV311D2) {
                setBootChannel(1)
            }
            "HOME" -> if (is982) {
                setBootChannel(100)
            }else if(isV100) {
                setBootChannel(100)
            }else if (isV311D2) {
                setBootChannel(100)
            }else if (isV3588) {
                SystemProperties.set(
                    Property.DEFAULT_CHANNEL,
                    "100"
                )
            }
            "FHDMI" -> if (is982) {
                setBootChannel(6)
            }else if (isV100) {
                setBootChannel(11)
            }else if (isV311D2) {
                setBootChannel(11)
            }else if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"6")
            }
            "HDMI1" -> if (is982) {
                setBootChannel(7)
            }else if (isV100) {
                setBootChannel(10)
            }else if (isV311D2) {
                setBootChannel(7)
            }else if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"7")
            }
            "HDMI2" -> if (is982) {
                setBootChannel(8)
            }else if (isV100) {
                setBootChannel(12)
            }else if (isV311D2) {
                setBootChannel(8)
            }
            "YPBPR" -> if (is982) {
                setBootChannel(3)
            }else if (isV100) {
                setBootChannel(7)
            }
            "MEMORY_CHANNEL" -> if (is982) {
                setBootChannel(0)
            }else if (isV100) {
                setBootChannel(0)
            }else if (isV311D2) {
                setBootChannel(0)
            }else if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"0")
            }
            "FHDMI2" -> if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"1")
            }
            "FHDMI3" -> if (isV3588) {
                SystemProperties.set(Property.DEFAULT_CHANNEL,"2")
            }
        }
    }



    /**
     * Sends a "signal" DataInfo with action "set" and the channel as a string to DataInfoManager,
     * not to a property.
     */
    private fun setChannel(channel:Any){
        val mgr: DataInfoManager = DataInfoManager.getInstance()
        DataInfo("signal").apply {
            action = "set"
            value = channel.toString()
            mgr.setDataInfo(this)
        }
    }

    /**
     * Writes the same key as Property.SELECT_SIGNAL, through PropertyUtil rather than
     * SystemProperties, so it is a different property from the DEFAULT_CHANNEL that V3588 branches
     * use. toString turns an Int such as 14 into "14".
     */
    private fun setBootChannel(channel : Any){
        PropertyUtil.setSystemProperty("persist.select.signal",channel.toString())
        LogUtils.a("setBootChannel","persist.select.signal",channel)
    }
}
