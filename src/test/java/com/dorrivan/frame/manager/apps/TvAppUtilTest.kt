/*
 * Checks each of TvAppUtil's three getIntent overloads: from a component, from a context with a
 * class name, and from package and class names. Each intent must start that same activity, read
 * back from Robolectric's record of started activities.
 */
package com.dorrivan.frame.manager.apps

import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TvAppUtilTest {
    @Test
    fun intentsStartTheComponentFromTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        val main = ComponentName(app, "com.dorrivan.setting.MainActivity")
        for (intent in listOf(TvAppUtil.getIntent(main), TvAppUtil.getIntent(app, main.className),
                TvAppUtil.getIntent(main.packageName, main.className))) {
            app.startActivity(intent)
            // nextStartedActivity takes the entry off Robolectric's record, so each iteration sees
            // only the intent it just started.
            assertEquals(main, shadowOf(app).nextStartedActivity.component)
        }
    }
}
