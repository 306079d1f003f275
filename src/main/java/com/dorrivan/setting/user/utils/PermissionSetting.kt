/*
 * One stored on/off flag for one action of one NFC or fingerprint credential.
 */
package com.dorrivan.setting.user.utils

data class PermissionSetting(
    val permissionType: PermissionType,
    val id: String,
    val permissionName: Permission,
    val enabled: Boolean)
