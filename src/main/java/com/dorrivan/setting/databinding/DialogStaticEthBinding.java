/*
 * Binds the 27 required children of the dialog_static_eth layout to final, typed fields. These are
 * edit fields for IP, netmask, gateway, two DNS entries and the manual proxy host, port and
 * not-used entries, together with their TextViews, the proxy radio group and its two buttons, two
 * layouts and the cancel and OK texts. inflate builds the tree and passes its root to bind, or
 * bind is given a root inflated elsewhere. bind walks the ids in one fixed order and stops at the
 * first absent one with an exception, so an instance exists only when every field can be set.
 * Nothing here reads or writes entered text; callers use the exposed views for that.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.CustomEditText;

public final class DialogStaticEthBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * btnCancel and btnOk are plain TextViews with no click handling set in this class, so callers
     * attach listeners after binding.
     */
    @androidx.annotation.NonNull
    public final TextView btnCancel;

    @androidx.annotation.NonNull
    public final TextView btnOk;

    /**
     * Found by id beneath the root, so it is a different object from rootView even though both are
     * LinearLayouts.
     */
    @androidx.annotation.NonNull
    public final LinearLayout dialogEthLayout;

    /**
     * The eight CustomEditText fields come from findChildViewById's generic return. A view at the
     * matching id that is not a CustomEditText throws ClassCastException at its assignment in
     * bind, not the missing-view exception.
     */
    @androidx.annotation.NonNull
    public final CustomEditText etDns;

    @androidx.annotation.NonNull
    public final CustomEditText etDns2;

    @androidx.annotation.NonNull
    public final CustomEditText etGateway;

    @androidx.annotation.NonNull
    public final CustomEditText etIp;

    @androidx.annotation.NonNull
    public final CustomEditText etManualProxyHost;

    @androidx.annotation.NonNull
    public final CustomEditText etManualProxyNotUsed;

    @androidx.annotation.NonNull
    public final CustomEditText etManualProxyPort;

    @androidx.annotation.NonNull
    public final CustomEditText etNetmask;

    /**
     * Bound alongside the proxy radio buttons. This class never shows or hides it or links it to
     * rgProxy, so any such behaviour must come from the code that uses the binding.
     */
    @androidx.annotation.NonNull
    public final LinearLayout llManualProxy;

    /**
     * proxyManual, proxyNone and rgProxy are each searched from rootView on their own, and bind
     * does not check that the buttons sit inside the group.
     */
    @androidx.annotation.NonNull
    public final RadioButton proxyManual;

    @androidx.annotation.NonNull
    public final RadioButton proxyNone;

    @androidx.annotation.NonNull
    public final RadioGroup rgProxy;

    /**
     * The twelve TextView fields from here to tvTitle accept any TextView subclass found at the
     * matching id.
     */
    @androidx.annotation.NonNull
    public final TextView tvDhcp;

    /**
     * tvDns and tvDns2 pair with etDns and etDns2 only by name. The binding stores each of them
     * independently.
     */
    @androidx.annotation.NonNull
    public final TextView tvDns;

    @androidx.annotation.NonNull
    public final TextView tvDns2;

    @androidx.annotation.NonNull
    public final TextView tvGateway;

    @androidx.annotation.NonNull
    public final TextView tvIp;

    @androidx.annotation.NonNull
    public final TextView tvManualProxyHost;

    @androidx.annotation.NonNull
    public final TextView tvManualProxyNotUsed;

    @androidx.annotation.NonNull
    public final TextView tvManualProxyPort;

    @androidx.annotation.NonNull
    public final TextView tvNetmask;

    @androidx.annotation.NonNull
    public final TextView tvProxy;

    @androidx.annotation.NonNull
    public final TextView tvStatic;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional, and long runs share the type CustomEditText or TextView.
     * Reordering them here or in the call from bind still compiles but binds views to the wrong
     * fields.
     */
    private DialogStaticEthBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView btnCancel, @androidx.annotation.NonNull TextView btnOk,
            @androidx.annotation.NonNull LinearLayout dialogEthLayout,
            @androidx.annotation.NonNull CustomEditText etDns, @androidx.annotation.NonNull CustomEditText etDns2,
            @androidx.annotation.NonNull CustomEditText etGateway, @androidx.annotation.NonNull CustomEditText etIp,
            @androidx.annotation.NonNull CustomEditText etManualProxyHost,
            @androidx.annotation.NonNull CustomEditText etManualProxyNotUsed,
            @androidx.annotation.NonNull CustomEditText etManualProxyPort,
            @androidx.annotation.NonNull CustomEditText etNetmask,
            @androidx.annotation.NonNull LinearLayout llManualProxy,
            @androidx.annotation.NonNull RadioButton proxyManual,
            @androidx.annotation.NonNull RadioButton proxyNone, @androidx.annotation.NonNull RadioGroup rgProxy,
            @androidx.annotation.NonNull TextView tvDhcp, @androidx.annotation.NonNull TextView tvDns,
            @androidx.annotation.NonNull TextView tvDns2, @androidx.annotation.NonNull TextView tvGateway,
            @androidx.annotation.NonNull TextView tvIp, @androidx.annotation.NonNull TextView tvManualProxyHost,
            @androidx.annotation.NonNull TextView tvManualProxyNotUsed,
            @androidx.annotation.NonNull TextView tvManualProxyPort,
            @androidx.annotation.NonNull TextView tvNetmask, @androidx.annotation.NonNull TextView tvProxy,
            @androidx.annotation.NonNull TextView tvStatic, @androidx.annotation.NonNull TextView tvTitle) {
        // Only assignments. The constructor validates nothing and relies on bind to supply views
        // that were found.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.dialogEthLayout = dialogEthLayout;
        this.etDns = etDns;
        this.etDns2 = etDns2;
        this.etGateway = etGateway;
        this.etIp = etIp;
        this.etManualProxyHost = etManualProxyHost;
        this.etManualProxyNotUsed = etManualProxyNotUsed;
        this.etManualProxyPort = etManualProxyPort;
        this.etNetmask = etNetmask;
        this.llManualProxy = llManualProxy;
        this.proxyManual = proxyManual;
        this.proxyNone = proxyNone;
        this.rgProxy = rgProxy;
        this.tvDhcp = tvDhcp;
        this.tvDns = tvDns;
        this.tvDns2 = tvDns2;
        this.tvGateway = tvGateway;
        this.tvIp = tvIp;
        this.tvManualProxyHost = tvManualProxyHost;
        this.tvManualProxyNotUsed = tvManualProxyNotUsed;
        this.tvManualProxyPort = tvManualProxyPort;
        this.tvNetmask = tvNetmask;
        this.tvProxy = tvProxy;
        this.tvStatic = tvStatic;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind or produced by inflate, typed
        // narrower than ViewBinding's View.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogStaticEthBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogStaticEthBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only contributes layout params. The addView below
        // attaches the root, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_static_eth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs 27 lookups in the order below, matching the order of the constructor's parameters,
     * which keeps the two easy to compare when a view is added or removed.
     */
    @androidx.annotation.NonNull
    public static DialogStaticEthBinding bind(@androidx.annotation.NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        missingId: {
            // Each id must be assigned before the search that uses it. Moving an assignment after
            // its check would make the message name the previous view instead of the missing one.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dialog_eth_layout;
            LinearLayout dialogEthLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogEthLayout == null) {
                break missingId;
            }

            id = R.id.et_dns;
            CustomEditText etDns = ViewBindings.findChildViewById(rootView, id);
            if (etDns == null) {
                break missingId;
            }

            id = R.id.et_dns2;
            CustomEditText etDns2 = ViewBindings.findChildViewById(rootView, id);
            if (etDns2 == null) {
                break missingId;
            }

            id = R.id.et_gateway;
            CustomEditText etGateway = ViewBindings.findChildViewById(rootView, id);
            if (etGateway == null) {
                break missingId;
            }

            id = R.id.et_ip;
            CustomEditText etIp = ViewBindings.findChildViewById(rootView, id);
            if (etIp == null) {
                break missingId;
            }

            id = R.id.et_manual_proxy_host;
            CustomEditText etManualProxyHost = ViewBindings.findChildViewById(rootView, id);
            if (etManualProxyHost == null) {
                break missingId;
            }

            id = R.id.et_manual_proxy_not_used;
            CustomEditText etManualProxyNotUsed = ViewBindings.findChildViewById(rootView, id);
            if (etManualProxyNotUsed == null) {
                break missingId;
            }

            id = R.id.et_manual_proxy_port;
            CustomEditText etManualProxyPort = ViewBindings.findChildViewById(rootView, id);
            if (etManualProxyPort == null) {
                break missingId;
            }

            id = R.id.et_netmask;
            CustomEditText etNetmask = ViewBindings.findChildViewById(rootView, id);
            if (etNetmask == null) {
                break missingId;
            }

            id = R.id.ll_manual_proxy;
            LinearLayout llManualProxy = ViewBindings.findChildViewById(rootView, id);
            if (llManualProxy == null) {
                break missingId;
            }

            id = R.id.proxy_manual;
            RadioButton proxyManual = ViewBindings.findChildViewById(rootView, id);
            if (proxyManual == null) {
                break missingId;
            }

            id = R.id.proxy_none;
            RadioButton proxyNone = ViewBindings.findChildViewById(rootView, id);
            if (proxyNone == null) {
                break missingId;
            }

            id = R.id.rg_proxy;
            RadioGroup rgProxy = ViewBindings.findChildViewById(rootView, id);
            if (rgProxy == null) {
                break missingId;
            }

            id = R.id.tv_dhcp;
            TextView tvDhcp = ViewBindings.findChildViewById(rootView, id);
            if (tvDhcp == null) {
                break missingId;
            }

            id = R.id.tv_dns;
            TextView tvDns = ViewBindings.findChildViewById(rootView, id);
            if (tvDns == null) {
                break missingId;
            }

            // Example: if tv_dns2 alone is missing, the seventeen lookups from btn_cancel through
            // tv_dns succeed, this check breaks out, and later ids such as tv_gateway are never
            // searched.
            id = R.id.tv_dns2;
            TextView tvDns2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDns2 == null) {
                break missingId;
            }

            id = R.id.tv_gateway;
            TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
            if (tvGateway == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_manual_proxy_host;
            TextView tvManualProxyHost = ViewBindings.findChildViewById(rootView, id);
            if (tvManualProxyHost == null) {
                break missingId;
            }

            id = R.id.tv_manual_proxy_not_used;
            TextView tvManualProxyNotUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvManualProxyNotUsed == null) {
                break missingId;
            }

            id = R.id.tv_manual_proxy_port;
            TextView tvManualProxyPort = ViewBindings.findChildViewById(rootView, id);
            if (tvManualProxyPort == null) {
                break missingId;
            }

            id = R.id.tv_netmask;
            TextView tvNetmask = ViewBindings.findChildViewById(rootView, id);
            if (tvNetmask == null) {
                break missingId;
            }

            id = R.id.tv_proxy;
            TextView tvProxy = ViewBindings.findChildViewById(rootView, id);
            if (tvProxy == null) {
                break missingId;
            }

            id = R.id.tv_static;
            TextView tvStatic = ViewBindings.findChildViewById(rootView, id);
            if (tvStatic == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast of rootView happens only here, so a root that is not a LinearLayout fails
            // with ClassCastException after all 27 lookups pass, not with the missing-view
            // message.
            return new DialogStaticEthBinding((LinearLayout) rootView, btnCancel, btnOk, dialogEthLayout, etDns,
                    etDns2, etGateway, etIp, etManualProxyHost, etManualProxyNotUsed, etManualProxyPort, etNetmask,
                    llManualProxy, proxyManual, proxyNone, rgProxy, tvDhcp, tvDns, tvDns2, tvGateway, tvIp,
                    tvManualProxyHost, tvManualProxyNotUsed, tvManualProxyPort, tvNetmask, tvProxy, tvStatic, tvTitle);
        }
        // getResourceName gives the full package:type/entry name for the message. Callers that
        // want to handle a missing view must catch NullPointerException, because that is the type
        // thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
