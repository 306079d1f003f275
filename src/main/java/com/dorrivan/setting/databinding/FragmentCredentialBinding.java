/*
 * Gives typed access to the five views of the fragment_credential layout: four SettingButtonViews
 * and a TextView. The inflate methods inflate the layout and hand the root to bind, which can also
 * be called directly on an existing root. bind looks up each id in order and returns a binding
 * only when all five views exist. Otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;

public final class FragmentCredentialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingButtonView btnCredentialsReset;

  @NonNull
  public final SettingButtonView btnInstallCertificate;

  @NonNull
  public final SettingButtonView btnTrustedCredentials;

  @NonNull
  public final SettingButtonView btnUserCertificate;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Private, so only bind creates instances, after it has null-checked all five views.
   */
  private FragmentCredentialBinding(@NonNull FrameLayout rootView,
      @NonNull SettingButtonView btnCredentialsReset,
      @NonNull SettingButtonView btnInstallCertificate,
      @NonNull SettingButtonView btnTrustedCredentials,
      @NonNull SettingButtonView btnUserCertificate, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnCredentialsReset = btnCredentialsReset;
    this.btnInstallCertificate = btnInstallCertificate;
    this.btnTrustedCredentials = btnTrustedCredentials;
    this.btnUserCertificate = btnUserCertificate;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached.
   */
  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and a non-null parent only provides layout params.
    // attachToParent true with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout whose descendants carry all five ids. A non-FrameLayout root
   * throws ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentCredentialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup is preceded by setting id, so a null result exits the block with id naming the
    // absent view. For example, if the first three buttons are found but btn_user_Certificate is
    // not, the message names that id and tv_headline is never looked up.
    missingId: {
      id = R.id.btn_credentials_reset;
      SettingButtonView btnCredentialsReset = ViewBindings.findChildViewById(rootView, id);
      if (btnCredentialsReset == null) {
        break missingId;
      }

      id = R.id.btn_install_certificate;
      SettingButtonView btnInstallCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallCertificate == null) {
        break missingId;
      }

      id = R.id.btn_trusted_credentials;
      SettingButtonView btnTrustedCredentials = ViewBindings.findChildViewById(rootView, id);
      if (btnTrustedCredentials == null) {
        break missingId;
      }

      id = R.id.btn_user_Certificate;
      SettingButtonView btnUserCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCertificate == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new FragmentCredentialBinding((FrameLayout) rootView, btnCredentialsReset,
          btnInstallCertificate, btnTrustedCredentials, btnUserCertificate, tvHeadline);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
