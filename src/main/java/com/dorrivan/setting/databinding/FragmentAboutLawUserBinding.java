/*
 * Binds the fragment_about_law_user layout. inflate builds the tree and passes the root to bind,
 * which finds back, tv_headline and wv_agree by id and hands them, with the root, to the private
 * constructor. The first lookup that returns null throws a NullPointerException naming that id, so
 * a binding exists only with all three views present.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentAboutLawUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final WebView wvAgree;

  private FragmentAboutLawUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView tvHeadline, @NonNull WebView wvAgree) {
    this.rootView = rootView;
    this.back = back;
    this.tvHeadline = tvHeadline;
    this.wvAgree = wvAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutLawUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutLawUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_law_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutLawUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.wv_agree;
      WebView wvAgree = ViewBindings.findChildViewById(rootView, id);
      if (wvAgree == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires the layout's root to be a FrameLayout, or
      // it throws a ClassCastException.
      return new FragmentAboutLawUserBinding((FrameLayout) rootView, back, tvHeadline, wvAgree);
    }
    // Turns the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
