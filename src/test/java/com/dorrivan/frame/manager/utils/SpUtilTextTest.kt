/*
 * Checks SpUtil's typed key-value storage in shared preferences and Text's string lookup, both on
 * Robolectric's application.
 */
package com.dorrivan.frame.manager.utils

import android.content.res.Resources
import com.dorrivan.frame.manager.utils.SpUtil.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SpUtilTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun roundTripsSupportedTypes() {
        val values = mapOf("i" to 7, "s" to "v", "b" to true, "f" to 1.5f)
        values.forEach { (k, v) -> setKeyValue(app, k, v) }
        // The type of the default picks the getter, so each key must read back exactly the value
        // stored under it.
        assertEquals(values, mapOf("i" to 0, "s" to "", "b" to false, "f" to 0f).mapValues { getKeyValue(app, it.key, it.value) })
    }

    @Test
    fun unsupportedValuesStoreNothingAndDefaultsPickTheGetter() {
        setKeyValue(app, "s", "kept")
        // Neither a null value nor a Long is stored: "s" keeps "kept", and "l" reads as the
        // default 0.
        setKeyValue(app, "s", null)
        setKeyValue(app, "l", 5L)
        assertEquals("kept", getKeyValue(app, "s", ""))
        assertEquals(0, getKeyValue(app, "l", 0))
        // A null default matches no getter, so null comes back even though "s" holds a string.
        assertNull(getKeyValue(app, "s", null))
    }
}

@RunWith(RobolectricTestRunner::class)
class TextTest {
    @Test
    fun emptyStringsComeBackAsASpace() {
        val app = RuntimeEnvironment.getApplication()
        Text.initInstance(app)
        assertEquals("Settings", Text.getString(app.resources.getIdentifier("app_name", "string", app.packageName)))
        val empty = Resources.getSystem().getIdentifier("anr_title", "string", "android")
        assertEquals("", app.getString(empty))
        // Text turns an empty string resource into a single space; anr_title is shown above to be
        // empty in this framework.
        assertEquals(" ", Text.getString(empty))
    }
}
