/*
 * Shows the connected Wi-Fi network's details in a dialog and lets the user choose DHCP or static
 * addressing and no proxy or a manual proxy, then apply the result. onViewCreated fills the labels
 * and address fields from the kit helpers. It seeds the DHCP/static toggle through setButtonState
 * and the proxy radio group from the connected configuration, and starts a main-thread runnable
 * that refreshes the link speed. The isDhcp and isProxy fields carry the user's choices from
 * onClick and the radio listener into setIp, which validates them and passes them to StaticIpUtil.
 * Forget and Cancel go to the listener, and onDestroy stops the speed refresh.
 */
package com.dorrivan.setting.dialog

import android.net.IpConfiguration
import android.net.wifi.ScanResult
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogWifiDisconnectBinding
import com.dorrivan.setting.utils.EthKit
import com.dorrivan.setting.utils.MacKit
import com.dorrivan.setting.utils.StaticIpUtil
import com.dorrivan.setting.utils.WifiIpKit
import com.dorrivan.setting.utils.WifiKit

/**
 * The no-argument constructor is the one the fragment framework calls on re-creation, so the
 * network must come from the arguments and never from a field set in a constructor.
 */
class WifiDisconnectDialog() : DialogFragment(),
    View.OnClickListener {
    /** The network goes in the arguments, which the system keeps when it re-creates the dialog. */
    constructor(scanResult: ScanResult) : this() {
        arguments = Bundle().apply { putParcelable(KEY_SCAN_RESULT, scanResult) }
    }

    /**
     * Read from the arguments on every access. It throws if the dialog was built without the
     * ScanResult constructor: requireArguments fails on null arguments and the !! fails on a
     * missing entry.
     */
    private val scanResult: ScanResult get() = requireArguments().getParcelable(KEY_SCAN_RESULT)!!

    /**
     * Assigned in onCreateView, so any access before that, including from the speed runnable,
     * throws.
     */
    private lateinit var bind: DialogWifiDisconnectBinding
    /**
     * Optional; with no listener set, Forget and Cancel clicks do nothing at all, not even dismiss
     * the dialog.
     */
    var listener: OnWifiDisconnectDialogListener? = null

    /**
     * Holds the mode currently chosen in the dialog; setButtonState overwrites this default in
     * onViewCreated and the DHCP/static clicks change it after that.
     */
    private var isDhcp = true
    /**
     * Starts from the connected configuration's proxy setting, then follows the radio group; setIp
     * passes it on when OK is pressed.
     */
    private var isProxy = false
    private var isRandomMAC = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself before updating the text, so it repeats every 10000 ms until onDestroy
     * removes it. With rx 72 and tx 144 the text reads "72/144(Mbps)".
     */
    private val updateLinkSpeedRunnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, 10000)
            bind.speedValue.text = "${WifiIpKit.getWifiRxLinkSpeedMbps()}" +
                "/${WifiIpKit.getWifiTxLinkSpeedMbps()}(Mbps)"
        }
    }

    companion object {
        const val TAG = "WifiDisconnectDialog"
        private const val KEY_SCAN_RESULT = "scanResult"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With STYLE_NO_TITLE the dialog has no system title bar; the SSID is shown in dialogTitle
        // instead.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogWifiDisconnectBinding.inflate(inflater, container, false).also {
        // Kept so the click handlers, the runnable and setIp can reach the views after inflation.
        bind = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init language
        bind.wifiMac.text = LangKit.getString("wifi_mac")
        bind.wifiIp.text = LangKit.getString("wifi_ip")
        bind.wifiNetmask.text = LangKit.getString("wifi_netmask")
        bind.wifiGateway.text = LangKit.getString("wifi_gateway")
        bind.wifiDns1.text = LangKit.getString("wifi_dns")
        bind.wifiDns2.text = LangKit.getString("wifi_dns2")
        bind.wifiSpeed.text = LangKit.getString("wifi_link_speed_mbps")
        bind.tvProxy.text = LangKit.getString("wifi_proxy")
        bind.btnForget.text = LangKit.getString("wifi_forget")
        bind.btnCancel.text = LangKit.getString("wifi_cancel")
        bind.tvDhcp.text = LangKit.getString("wifi_dHCP")
        bind.tvStatic.text = LangKit.getString("wifi_static")
        bind.btnOk.text = LangKit.getString("wifi_ok")
        bind.tvManualProxyHost.text = LangKit.getString("wifi_proxy_host")
        bind.tvManualProxyPort.text = LangKit.getString("wifi_proxy_port")
        bind.tvManualProxyNotUsed.text = LangKit.getString("wifi_proxy_not_used")

        // The title is the SSID from the ScanResult argument, not read from the live connection.
        bind.dialogTitle.text = scanResult.SSID

        bind.btnForget.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        bind.btnOk.setOnClickListener(this)
        bind.tvStatic.setOnClickListener(this)
        bind.tvDhcp.setOnClickListener(this)
        bind.tvDhcp.setOnClickListener(this)

        bind.btnForget.isSelected = true
        bind.btnCancel.isSelected = true
        bind.btnOk.isSelected = true

        // The address fields are filled with the current values in both modes; in DHCP mode
        // setButtonState then disables them so they are only shown.
        bind.macValue.text = MacKit.getWirelessMacAddress()
        bind.ipValue.setText(WifiIpKit.getWifiIp())
        bind.netmaskValue.setText(WifiIpKit.getWifiSubnetMask())
        bind.gatewayValue.setText(WifiIpKit.getWifiGateWay())
        bind.dns1Value.setText(WifiIpKit.getWifiDns1())
        bind.dns2Value.setText(WifiIpKit.getWifiDns2())

        // The post runs on a later pass of the main loop, so the direct assignment below fills the
        // speed at once until the runnable first runs.
        handler.post(updateLinkSpeedRunnable)
        bind.speedValue.text = "${WifiIpKit.getWifiRxLinkSpeedMbps()}" +
            "/${WifiIpKit.getWifiTxLinkSpeedMbps()}" + "(Mbps)"

        bind.proxyNone.setOnClickListener(this)
        bind.proxyManual.setOnClickListener(this)

        bind.proxyNone.text = LangKit.getString("wifi_proxy_no")
        bind.proxyManual.text = LangKit.getString("wifi_proxy_manual")

        // Runs after the fields are filled and sets isDhcp from whether the system reports a
        // static IP, replacing the field's default.
        setButtonState()

        // ProxySettings(STATIC, NONE, PAC)
        val wifiConfiguration = WifiKit.getConnectedWifiConfiguration()
        // Any proxy setting other than NONE counts as a proxy, so both STATIC and PAC select the
        // Manual button.
        isProxy = wifiConfiguration.ipConfiguration.proxySettings != IpConfiguration.ProxySettings.NONE

        if (!isProxy) {
            bind.rgProxy.check(bind.proxyNone.id)
            bind.llManualProxy.visibility = View.GONE
        } else if (isProxy) {
            bind.rgProxy.check(bind.proxyManual.id)
            bind.llManualProxy.visibility = View.VISIBLE
            // ProxyInfo(host, port, inetAddr)
            bind.etManualProxyHost.setText(wifiConfiguration.httpProxy.host.toString())
            bind.etManualProxyPort.setText(wifiConfiguration.httpProxy.port.toString())
        }

        // Attached after the initial check, so that programmatic check does not reach this
        // listener; isProxy was set directly above instead.
        bind.rgProxy.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                bind.proxyNone.id -> {
                    isProxy = false
                    bind.llManualProxy.visibility = View.GONE
                }
                bind.proxyManual.id -> {
                    isProxy = true
                    bind.llManualProxy.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // Each branch acts only when the mode really changes, so tapping the button that is
            // already active does nothing.
            bind.tvStatic -> {
                if (isDhcp) {
                    bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_normal)
                    bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_focused)

                    // Enabling the fields lets the user edit the values that setIp reads in static
                    // mode.
                    bind.ipValue.isEnabled = true
                    bind.netmaskValue.isEnabled = true
                    bind.gatewayValue.isEnabled = true
                    bind.dns1Value.isEnabled = true
                    bind.dns2Value.isEnabled = true

                    isDhcp = false
                }
            }
            bind.tvDhcp -> {
                if (!isDhcp) {
                    bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_focused)
                    bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_normal)

                    bind.ipValue.isEnabled = false
                    bind.netmaskValue.isEnabled = false
                    bind.gatewayValue.isEnabled = false
                    bind.dns1Value.isEnabled = false
                    bind.dns2Value.isEnabled = false

                    isDhcp = true
                }
            }
            bind.btnOk -> {
                // Reads the DHCP/static mode chosen in the dialog, not the one the network had
                // when it opened.
                // After a validation toast setIp returns false and the dialog stays open.
                if (setIp(isDhcp)) dismiss()
            }
            bind.btnForget -> {
                // The ScanResult goes to the listener; the dialog does not dismiss itself, so the
                // host decides whether to close it.
                listener?.onRemoveClicked(scanResult)
            }
            bind.btnCancel -> {
                listener?.onCancelClicked()
            }
        }
    }

    /**
     * The two branches set the same views as the tvDhcp and tvStatic branches of onClick; a change
     * to the backgrounds or to the list of fields has to be made in both places.
     */
    private fun setButtonState() {
        val wifiStaticIP = WifiIpKit.isWifiStaticIP()
        if (!wifiStaticIP) {
            bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_focused)
            bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_normal)

            bind.ipValue.isEnabled = false
            bind.netmaskValue.isEnabled = false
            bind.gatewayValue.isEnabled = false
            bind.dns1Value.isEnabled = false
            bind.dns2Value.isEnabled = false

            isDhcp = true
        } else {
            bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_normal)
            bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_focused)

            bind.ipValue.isEnabled = true
            bind.netmaskValue.isEnabled = true
            bind.gatewayValue.isEnabled = true
            bind.dns1Value.isEnabled = true
            bind.dns2Value.isEnabled = true

            isDhcp = false
        }
    }

    /**
     * Static mode passes the edited values; DHCP passes nulls for address fields. Proxy host and
     * port are sent in both cases, even when isProxy is false. Returns false when the static
     * fields fail validation and nothing is applied.
     */
    private fun setIp(isDhcp: Boolean): Boolean {
        if (!isDhcp) {
            // dhcp false and is empty, exit
            val ip = bind.ipValue.text.toString().trim { it <= ' ' }
            val gateway = bind.gatewayValue.text.toString().trim { it <= ' ' }
            val netmask = bind.netmaskValue.text.toString().trim { it <= ' ' }
            val dns1 = bind.dns1Value.text.toString().trim { it <= ' ' }
            val dns2 = bind.dns2Value.text.toString().trim { it <= ' ' }
            if (ip.isEmpty() || gateway.isEmpty() || netmask.isEmpty() || dns1.isEmpty())
                // The also block returns from setIp, so a failed check shows the toast and skips
                // the call to StaticIpUtil.
                ToastUtils.showShort(LangKit.getString("wifi_input_err")).also { return false }
            if (!(EthKit.isIPAddress(ip) && EthKit.isIPAddress(gateway) &&
                    EthKit.isIPAddress(netmask) && EthKit.isIPAddress(dns1))) // dns2 is not must
                ToastUtils.showShort(LangKit.getString("wifi_input_err")).also { return false }

            // The arguments are passed in the order ip, netmask, dns1, gateway, which differs from
            // the order the fields are read above.
            StaticIpUtil.setIpWithTfiStaticIp(
                false, ip, netmask,
                dns1, gateway, isProxy,
                bind.etManualProxyHost.text.toString(), bind.etManualProxyPort.text.toString()
            )
        } else {
            StaticIpUtil.setIpWithTfiStaticIp(
                true, null, null,
                null, null, isProxy,
                bind.etManualProxyHost.text.toString(), bind.etManualProxyPort.text.toString()
            )
        }
        // Reached in DHCP mode and after a successful static check; onClick then dismisses the
        // dialog.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the self-reposting runnable; otherwise the handler would keep posting every 10 s
        // and writing to the binding after the dialog is gone.
        handler.removeCallbacks(updateLinkSpeedRunnable)
    }

    /**
     * Covers the two buttons that do not close the dialog themselves; OK is handled inside the
     * dialog and is not reported here.
     */
    interface OnWifiDisconnectDialogListener {
        fun onCancelClicked()
        fun onRemoveClicked(scanResult: ScanResult)
    }
}
