/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each setter commits
 * synchronously, so a later get sees the value.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.content.SharedPreferences

object SpKit {
    private const val SP_NAME = "com.dorrivan.setting"

    /**
     * Fetched on every call; the platform returns the same instance for the same name within a
     * process.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            SP_NAME,
            Context.MODE_PRIVATE
        )!!
    }

    fun setBoolean(context: Context, key: String?, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.putBoolean(key, value)
        // commit blocks until the write finishes, and its boolean result is ignored.
        editor.commit()
    }

    fun getBoolean(context: Context, key: String?, defValue: Boolean): Boolean {
        return getSharedPreferences(context).getBoolean(key, defValue)
    }

    fun setString(context: Context, key: String?, value: String?) {
        val editor = getSharedPreferences(context).edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun getString(context: Context, key: String?, defValue: String?): String {
        // A null default for an absent key fails the non-null assertion, so callers need a
        // non-null default unless the key is known to exist.
        return getSharedPreferences(context).getString(key, defValue)!!
    }

    fun setInt(context: Context, key: String?, value: Int) {
        val editor = getSharedPreferences(context).edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(context: Context, key: String?, defValue: Int): Int {
        return getSharedPreferences(context).getInt(key, defValue)
    }
}
