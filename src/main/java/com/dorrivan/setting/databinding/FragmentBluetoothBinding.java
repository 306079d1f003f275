/*
 * Gives typed access to the views of the fragment_bluetooth layout. Both inflate methods end in
 * bind, and callers holding an already inflated root can call bind directly. bind looks up ten
 * child views by id in a fixed order: a SettingSwitchView, a SettingButtonView, a
 * SettingRefreshView, two LinearLayouts, two RecyclerViews and three TextViews. It builds an
 * instance only when every lookup succeeds, so each public field is non-null afterwards. The first
 * id not found stops the lookup and is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.SettingButtonView;
import com.dorrivan.setting.view.SettingRefreshView;
import com.dorrivan.setting.view.SettingSwitchView;

public final class FragmentBluetoothBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingSwitchView btSwitch;

  @NonNull
  public final SettingButtonView btnDeviceName;

  @NonNull
  public final SettingRefreshView btnScan;

  @NonNull
  public final LinearLayout llCanPaired;

  @NonNull
  public final LinearLayout llPaired;

  @NonNull
  public final RecyclerView rvCanPair;

  @NonNull
  public final RecyclerView rvPaired;

  @NonNull
  public final TextView tvCanPaired;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvPaired;

  /**
   * Private, so bind is the only way to create an instance. No null checks are needed because bind
   * has already rejected every null lookup.
   */
  private FragmentBluetoothBinding(@NonNull FrameLayout rootView,
      @NonNull SettingSwitchView btSwitch, @NonNull SettingButtonView btnDeviceName,
      @NonNull SettingRefreshView btnScan, @NonNull LinearLayout llCanPaired,
      @NonNull LinearLayout llPaired, @NonNull RecyclerView rvCanPair,
      @NonNull RecyclerView rvPaired, @NonNull TextView tvCanPaired, @NonNull TextView tvHeadline,
      @NonNull TextView tvPaired) {
    this.rootView = rootView;
    this.btSwitch = btSwitch;
    this.btnDeviceName = btnDeviceName;
    this.btnScan = btnScan;
    this.llCanPaired = llCanPaired;
    this.llPaired = llPaired;
    this.rvCanPair = rvCanPair;
    this.rvPaired = rvPaired;
    this.tvCanPaired = tvCanPaired;
    this.tvHeadline = tvHeadline;
    this.tvPaired = tvPaired;
  }

  /**
   * Returns the FrameLayout given to the constructor, narrowing the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the view itself, while a non-null parent still
    // supplies layout params. Attaching is done below only when asked, and then parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as its descendants carry all ten ids. The root
   * itself must be a FrameLayout, or the cast at the end throws ClassCastException after the
   * lookups succeed.
   */
  @NonNull
  public static FragmentBluetoothBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, when a lookup returns null and the block is left, id
    // still names the view that failed. For example, if bt_switch and btn_device_name are found
    // but btn_Scan is not, id holds R.id.btn_Scan at exit and the remaining lookups are skipped.
    missingId: {
      id = R.id.bt_switch;
      SettingSwitchView btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.btn_device_name;
      SettingButtonView btnDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceName == null) {
        break missingId;
      }

      id = R.id.btn_Scan;
      SettingRefreshView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ll_can_paired;
      LinearLayout llCanPaired = ViewBindings.findChildViewById(rootView, id);
      if (llCanPaired == null) {
        break missingId;
      }

      id = R.id.ll_paired;
      LinearLayout llPaired = ViewBindings.findChildViewById(rootView, id);
      if (llPaired == null) {
        break missingId;
      }

      id = R.id.rv_can_pair;
      RecyclerView rvCanPair = ViewBindings.findChildViewById(rootView, id);
      if (rvCanPair == null) {
        break missingId;
      }

      id = R.id.rv_paired;
      RecyclerView rvPaired = ViewBindings.findChildViewById(rootView, id);
      if (rvPaired == null) {
        break missingId;
      }

      id = R.id.tv_can_paired;
      TextView tvCanPaired = ViewBindings.findChildViewById(rootView, id);
      if (tvCanPaired == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_paired;
      TextView tvPaired = ViewBindings.findChildViewById(rootView, id);
      if (tvPaired == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new FragmentBluetoothBinding((FrameLayout) rootView, btSwitch, btnDeviceName, btnScan,
          llCanPaired, llPaired, rvCanPair, rvPaired, tvCanPaired, tvHeadline, tvPaired);
    }
    // Converts the numeric id into its resource name for the message. If the id has no resource
    // entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
