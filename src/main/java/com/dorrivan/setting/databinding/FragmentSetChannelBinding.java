/*
 * Gives typed access to the views of the fragment_set_channel layout: the back container, the
 * list_channel RecyclerView and the headline text. inflate builds the tree and passes its root to
 * bind. bind looks up these three children in that order and builds the binding only when all are
 * present; otherwise it throws.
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

public final class FragmentSetChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView listChannel;

  @NonNull
  public final TextView tvHeadline;

  private FragmentSetChannelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull RecyclerView listChannel, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.back = back;
    this.listChannel = listChannel;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentSetChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_channel, parent, false);
    if (attachToParent) {
      // Adding after inflation, instead of passing true to the inflater, keeps root pointing at
      // the inflated layout, which is what bind expects as its argument.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id naming the
    // missing view, instead of nesting three null checks.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list_channel;
      RecyclerView listChannel = ViewBindings.findChildViewById(rootView, id);
      if (listChannel == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      return new FragmentSetChannelBinding((FrameLayout) rootView, back, listChannel, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
