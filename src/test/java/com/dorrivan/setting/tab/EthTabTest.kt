/*
 * Robolectric tests for the Ethernet page, opened through Pages.start("eth"). They check that the
 * switch enables Ethernet and shows or hides the five address rows, and that the switch row shows
 * the interface MAC. The rest drive StaticEthDialog, opened from the IP row: the dialog refuses an
 * invalid static address, stores a valid one in Launcher.ethernetConfig and refreshes the rows at
 * once. DHCP with a manual proxy is stored too, and the dialog reopens in that mode. Each test
 * calls open() first and toggle() before using the dialog, since the address rows are hidden while
 * Ethernet is off.
 */
package com.dorrivan.setting.tab

import android.net.IpConfiguration
import android.view.View
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.databinding.DialogStaticEthBinding
import com.dorrivan.setting.databinding.FragmentEthBinding
import com.dorrivan.setting.dialog.StaticEthDialog
import com.dorrivan.setting.databinding.ViewSettingSwitchBinding
import com.dorrivan.setting.tab.Pages.binding
import com.dorrivan.setting.tab.Pages.dialog
import com.dorrivan.setting.tab.Pages.page
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Ethernet page: its switch, address rows and the static / DHCP dialog. */
@RunWith(RobolectricTestRunner::class)
class EthTabTest {
    private lateinit var activity: MainActivity
    private lateinit var bind: FragmentEthBinding

    private fun open() {
        activity = Pages.start("eth")
        bind = activity.page().binding()
    }

    /**
     * The IP, mask, gateway and two DNS rows move together: all are hidden while Ethernet is off
     * and all are shown once it is on.
     */
    private fun rows() = listOf(bind.menuIp, bind.menuMask, bind.menuGateway, bind.menuDns1, bind.menuDns2)

    /** Taps the switch row (it starts off: the host refuses dumpsys and nothing is stored yet). */
    private fun toggle() = bind.switchEth.tap()

    private fun dialog(): DialogStaticEthBinding {
        bind.menuIp.tap()
        // Tapping the IP row opens the dialog, and its binding is returned so the test can type
        // into its fields.
        return activity.dialog<StaticEthDialog>()!!.binding()
    }

    /** DHCP with a manual proxy, chosen in the dialog and saved. */
    private fun dhcpWithProxy(d: DialogStaticEthBinding) {
        d.tvDhcp.tap()
        d.proxyManual.tap()
        d.etManualProxyHost.setText("proxy.lan")
        d.etManualProxyPort.setText("3128")
        d.btnOk.tap()
    }

    @Test
    fun switchRowShowsTheInterfacesMacElseTheDataServices() {
        open()
        val mac = Launcher.ethernetMac()
        // Moving to Wi-Fi and back builds a new Ethernet page, so its binding has to be read again
        // after the looper idles.
        activity.bind.menuWifi.performClick()
        activity.bind.menuEth.performClick()
        Pages.idle()
        bind = activity.page().binding()
        assertEquals(mac, bind.switchEth.binding<ViewSettingSwitchBinding>().tvSubtitle.text.toString())
    }

    @Test
    fun switchTurnsEthernetOnAndOffWithItsAddressRows() {
        open()
        // distinct() collapses the five visibilities into one value, so the check holds only if
        // every row agrees.
        assertEquals(listOf(View.GONE), rows().map { it.visibility }.distinct())
        toggle()
        assertEquals(true, Launcher.ethernetEnabled)
        assertEquals(listOf(View.VISIBLE), rows().map { it.visibility }.distinct())
        toggle()
        assertEquals(false, Launcher.ethernetEnabled)
        assertEquals(listOf(View.GONE), rows().map { it.visibility }.distinct())
    }

    @Test
    fun staticAddressReachesTheEthernetServiceOnlyWhenValidAndTheRowsRefreshAtOnce() {
        open()
        toggle()
        val d = dialog()
        d.tvStatic.tap()
        d.etIp.setText("192.168.5.300")
        d.btnOk.tap()
        // 300 is not a valid octet, so nothing reaches the stored configuration.
        assertNull(Launcher.ethernetConfig.staticIpConfiguration)
        // The dialog stays open with the entry, for correction.
        assertTrue(activity.dialog<StaticEthDialog>()!!.requireDialog().isShowing)
        assertEquals("192.168.5.300", d.etIp.text.toString())

        d.etIp.setText("192.168.5.20")
        d.etNetmask.setText("255.255.255.0")
        d.etGateway.setText("192.168.5.1")
        d.etDns.setText("192.168.5.2")
        d.etDns2.setText("")
        // With the 5 s refresh stopped, only OK can refresh the rows.
        val vm = (activity.page() as EthTab).viewModel.apply { stopAutoRefresh() }
        var refreshed = 0
        // LiveData delivers its current value to a new observer at once, so refreshed is already
        // 1; OK's refresh makes the 2 expected below.
        vm.ethernetData.observeForever { refreshed++ }
        d.btnOk.tap()
        assertEquals(2, refreshed)
        Launcher.ethernetConfig.let {
            assertEquals(IpConfiguration.IpAssignment.STATIC, it.ipAssignment)
            assertEquals("192.168.5.20/24", it.staticIpConfiguration!!.ipAddress.toString())
            assertEquals("192.168.5.1", it.staticIpConfiguration!!.gateway!!.hostAddress)
            // DNS 2 was left empty, so only one DNS server is stored.
            assertEquals(listOf("192.168.5.2"), it.staticIpConfiguration!!.dnsServers.map { a -> a.hostAddress })
        }
    }

    @Test
    fun dhcpWithAManualProxyIsStored() {
        open()
        toggle()
        dhcpWithProxy(dialog())
        Launcher.ethernetConfig.let {
            assertEquals(IpConfiguration.IpAssignment.DHCP, it.ipAssignment)
            assertEquals(IpConfiguration.ProxySettings.STATIC, it.proxySettings)
            assertEquals("proxy.lan:3128", "${it.httpProxy!!.host}:${it.httpProxy!!.port}")
        }
    }

    @Test
    fun dialogReopensInDhcpAfterDhcpWithProxyFollowedAStaticAttempt() {
        open()
        toggle()
        var d = dialog()
        d.tvStatic.tap()
        // Static mode with empty fields is refused, so the stored configuration stays as it was
        // before dhcpWithProxy saves.
        d.btnOk.tap()
        dhcpWithProxy(dialog())
        d = dialog()
        // The IP field is disabled, which shows the dialog reopened in DHCP mode, not in the
        // static mode that was tried first.
        assertEquals(false, d.etIp.isEnabled)
        d.etManualProxyPort.setText("8080")
        d.btnOk.tap()
        assertEquals(IpConfiguration.IpAssignment.DHCP, Launcher.ethernetConfig.ipAssignment)
    }
}
