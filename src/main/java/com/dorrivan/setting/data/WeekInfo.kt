package com.dorrivan.setting.data

/**
 * Holds a named day with a mutable value and position. Equality and hash cover all three fields,
 * so changing value or index changes the hash.
 */
data class WeekInfo(val name: String, var value: Int, var index: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekInfo) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value
        result = 31 * result + index
        return result
    }
}
