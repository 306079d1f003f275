/*
 * Shows a dialog for choosing DHCP or static addressing on the wired Ethernet interface, with an
 * optional manual HTTP proxy, and applies the choice through EthKit. The current address values
 * are read from EthKit when the fragment object is constructed and copied into the edit fields
 * once the view exists. setButtonState then syncs the mode toggles and field enablement with the
 * live DHCP state. Mode taps only change isDhcp and the UI. Nothing is written until OK, which
 * calls setIp, then notifies the optional listener and dismisses. isProxy is shared between the
 * proxy radio group and setIp.
 */
package com.dorrivan.setting.dialog

import android.net.IpConfiguration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogStaticEthBinding
import com.dorrivan.setting.utils.EthKit

class StaticEthDialog : DialogFragment(), View.OnClickListener {

    private lateinit var bind: DialogStaticEthBinding
    /**
     * This starting value is replaced in onViewCreated, because setButtonState queries
     * EthKit.isDHCP() again.
     */
    private var isDhcp = EthKit.isDHCP()

    /**
     * These values are read once, at construction, so the fields show what EthKit reported when
     * the fragment was created, not when it was shown.
     */
    private val ipValue = EthKit.getEthernetIp()
    private val gatewayValue = EthKit.getEthernetGateway()
    private val netmaskValue = EthKit.getEthernetSubnet()
    private val dnsValue = EthKit.getEthernetDns1()
    private val dns2Value = EthKit.getEthernetDns2()

    /**
     * Mirrors the proxy radio selection and is passed to EthKit, together with the raw host and
     * port text, when OK is tapped.
     */
    private var isProxy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called in onCreate, before the dialog itself is created, or the style
        // is not applied.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DialogStaticEthBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvTitle.text = LangKit.getString("eth_high")
        bind.btnOk.text = LangKit.getString("eth_ok")
        bind.btnCancel.text = LangKit.getString("eth_cancel")
        bind.tvStatic.text = LangKit.getString("eth_static")
        bind.tvDhcp.text = LangKit.getString("eth_dHCP")
        bind.tvIp.text = LangKit.getString("eth_ip")
        bind.tvNetmask.text = LangKit.getString("eth_mask")
        bind.tvGateway.text = LangKit.getString("eth_gateway")
        bind.tvDns.text = LangKit.getString("wifi_dns1")
        bind.tvDns2.text = LangKit.getString("wifi_dns2")


        // The fragment handles all four clicks itself, and onClick tells the views apart by
        // identity.
        bind.tvStatic.setOnClickListener(this)
        bind.tvDhcp.setOnClickListener(this)
        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)

        // 设置以太网IP地址、网关、子网掩码、DNS
        bind.etIp.setText(ipValue)
        bind.etGateway.setText(gatewayValue)
        bind.etNetmask.setText(netmaskValue)
        bind.etDns.setText(dnsValue)
        bind.etDns2.setText(dns2Value)

        bind.tvProxy.text = LangKit.getString("wifi_proxy")
        bind.tvManualProxyHost.text = LangKit.getString("wifi_proxy_host")
        bind.tvManualProxyPort.text = LangKit.getString("wifi_proxy_port")
        bind.tvManualProxyNotUsed.text = LangKit.getString("wifi_proxy_not_used")
        bind.proxyNone.text = LangKit.getString("wifi_proxy_no")
        bind.proxyManual.text = LangKit.getString("wifi_proxy_manual")


        val ethernetConfiguration = EthKit.getEthernetConfiguration()
        // Manual proxy counts as on only when the proxy settings are STATIC; a null configuration
        // or any other setting leaves it off.
        isProxy = ethernetConfiguration?.proxySettings == IpConfiguration.ProxySettings.STATIC
        setButtonState()

        if (!isProxy) {
            bind.rgProxy.check(bind.proxyNone.id)
            bind.llManualProxy.visibility = View.GONE
        } else {
            bind.rgProxy.check(bind.proxyManual.id)
            bind.llManualProxy.visibility = View.VISIBLE
            bind.etManualProxyHost.setText(EthKit.getEthernetConfiguration()?.httpProxy?.host.toString())
            bind.etManualProxyPort.setText(EthKit.getEthernetConfiguration()?.httpProxy?.port.toString())
        }

        // This listener is attached after the initial check() calls, so setting the starting
        // selection does not fire it. Later changes flip isProxy and show or hide the host and
        // port row.
        bind.rgProxy.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == bind.proxyNone.id) {
                isProxy = false
                bind.llManualProxy.visibility = View.GONE
            } else if (checkedId == bind.proxyManual.id) {
                isProxy = true
                bind.llManualProxy.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        // Each toggle acts only when it changes the mode, so tapping the option that is already
        // selected does nothing.
        if (v === bind.tvStatic) {
            if (isDhcp) {
                bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_normal)
                bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_focused)
                bind.etIp.isEnabled = true
                bind.etNetmask.isEnabled = true
                bind.etGateway.isEnabled = true
                bind.etDns.isEnabled = true
                bind.etDns2.isEnabled = true
                isDhcp = false
            }
        } else if (v === bind.tvDhcp) {
            if (!isDhcp) {
                bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_focused)
                bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_normal)
                bind.etIp.isEnabled = false
                bind.etNetmask.isEnabled = false
                bind.etGateway.isEnabled = false
                bind.etDns.isEnabled = false
                bind.etDns2.isEnabled = false
                isDhcp = true
            }
        } else if (v === bind.btnOk) {
            // On invalid input setIp shows a toast and returns false, and the dialog stays open
            // for correction.
            if (!setIp(isDhcp)) return
            // With no listener set, the dialog still dismisses, just without a callback.
            listener?.onOkClicked()
            dismiss()
        } else if (v === bind.btnCancel) {
            dismiss()
        }
    }

    /**
     * Uses EthKit's live DHCP state rather than the field. In DHCP mode the five address fields
     * are disabled because setIp ignores them.
     */
    private fun setButtonState() {
        val dhcpState = EthKit.isDHCP()
        if (dhcpState) {
            bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_focused)
            bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_normal)
            bind.etIp.isEnabled = false
            bind.etNetmask.isEnabled = false
            bind.etGateway.isEnabled = false
            bind.etDns.isEnabled = false
            bind.etDns2.isEnabled = false
            isDhcp = true
        } else {
            bind.tvDhcp.setBackgroundResource(R.drawable.btn_dhcp_normal)
            bind.tvStatic.setBackgroundResource(R.drawable.btn_staticip_focused)

            bind.etIp.isEnabled = true
            bind.etNetmask.isEnabled = true
            bind.etGateway.isEnabled = true
            bind.etDns.isEnabled = true
            bind.etDns2.isEnabled = true
            isDhcp = false
        }
    }

    /**
     * The parameter shadows the isDhcp field; the caller passes the mode chosen in the dialog.
     * Returns false when the static fields fail validation and nothing is applied.
     */
    private fun setIp(isDhcp: Boolean): Boolean {
        if (!isDhcp) {
            // This is called before validation, so it runs even when the method then returns
            // false.
            EthKit.setToStatic()
            // The predicate trims spaces and every control character below a space from both ends.
            val ip = bind.etIp.text.toString().trim { it <= ' ' }
            val gateway = bind.etGateway.text.toString().trim { it <= ' ' }
            val netmask = bind.etNetmask.text.toString().trim { it <= ' ' }
            val dns1 = bind.etDns.text.toString().trim { it <= ' ' }
            val dns2 = bind.etDns2.text.toString().trim { it <= ' ' }
            // dns2 is optional. For example, ip, gateway, netmask and dns1 all filled with dns2
            // left empty passes this check, and the next check skips isIPAddress for dns2. A
            // non-empty dns2 must pass isIPAddress.
            if ((ip.isEmpty()) || (gateway.isEmpty()) || (netmask.isEmpty()) || (dns1.isEmpty())) {
                ToastUtils.showShort(LangKit.getString("eth_input_err"))
                return false
            }
            if (!EthKit.isIPAddress(ip) || !EthKit.isIPAddress(gateway) || !EthKit.isIPAddress(netmask) || !EthKit.isIPAddress(dns1) || (dns2.isNotEmpty() && !EthKit.isIPAddress(dns2))) {
                ToastUtils.showShort(LangKit.getString("eth_input_err"))
                return false
            }
            // dns2 is passed even when empty. The proxy host and port go through untrimmed and
            // unchecked, whatever isProxy is.
            EthKit.setWiredWithStaticIp(ip,netmask, gateway, listOf(dns1,dns2),isProxy,bind.etManualProxyHost.text.toString(),bind.etManualProxyPort.text.toString())
        } else {
            // The DHCP path does no address validation and forwards only the proxy choice and its
            // raw text.
            EthKit.setDHCPIp(isProxy,bind.etManualProxyHost.text.toString(),bind.etManualProxyPort.text.toString())
        }
        return true
    }


    interface OnStaticEthDialogListener {
        fun onOkClicked()
    }

    /**
     * This is a plain field, so it is not restored if the system recreates the fragment; the
     * caller has to set it again.
     */
    private var listener: OnStaticEthDialogListener? = null

    fun setOnStaticEthDialogListenerListener(listener: OnStaticEthDialogListener) {
        this.listener = listener
    }

    companion object {
        const val TAG = "StaticEthDialog"
    }
}
