/*
 * Turns the fragment_trusted_credentials layout into an object under a FrameLayout root. It
 * exposes a back LinearLayout, two RecyclerViews (listSystem and listUser), headline, system and
 * user TextViews, and tvHint, which is a SettingButtonView. inflate produces the view tree and
 * passes it to bind. bind finds the seven views by id in field order and returns a binding only
 * when every one exists; otherwise it throws with the resource name of the first one missing.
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

public final class FragmentTrustedCredentialsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView listSystem;

  @NonNull
  public final RecyclerView listUser;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Declared as SettingButtonView, not TextView, so the layout's tv_hint view must be of that
   * class for bind's assignment to succeed.
   */
  @NonNull
  public final SettingButtonView tvHint;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvUser;

  private FragmentTrustedCredentialsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout back, @NonNull RecyclerView listSystem, @NonNull RecyclerView listUser,
      @NonNull TextView tvHeadline, @NonNull SettingButtonView tvHint, @NonNull TextView tvSystem,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.back = back;
    this.listSystem = listSystem;
    this.listUser = listUser;
    this.tvHeadline = tvHeadline;
    this.tvHint = tvHint;
    this.tvSystem = tvSystem;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustedCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustedCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false in this call; the branch below does the attaching. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_trusted_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustedCredentialsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if list_system is found but list_user is not, the block exits at the third check
    // with id equal to R.id.list_user, skipping the remaining four lookups.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list_system;
      RecyclerView listSystem = ViewBindings.findChildViewById(rootView, id);
      if (listSystem == null) {
        break missingId;
      }

      id = R.id.list_user;
      RecyclerView listUser = ViewBindings.findChildViewById(rootView, id);
      if (listUser == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      SettingButtonView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Only reached with all seven views non-null. The FrameLayout cast holds only if the layout
      // root has that type.
      return new FragmentTrustedCredentialsBinding((FrameLayout) rootView, back, listSystem,
          listUser, tvHeadline, tvHint, tvSystem, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
