/*
 * Checks TvMediaUtil's playback time formatting and its media title lookup, with Robolectric's
 * MediaMetadataRetriever shadow supplying the tag data.
 */
package com.dorrivan.frame.manager.media

import android.media.MediaMetadataRetriever.METADATA_KEY_TITLE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class TvMediaUtilTest {
    @Test
    fun formatsPlayTime() {
        // 3,725,000 ms is 1 h 2 min 5 s, shown with an unpadded hour. 599,999 ms truncates to 599
        // s, giving 09:59 rather than rounding up to 10:00.
        assertEquals("1:02:05", TvMediaUtil.stringForTime(3_725_000))
        assertEquals("09:59", TvMediaUtil.stringForTime(599_999))
    }

    @Test
    fun titleFallsBackToFileName() {
        ShadowMediaMetadataRetriever.addMetadata("/m/song.mp3", METADATA_KEY_TITLE, "Song")
        assertEquals("Song", TvMediaUtil.getMeidaTitle("/m/song.mp3"))
        // No title is registered for this path, so the file name with its extension is returned.
        assertEquals("untagged.mp3", TvMediaUtil.getMeidaTitle("/m/untagged.mp3"))
    }
}
