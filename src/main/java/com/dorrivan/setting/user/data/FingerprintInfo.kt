/*
 * Serializable fingerprint record whose name and info list can change, while its id and permission
 * cannot.
 */
package com.dorrivan.setting.user.data

import java.io.Serializable

data class FingerprintInfo(
    val id: Int,
    var name: String,
    val permission: Int,
    var info: ArrayList<String>? = null
): Serializable
