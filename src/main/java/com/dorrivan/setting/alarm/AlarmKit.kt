/*
 * Builds labelled option lists for the sleep timer, the power-button mode and the startup mode. It
 * reads and writes their current codes through TvFunctionManager other-config slots and the
 * TvControlManager MCU power mode. Each get...Name method reads the stored code and matches it
 * against its item list, so every list must contain any code the device may hold. getPowerInfo and
 * getShutdownInfo turn a comma-separated string of per-day flags, plus a time in seconds, into
 * text of selected day labels followed by the time.
 */
package com.dorrivan.setting.alarm

import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit.getString
import com.dorrivan.setting.data.WeekInfo

object AlarmKit {
    /**
     * Codes 0 to 6 are what setSleepValue stores in slot 26, and the list order is the display
     * order.
     */
    fun getSleepItems(): List<AlarmSleepItem> = ArrayList<AlarmSleepItem>().apply {
        add(AlarmSleepItem(getString("alarm_five"), 0))
        add(AlarmSleepItem(getString("alarm_ten"), 1))
        add(AlarmSleepItem(getString("alarm_twenty"), 2))
        add(AlarmSleepItem(getString("alarm_thirty"), 3))
        add(AlarmSleepItem(getString("alarm_forty"), 4))
        add(AlarmSleepItem(getString("alarm_fifty"), 5))
        add(AlarmSleepItem(getString("alarm_sixty"), 6))
    }

    // 26 is the other-config slot holding the sleep timer
    fun getSleepValue(): Int = TvFunctionManager.getInstance().getOtherConfig(26)

    fun setSleepValue(type: Int) {
        TvFunctionManager.getInstance().setOtherConfig(26, type)
    }

    fun getSleepName(): String {
        val sleepValue = getSleepValue()
        // The !! throws NullPointerException when the stored code matches no item, for example a
        // slot value of 7.
        return getSleepItems().firstOrNull { it.value == sleepValue }!!.name
    }

    fun getPowerInfo(): String {
        // The !! throws if the string is null. Fewer than seven comma-separated entries makes
        // values[i] throw, and a non-integer entry makes toInt throw NumberFormatException.
        val info = TvFunctionManager.getInstance().bootTimeCustom!!
        val values = info.split(",").map { it.toInt() }
        val names = listOf(getString("alarm_sun"), getString("alarm_mon"), getString("alarm_tue"),
            getString("alarm_wed"), getString("alarm_thu"), getString("alarm_fri"), getString("alarm_sat"))
        // Numbers the days 1 to 7 in the same order as names. They are kept in each WeekInfo but
        // not used in the returned text.
        val enumValues = listOf(1, 2, 3, 4, 5, 6, 7)

        val dayMaps = ArrayList<WeekInfo>()
        for (i in names.indices) {
            dayMaps.add(WeekInfo(names[i], values[i], enumValues[i]))
        }

        var daysInfo = ""
        for (item in dayMaps) {
            // Any nonzero flag selects the day, and each label ends with a comma so the time
            // follows it directly. For example, flags 0,1,0,0,0,0,0 with 27000 seconds give the
            // second label, then a comma, then "07:30".
            if (item.value != 0) {
                daysInfo += "${item.name},"
            }
        }
        daysInfo += convertSecondsToHourMinute(TvFunctionManager.getInstance().timingBootSeconds)
        return daysInfo
    }

    /**
     * Parses the shutdown day string the same way as getPowerInfo, and takes its time from
     * timingShutdownSeconds.
     */
    fun getShutdownInfo(): String {
        val info = TvFunctionManager.getInstance().shutDownTimeCustom!!
        val values = info.split(",").map { it.toInt() }
        val names = listOf(getString("alarm_sun"), getString("alarm_mon"), getString("alarm_tue"),
            getString("alarm_wed"), getString("alarm_thu"), getString("alarm_fri"), getString("alarm_sat"))
        val enumValues = listOf(1, 2, 3, 4, 5, 6, 7)

        val dayMaps = ArrayList<WeekInfo>()
        for (i in names.indices) {
            dayMaps.add(WeekInfo(names[i], values[i], enumValues[i]))
        }

        var daysInfo = ""
        for (item in dayMaps) {
            if (item.value != 0) {
                daysInfo += "${item.name},"
            }
        }
        daysInfo += convertSecondsToHourMinute(TvFunctionManager.getInstance().timingShutdownSeconds)
        return daysInfo
    }

    /**
     * Leftover seconds are dropped and hours are not wrapped at 24. For example, 3725 gives 3725 /
     * 3600 = 1 hour and 125 / 60 = 2 minutes, which is "01:02".
     */
    private fun convertSecondsToHourMinute(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * Codes 0 to 2 are the values setPowerButtonValue stores in slot 5.
     */
    fun getPowerButtonItems(): List<AlarmPowerButtonItem> = ArrayList<AlarmPowerButtonItem>().apply {
        add(AlarmPowerButtonItem(getString("alarm_off"), 0))
        add(AlarmPowerButtonItem(getString("alarm_tow_one"), 1))
        add(AlarmPowerButtonItem(getString("alarm_three_one"), 2))
    }

    // 5 is the other-config slot holding the power button mode
    fun getPowerButtonValue(): Int = TvFunctionManager.getInstance().getOtherConfig(5)

    fun setPowerButtonValue(type: Int) {
        TvFunctionManager.getInstance().setOtherConfig(5, type)
    }

    fun getPowerButtonName(): String {
        val powerButtonValue = getPowerButtonValue()
        // This throws the same way as getSleepName if slot 5 holds a code not in the list.
        return getPowerButtonItems().firstOrNull { it.value == powerButtonValue }!!.name
    }

    /**
     * Startup codes start at 1, so a mode of 0 or 3 from GetMcuPowerMode makes getStartupName
     * throw.
     */
    fun getStartupItems(): List<AlarmStartupItem> = ArrayList<AlarmStartupItem>().apply {
        add(AlarmStartupItem(getString("alarm_power_on"), 1))
        add(AlarmStartupItem(getString("alarm_power_standby"), 2))
    }

    /**
     * Reads the MCU power mode directly rather than an other-config slot.
     */
    fun getStartupValue(): Int = TvControlManager.getInstance().GetMcuPowerMode()

    fun setStartupValue(type: Int) {
        TvControlManager.getInstance().SetMcuPowerMode(type)
    }

    fun getStartupName(): String {
        val startupValue = getStartupValue()
        return getStartupItems().firstOrNull { it.value == startupValue }!!.name
    }

}
