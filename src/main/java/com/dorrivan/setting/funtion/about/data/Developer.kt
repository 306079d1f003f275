/*
 * Describes one developer-options row: resource ids for its title and description, the setting it
 * reads, and whether it shows as a switch or a button.
 */
package com.dorrivan.setting.funtion.about.data

import androidx.annotation.StringRes
import com.dorrivan.setting.view.SettingButtonOrSwitchView

data class Developer(@StringRes var title: Int,
                     @StringRes var desc: Int,
                     var switchType: SwitchType,
                     var displayType: SettingButtonOrSwitchView.DisplayType)
