/*
 * Inflates the fingerprint settings layout and keeps typed references to seventeen of its child
 * views, so callers read fields instead of searching the view tree themselves. Instances come only
 * from bind, which both inflate overloads reach after inflating. bind looks up each required ID in
 * a fixed order and stops at the first miss. A successful bind gives an object whose fields are
 * all non-null and never reassigned, while a miss throws before any object exists.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

public final class FragmentFingerprintBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its FrameLayout type comes from the cast that bind
   * applies to the root it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final View ivImage;

  @NonNull
  public final LinearLayout menuHasFinger;

  @NonNull
  public final LinearLayout menuLock;

  @NonNull
  public final LinearLayout menuShutdown;

  @NonNull
  public final LinearLayout menuTurnOn;

  @NonNull
  public final LinearLayout menuUnlock;

  /**
   * The four Switch fields are only stored here; this class sets no listener and no checked state
   * on them.
   */
  @NonNull
  public final Switch switchLock;

  @NonNull
  public final Switch switchShutdown;

  @NonNull
  public final Switch switchTurnOn;

  @NonNull
  public final Switch switchUnlock;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvPerListTitle;

  @NonNull
  public final TextView tvShutdown;

  @NonNull
  public final TextView tvTurnOn;

  @NonNull
  public final TextView tvUnlock;

  private FragmentFingerprintBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout back,
      @NonNull View ivImage, @NonNull LinearLayout menuHasFinger, @NonNull LinearLayout menuLock,
      @NonNull LinearLayout menuShutdown, @NonNull LinearLayout menuTurnOn,
      @NonNull LinearLayout menuUnlock, @NonNull Switch switchLock, @NonNull Switch switchShutdown,
      @NonNull Switch switchTurnOn, @NonNull Switch switchUnlock, @NonNull TextView tvHeadline,
      @NonNull TextView tvLock, @NonNull TextView tvPerListTitle, @NonNull TextView tvShutdown,
      @NonNull TextView tvTurnOn, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.back = back;
    this.ivImage = ivImage;
    this.menuHasFinger = menuHasFinger;
    this.menuLock = menuLock;
    this.menuShutdown = menuShutdown;
    this.menuTurnOn = menuTurnOn;
    this.menuUnlock = menuUnlock;
    this.switchLock = switchLock;
    this.switchShutdown = switchShutdown;
    this.switchTurnOn = switchTurnOn;
    this.switchUnlock = switchUnlock;
    this.tvHeadline = tvHeadline;
    this.tvLock = tvLock;
    this.tvPerListTitle = tvPerListTitle;
    this.tvShutdown = tvShutdown;
    this.tvTurnOn = tvTurnOn;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and nothing is attached; the caller must add getRoot() wherever it is to appear.
   */
  @NonNull
  public static FragmentFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, so parent only supplies LayoutParams for the
   * root. Attaching is done afterwards by addView, which needs a non-null parent whenever
   * attachToParent is true, or a NullPointerException follows.
   */
  @NonNull
  public static FragmentFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerprintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error code below. Order decides the message: with both switch_lock and tv_unlock absent, the
    // break after switch_lock fires first while id still holds switch_lock, so that ID is the one
    // reported.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when no view has the ID. The result is cast to the variable's type, so a view of another
      // class fails here with ClassCastException.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_image;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.menu_has_finger;
      LinearLayout menuHasFinger = ViewBindings.findChildViewById(rootView, id);
      if (menuHasFinger == null) {
        break missingId;
      }

      id = R.id.menu_lock;
      LinearLayout menuLock = ViewBindings.findChildViewById(rootView, id);
      if (menuLock == null) {
        break missingId;
      }

      id = R.id.menu_shutdown;
      LinearLayout menuShutdown = ViewBindings.findChildViewById(rootView, id);
      if (menuShutdown == null) {
        break missingId;
      }

      id = R.id.menu_turn_on;
      LinearLayout menuTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (menuTurnOn == null) {
        break missingId;
      }

      id = R.id.menu_unlock;
      LinearLayout menuUnlock = ViewBindings.findChildViewById(rootView, id);
      if (menuUnlock == null) {
        break missingId;
      }

      id = R.id.switch_lock;
      Switch switchLock = ViewBindings.findChildViewById(rootView, id);
      if (switchLock == null) {
        break missingId;
      }

      id = R.id.switch_shutdown;
      Switch switchShutdown = ViewBindings.findChildViewById(rootView, id);
      if (switchShutdown == null) {
        break missingId;
      }

      id = R.id.switch_turn_on;
      Switch switchTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (switchTurnOn == null) {
        break missingId;
      }

      id = R.id.switch_unlock;
      Switch switchUnlock = ViewBindings.findChildViewById(rootView, id);
      if (switchUnlock == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_per_list_title;
      TextView tvPerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerListTitle == null) {
        break missingId;
      }

      id = R.id.tv_shutdown;
      TextView tvShutdown = ViewBindings.findChildViewById(rootView, id);
      if (tvShutdown == null) {
        break missingId;
      }

      id = R.id.tv_turn_on;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other class throws ClassCastException
      // even when all seventeen children were found.
      return new FragmentFingerprintBinding((FrameLayout) rootView, back, ivImage, menuHasFinger,
          menuLock, menuShutdown, menuTurnOn, menuUnlock, switchLock, switchShutdown, switchTurnOn,
          switchUnlock, tvHeadline, tvLock, tvPerListTitle, tvShutdown, tvTurnOn, tvUnlock);
    }
    // Reached only through a break, so id is the ID whose lookup returned null; getResourceName
    // turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
