package com.dorrivan.setting.user.utils

/**
 * An action an NFC card or a fingerprint can be allowed to trigger. The constant names form the
 * last part of PermissionKit's keys; a lower priority comes first, so when several are enabled
 * the first in this order runs.
 */
enum class Permission(val priority: Int) {
    SHUTDOWN(1),
    LOCK_UNLOCK(2),
    TURN_ON_OFF(3)
}
