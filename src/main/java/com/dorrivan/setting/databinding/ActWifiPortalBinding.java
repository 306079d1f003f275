/*
 * Binds the act_wifi_portal layout, a FrameLayout root holding an ImageView and a UWebView, to
 * final fields. inflate creates the layout and passes its root to bind. bind looks up iv_exit
 * first, then web_view, and throws on whichever one is missing first.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.account.UWebView;

/**
 * A view binding class for the layout {@code R.layout.act_wifi_portal}.
 */
public final class ActWifiPortalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExit;

  /**
   * The generic lookup in bind is cast to UWebView at assignment, so a web_view id placed on a
   * view of another type fails there with ClassCastException.
   */
  @NonNull
  public final UWebView webView;

  private ActWifiPortalBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivExit,
      @NonNull UWebView webView) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWifiPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWifiPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wifi_portal, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWifiPortalBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.web_view;
      UWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both views exist. rootView must be a FrameLayout for the cast to
      // succeed.
      return new ActWifiPortalBinding((FrameLayout) rootView, ivExit, webView);
    }
    // id holds iv_exit or web_view, whichever lookup failed, and getResourceName expands it into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
