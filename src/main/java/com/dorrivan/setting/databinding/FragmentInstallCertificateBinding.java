/*
 * Inflates the certificate-install layout and binds its back row, three SettingButtonView buttons
 * and headline to typed final fields. Both inflate overloads route through bind, which checks each
 * ID in declaration order and throws on the first absent one, so a binding is either complete or
 * never created. Each lookup also casts to the field's class, so the layout must declare the
 * buttons as SettingButtonView for bind to succeed.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentInstallCertificateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * The three buttons share the SettingButtonView type; this class only holds them and attaches no
   * click handling.
   */
  @NonNull
  public final SettingButtonView btnCa;

  @NonNull
  public final SettingButtonView btnOther;

  @NonNull
  public final SettingButtonView btnVpn;

  @NonNull
  public final TextView tvHeadline;

  private FragmentInstallCertificateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout back, @NonNull SettingButtonView btnCa,
      @NonNull SettingButtonView btnOther, @NonNull SettingButtonView btnVpn,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.back = back;
    this.btnCa = btnCa;
    this.btnOther = btnOther;
    this.btnVpn = btnVpn;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its LayoutParams during inflation, but attaching is done by addView
   * afterwards, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentInstallCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_install_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallCertificateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run back, btn_ca, btn_other, btn_vpn, tv_headline. If btn_other and btn_vpn were
    // both missing, the break after btn_other leaves id at btn_other, which is the name reported.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_ca;
      SettingButtonView btnCa = ViewBindings.findChildViewById(rootView, id);
      if (btnCa == null) {
        break missingId;
      }

      id = R.id.btn_other;
      SettingButtonView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_vpn;
      SettingButtonView btnVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnVpn == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of any other class throws ClassCastException
      // here.
      return new FragmentInstallCertificateBinding((FrameLayout) rootView, back, btnCa, btnOther,
          btnVpn, tvHeadline);
    }
    // getResourceName renders the failing id as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
