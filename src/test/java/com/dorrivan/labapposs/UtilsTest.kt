/*
 * Checks the shape of Utils.getUplodFileName's upload names with regular expressions, as the
 * timestamp and the random part change on each call.
 */
package com.dorrivan.labapposs

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    // Timestamp (14 digits), random 10000..99999, then the extension after the last dot.
    @Test
    fun uploadNameKeepsOnlyTheExtension() {
        val name = { path: String -> Utils.getUplodFileName(File(path)) }
        // From "clip.v1.mp4" only ".mp4" is kept. A name that is only a leading-dot part, or one
        // with no dot, gives 19 digits and no extension.
        assertTrue(Regex("\\d{14}[1-9]\\d{4}\\.mp4").matches(name("/d/clip.v1.mp4")))
        assertTrue(Regex("\\d{19}").matches(name("/d/.hidden")))
        assertTrue(Regex("\\d{19}").matches(name("README")))
    }
}
