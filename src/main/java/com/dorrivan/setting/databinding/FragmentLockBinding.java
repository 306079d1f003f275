/*
 * Inflates the lock settings layout and exposes twenty-two of its child views as typed final
 * fields: seven LinearLayout rows, five Switch controls and ten TextViews. Both inflate overloads
 * finish in bind, which performs the lookups in a fixed order. bind either constructs the binding
 * with every field set or throws an exception naming the first missing ID. The binding holds
 * references only; it sets no listeners, text or checked state on any view.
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

public final class FragmentLockBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed FrameLayout because bind casts the root it receives to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed LinearLayout, so if the layout declares this row as another class, bind fails with
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout menuAppListLock;

  @NonNull
  public final LinearLayout menuAppLock;

  @NonNull
  public final LinearLayout menuBootLock;

  @NonNull
  public final LinearLayout menuLockPassword;

  @NonNull
  public final LinearLayout menuScreenLock;

  @NonNull
  public final LinearLayout menuTouchLock;

  @NonNull
  public final LinearLayout menuUsbLock;

  /**
   * The five Switch fields are stored as found; no listener or checked state is set here.
   */
  @NonNull
  public final Switch switchApp;

  @NonNull
  public final Switch switchBoot;

  @NonNull
  public final Switch switchScreen;

  @NonNull
  public final Switch switchTouch;

  @NonNull
  public final Switch switchUsb;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvAppEnd;

  @NonNull
  public final TextView tvAppList;

  @NonNull
  public final TextView tvBoot;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final TextView tvUsb;

  private FragmentLockBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menuAppListLock, @NonNull LinearLayout menuAppLock,
      @NonNull LinearLayout menuBootLock, @NonNull LinearLayout menuLockPassword,
      @NonNull LinearLayout menuScreenLock, @NonNull LinearLayout menuTouchLock,
      @NonNull LinearLayout menuUsbLock, @NonNull Switch switchApp, @NonNull Switch switchBoot,
      @NonNull Switch switchScreen, @NonNull Switch switchTouch, @NonNull Switch switchUsb,
      @NonNull TextView tvApp, @NonNull TextView tvAppEnd, @NonNull TextView tvAppList,
      @NonNull TextView tvBoot, @NonNull TextView tvEnd, @NonNull TextView tvHeadline,
      @NonNull TextView tvPassword, @NonNull TextView tvScreen, @NonNull TextView tvTouch,
      @NonNull TextView tvUsb) {
    this.rootView = rootView;
    this.menuAppListLock = menuAppListLock;
    this.menuAppLock = menuAppLock;
    this.menuBootLock = menuBootLock;
    this.menuLockPassword = menuLockPassword;
    this.menuScreenLock = menuScreenLock;
    this.menuTouchLock = menuTouchLock;
    this.menuUsbLock = menuUsbLock;
    this.switchApp = switchApp;
    this.switchBoot = switchBoot;
    this.switchScreen = switchScreen;
    this.switchTouch = switchTouch;
    this.switchUsb = switchUsb;
    this.tvApp = tvApp;
    this.tvAppEnd = tvAppEnd;
    this.tvAppList = tvAppList;
    this.tvBoot = tvBoot;
    this.tvEnd = tvEnd;
    this.tvHeadline = tvHeadline;
    this.tvPassword = tvPassword;
    this.tvScreen = tvScreen;
    this.tvTouch = tvTouch;
    this.tvUsb = tvUsb;
  }

  /**
   * Returns the same FrameLayout that bind received, as ViewBinding requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes get no container LayoutParams and the root is
   * not attached; the caller must add getRoot() where it is to appear.
   */
  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is told not to attach, so parent only supplies LayoutParams; addView then attaches,
   * and it needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, past the return, to the error code below.
    // Order sets the message: with both switch_boot and tv_usb absent, the break after switch_boot
    // fires first while id still holds switch_boot, so that ID is reported.
    missingId: {
      id = R.id.menu_app_list_lock;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // ID; the result is cast to the variable's type at this assignment.
      LinearLayout menuAppListLock = ViewBindings.findChildViewById(rootView, id);
      if (menuAppListLock == null) {
        break missingId;
      }

      // The resource ID is menu_app_Lock with a capital L, unlike menu_app_list_lock above; the
      // layout ID must keep that exact case, or this lookup returns null and bind throws.
      id = R.id.menu_app_Lock;
      LinearLayout menuAppLock = ViewBindings.findChildViewById(rootView, id);
      if (menuAppLock == null) {
        break missingId;
      }

      id = R.id.menu_boot_lock;
      LinearLayout menuBootLock = ViewBindings.findChildViewById(rootView, id);
      if (menuBootLock == null) {
        break missingId;
      }

      id = R.id.menu_lock_password;
      LinearLayout menuLockPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuLockPassword == null) {
        break missingId;
      }

      // Also spelled with a capital L, menu_screen_Lock; the layout must use the same case.
      id = R.id.menu_screen_Lock;
      LinearLayout menuScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenLock == null) {
        break missingId;
      }

      id = R.id.menu_touch_lock;
      LinearLayout menuTouchLock = ViewBindings.findChildViewById(rootView, id);
      if (menuTouchLock == null) {
        break missingId;
      }

      // Also spelled menu_usb_Lock with a capital L; the layout must use the same case.
      id = R.id.menu_usb_Lock;
      LinearLayout menuUsbLock = ViewBindings.findChildViewById(rootView, id);
      if (menuUsbLock == null) {
        break missingId;
      }

      id = R.id.switch_app;
      Switch switchApp = ViewBindings.findChildViewById(rootView, id);
      if (switchApp == null) {
        break missingId;
      }

      id = R.id.switch_boot;
      Switch switchBoot = ViewBindings.findChildViewById(rootView, id);
      if (switchBoot == null) {
        break missingId;
      }

      id = R.id.switch_screen;
      Switch switchScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchScreen == null) {
        break missingId;
      }

      id = R.id.switch_touch;
      Switch switchTouch = ViewBindings.findChildViewById(rootView, id);
      if (switchTouch == null) {
        break missingId;
      }

      id = R.id.switch_usb;
      Switch switchUsb = ViewBindings.findChildViewById(rootView, id);
      if (switchUsb == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_app_end;
      TextView tvAppEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAppEnd == null) {
        break missingId;
      }

      id = R.id.tv_app_list;
      TextView tvAppList = ViewBindings.findChildViewById(rootView, id);
      if (tvAppList == null) {
        break missingId;
      }

      id = R.id.tv_boot;
      TextView tvBoot = ViewBindings.findChildViewById(rootView, id);
      if (tvBoot == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      id = R.id.tv_usb;
      TextView tvUsb = ViewBindings.findChildViewById(rootView, id);
      if (tvUsb == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException even
      // after all twenty-two lookups succeed.
      return new FragmentLockBinding((FrameLayout) rootView, menuAppListLock, menuAppLock,
          menuBootLock, menuLockPassword, menuScreenLock, menuTouchLock, menuUsbLock, switchApp,
          switchBoot, switchScreen, switchTouch, switchUsb, tvApp, tvAppEnd, tvAppList, tvBoot,
          tvEnd, tvHeadline, tvPassword, tvScreen, tvTouch, tvUsb);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; getResourceName
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
