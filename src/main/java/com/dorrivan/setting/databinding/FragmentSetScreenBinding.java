/*
 * Gives typed access to the nine required views of the fragment_set_screen layout, among them two
 * RecyclerViews, two LinearLayout sections and the app's RoundImageView. inflate builds the tree
 * and passes its root to bind, which resolves each child by ID in field order and constructs the
 * binding only after all nine are found. Fields are final and set once in the private constructor,
 * so callers read them but cannot swap views.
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
import com.dorrivan.setting.view.RoundImageView;

public final class FragmentSetScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * Declared as the app's RoundImageView, so the view at iv_cur_saver must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivCurSaver;

  @NonNull
  public final RecyclerView listDynamic;

  @NonNull
  public final RecyclerView listStatic;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llStatic;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvStatic;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentSetScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull RoundImageView ivCurSaver, @NonNull RecyclerView listDynamic,
      @NonNull RecyclerView listStatic, @NonNull LinearLayout llDynamic,
      @NonNull LinearLayout llStatic, @NonNull TextView tvActive, @NonNull TextView tvHeadline,
      @NonNull TextView tvStatic) {
    this.rootView = rootView;
    this.back = back;
    this.ivCurSaver = ivCurSaver;
    this.listDynamic = listDynamic;
    this.listStatic = listStatic;
    this.llDynamic = llDynamic;
    this.llStatic = llStatic;
    this.tvActive = tvActive;
    this.tvHeadline = tvHeadline;
    this.tvStatic = tvStatic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent; the caller must then add getRoot to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for error reporting. If both list_static and tv_active are missing, the search
    // stops at list_static, so the exception names list_static and tv_active goes unchecked.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_cur_saver;
      RoundImageView ivCurSaver = ViewBindings.findChildViewById(rootView, id);
      if (ivCurSaver == null) {
        break missingId;
      }

      id = R.id.list_dynamic;
      RecyclerView listDynamic = ViewBindings.findChildViewById(rootView, id);
      if (listDynamic == null) {
        break missingId;
      }

      id = R.id.list_static;
      RecyclerView listStatic = ViewBindings.findChildViewById(rootView, id);
      if (listStatic == null) {
        break missingId;
      }

      id = R.id.ll_dynamic;
      LinearLayout llDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llDynamic == null) {
        break missingId;
      }

      id = R.id.ll_static;
      LinearLayout llStatic = ViewBindings.findChildViewById(rootView, id);
      if (llStatic == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      // R.id.tv_headline is one app-wide constant shared by other layouts. The lookup is scoped to
      // rootView, so it finds only this layout's headline.
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_static;
      TextView tvStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatic == null) {
        break missingId;
      }

      return new FragmentSetScreenBinding((FrameLayout) rootView, back, ivCurSaver, listDynamic,
          listStatic, llDynamic, llStatic, tvActive, tvHeadline, tvStatic);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
