package com.dorrivan.setting.dms

/**
 * Module of a DMS message, by the "type" field the server sends.
 */
enum class ActionType(val value: String) {
    /**
     * Each value must match the server's type string exactly.
     */
    Basic("basic"),
    Notify("notify"),
    Download("download"),
    Setting("setting"),
    Power("power"),
    Custom("custom"),
}
