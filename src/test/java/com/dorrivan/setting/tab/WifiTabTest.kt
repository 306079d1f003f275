/*
 * Robolectric tests for the Wi-Fi page against a shadow WifiManager. open() saves Home and Office,
 * connects Home, gives it DHCP details and four scan results, then broadcasts that results are
 * ready. The tests read rows as laid out and tap them, which opens a different dialog per network:
 * connect, saved, open or connected details. They then check what reached the configured networks,
 * SpKit and started activities. Supplicant broadcasts show how a wrong password is handled, and
 * Servers.web.portal turns on a sign-in portal for one test.
 */
package com.dorrivan.setting.tab

import android.content.Intent
import android.net.DhcpInfo
import android.net.IpConfiguration
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiConfiguration.KeyMgmt
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.WifiPortalAct
import com.dorrivan.setting.databinding.ActWifiPortalBinding
import com.dorrivan.setting.databinding.DialogWifiAddBinding
import com.dorrivan.setting.databinding.DialogWifiConnectBinding
import com.dorrivan.setting.databinding.DialogWifiDisconnectBinding
import com.dorrivan.setting.databinding.DialogWifiOpenBinding
import com.dorrivan.setting.databinding.DialogWifiSaveBinding
import com.dorrivan.setting.databinding.FragmentWifiBinding
import com.dorrivan.setting.databinding.ItemWifiBinding
import com.dorrivan.setting.dialog.WifiAddDialog
import com.dorrivan.setting.dialog.WifiConnectDialog
import com.dorrivan.setting.dialog.WifiDisconnectDialog
import com.dorrivan.setting.dialog.WifiOpenDialog
import com.dorrivan.setting.dialog.WifiSaveDialog
import com.dorrivan.setting.tab.Pages.await
import com.dorrivan.setting.tab.Pages.binding
import com.dorrivan.setting.tab.Pages.dialog
import com.dorrivan.setting.tab.Pages.page
import com.dorrivan.setting.tab.Pages.shownRow
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.utils.SpKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import local.servers.Servers
import java.net.InetAddress

/** The Wi-Fi page: the radio, the scan list and each kind of network, and its dialogs. */
@RunWith(RobolectricTestRunner::class)
class WifiTabTest {
    /**
     * Read through getters, so each use asks Robolectric for the application and service current
     * at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val wifi get() = app.getSystemService(WifiManager::class.java)!!
    private lateinit var activity: MainActivity
    private lateinit var bind: FragmentWifiBinding
    /**
     * Set in open() from addNetwork, so backOnHome can restore the connection to the same saved
     * network.
     */
    private var homeId = 0

    /** Connected to Home; Robolectric joins a network at once, so tests come back to Home as after a failed join. */
    private fun backOnHome() = shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).apply {
            setSSID("Home"); setNetworkId(homeId); setMacAddress("a4:5e:60:00:00:01"); setInetAddress(InetAddress.getByName("192.168.1.23"))
        }
    })

    private fun ip(s: String) = InetAddress.getByName(s).address.foldRight(0) { b, acc -> (acc shl 8) or (b.toInt() and 0xff) }
    /**
     * Configured networks hold the SSID inside double quotes, so the name is wrapped before
     * comparing.
     */
    private fun config(ssid: String) = wifi.configuredNetworks.firstOrNull { it.SSID == "\"$ssid\"" }

    /** In range: Home (saved, connected), Office (saved), Cafe (open, strongest), Lab (WPA2). */
    private fun open() {
        // Each saved network is WPA-PSK with DHCP and no proxy, which gives the connected-details
        // and connect dialogs a known starting state.
        fun save(ssid: String) = wifi.addNetwork(WifiConfiguration().apply {
            SSID = "\"$ssid\""
            allowedKeyManagement.set(KeyMgmt.WPA_PSK)
            setIpConfiguration(IpConfiguration().apply { ipAssignment = IpConfiguration.IpAssignment.DHCP; proxySettings = IpConfiguration.ProxySettings.NONE })
        })
        val home = save("Home")
        save("Office")
        homeId = home
        backOnHome()
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = ip("192.168.1.23"); gateway = ip("192.168.1.1"); dns1 = ip("192.168.1.1") })
        shadowOf(wifi).setScanResults(listOf(
            ShadowScanResult.newInstance("Cafe", "00:00:00:00:00:01", "[ESS]", -40, 2437),
            ShadowScanResult.newInstance("Office", "00:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80, 5180),
            ShadowScanResult.newInstance("Lab", "00:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
            ShadowScanResult.newInstance("Home", "00:00:00:00:00:04", "[WPA2-PSK-CCMP][ESS]", -70, 2462)))
        activity = Pages.start("wifi")
        bind = activity.page().binding()
        // The page reads scan results when this broadcast arrives, so sending it after the page
        // opens fills the list.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        Pages.settle()
    }

    /** The list's row at [position], scrolled to and laid out. */
    private fun row(position: Int) = ItemWifiBinding.bind(bind.listWifi.shownRow(position))

    /** Each row's name, status and whether it is ticked, read as it is laid out. */
    private fun rows() = (0 until bind.listWifi.adapter!!.itemCount).map {
        row(it).run { listOf(tvName.text.toString(), tvState.text.toString(), (ivSelect.visibility == View.VISIBLE).toString()) }
    }

    /** Taps the row of [ssid] as laid out now (each tap rebinds the list). */
    private fun tapRow(ssid: String) {
        val row = row(rows().indexOfFirst { it[0] == ssid }).root
        // Fails early if the row is off screen or not laid out, since a click on it would prove
        // nothing.
        assertTrue(row.isShown && row.height > 0)
        row.performClick()
        Pages.settle()
    }

    /** The spinner's drop-down opens on a tap and its row with [text] is tapped. */
    private fun choose(spinner: View, text: String) {
        (spinner as ViewGroup).getChildAt(0).tap()
        // Searches the popup's view tree depth first for the TextView whose text equals the wanted
        // option.
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(shadowOf(app).latestPopupWindow.contentView)!!.tap()
    }

    @Test
    fun switchTurnsTheRadioOffAndOnAndSettingsOpensTheSystemPage() {
        open()
        bind.switchWifi.tap()
        assertFalse(wifi.isWifiEnabled)
        // With the radio off, the hint is invisible and the list is emptied.
        assertEquals(View.INVISIBLE, bind.llWifiHint.visibility)
        assertEquals(0, bind.listWifi.adapter!!.itemCount)
        bind.switchWifi.tap()
        assertTrue(wifi.isWifiEnabled)
        assertTrue(bind.llWifiHint.isShown)
        bind.wifiSet.tap()
        // The settings button starts the system Wi-Fi settings activity, which is read from the
        // shadow application.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun scanListPutsConnectedThenSavedThenOthersWithTheirStatusAndRefreshScansAgain() {
        open()
        // Home comes first, marked Connected and ticked, then Office as Saved, then the unsaved
        // Cafe (-40 dBm) before Lab (-50 dBm), both with no status.
        assertEquals(listOf(listOf("Home", "Connected", "true"), listOf("Office", "Saved", "false"),
            listOf("Cafe", "", "false"), listOf("Lab", "", "false")), rows())
        bind.wifiRefresh.tap()
        assertFalse("scanning", bind.wifiRefresh.isEnabled)
        // The refresh button stays disabled until the next scan-results broadcast is handled.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        Pages.idle()
        assertTrue(bind.wifiRefresh.isEnabled)
    }

    @Test
    fun connectsWithPasswordProxyAndRandomMacChoiceAndForgetsAfterAWrongPassword() {
        open()
        tapRow("Lab")
        var d = activity.dialog<WifiConnectDialog>()!!.binding<DialogWifiConnectBinding>()
        d.etWifiPwd.setText("secret123")
        d.ivCheckOptions.tap()
        choose(d.spinner, "Manual")
        d.etManualProxyHost.setText("proxy.lan")
        // Typed as a keyboard enters it, into the field's text: the port takes digits only.
        d.etManualProxyPort.text!!.append("31x28")
        d.ivCheckMac.tap()
        d.btnConnect.tap()
        config("Lab")!!.let {
            assertTrue(it.allowedKeyManagement.get(KeyMgmt.WPA_PSK))
            assertEquals("\"secret123\"", it.preSharedKey)
            // Ticking the MAC option asks for a persistent random MAC and also stores the choice
            // under "isRandomMAC".
            assertEquals(WifiConfiguration.RANDOMIZATION_PERSISTENT, it.macRandomizationSetting)
            assertEquals("proxy.lan:3128", "${it.httpProxy.host}:${it.httpProxy.port}")
        }
        assertTrue(SpKit.getBoolean(app, "isRandomMAC", false))

        // The supplicant's wrong-password error forgets the network just tried.
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_NEW_STATE, SupplicantState.DISCONNECTED as android.os.Parcelable)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 1))
        Pages.idle()
        // Supplicant error 1 with a DISCONNECTED state removes Lab, the network that was just
        // being joined.
        assertNull(config("Lab"))
        backOnHome()

        tapRow("Lab")
        d = activity.dialog<WifiConnectDialog>()!!.binding()
        d.etWifiPwd.setText("secret456")
        d.btnConnect.tap()
        // The second join shows no proxy and no random MAC, so options from the first attempt are
        // not carried over, and "isRandomMAC" is stored as false.
        assertEquals(WifiConfiguration.RANDOMIZATION_NONE, config("Lab")!!.macRandomizationSetting)
        assertEquals(IpConfiguration.ProxySettings.NONE, config("Lab")!!.ipConfiguration.proxySettings)
        assertFalse(SpKit.getBoolean(app, "isRandomMAC", true))
    }

    @Test
    fun savedNetworkConnectsAndForgetsAndAnOpenNetworkConnects() {
        open()
        val office = config("Office")!!.networkId
        tapRow("Office")
        activity.dialog<WifiSaveDialog>()!!.binding<DialogWifiSaveBinding>().btnConnect.tap()
        // The shadow records the network last enabled and whether the others were disabled;
        // connecting enables Office with that flag true.
        assertEquals(office to true, shadowOf(wifi).lastEnabledNetwork.let { it.first to it.second })
        backOnHome()
        tapRow("Office")
        activity.dialog<WifiSaveDialog>()!!.binding<DialogWifiSaveBinding>().btnForget.tap()
        assertNull(config("Office"))

        tapRow("Cafe")
        activity.dialog<WifiOpenDialog>()!!.binding<DialogWifiOpenBinding>().btnConnect.tap()
        // An open network is saved with key management NONE.
        assertTrue(config("Cafe")!!.allowedKeyManagement.get(KeyMgmt.NONE))
    }

    @Test
    fun aSavedNetworkLeftWithCancelIsKeptWhenAnotherFailsItsPassword() {
        open()
        tapRow("Office")
        activity.dialog<WifiSaveDialog>()!!.binding<DialogWifiSaveBinding>().btnCancel.tap()
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_NEW_STATE, SupplicantState.DISCONNECTED as android.os.Parcelable)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 1))
        Pages.idle()
        // Office was only looked at and cancelled, so the wrong-password error does not forget it.
        assertNotNull(config("Office"))
    }

    @Test
    fun connectedNetworkShowsItsDetailsAndStoresAStaticAddressAndAManualProxy() {
        open()
        tapRow("Home")
        // The details dialog is polled for, as it may appear after the tap returns.
        await { activity.dialog<WifiDisconnectDialog>() != null }
        val d = activity.dialog<WifiDisconnectDialog>()!!.binding<DialogWifiDisconnectBinding>()
        assertEquals(listOf("A4:5E:60:00:00:01", "192.168.1.23", "255.255.255.0", "192.168.1.1"),
            listOf(d.macValue, d.ipValue, d.netmaskValue, d.gatewayValue).map { it.text.toString() })

        d.tvStatic.tap()
        d.ipValue.setText("192.168.1.300")
        d.btnOk.tap()
        // The refused address leaves Home on DHCP.
        assertEquals(IpConfiguration.IpAssignment.DHCP, config("Home")!!.ipConfiguration.ipAssignment)
        // The details stay open with the entry, for correction.
        assertTrue(activity.dialog<WifiDisconnectDialog>()!!.requireDialog().isShowing)
        assertEquals("192.168.1.300", d.ipValue.text.toString())

        d.ipValue.setText("192.168.1.50")
        d.proxyManual.tap()
        d.etManualProxyHost.setText("proxy.lan")
        d.etManualProxyPort.setText("8080")
        d.btnOk.tap()
        config("Home")!!.ipConfiguration.let {
            assertEquals(IpConfiguration.IpAssignment.STATIC, it.ipAssignment)
            // With no new mask entered, the address is stored with a /24 prefix.
            assertEquals("192.168.1.50/24", it.staticIpConfiguration!!.ipAddress.toString())
            assertEquals(IpConfiguration.ProxySettings.STATIC, it.proxySettings)
            assertEquals("proxy.lan:8080", "${it.httpProxy.host}:${it.httpProxy.port}")
        }
    }

    @Test
    fun connectDialogOpenWhenTheActivityIsRecreatedIsRestoredForItsNetwork() {
        open()
        tapRow("Lab")
        // A configuration change recreates the activity, which restores the open dialog from saved state.
        activity.recreate()
        Pages.idle()
        val restored = ActivityUtils.getTopActivity() as MainActivity
        // A new instance is on top, and its restored dialog still names Lab in its title.
        assertNotSame(activity, restored)
        assertEquals("Lab", restored.dialog<WifiConnectDialog>()!!.binding<DialogWifiConnectBinding>().dialogTitle.text.toString())
    }

    @Test
    fun connectedNetworkBehindAPortalIsMarkedAndOpensThePortalPage() {
        // The flag is reset in finally, so later tests meet no portal even if this one fails.
        Servers.web.portal = true
        try {
            open()
            // Polled because the portal check finishes after the list first shows Home as
            // Connected.
            await { rows()[0] == listOf("Home", "Sign in to the network", "true") }
            tapRow("Home")
            await { shadowOf(app).peekNextStartedActivity() != null }
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WifiPortalAct::class.java.name, intent.component!!.className)
            // The started intent is not run by Robolectric, so the portal activity is built from
            // it here.
            val portal = Robolectric.buildActivity(WifiPortalAct::class.java, intent).setup().get()
            val page = portal.binding<ActWifiPortalBinding>()
            // The page is loaded, then reloaded by script: the shadow keeps the last load.
            assertEquals(Servers.web.url() + "/", portal.url)
            assertEquals("javascript:window.location.reload(true)", shadowOf(page.webView).lastLoadedUrl)
            // Reading the page over the network confirms the URL points at the portal's sign-in
            // page.
            assertTrue(java.net.URL(portal.url).readText().contains("Sign in"))
            page.ivExit.tap()
            // The exit button finishes the portal activity.
            assertTrue(portal.isFinishing)
        } finally {
            Servers.web.portal = false
        }
    }

    @Test
    fun addsAHiddenNetworkWithEachSecurity() {
        open()
        // Each security option in the add dialog must map to its own key management bit on the new
        // hidden network.
        listOf("None" to KeyMgmt.NONE, "WPA/WPA2 PSK" to KeyMgmt.WPA_PSK, "WPA3-Personal" to KeyMgmt.SAE).forEach { (security, keyMgmt) ->
            bind.wifiAdd.tap()
            val d = activity.dialog<WifiAddDialog>()!!.binding<DialogWifiAddBinding>()
            d.etName.setText("Hidden $security")
            choose(d.spinner, security)
            // None takes no password, so the field is filled only for the secured options.
            if (keyMgmt != KeyMgmt.NONE) d.etPassword.setText("secret123")
            d.btnOk.tap()
            val c = config("Hidden $security")!!
            assertTrue(c.hiddenSSID)
            assertTrue(security, c.allowedKeyManagement.get(keyMgmt))
        }
    }
}
