/*
 * Builds a ChannelReturnDialog, runs dsl on it so listeners are registered, then shows it under a
 * fixed tag.
 */
@file:JvmName("ChannelReturnDialogKt")

package com.dorrivan.setting.channel.dialog

import androidx.fragment.app.FragmentManager

fun showChannelReturnDialog(
    fragmentManager: FragmentManager, dsl: ChannelReturnDialog.() -> Unit
) {
    val fragment = ChannelReturnDialog.newInstance()
    dsl.invoke(fragment)
    fragment.show(fragmentManager, "ChannelReturnDialog")
}
