/*
 * Gives typed, final references to the views of the activity_main layout so callers need no
 * separate findViewById calls. Either inflate overload builds the view tree and passes it to bind,
 * which looks up each required child by its id in a fixed order and only then calls the private
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so a binding object is never built with a missing view. getRoot returns the outer
 * FrameLayout that every other reference was found under.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.HomeItemView;

/**
 * A view binding class for the layout activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to FrameLayout; getRoot returns it, and it is the view
   * callers set as content or add to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView conventional;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout layoutNet;

  @NonNull
  public final FrameLayout leftContent;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Field names follow the layout ids with underscores dropped and the next letter upper-cased, so
   * the id main gives main and main_set gives mainSet.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout mainSet;

  /**
   * From here to menuWifi are twenty-five HomeItemView fields, in the alphabetical order of their
   * ids; the constructor and the bind call take them in the same order.
   */
  @NonNull
  public final HomeItemView menuAbout;

  @NonNull
  public final HomeItemView menuAccount;

  @NonNull
  public final HomeItemView menuAlarm;

  @NonNull
  public final HomeItemView menuAp;

  @NonNull
  public final HomeItemView menuApp;

  @NonNull
  public final HomeItemView menuBt;

  @NonNull
  public final HomeItemView menuChannel;

  @NonNull
  public final HomeItemView menuCredentialStorage;

  @NonNull
  public final HomeItemView menuDatetime;

  @NonNull
  public final HomeItemView menuDisplay;

  @NonNull
  public final HomeItemView menuDms;

  @NonNull
  public final HomeItemView menuEquipment;

  @NonNull
  public final HomeItemView menuEth;

  @NonNull
  public final HomeItemView menuInput;

  @NonNull
  public final HomeItemView menuLanguage;

  @NonNull
  public final HomeItemView menuLock;

  @NonNull
  public final HomeItemView menuMore;

  @NonNull
  public final HomeItemView menuPersonalise;

  @NonNull
  public final HomeItemView menuReset;

  @NonNull
  public final HomeItemView menuSound;

  @NonNull
  public final HomeItemView menuStudent;

  @NonNull
  public final HomeItemView menuUpdate;

  @NonNull
  public final HomeItemView menuUser;

  @NonNull
  public final HomeItemView menuWallpaper;

  @NonNull
  public final HomeItemView menuWifi;

  @NonNull
  public final TextView net;

  @NonNull
  public final TextView plant;

  /**
   * Stores the view found by R.id.recyclerView, whose id is already camel case in the layout, so
   * the field keeps that spelling unchanged.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rightContent;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final NestedScrollView svMenu;

  @NonNull
  public final TextView system;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the v_line id without a
   * narrowing cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null. Twenty-five parameters share the HomeItemView type and several
   * share TextView, LinearLayout or FrameLayout, so swapping two of them at the call in bind still
   * compiles and silently wires a field to the wrong view. Keep this list and that argument list
   * in the same order.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView conventional,
      @NonNull ImageView ivSet, @NonNull LinearLayout layoutNet, @NonNull FrameLayout leftContent,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout main, @NonNull LinearLayout mainSet,
      @NonNull HomeItemView menuAbout, @NonNull HomeItemView menuAccount,
      @NonNull HomeItemView menuAlarm, @NonNull HomeItemView menuAp, @NonNull HomeItemView menuApp,
      @NonNull HomeItemView menuBt, @NonNull HomeItemView menuChannel,
      @NonNull HomeItemView menuCredentialStorage, @NonNull HomeItemView menuDatetime,
      @NonNull HomeItemView menuDisplay, @NonNull HomeItemView menuDms,
      @NonNull HomeItemView menuEquipment, @NonNull HomeItemView menuEth,
      @NonNull HomeItemView menuInput, @NonNull HomeItemView menuLanguage,
      @NonNull HomeItemView menuLock, @NonNull HomeItemView menuMore,
      @NonNull HomeItemView menuPersonalise, @NonNull HomeItemView menuReset,
      @NonNull HomeItemView menuSound, @NonNull HomeItemView menuStudent,
      @NonNull HomeItemView menuUpdate, @NonNull HomeItemView menuUser,
      @NonNull HomeItemView menuWallpaper, @NonNull HomeItemView menuWifi, @NonNull TextView net,
      @NonNull TextView plant, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rightContent, @NonNull EditText searchView,
      @NonNull NestedScrollView svMenu, @NonNull TextView system,
      @NonNull TextView tvHeaderTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.conventional = conventional;
    this.ivSet = ivSet;
    this.layoutNet = layoutNet;
    this.leftContent = leftContent;
    this.llMenu = llMenu;
    this.main = main;
    this.mainSet = mainSet;
    this.menuAbout = menuAbout;
    this.menuAccount = menuAccount;
    this.menuAlarm = menuAlarm;
    this.menuAp = menuAp;
    this.menuApp = menuApp;
    this.menuBt = menuBt;
    this.menuChannel = menuChannel;
    this.menuCredentialStorage = menuCredentialStorage;
    this.menuDatetime = menuDatetime;
    this.menuDisplay = menuDisplay;
    this.menuDms = menuDms;
    this.menuEquipment = menuEquipment;
    this.menuEth = menuEth;
    this.menuInput = menuInput;
    this.menuLanguage = menuLanguage;
    this.menuLock = menuLock;
    this.menuMore = menuMore;
    this.menuPersonalise = menuPersonalise;
    this.menuReset = menuReset;
    this.menuSound = menuSound;
    this.menuStudent = menuStudent;
    this.menuUpdate = menuUpdate;
    this.menuUser = menuUser;
    this.menuWallpaper = menuWallpaper;
    this.menuWifi = menuWifi;
    this.net = net;
    this.plant = plant;
    this.recyclerView = recyclerView;
    this.rightContent = rightContent;
    this.searchView = searchView;
    this.svMenu = svMenu;
    this.system = system;
    this.tvHeaderTitle = tvHeaderTitle;
    this.vLine = vLine;
  }

  /**
   * Narrows the View return type declared by ViewBinding to FrameLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached to anything, and layout params on
   * the root tag have no parent to resolve against.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When parent is given but attachToParent is false, the parent is still used by the
   * inflater to build the root's layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so inflate returns the layout's own root rather
    // than the parent, which bind needs as the view to search and cast.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching here, after inflation, gives the same result as letting the inflater attach while
    // still keeping root pointing at the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup sits inside the labeled block missingId; a null result breaks out of the block
   * with id still holding the id that failed, and the code after the block reports it. Lookups run
   * in the order written, so when several views are absent only the first is named: if iv_set and
   * menu_wifi are both missing, the message names iv_set, since it is checked second and the loop
   * never reaches menu_wifi.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared before the block so it stays readable after a break, when the failing id is turned
    // into a name.
    int id;
    missingId: {
      id = R.id.conventional;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view of
      // an unrelated class under this id raises ClassCastException here rather than giving null.
      TextView conventional = ViewBindings.findChildViewById(rootView, id);
      if (conventional == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.layout_net;
      LinearLayout layoutNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNet == null) {
        break missingId;
      }

      id = R.id.left_content;
      FrameLayout leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.main_set;
      LinearLayout mainSet = ViewBindings.findChildViewById(rootView, id);
      if (mainSet == null) {
        break missingId;
      }

      // Begins the run of twenty-five HomeItemView lookups; each follows the same pattern, and any
      // null ends the binding with that menu id in the error.
      id = R.id.menu_about;
      HomeItemView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_account;
      HomeItemView menuAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_alarm;
      HomeItemView menuAlarm = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarm == null) {
        break missingId;
      }

      id = R.id.menu_ap;
      HomeItemView menuAp = ViewBindings.findChildViewById(rootView, id);
      if (menuAp == null) {
        break missingId;
      }

      id = R.id.menu_app;
      HomeItemView menuApp = ViewBindings.findChildViewById(rootView, id);
      if (menuApp == null) {
        break missingId;
      }

      id = R.id.menu_bt;
      HomeItemView menuBt = ViewBindings.findChildViewById(rootView, id);
      if (menuBt == null) {
        break missingId;
      }

      id = R.id.menu_channel;
      HomeItemView menuChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuChannel == null) {
        break missingId;
      }

      id = R.id.menu_credential_storage;
      HomeItemView menuCredentialStorage = ViewBindings.findChildViewById(rootView, id);
      if (menuCredentialStorage == null) {
        break missingId;
      }

      id = R.id.menu_datetime;
      HomeItemView menuDatetime = ViewBindings.findChildViewById(rootView, id);
      if (menuDatetime == null) {
        break missingId;
      }

      id = R.id.menu_display;
      HomeItemView menuDisplay = ViewBindings.findChildViewById(rootView, id);
      if (menuDisplay == null) {
        break missingId;
      }

      id = R.id.menu_dms;
      HomeItemView menuDms = ViewBindings.findChildViewById(rootView, id);
      if (menuDms == null) {
        break missingId;
      }

      id = R.id.menu_equipment;
      HomeItemView menuEquipment = ViewBindings.findChildViewById(rootView, id);
      if (menuEquipment == null) {
        break missingId;
      }

      id = R.id.menu_eth;
      HomeItemView menuEth = ViewBindings.findChildViewById(rootView, id);
      if (menuEth == null) {
        break missingId;
      }

      id = R.id.menu_input;
      HomeItemView menuInput = ViewBindings.findChildViewById(rootView, id);
      if (menuInput == null) {
        break missingId;
      }

      id = R.id.menu_language;
      HomeItemView menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.menu_lock;
      HomeItemView menuLock = ViewBindings.findChildViewById(rootView, id);
      if (menuLock == null) {
        break missingId;
      }

      id = R.id.menu_more;
      HomeItemView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_personalise;
      HomeItemView menuPersonalise = ViewBindings.findChildViewById(rootView, id);
      if (menuPersonalise == null) {
        break missingId;
      }

      id = R.id.menu_reset;
      HomeItemView menuReset = ViewBindings.findChildViewById(rootView, id);
      if (menuReset == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      HomeItemView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_student;
      HomeItemView menuStudent = ViewBindings.findChildViewById(rootView, id);
      if (menuStudent == null) {
        break missingId;
      }

      id = R.id.menu_update;
      HomeItemView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.menu_user;
      HomeItemView menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      id = R.id.menu_wallpaper;
      HomeItemView menuWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (menuWallpaper == null) {
        break missingId;
      }

      id = R.id.menu_wifi;
      HomeItemView menuWifi = ViewBindings.findChildViewById(rootView, id);
      if (menuWifi == null) {
        break missingId;
      }

      id = R.id.net;
      TextView net = ViewBindings.findChildViewById(rootView, id);
      if (net == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      // The id is recyclerView, not recycler_view, so both the resource name and the field name
      // keep the same spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_content;
      FrameLayout rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sv_menu;
      NestedScrollView svMenu = ViewBindings.findChildViewById(rootView, id);
      if (svMenu == null) {
        break missingId;
      }

      id = R.id.system;
      TextView system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Looked up last; the root cast and construction below run only once this and every earlier
      // check have passed.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed, so a root of another
      // class gives ClassCastException rather than the missing-view error. The argument order must
      // match the constructor's parameter order exactly.
      return new ActivityMainBinding((FrameLayout) rootView, conventional, ivSet, layoutNet,
          leftContent, llMenu, main, mainSet, menuAbout, menuAccount, menuAlarm, menuAp, menuApp,
          menuBt, menuChannel, menuCredentialStorage, menuDatetime, menuDisplay, menuDms,
          menuEquipment, menuEth, menuInput, menuLanguage, menuLock, menuMore, menuPersonalise,
          menuReset, menuSound, menuStudent, menuUpdate, menuUser, menuWallpaper, menuWifi, net,
          plant, recyclerView, rightContent, searchView, svMenu, system, tvHeaderTitle, vLine);
    }
    // Reached only through a break, so id holds the id of the first view that was not found.
    // getResourceName turns that integer into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException with the resource name appended, so the failure reports which
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
