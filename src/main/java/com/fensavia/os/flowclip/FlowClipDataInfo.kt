/*
 * Parcelable clip entry with id, name, path, and a type that defaults to "text".
 */
package com.fensavia.os.flowclip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowClipDataInfo(
    val id: Int,
    val name: String,
    val type: String = "text",
    val path: String
) : Parcelable
