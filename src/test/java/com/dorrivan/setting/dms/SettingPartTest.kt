/*
 * Drives SettingPart and the other command handlers with DMS commands as the MQTT client would
 * hand them over: a command name, a JSON parameter string and a request id. Each test checks the
 * device state the command changed and the JSON reply published for it. start builds the main
 * activity so the app's defaults and pages exist. It then puts a connected client into MqttKit
 * whose publish parses every payload into replies. Replies are looked up by req_id, so one test
 * can issue several commands and read each answer on its own. Commands that act after a delay are
 * moved on with the main looper's clock through later.
 */
package com.dorrivan.setting.dms

import android.content.Context
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.app.PendingIntent
import com.dorrivan.setting.dms.broadcast.SilentInstallReceiver
import android.content.pm.PackageInstaller
import android.hardware.display.DisplayManager
import android.hardware.display.DisplayManagerGlobal
import android.hardware.display.IDisplayManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IPowerManager
import android.os.PowerManager
import android.os.SystemProperties
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.setting.channel.ChannelKit
import com.dorrivan.setting.dms.activity.TouchAct
import com.dorrivan.system.service.aidl.DataInfo
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.Config
import com.dorrivan.setting.equipment.UsbMicrophonesTest
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import android.media.AudioManager
import android.provider.Settings
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
import android.os.Looper
import com.dorrivan.setting.R
import com.dorrivan.setting.dms.utils.DmsPropertyKit
import com.dorrivan.setting.tab.DmsTab
import com.dorrivan.setting.tab.Pages.tap
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * DMS commands as the MQTT client hands them to SettingPart; each reply is read where the client
 * publishes it (a connected client that keeps what it is given, in place of the broker link).
 */
@RunWith(RobolectricTestRunner::class)
class SettingPartTest {
    /**
     * Every reply published during a test, in order. A copy-on-write list, so iterating it while a
     * handler's thread adds a reply never throws ConcurrentModificationException.
     */
    private val replies = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()
    /**
     * One handler instance per test; each command goes straight to handler(name, param, reqId).
     */
    private val part = SettingPart()
    /**
     * The TV function singleton that the power timer and signal commands write to; the tests read
     * their results back from it.
     */
    private val tv = TvFunctionManager.getInstance()
    /**
     * Built in start, so the side menu and the DMS page exist for the mic switch test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // Started with the launch intent, as the launcher would start it; setup() takes the
        // activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The constructor only records the address. isConnected answers true, so a sender that
        // checks the link goes on to publish, and publish keeps the payload instead of sending it.
        val link = object : MqttAsyncClient("tcp://127.0.0.1:1883", "test", MemoryPersistence()) {
            override fun isConnected() = true
            override fun publish(topic: String, payload: ByteArray, qos: Int, retained: Boolean): IMqttDeliveryToken {
                // Each payload is parsed as JSON here, so a reply that is not a JSON object fails
                // the test at the point it is published.
                replies += JSONObject(String(payload))
                return MqttDeliveryToken()
            }
        }
        // MqttKit is an object, so its private client field is set by reflection on the singleton
        // itself; every later command in the test publishes through this client.
        MqttKit::class.java.getDeclaredField("client").apply { isAccessible = true }.set(MqttKit, link)
    }

    /**
     * Takes the last reply with this req_id, so a reused id reads the newest answer. If no reply
     * with that id was published yet, it throws NoSuchElementException.
     */
    private fun param(reqId: String) = replies.last { it.getString("req_id") == reqId }.getJSONObject("param")
    /**
     * The tests expect "1" for an accepted command and "0" for a refused one.
     */
    private fun reply(reqId: String) = param(reqId).getString("status")
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Moves the main looper's clock on by the given seconds and runs every task posted for that
     * span; delayed actions such as the wifi and power switches run only then.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun powerOnOffStoresBothTimersWithTheirDaysAndReplies() {
        // A bootRepeat of -1 is expected to be stored as seven 1s, one per day, while
        // shutDownRepeat is stored exactly as given.
        part.handler("powerOnOff", """{"bootTime":"06:30","bootSwitch":1,"bootRepeat":"-1",
            "shutDownTime":"22:15","shutDownSwitch":1,"shutDownRepeat":"0,2,0,0,0,6,0"}""", "p1")
        assertEquals("1", reply("p1"))
        assertEquals("1,1,1,1,1,1,1", tv.bootTimeCustom)
        // Times are kept as seconds since midnight: 06:30 is 6*3600 + 30*60 = 23400.
        assertEquals(6 * 3600 + 30 * 60, tv.timingBootSeconds)
        assertEquals("0,2,0,0,0,6,0", tv.shutDownTimeCustom)
        // 22:15 gives 22*3600 + 15*60 = 80100.
        assertEquals(22 * 3600 + 15 * 60, tv.timingShutdownSeconds)
        assertEquals(1, tv.getOtherConfig(49))
        assertEquals(1, Settings.System.getInt(RuntimeEnvironment.getApplication().contentResolver, "setting_poweron_reminder"))

        // A time without a colon and a repeat of -2 are both refused here, so the command as a
        // whole is answered with "0".
        part.handler("powerOnOff", """{"bootTime":"0630","bootSwitch":1,"bootRepeat":"-2"}""", "p2")
        assertEquals("0", reply("p2"))
        // The refused command leaves the days stored by p1 unchanged.
        assertEquals("1,1,1,1,1,1,1", tv.bootTimeCustom)
    }

    @Test
    fun voiceSetsTheVolumeAndABadValueOrParamIsRefused() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        part.handler("voice", """{"value":7}""", "v1")
        assertEquals("1", reply("v1"))
        // The volume is applied to the music stream.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // A negative volume is refused.
        part.handler("voice", """{"value":-3}""", "v2")
        assertEquals("0", reply("v2"))
        // A parameter that is not JSON gets a refusal reply rather than an exception.
        part.handler("voice", "not json", "v3")
        assertEquals("0", reply("v3"))
    }

    @Test
    fun languageSettingRefusesAShortValue() {
        // A bare two-letter value is refused; the language_country form sent in
        // settingsCommandsAreAppliedAndReadBack is accepted.
        part.handler("language_setting", """{"value":"fr"}""", "l1")
        assertEquals("0", reply("l1"))
    }

    @Test
    fun micSwitchOnThePageIsStoredReadBackAndGatesTheMicTestCommand() {
        // Opens the DMS page through the side menu and runs the posted fragment transaction, so a
        // later call returns the page as rebuilt after leaving it.
        fun page(): DmsTab {
            activity.bind.menuDms.tap()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.right_content) as DmsTab
        }
        val dms = page()
        // The mic switch starts on.
        assertEquals(true, dms.bind.switchMicManage.isChecked)
        // Tapping the mic row turns the switch off and stores "false" as the DMS mic property.
        dms.bind.menuMic.performClick()
        assertEquals("false", DmsPropertyKit.dmsEnableMic)
        // With the mic disabled, mike_test is refused at once.
        part.handler("mike_test", "", "m1")
        assertEquals("0", reply("m1"))
        // Going to the channel page and back rebuilds the DMS page, which must read the stored
        // property to show the switch off.
        activity.bind.menuChannel.performClick()
        assertEquals(false, page().bind.switchMicManage.isChecked)
    }

    @Test
    @Config(shadows = [UsbMicrophonesTest.PanelMicrophones::class])
    fun micTestRecordsThePanelsMicrophonesAndPassesOnlyOnSound() {
        // Three built-in microphones besides the USB one, as the shadow will report them.
        UsbMicrophonesTest.PanelMicrophones.builtIn = 3
        fun test(level: Short, reqId: String): String {
            // Every AudioRecord read fills the buffer with the same value, so every recorded
            // sample equals level.
            ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                    data.fill(level, offset, offset + size)
                    return size
                }
            })
            part.handler("mike_test", "", reqId)
            // The reply comes only after recording, so the loop moves the main clock on one second
            // at a time until a reply with this id appears.
            Launcher.waitFor { later(1); replies.any { it.getString("req_id") == reqId } }
            return reply(reqId)
        }
        // A steady level of 2000 passes as sound; silence (0) fails.
        assertEquals("1", test(2000, "k1"))
        assertEquals("0", test(0, "k2"))
    }

    @Test
    fun settingsCommandsAreAppliedAndReadBack() {
        // The display service keeps the brightness set through it (Robolectric's drops it).
        val global = DisplayManagerGlobal.getInstance()
        // Kept so the proxy can pass every other call on to the real service.
        val service = ReflectionHelpers.getField<IDisplayManager>(global, "mDm")
        // The last brightness set through the proxy, returned to getBrightness.
        var brightness = 0f
        // setBrightness takes the display id and then the brightness, hence args[1]; a call with
        // no arguments passes an empty array on to the real service.
        ReflectionHelpers.setField(global, "mDm", Proxy.newProxyInstance(IDisplayManager::class.java.classLoader, arrayOf(IDisplayManager::class.java)) { _, method, args ->
            when (method.name) {
                "setBrightness" -> { brightness = args[1] as Float; null }
                "getBrightness" -> brightness
                else -> method.invoke(service, *args.orEmpty())
            }
        })
        // A value of 40 is expected to reach the display as 0.4 on its 0..1 brightness scale.
        part.handler("black_light", """{"value":40}""", "b1")
        assertEquals("1", reply("b1"))
        val display = app.getSystemService(DisplayManager::class.java)!!
        assertEquals(0.4f, display.getBrightness(display.displays.first().displayId), 0.001f)
        // The lower-case name is matched to the channel item tagged HDMI1, and that item's value
        // is stored as the default channel property.
        part.handler("boot_signal", """{"value":"hdmi1"}""", "s1")
        assertEquals("1", reply("s1"))
        assertEquals(ChannelKit.getChannelItems().first { it.tag == "HDMI1" }.value, SystemProperties.get(Property.DEFAULT_CHANNEL))
        // Switching the live signal stores a code in the TV config and starts the source-change
        // activity.
        part.handler("signal", """{"value":"ops"}""", "s2")
        assertEquals("1", reply("s2"))
        assertEquals(5, tv.getOtherConfig(53))
        assertEquals("action.dazzle.source.change", shadowOf(app).nextStartedActivity.action)
        // The locale goes to the activity manager (LocalePicker), which this host leaves as it is.
        part.handler("language_setting", """{"value":"de_DE"}""", "l2")
        assertEquals("1", reply("l2"))
    }

    @Test
    fun networkSwitchesReplyThenActASecondLater() {
        val wifi = app.getSystemService(WifiManager::class.java)!!
        // Wi-Fi starts on, so that turning it off can be seen.
        wifi.isWifiEnabled = true
        part.handler("wifi_switch", """{"enable":false}""", "w1")
        // The reply is published before the change is made.
        assertEquals("1", reply("w1"))
        // Wi-Fi goes off only after a second on the main clock.
        later(1)
        assertEquals(false, wifi.isWifiEnabled)
        // Turning Wi-Fi on with a network name and password takes effect at once, without waiting.
        part.handler("wifi_switch", """{"enable":true,"ssid":"Lab","pwd":"secret12"}""", "w2")
        assertEquals("1", reply("w2"))
        assertEquals(true, wifi.isWifiEnabled)
        // Reading back a "wifi" connect request is expected to give the network name in result and
        // the password in resultList.
        val asked = DataInfoManager.getInstance().getDataInfo(DataInfo("wifi").apply { action = "connect" })
        assertEquals("Lab", asked.result)
        assertEquals(listOf("secret12"), asked.resultList.toList())
        // Switching to the wired network also replies first; a second later Wi-Fi is off and
        // ethernet is on.
        part.handler("lan_switch", """{"value":true}""", "n1")
        assertEquals("1", reply("n1"))
        later(1)
        assertEquals(false, wifi.isWifiEnabled)
        assertEquals(true, Launcher.ethernetEnabled)
    }

    @Test
    fun reportsCarryThePanelsFigures() {
        // The system report carries the device model and the processor count.
        part.handler("system_information", "{}", "i1")
        assertEquals("1", reply("i1"))
        assertEquals(Build.MODEL, param("i1").getString("model"))
        assertEquals(Runtime.getRuntime().availableProcessors(), param("i1").getInt("CPU"))
        val now = System.currentTimeMillis()
        // One usage record for this app with 90 s (90000 ms) in the foreground, stamped one
        // millisecond before now.
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(app.packageName).setFirstTimeStamp(now - 1)
                .setLastTimeStamp(now - 1).setLastTimeUsed(now - 1).setTotalTimeInForeground(90_000).build())
        part.handler("usage_stats", "{}", "u1")
        assertEquals("1", reply("u1"))
        // The first entry in the list is this app, and its duration is the foreground time in
        // milliseconds.
        val used = param("u1").getJSONArray("list").getJSONObject(0)
        assertEquals(app.packageName, used.getString("package"))
        assertEquals(90_000L, used.getLong("duration"))
    }

    @Test
    fun handOffsReachTheirReceivers() {
        // The touch test starts TouchAct; its reply is read only after that activity has been
        // created from the started intent.
        part.handler("touch_test", "", "t1")
        val touch = shadowOf(app).nextStartedActivity
        assertEquals(TouchAct::class.java.name, touch.component!!.className)
        Robolectric.buildActivity(TouchAct::class.java, touch).setup()
        assertEquals("1", reply("t1"))

        // The custom part sends the command on as a broadcast, using the command name as the
        // action and carrying the raw param and the req_id as extras.
        ActionPanel.customPart.handler("com.example.DMS_EVENT", """{"a":1}""", "c1")
        assertEquals("1", reply("c1"))
        val event = shadowOf(app).broadcastIntents.last()
        assertEquals("com.example.DMS_EVENT", event.action)
        assertEquals("""{"a":1}""", event.getStringExtra("param"))
        assertEquals("c1", event.getStringExtra("req_id"))

        // This host has no camera: the test is refused before it would open one.
        part.handler("camera_test", "", "k1")
        assertEquals("0", reply("k1"))

        // Any bytes will do here; the file only gives the install command a real path to read.
        val apk = File("target/dms-install.apk").absoluteFile.apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        ActionPanel.basicPart.handler("install", """{"path":"${apk.path}"}""", "a1")
        assertEquals("1", reply("a1"))
        // The installer answers through the app's pending intent; this host's first answer carries no status.
        val receiver = Intent(app, SilentInstallReceiver::class.java)
        // Waits until a broadcast aimed at SilentInstallReceiver has been sent, which is the
        // installer's first answer.
        Launcher.waitFor { shadowOf(app).broadcastIntents.any { it.component == receiver.component } }
        // FLAG_NO_CREATE returns the pending intent the app already made for this receiver, or
        // null if there is none. FLAG_MUTABLE lets the extras sent below be filled in.
        val status = PendingIntent.getBroadcast(app, 0, receiver, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        // The installer's answer, as the system sends it: the user is asked to confirm.
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // Answered with STATUS_PENDING_USER_ACTION and the confirm intent, the way the system asks
        // for the user's confirmation.
        status.send(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(Intent.EXTRA_INTENT, confirm))
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the started activities until none is left and takes the last one, which must be
        // the confirm intent the receiver launched.
        assertEquals(confirm.action, generateSequence { shadowOf(app).nextStartedActivity }.last().action)
        apk.delete()
    }

    @Test
    fun notifyShowsTheMessageAndSoundsTheWarningForTenSeconds() {
        // The message command posts a notification with the given title and content.
        NotificationPart().handler("message", """{"title":"Exam","content":"Rooms close at 5"}""", "n1")
        assertEquals("1", reply("n1"))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Exam", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Rooms close at 5", shown.extras.getString(Notification.EXTRA_TEXT))

        // The media player plays gl.wav (3 s here, on the host's clock) again until ten seconds of the
        // panel's clock have passed.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // Set when the warning creates its media player.
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        NotificationPart().handler("warning", "", "n2")
        assertEquals("1", reply("n2"))
        // Four seconds in, the first 3 s play has ended and the sound is playing again.
        later(4)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        // Ten real seconds pass because idleFor does not move the clock the ten-second limit is
        // measured on; the next play-out then ends the player.
        Thread.sleep(10_000)
        later(3)
        // END is the state after the player is released.
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
    }

    @Test
    fun rebootAndShutdownReplyThenReachThePowerService() {
        // Robolectric's PowerManager records a reboot; the power service it would call records a shutdown.
        val power = app.getSystemService(PowerManager::class.java)
        // Reasons passed to the power service's shutdown call.
        val shutdowns = mutableListOf<String>()
        // shutdown's second argument is the reason. Every call answers with its return type's
        // default value.
        ReflectionHelpers.setField(power, "mService", Proxy.newProxyInstance(IPowerManager::class.java.classLoader, arrayOf(IPowerManager::class.java)) { _, method, args ->
            if (method.name == "shutdown") shutdowns += args[1] as String
            ReflectionHelpers.defaultValueForType(method.returnType.name)
        })
        ActionPanel.basicPart.handler("reboot", "", "r1")
        assertEquals("1", reply("r1"))
        // The reply goes out first, and no reboot has been asked for yet.
        assertEquals(emptyList<String>(), shadowOf(power).rebootReasons)
        later(1)
        // A second later the reboot is asked for with the reason dms.
        assertEquals(listOf("dms"), shadowOf(power).rebootReasons)
        ActionPanel.basicPart.handler("shutdown", "", "r2")
        assertEquals("1", reply("r2"))
        later(1)
        assertEquals(listOf("dms"), shutdowns)
    }
}
