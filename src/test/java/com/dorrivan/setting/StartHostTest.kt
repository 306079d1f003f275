/*
 * Checks what the app gets from its host at start: the data service, system properties, the
 * FlowClip paste path, and the API test activity. Each test uses the Robolectric application. Most
 * tests first apply Launcher.deviceDefaults; the property round trip does not need it.
 */
package com.dorrivan.setting

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.setting.admin.PropertyUtil
import com.dorrivan.setting.dms.NetUtil
import com.dorrivan.system.service.aidl.DataInfo
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start and what the host gives it: the data service, properties, FlowClip, the developer page. */
@RunWith(RobolectricTestRunner::class)
class StartHostTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun applicationSetsUpTheDataServiceWhoseGetReturnsWhatWasSet() {
        Launcher.deviceDefaults(app)
        // Runs any setup posted to the main looper before the manager instance is fetched.
        idle()
        val manager = DataInfoManager.getInstance()
        val changes = mutableListOf<String?>()
        // The listener is registered before the set, so it records exactly the one change that
        // follows.
        manager.setDateChangeListener { changes += it.value }
        assertTrue(manager.setDataInfo(DataInfo("eth").apply { action = "setMac"; value = "AA:BB:CC:00:11:22" }))
        // A value stored under action setMac reads back under getMac through NetUtil.
        assertEquals("AA:BB:CC:00:11:22", NetUtil.getDataInfo("eth", "getMac").result)
        assertEquals(listOf("AA:BB:CC:00:11:22"), changes)
    }

    @Test
    fun propertyWrittenThroughPropertyUtilReadsBack() {
        PropertyUtil.setSystemProperty(PropertyUtil.KEY_USB_LOCK, "1")
        assertEquals("1", PropertyUtil.getSystemProperty(PropertyUtil.KEY_USB_LOCK, "0"))
    }

    @Test
    fun flowClipTextPasteLandsOnTheClipboard() {
        Launcher.deviceDefaults(app)
        // An activity is built and set up before the paste. Only the clipboard is checked
        // afterwards.
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Launcher.flowClip.paste(1, "copied on the panel", "text", "", "")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("copied on the panel", clip.getItemAt(0).text)
    }

    @Test
    fun apiTestActOpensByClassNameAndItsEyeSwitchTurnsEyeProtectionOn() {
        Launcher.deviceDefaults(app)
        val intent = Intent().setClassName(app.packageName, ApiTestAct::class.java.name)
        // An activity started from outside the app by class name must be exported, so this is
        // asserted before launching.
        assertTrue(app.packageManager.getActivityInfo(intent.component!!, 0).exported)
        val activity = Robolectric.buildActivity(ApiTestAct::class.java, intent).setup().get()
        // The label is checked first, then one tap must set the eye-protection property to "1".
        activity.bind.menuEyeSwitch.apply { assertEquals("Eye protection", text.toString()) }.tap()
        assertEquals("1", SystemProperties.get("persist.sys.eye.protection"))
    }
}
