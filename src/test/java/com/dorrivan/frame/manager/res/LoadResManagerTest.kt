/*
 * Checks that LoadResManager resolves a resource by name in the plugin package first and falls
 * back to the app's own resources when the plugin lacks it. The singleton is reset through
 * reflection so that initInstance takes effect here.
 */
package com.dorrivan.frame.manager.res

import android.content.res.Resources
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class LoadResManagerTest {
    @Test
    fun pluginEntryOfTheSameNameWinsElseLocal() {
        val app = RuntimeEnvironment.getApplication()
        LoadResManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Package "android": the framework, in every new AssetManager, serves as the plugin.
        LoadResManager.initInstance(app, "android", "/nonexistent/plugin.apk")
        val m = LoadResManager.getInstance()
        val name = "notification_right_icon_size"
        val local = app.resources.getIdentifier(name, "dimen", app.packageName)
        val plugin = app.resources.getDimensionPixelSize(Resources.getSystem().getIdentifier(name, "dimen", "android"))
        // The framework's and the app's dimens of this name must differ, or the lookup order could
        // not be told apart.
        assertNotEquals(app.resources.getDimensionPixelSize(local), plugin)
        // Even the app's own id resolves to the plugin's value: the id is matched by its name, and
        // the plugin entry wins.
        assertEquals(plugin, m.getDimensionPixelSize(local))
        assertEquals(plugin, m.getDimensionPixelSize(name))
        // "app_name" resolves to the app's own "Settings", while an unknown name gives null for a
        // string and an empty array for a string array.
        assertEquals("Settings", m.getString("app_name"))
        assertNull(m.getString("no_such"))
        assertEquals(0, m.getStringArray("no_such").size)
    }
}
