/*
 * Gives typed access to the views of the fragment_bt layout, which uses only platform widgets and
 * RecyclerView. The two inflate methods lead to bind, which also accepts a root inflated
 * elsewhere. bind fetches eleven views by id in a fixed order: two ImageViews, three
 * LinearLayouts, a RecyclerView, a Switch and four TextViews. It returns a binding only if all of
 * them exist, so no public field is ever null. Otherwise it throws a NullPointerException naming
 * the first id that was not found.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentBtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final RecyclerView listBt;

  @NonNull
  public final LinearLayout llBtContent;

  @NonNull
  public final LinearLayout llBtName;

  @NonNull
  public final Switch switchBt;

  @NonNull
  public final TextView tvBtUse;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  /**
   * Only bind calls this private constructor, after checking every reference for null.
   */
  private FragmentBtBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnRefresh,
      @NonNull LinearLayout btnRename, @NonNull ImageView ivEnd, @NonNull RecyclerView listBt,
      @NonNull LinearLayout llBtContent, @NonNull LinearLayout llBtName, @NonNull Switch switchBt,
      @NonNull TextView tvBtUse, @NonNull TextView tvHeadline, @NonNull TextView tvName,
      @NonNull TextView tvNameTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnRename = btnRename;
    this.ivEnd = ivEnd;
    this.listBt = listBt;
    this.llBtContent = llBtContent;
    this.llBtName = llBtName;
    this.switchBt = switchBt;
    this.tvBtUse = tvBtUse;
    this.tvHeadline = tvHeadline;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
  }

  /**
   * Returns the root as a FrameLayout rather than the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching.
   */
  @NonNull
  public static FragmentBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only shapes the root's layout params, and
    // attaching is done by addView when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView. An id such as tv_headline that other layouts also
   * use causes no clash, because each binding searches only its own root.
   */
  @NonNull
  public static FragmentBtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the constructor call and falls through to the throw. Because
    // id is reassigned just before each lookup, it always identifies the failing view. For
    // example, if btn_refresh and btn_rename exist but iv_end does not, the message names iv_end.
    missingId: {
      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.list_bt;
      RecyclerView listBt = ViewBindings.findChildViewById(rootView, id);
      if (listBt == null) {
        break missingId;
      }

      id = R.id.ll_bt_content;
      LinearLayout llBtContent = ViewBindings.findChildViewById(rootView, id);
      if (llBtContent == null) {
        break missingId;
      }

      id = R.id.ll_bt_name;
      LinearLayout llBtName = ViewBindings.findChildViewById(rootView, id);
      if (llBtName == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      Switch switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.tv_bt_use;
      TextView tvBtUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBtUse == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout and throws ClassCastException otherwise.
      return new FragmentBtBinding((FrameLayout) rootView, btnRefresh, btnRename, ivEnd, listBt,
          llBtContent, llBtName, switchBt, tvBtUse, tvHeadline, tvName, tvNameTitle);
    }
    // Resource name of the first id whose lookup returned null, used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
