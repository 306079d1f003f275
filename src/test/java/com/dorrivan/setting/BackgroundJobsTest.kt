/*
 * Runs the settings app's start-up background jobs on Robolectric against local server
 * replacements: a language pack update, an OTA check, a device-data upload and a DMS command over
 * the MQTT broker. Each test sets up host services with Launcher.deviceDefaults and starts
 * MainActivity from the launcher intent. It then polls with Launcher.waitFor, which idles the main
 * looper while the servers answer on their own threads. Files placed in server folders and
 * reloaded singletons are put back in finally blocks.
 */
package com.dorrivan.setting

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.CacheDiskUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.dms.NetUtil
import com.dorrivan.setting.tab.UpdateTab
import com.dorrivan.setting.upload.DeviceDataKit
import local.servers.Servers
import local.servers.Upload
import org.json.JSONObject
import org.junit.Assert.assertEquals
import com.dorrivan.setting.Launcher.Companion.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.ScheduledExecutorService

/** What the app does with its servers at start, against their replacements (stubs/local/servers) and the broker. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * deviceDefaults must run before the activity is built, since it installs the services and
     * server properties the app reads at start-up.
     */
    private fun start(): MainActivity {
        Launcher.deviceDefaults(app)
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    @Test
    fun languagePackUpdateTakesTheServersNewerPack() {
        // The bundled pack with its version raised by one, so the server's copy counts as newer,
        // and with one string changed so the switch shows in a lookup.
        val pack = JSONObject(File("src/main/assets/default.json").readText())
        pack.put("version", pack.getInt("version") + 1)
        pack.getJSONArray("lang_list").getJSONObject(0).getJSONObject("string").put("header_title_student", "Pupils")
        val file = File(Servers.lang.folder, "newer.json").apply { writeText(pack.toString()) }
        // As in a new process: the language file is loaded once per process (AppApplication), the check follows.
        val resource = LangKit::class.java.getDeclaredField("resource").apply { isAccessible = true }
        // Clearing LangKit's resource lets loadByAssets load again, which restarts the delay
        // before the check.
        resource.set(null, null)
        LangKit.loadByAssets("default.json")
        try {
            start()
            // Before the delay has passed, the bundled string is still in effect.
            assertEquals("Students", LangKit.getString("header_title_student"))
            // The check runs 10 s after the language file is loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // The download runs on another thread, so a single idle cannot be relied on; waitFor
            // polls until the new string appears.
            waitFor { LangKit.getString("header_title_student") == "Pupils" }
        } finally {
            file.delete()
            // The served file, the disk-cached pack and the loaded resource are all put back, so
            // later tests see the bundled strings.
            CacheDiskUtils.getInstance("lang").remove("lang")
            resource.set(null, null)
            LangKit.loadByAssets("default.json")
        }
    }

    @Test
    fun otaCheckShowsTheNewerVersionAndTheMenuWarning() {
        val file = File(Servers.ota.folder, "newer.json").apply { writeText("""{"version":"V1.0.1","url":"${Servers.ota.url()}/V1.0.1.zip"}""") }
        try {
            Launcher.deviceDefaults(app)
            // Set after deviceDefaults and before the activity is built, so the check compares
            // V1.0.0 with the server's V1.0.1.
            SystemProperties.set("info.str.version", "V1.0.0")
            val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            waitFor { activity.bind.menuUpdate.findViewById<View>(R.id.iv_warn)!!.visibility == View.VISIBLE }
            activity.bind.menuUpdate.performClick()
            // Idling commits the click's fragment transaction before findFragmentById looks the
            // page up.
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.findFragmentById(R.id.right_content) as UpdateTab
            waitFor { page.bind.btnUpdateOnline.findViewById<TextView>(R.id.tv_value)!!.text == "New version available: V1.0.1" }
        } finally {
            file.delete()
        }
    }

    @Test
    fun deviceDataUploadStoresItsRecord() {
        // As in a new process: the upload starts with MainActivity, once per process.
        DeviceDataKit::class.java.getDeclaredField("scheduler").apply { isAccessible = true }.let {
            (it.get(null) as ScheduledExecutorService?)?.shutdownNow()
            it.set(null, null)
        }
        // Records from earlier tests in this JVM may already be present, so the test waits for the
        // count to grow rather than for a fixed size.
        val before = Servers.upload.records.size
        start()
        waitFor { Servers.upload.records.size > before }
        val record = Servers.upload.records.last()
        assertEquals("device_data", record["app_type"])
        // The upload server stores each object under its folder at BUCKET plus the record's path.
        val stored = JSONObject(File(Servers.upload.folder, Upload.BUCKET + record["path"]).readText())
        assertEquals(NetUtil.getMacAddress(), stored.getString("mac"))
    }

    @Test
    fun dmsVoiceCommandIsCarriedOutAndReplied() {
        start()
        // dmsCommand returns null when no reply arrives, so the !! fails the test instead of
        // letting it pass silently.
        val reply = JSONObject(Launcher.dmsCommand("setting", "voice", """{"value":5}""")!!)
        assertEquals("1", reply.getJSONObject("param").getString("status"))
        // The command took effect: the music stream volume now equals the value sent.
        assertEquals(5, (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
