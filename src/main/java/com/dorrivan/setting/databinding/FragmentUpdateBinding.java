/*
 * Turns the fragment_update layout into an object with two SettingButtonView buttons, a
 * LinearLayout named personalise and the headline TextView under a FrameLayout root. This screen
 * has no back view among its required ids. inflate builds the tree, and bind resolves the four
 * views in order, returning the binding or throwing with the first missing id.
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

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingButtonView btnUpdateLocal;

  @NonNull
  public final SettingButtonView btnUpdateOnline;

  @NonNull
  public final LinearLayout personalise;

  @NonNull
  public final TextView tvHeadline;

  private FragmentUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull SettingButtonView btnUpdateLocal, @NonNull SettingButtonView btnUpdateOnline,
      @NonNull LinearLayout personalise, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnUpdateLocal = btnUpdateLocal;
    this.btnUpdateOnline = btnUpdateOnline;
    this.personalise = personalise;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    // parent is only read here when attachToParent is true, so passing null with false is allowed;
    // null with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order is local, online, personalise, headline. With btn_update_online missing, id
    // stays R.id.btn_update_online and personalise is never looked up.
    missingId: {
      id = R.id.btn_update_local;
      SettingButtonView btnUpdateLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLocal == null) {
        break missingId;
      }

      id = R.id.btn_update_online;
      SettingButtonView btnUpdateOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateOnline == null) {
        break missingId;
      }

      id = R.id.personalise;
      LinearLayout personalise = ViewBindings.findChildViewById(rootView, id);
      if (personalise == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new FragmentUpdateBinding((FrameLayout) rootView, btnUpdateLocal, btnUpdateOnline,
          personalise, tvHeadline);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so the
    // message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
