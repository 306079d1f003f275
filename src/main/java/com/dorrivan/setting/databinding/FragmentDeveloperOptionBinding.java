/*
 * Binds the fragment_developer_option layout, holding its root FrameLayout plus a LinearLayout, a
 * RecyclerView, a SettingButtonOrSwitchView and a TextView in final non-null fields. The inflate
 * overloads create the tree and pass it to bind. bind finds the four children by id in order and
 * constructs the instance only if none is missing; otherwise it throws, naming the first missing
 * id.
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
import com.dorrivan.setting.view.SettingButtonOrSwitchView;

public final class FragmentDeveloperOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SettingButtonOrSwitchView switchOption;

  @NonNull
  public final TextView tvHeadline;

  private FragmentDeveloperOptionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout back, @NonNull RecyclerView list,
      @NonNull SettingButtonOrSwitchView switchOption, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.switchOption = switchOption;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters but is not attached here, so the inflater returns the new
    // root; attaching follows only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_developer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.switch_option;
      // The found view must be a SettingButtonOrSwitchView or the assignment throws
      // ClassCastException; only an absent view leads to the break.
      SettingButtonOrSwitchView switchOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a FrameLayout fails this
      // cast.
      return new FragmentDeveloperOptionBinding((FrameLayout) rootView, back, list, switchOption,
          tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
