/*
 * Gives typed access to the six views of the fragment_channel layout: three SettingButtonViews, a
 * SettingSwitchDataView, a SettingSwitchView and a TextView. Every inflate path ends in bind,
 * which finds each view by id in order and builds the binding only if none is absent. The first
 * absent id is named in a NullPointerException.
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
import com.dorrivan.setting.view.SettingSwitchDataView;
import com.dorrivan.setting.view.SettingSwitchView;

public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingButtonView btnChannel;

  @NonNull
  public final SettingButtonView btnReturn;

  @NonNull
  public final SettingButtonView btnStandby;

  @NonNull
  public final SettingSwitchDataView btnSwitch;

  @NonNull
  public final SettingSwitchView switchBlueScreen;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Private, so bind is the only creator and every argument has already been checked for null.
   */
  private FragmentChannelBinding(@NonNull FrameLayout rootView,
      @NonNull SettingButtonView btnChannel, @NonNull SettingButtonView btnReturn,
      @NonNull SettingButtonView btnStandby, @NonNull SettingSwitchDataView btnSwitch,
      @NonNull SettingSwitchView switchBlueScreen, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnChannel = btnChannel;
    this.btnReturn = btnReturn;
    this.btnStandby = btnStandby;
    this.btnSwitch = btnSwitch;
    this.switchBlueScreen = switchBlueScreen;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is not attached.
   */
  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so parent is used only for layout params here. When
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each of the six ids. The root must also be a
   * FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on the first null result the exit leaves it pointing
    // at that view. For example, if btn_channel is found but btn_return is not, the message names
    // btn_return.
    missingId: {
      id = R.id.btn_channel;
      SettingButtonView btnChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel == null) {
        break missingId;
      }

      id = R.id.btn_return;
      SettingButtonView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_standby;
      SettingButtonView btnStandby = ViewBindings.findChildViewById(rootView, id);
      if (btnStandby == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      SettingSwitchDataView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.switch_blue_screen;
      SettingSwitchView switchBlueScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchBlueScreen == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views.
      return new FragmentChannelBinding((FrameLayout) rootView, btnChannel, btnReturn, btnStandby,
          btnSwitch, switchBlueScreen, tvHeadline);
    }
    // Resource name of the id that failed, placed after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
