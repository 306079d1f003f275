/*
 * Credential kinds whose name starts every stored permission key.
 */
package com.dorrivan.setting.user.utils

enum class PermissionType {
    NFC, FINGERPRINT
}
