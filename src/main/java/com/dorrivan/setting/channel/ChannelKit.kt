/*
 * Builds the menu data for the channel settings screen and reads and writes the matching hardware
 * settings. getChannelItems picks one fixed channel list from a system property and the SDK level.
 * The standby and return option lists pair each label with a numeric string, and their get and set
 * helpers convert between that string and the Int that TvFunctionManager keeps under config keys 7
 * and 6. The EDID helpers offer fixed choices and pass an Int straight to TvControlManager.
 */
package com.dorrivan.setting.channel

import android.os.Build
import android.os.SystemProperties
import com.blankj.utilcode.util.LogUtils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R

/**
 * Holds no fields of its own. Every member either builds a fresh list, with labels resolved
 * through LangKit at call time, or forwards to a platform manager singleton.
 */
object ChannelKit {

    /**
     * Returns the channel entries for the board type, in display order. Each ChannelItem carries a
     * localized label, a numeric value string, an icon and a tag. The value for one tag differs
     * between types, so a value only has meaning together with the current type.
     */
    fun getChannelItems(): MutableList<ChannelItem> {
        val channelItems = mutableListOf<ChannelItem>()
        // When the property is unset, the default PRE_V2_8_3 is used, so such a board gets the
        // first branch below.
        val channelTypeName = SystemProperties.get("persist.channel.type.3588", "PRE_V2_8_3")
        // The property must spell a ChannelType constant exactly. Any other text, including a
        // difference in case, makes valueOf throw IllegalArgumentException, and no list is
        // returned.
        val channelType = ChannelType.valueOf(channelTypeName)
        // True for API level 35 and above; only the PRE_V2_8_3 branch reads it.
        val isGreaterThan2Point7 = Build.VERSION.SDK_INT > 34
        LogUtils.a("channelType", channelType)
        // The when covers every ChannelType, so a new enum constant needs its own branch here.
        // Every branch starts with HOME "100", MEMORY_CHANNEL "0" and OPS "5", and every branch
        // includes HDMI1 and FHDMI "6".
        when (channelType) {
            ChannelType.PRE_V2_8_3 -> {
                // Example: with the property unset on API 35, HDMI1 gets "8", FHDMI2 "2", FHDMI3
                // "3" and TYPE-C "1". On API 34 the same tags get "7", "1", "2" and "13".
                if (isGreaterThan2Point7) {
                    channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100",R.mipmap.ic_home_channel,"HOME"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "8",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD2"), "2",R.mipmap.ic_prehdmi2_channel,"FHDMI2"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD3"), "3",R.mipmap.ic_prehdmi3_channel,"FHDMI3"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_TYPE"), "1",R.mipmap.ic_typec_channel,"TYPE-C"))
                } else {
                    // These are the same eight tags in the same order as above; only the values of
                    // HDMI1, FHDMI2, FHDMI3 and TYPE-C differ.
                    channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100",R.mipmap.ic_home_channel,"HOME"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD2"), "1",R.mipmap.ic_prehdmi2_channel,"FHDMI2"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD3"), "2",R.mipmap.ic_prehdmi3_channel,"FHDMI3"))
                    channelItems.add(ChannelItem(LangKit.getString("chanel_TYPE"), "13",R.mipmap.ic_typec_channel,"TYPE-C"))
                }
            }
            // Six entries: the pre-35 PRE_V2_8_3 list without FHDMI2 and FHDMI3, with the same
            // values for the rest.
            ChannelType.PRE_V2_9_0 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100",R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_TYPE"), "13",R.mipmap.ic_typec_channel,"TYPE-C"))
            }
            // Five entries, the shortest list; RK3576_V2_0_PRE_9_0 builds the same five with the
            // same values.
            ChannelType.PRE_V2_5_1 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100",R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
            }
            // Eleven entries. This list adds HDMI2 "8", HDMI3 "20", VGA "9", DP "14" and FTYPE-C
            // "1".
            ChannelType.PRE_V3_9_0 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100",R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDM2"), "8",R.mipmap.ic_hdmi2_channel,"HDMI2"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDM3"), "20",R.mipmap.ic_hdmi3_channel,"HDMI3"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_TYPE"), "13",R.mipmap.ic_typec_channel,"TYPE-C"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_VGA"), "9",R.mipmap.ic_vga_channel,"VGA"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_DP"), "14",R.mipmap.ic_dp_channel,"DP"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreTypeC"), "1",R.mipmap.ic_pretypec_channel,"FTYPE-C"))
            }
            // Thirteen entries, the longest list: the PRE_V3_9_0 list with FHDMI2 "2" and FHDMI3
            // "3" placed before FTYPE-C.
            ChannelType.PRE_V3_8_3 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100",R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDM2"), "8",R.mipmap.ic_hdmi2_channel,"HDMI2"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDM3"), "20",R.mipmap.ic_hdmi3_channel,"HDMI3"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_TYPE"), "13",R.mipmap.ic_typec_channel,"TYPE-C"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_VGA"), "9",R.mipmap.ic_vga_channel,"VGA"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_DP"), "14",R.mipmap.ic_dp_channel,"DP"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD2"), "2",R.mipmap.ic_prehdmi2_channel,"FHDMI2"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD3"), "3",R.mipmap.ic_prehdmi3_channel,"FHDMI3"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreTypeC"), "1",R.mipmap.ic_pretypec_channel,"FTYPE-C"))
            }
            // This list is identical to PRE_V2_5_1, but it needs its own branch because the when
            // must cover each constant.
            ChannelType.RK3576_V2_0_PRE_9_0 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100", R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
            }
            // This is the RK3576_V2_0_PRE_9_0 list plus FTYPE-C "1".
            ChannelType.RK3576_V2_0_PRE_10_0 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100", R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreTypeC"), "1",R.mipmap.ic_pretypec_channel,"FTYPE-C"))
            }
            // Nine entries: PRE_V3_9_0 without HDMI3 and VGA, keeping the same order and values.
            ChannelType.RK3576_V1_3_PRE_10_0 -> {
                channelItems.add(ChannelItem(LangKit.getString("chanel_home"), "100", R.mipmap.ic_home_channel,"HOME"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_memory"), "0",R.mipmap.ic_memory_channel,"MEMORY_CHANNEL"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_ops"), "5",R.mipmap.ic_ops_channel,"OPS"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDMI"), "7",R.mipmap.ic_hdmi1_channel,"HDMI1"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_HDM2"), "8",R.mipmap.ic_hdmi2_channel,"HDMI2"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_TYPE"), "13",R.mipmap.ic_typec_channel,"TYPE-C"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_DP"), "14", R.mipmap.ic_dp_channel,"DP"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreHD1"), "6",R.mipmap.ic_prehdmi1_channel,"FHDMI"))
                channelItems.add(ChannelItem(LangKit.getString("chanel_PreTypeC"), "1",R.mipmap.ic_pretypec_channel,"FTYPE-C"))
            }
        }
        // The result is never empty, because each branch adds at least five entries.
        return channelItems
    }

    /**
     * 通道待机
     */
    fun getChannelStandbyItems(): MutableList<ChannelStandby> {
        // The value strings run from "0" to "4" in step with list position.
        // getChannelStandbyItemsName compares them as text with the config value, so they must
        // keep that decimal form.
        val mutableList = mutableListOf<ChannelStandby>()
        mutableList.add(ChannelStandby(LangKit.getString("chanel_close"), "0"))
        mutableList.add(ChannelStandby(LangKit.getString("chanel_one"), "1"))
        mutableList.add(ChannelStandby(LangKit.getString("chanel_three"), "2"))
        mutableList.add(ChannelStandby(LangKit.getString("chanel_five"), "3"))
        mutableList.add(ChannelStandby(LangKit.getString("chanel_ten"), "4"))
        return mutableList
    }

    /**
     * Reads the hardware on each call and returns null when no entry matches. For example, a
     * stored 7 becomes "7", which is not among "0" to "4".
     */
    fun getChannelStandbyItemsName(): String? {
        val value = getChannelStandbyItemsValue()
        // find returns the first match, and the values are unique, so at most one entry can match.
        return getChannelStandbyItems().find { it.value == value }?.name
    }

    fun getChannelStandbyItemsValue(): String {
        // Config key 7 holds the standby option. The Int is turned into decimal text so it
        // compares directly with the list values; for example, 3 becomes "3", the chanel_five
        // entry.
        val type = TvFunctionManager.getInstance().getOtherConfig(7)
        return type.toString()
    }

    /**
     * type must be a decimal integer string, such as a value from getChannelStandbyItems. Any
     * other text makes toInt throw NumberFormatException before anything is written.
     */
    fun setChannelStandbyItemsValue(type: String) {
        TvFunctionManager.getInstance().setOtherConfig(7, type.toInt())
    }

    /**
     * Three options with values "0" to "2". The second entry reuses the chanel_home label that the
     * HOME channel also uses.
     */
    fun getChannelReturnItems(): MutableList<ChannelReturn> {
        val mutableList = mutableListOf<ChannelReturn>()
        mutableList.add(ChannelReturn(LangKit.getString("chanel_close"), "0"))
        mutableList.add(ChannelReturn(LangKit.getString("chanel_home"), "1"))
        mutableList.add(ChannelReturn(LangKit.getString("chanel_previous"), "2"))
        return mutableList
    }

    /**
     * This is the same lookup as the standby name, but on config key 6. It returns null when no
     * entry has the stored value.
     */
    fun getChannelReturnItemsName(): String? {
        val value = getChannelReturnItemsValue()
        return getChannelReturnItems().find { it.value == value }?.name
    }

    /**
     * For example, a stored 2 yields "2", which getChannelReturnItemsName maps to the
     * chanel_previous label.
     */
    fun getChannelReturnItemsValue(): String {
        val type = TvFunctionManager.getInstance().getOtherConfig(6)
        return type.toString()
    }

    /**
     * As with the standby setter, a non-numeric type throws NumberFormatException and nothing is
     * written to key 6.
     */
    fun setChannelReturnItemsValue(type: String) {
        TvFunctionManager.getInstance().setOtherConfig(6, type.toInt())
    }

    /**
     *  EDID 选择
     */
    fun getEdidData(): List<SwitchDataItem<Int>> {
        // Values run from 1 to 5 in ascending order. Unlike the other lists, the titles are
        // literal text and do not go through LangKit.
        return listOf<SwitchDataItem<Int>>(
            EdidData(displayTitle = "EDID 340m", value = 1),
            EdidData(displayTitle = "EDID 600m", value = 2),
            EdidData(displayTitle = "EDID 1.4", value = 3),
            EdidData(displayTitle = "EDID 2.0", value = 4),
            EdidData(displayTitle = "EDID yuv420 2.0", value = 5),
        )
    }

    /**
     * Reads the version from TvControlManager on each call without conversion, so any matching
     * against getEdidData values happens elsewhere.
     */
    fun getEdidVersion(): Int {
        return TvControlManager.getInstance().getEDIDVersion()
    }

    /**
     * Passes edid_version through unchanged, with no check against the 1 to 5 range offered by
     * getEdidData.
     */
    fun setEdidVersion(edid_version: Int) {
        TvControlManager.getInstance().setEDIDVersion(edid_version)
    }

    // 通道配置类型，取自系统属性 persist.channel.type.3588
    enum class ChannelType {
        /**
         * getChannelItems resolves the property text with valueOf. Renaming a constant therefore
         * makes boards whose property holds the old name throw.
         */
        PRE_V2_8_3,
        PRE_V3_8_3,
        PRE_V3_9_0,
        PRE_V2_5_1,
        PRE_V2_9_0,
        RK3576_V2_0_PRE_9_0,
        RK3576_V2_0_PRE_10_0,
        RK3576_V1_3_PRE_10_0
    }

}
