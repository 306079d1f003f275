/*
 * Creates a ChannelStandbyDialog, applies dsl to register its listeners, then shows it under a
 * fixed tag.
 */
@file:JvmName("ChannelStandbyDialogKt")

package com.dorrivan.setting.channel.dialog

import androidx.fragment.app.FragmentManager

fun showChannelStandbyDialog(
    fragmentManager: FragmentManager, dsl: ChannelStandbyDialog.() -> Unit
) {
    val fragment = ChannelStandbyDialog.newInstance()
    dsl.invoke(fragment)
    fragment.show(fragmentManager, "ChannelStandbyDialog")
}
