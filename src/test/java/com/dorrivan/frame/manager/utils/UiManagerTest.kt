/*
 * Checks that UiManager, once initialised with the application, rescales a plain Activity so that
 * its density becomes the system screen width in pixels divided by 1080.
 */
package com.dorrivan.frame.manager.utils

import android.app.Activity
import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiManagerTest {
    @Test
    fun withNoMetaDataActivitiesAreScaledToTheDefaultDesignWidth() {
        val width = Resources.getSystem().displayMetrics.widthPixels
        UiManager.get().init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With a 720-pixel-wide system screen the expected density is 720 / 1080 ≈ 0.667, and the
        // assertion allows 0.001 either way.
        assertEquals(width / 1080f, activity.resources.displayMetrics.density, 0.001f)
    }
}
