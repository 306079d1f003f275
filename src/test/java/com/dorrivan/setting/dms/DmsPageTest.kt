/*
 * Drives the DMS page of MainActivity and its ForeService against Launcher's broker and a
 * DmsServer. page() opens the page from the menu and returns its fragment. started() pulls start
 * requests off Robolectric's record until it finds the one for ForeService. The first test
 * connects first to a closed port, then to the broker, waits for the online state and the report,
 * and then turns the master switch off and on. The second test checks that the feature switches
 * are stored as properties, shown again on a rebuilt page, and that commands are then refused.
 */
package com.dorrivan.setting.dms

import android.os.Looper
import android.os.SystemProperties
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.Launcher.Companion.waitFor
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.dms.service.ForeService
import com.dorrivan.setting.dms.utils.DmsPropertyKit
import com.dorrivan.setting.tab.DmsTab
import com.dorrivan.setting.tab.Pages.tap
import local.servers.DmsServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** The device management page, its service and its link to the DMS server (the broker and DmsServer stand-in). */
@RunWith(RobolectricTestRunner::class)
class DmsPageTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start() = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * The cast fails the test if another page is in the container.
     */
    private fun page(activity: MainActivity): DmsTab {
        activity.bind.menuDms.tap()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.right_content) as DmsTab
    }

    /** The next start of ForeService the app asked for (the host starts other services too). */
    private fun started() = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component!!.className == ForeService::class.java.name }

    @Test
    fun masterSwitchRunsTheServiceThatConnectsToTheSetBrokerAndReports() {
        Launcher.deviceDefaults(app)
        // Port 0 picks a free local port, and use closes it again. Nothing listens there, so the
        // first connection attempt is refused.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        SystemProperties.set("persist.dms.mqtt.server", "tcp://127.0.0.1:$closed")
        // use closes the server after the block, even when an assertion fails.
        DmsServer(Launcher.broker).use { server ->
            val activity = start()
            // The master switch is on unless set off, so the panel starts the service with the app.
            val started = started()!!
            // Robolectric only records start requests. The recorded intent is replayed into a
            // service built here: create, then startCommand with flags 0 and start id 1.
            val service = Robolectric.buildService(ForeService::class.java, started).create().startCommand(0, 1)
            // The service must have gone to the foreground with a notification.
            assertNotNull(shadowOf(service.get()).lastForegroundNotification)
            val dms = page(activity)
            assertEquals(NetUtil.getMacAddress(), dms.bind.tvMacValue.text)
            assertEquals(true, dms.bind.switchDms.isChecked)
            // The page shows offline because the set address refuses connections.
            assertEquals(LangKit.getString("dms_offline"), dms.bind.tvState.text)
            // Pointed at the broker, the next try (30 s after the failed one) connects, and the panel reports itself.
            SystemProperties.set("persist.dms.mqtt.server", Launcher.broker)
            // Each check moves the looper clock five seconds so the retry falls due. The Boolean
            // result is not asserted, so a failure shows up at the report lookup below.
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                dms.bind.tvState.text == LangKit.getString("dms_online")
            }
            waitFor { server.replies.any { JSONObject(it).optString("type") == "system_information" } }
            // first throws if no system_information reply arrived, which fails the test.
            val report = JSONObject(server.replies.first { JSONObject(it).optString("type") == "system_information" })
            // The report identifies the panel by the same MAC the page shows.
            assertEquals(NetUtil.getMacAddress(), report.getString("client_id"))

            // Switching off stores "false" and asks to stop ForeService.
            dms.bind.switchDms.performClick()
            assertEquals("false", DmsPropertyKit.dmsEnable)
            assertNotNull(generateSequence { shadowOf(app).nextStoppedService }.firstOrNull { it.component!!.className == ForeService::class.java.name })
            // Robolectric does not act on the stop request, so the service is destroyed by hand
            // before the page is expected to show offline.
            service.destroy()
            waitFor { dms.bind.tvState.text == LangKit.getString("dms_offline") }
            // Switching on again stores "true" and requests a new start.
            dms.bind.switchDms.performClick()
            assertEquals("true", DmsPropertyKit.dmsEnable)
            assertNotNull(started())
        }
    }

    @Test
    fun featureSwitchesAreStoredShownAgainAndRefuseTheirCommands() {
        Launcher.deviceDefaults(app)
        val activity = start()
        var dms = page(activity)
        // From their default on state, one click on each of the four rows turns its switch off, as
        // the stored values show.
        listOf(dms.bind.menuFile, dms.bind.menuApp, dms.bind.menuPower, dms.bind.menuCamera).forEach { it.performClick() }
        assertEquals(listOf("false", "false", "false", "false"), DmsPropertyKit.run { listOf(dmsEnableFile, dmsEnableInstall, dmsEnablePower, dmsEnableCamera) })
        // Leaving for another page and reopening DMS builds a new fragment. Its switches must come
        // from the stored properties, not from the old views.
        activity.bind.menuChannel.performClick()
        dms = page(activity)
        assertEquals(listOf(false, false, false, false), dms.bind.run {
            listOf(switchFileTransfer.isChecked, switchAppInstall.isChecked, switchPowerManage.isChecked, switchCameraManage.isChecked)
        })
        // The !! fails the test if the command gives no reply. Only param.status is read.
        fun status(type: String, action: String, param: String) = JSONObject(Launcher.dmsCommand(type, action, param)!!).getJSONObject("param").getString("status")
        assertEquals("0", status("basic", "reboot", "{}"))
        // pom.xml is an existing file, so a refused install is not caused by a missing path.
        assertEquals("0", status("basic", "install", """{"path":"${java.io.File("pom.xml").absolutePath}"}"""))
    }
}
