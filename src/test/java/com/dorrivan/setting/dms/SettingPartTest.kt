package com.dorrivan.setting.dms

import android.content.Context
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
    private val replies = mutableListOf<JSONObject>()
    private val part = SettingPart()
    private val tv = TvFunctionManager.getInstance()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val link = object : MqttAsyncClient("tcp://127.0.0.1:1883", "test", MemoryPersistence()) {
            override fun isConnected() = true
            override fun publish(topic: String, payload: ByteArray, qos: Int, retained: Boolean): IMqttDeliveryToken {
                replies += JSONObject(String(payload))
                return MqttDeliveryToken()
            }
        }
        MqttKit::class.java.getDeclaredField("client").apply { isAccessible = true }.set(MqttKit, link)
    }

    private fun reply(reqId: String) = replies.last { it.getString("req_id") == reqId }.getJSONObject("param").getString("status")

    @Test
    fun powerOnOffStoresBothTimersWithTheirDaysAndReplies() {
        part.handler("powerOnOff", """{"bootTime":"06:30","bootSwitch":1,"bootRepeat":"-1",
            "shutDownTime":"22:15","shutDownSwitch":1,"shutDownRepeat":"0,2,0,0,0,6,0"}""", "p1")
        assertEquals("1", reply("p1"))
        assertEquals("1,1,1,1,1,1,1", tv.bootTimeCustom)
        assertEquals(6 * 3600 + 30 * 60, tv.timingBootSeconds)
        assertEquals("0,2,0,0,0,6,0", tv.shutDownTimeCustom)
        assertEquals(22 * 3600 + 15 * 60, tv.timingShutdownSeconds)
        assertEquals(1, tv.getOtherConfig(49))
        assertEquals(1, Settings.System.getInt(RuntimeEnvironment.getApplication().contentResolver, "setting_poweron_reminder"))

        part.handler("powerOnOff", """{"bootTime":"0630","bootSwitch":1,"bootRepeat":"-2"}""", "p2")
        assertEquals("0", reply("p2"))
        assertEquals("1,1,1,1,1,1,1", tv.bootTimeCustom)
    }

    @Test
    fun voiceSetsTheVolumeAndABadValueOrParamIsRefused() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        part.handler("voice", """{"value":7}""", "v1")
        assertEquals("1", reply("v1"))
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        part.handler("voice", """{"value":-3}""", "v2")
        assertEquals("0", reply("v2"))
        part.handler("voice", "not json", "v3")
        assertEquals("0", reply("v3"))
    }

    @Test
    fun languageSettingRefusesAShortValue() {
        part.handler("language_setting", """{"value":"fr"}""", "l1")
        assertEquals("0", reply("l1"))
    }

    @Test
    fun micSwitchOnThePageIsStoredReadBackAndGatesTheMicTestCommand() {
        fun page(): DmsTab {
            activity.bind.menuDms.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.right_content) as DmsTab
        }
        val dms = page()
        assertEquals(true, dms.bind.switchMicManage.isChecked)
        dms.bind.menuMic.performClick()
        assertEquals("false", DmsPropertyKit.dmsEnableMic)
        part.handler("mike_test", "", "m1")
        assertEquals("0", reply("m1"))
        activity.bind.menuChannel.performClick()
        assertEquals(false, page().bind.switchMicManage.isChecked)
    }
}
