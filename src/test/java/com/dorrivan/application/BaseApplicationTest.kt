/*
 * Starts a BaseApplication subclass on Robolectric's application context and checks that onCreate
 * records the display size and sets up LoadResManager's package and resource path. The
 * LoadResManager singleton is cleared through reflection first, so this run's initialisation is
 * the one observed. The directories the run creates under the resource path are deleted in the
 * finally block.
 */
package com.dorrivan.application

import android.content.Context
import com.dorrivan.frame.constant.Path
import com.dorrivan.frame.manager.res.LoadResManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    /**
     * attachBaseContext is protected, so this subclass exposes it and runs it before onCreate, in
     * the order Android uses.
     */
    class App : BaseApplication() {
        fun start(base: Context) { attachBaseContext(base); onCreate() }
    }

    @Test
    fun onCreateSetsScreenSizeAndResourcePaths() {
        val host = RuntimeEnvironment.getApplication()
        val field = { n: String -> LoadResManager::class.java.getDeclaredField(n).apply { isAccessible = true } }
        field("instance").set(null, null)
        val dir = File(Path.RES_DIR_PATH + "com.android.setting")
        // Walking up from dir, the last missing ancestor is the highest directory the app will
        // create; it is null when dir already exists, so nothing of the host's is deleted.
        val made = generateSequence(dir) { it.parentFile }.lastOrNull { !it.exists() }
        try {
            App().start(host.baseContext)
            val m = host.resources.displayMetrics
            assertEquals(m.widthPixels to m.heightPixels, BaseApplication.WIDTH to BaseApplication.HEIGHT)
            val res = LoadResManager.getInstance()
            assertEquals("com.dorrivan.setting.res", field("mLoadPackage").get(res))
            assertEquals("$dir/res.zip", field("mLoadPath").get(res))
        } finally {
            made?.deleteRecursively()
        }
    }
}
