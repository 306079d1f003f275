/*
 * Wraps the views of the include_menu_content layout in one object of final fields, so callers
 * reach each menu container, text view and the scroll view without their own lookups. Both inflate
 * overloads end in bind, which looks every view up under the given root in a fixed order and
 * passes the results to the private constructor. A binding can only be obtained through these
 * static methods, and nothing in it changes after construction. If a view is absent from the tree,
 * bind stops at the first gap and throws a NullPointerException naming that view's resource.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;

/**
 * Apart from getRoot, all access is through the public final fields, which are set once in the
 * constructor and never reassigned.
 */
public final class IncludeMenuContentBinding implements ViewBinding {
  /**
   * The outermost LinearLayout, the same view bind received; it has no public field and is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters, the lookups in bind and the constructor call there all run in
   * alphabetical order of field name. A new view must be inserted at the same position in all four
   * places to keep them readable side by side.
   */
  @NonNull
  public final TextView about;

  /**
   * Each field is filled from the lookup of its matching ID, with the snake_case ID turned into a
   * camelCase name. For example, accountPassword comes from R.id.account_password and
   * menuAccountPassword from R.id.menu_account_password.
   */
  @NonNull
  public final TextView accountPassword;

  @NonNull
  public final TextView alarm;

  @NonNull
  public final TextView ap;

  @NonNull
  public final TextView app;

  @NonNull
  public final TextView bt;

  @NonNull
  public final TextView chanel;

  @NonNull
  public final TextView conventional;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView display;

  @NonNull
  public final TextView dms;

  @NonNull
  public final TextView equipment;

  @NonNull
  public final TextView eth;

  @NonNull
  public final TextView fingerprint;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView language;

  /**
   * The only field of NestedScrollView type, found under R.id.ll_menu. If the layout gives that ID
   * to a view of another type, bind fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final NestedScrollView llMenu;

  @NonNull
  public final TextView lock;

  /**
   * The menu-prefixed fields hold LinearLayout containers; they are found and checked exactly like
   * the text views and hold no extra state here.
   */
  @NonNull
  public final LinearLayout menuAbout;

  @NonNull
  public final LinearLayout menuAccountPassword;

  @NonNull
  public final LinearLayout menuAlarm;

  @NonNull
  public final LinearLayout menuAp;

  @NonNull
  public final LinearLayout menuApp;

  @NonNull
  public final LinearLayout menuBt;

  @NonNull
  public final LinearLayout menuCamera;

  @NonNull
  public final LinearLayout menuChannel;

  @NonNull
  public final LinearLayout menuCloud;

  @NonNull
  public final LinearLayout menuDatetime;

  @NonNull
  public final LinearLayout menuDisplay;

  @NonNull
  public final LinearLayout menuDms;

  @NonNull
  public final LinearLayout menuEquipment;

  @NonNull
  public final LinearLayout menuEth;

  @NonNull
  public final LinearLayout menuFingerprint;

  @NonNull
  public final LinearLayout menuInput;

  @NonNull
  public final LinearLayout menuLanguage;

  @NonNull
  public final LinearLayout menuLock;

  @NonNull
  public final LinearLayout menuMore;

  @NonNull
  public final LinearLayout menuNfc;

  @NonNull
  public final LinearLayout menuPersonalise;

  @NonNull
  public final LinearLayout menuReset;

  @NonNull
  public final LinearLayout menuScreen;

  @NonNull
  public final LinearLayout menuSound;

  @NonNull
  public final LinearLayout menuUpdate;

  @NonNull
  public final LinearLayout menuUser;

  @NonNull
  public final LinearLayout menuWallpaper;

  @NonNull
  public final LinearLayout menuWifi;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView net;

  @NonNull
  public final TextView personalise;

  @NonNull
  public final TextView plant;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView sound;

  @NonNull
  public final TextView system;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView wallpaper;

  @NonNull
  public final TextView wifi;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null. The argument order must match the call in bind exactly: many neighbouring parameters
   * share the TextView or LinearLayout type, so a swapped pair would still compile and silently
   * bind the wrong views.
   */
  private IncludeMenuContentBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull TextView accountPassword, @NonNull TextView alarm, @NonNull TextView ap,
      @NonNull TextView app, @NonNull TextView bt, @NonNull TextView chanel,
      @NonNull TextView conventional, @NonNull TextView datetime, @NonNull TextView display,
      @NonNull TextView dms, @NonNull TextView equipment, @NonNull TextView eth,
      @NonNull TextView fingerprint, @NonNull TextView input, @NonNull TextView language,
      @NonNull NestedScrollView llMenu, @NonNull TextView lock, @NonNull LinearLayout menuAbout,
      @NonNull LinearLayout menuAccountPassword, @NonNull LinearLayout menuAlarm,
      @NonNull LinearLayout menuAp, @NonNull LinearLayout menuApp, @NonNull LinearLayout menuBt,
      @NonNull LinearLayout menuCamera, @NonNull LinearLayout menuChannel,
      @NonNull LinearLayout menuCloud, @NonNull LinearLayout menuDatetime,
      @NonNull LinearLayout menuDisplay, @NonNull LinearLayout menuDms,
      @NonNull LinearLayout menuEquipment, @NonNull LinearLayout menuEth,
      @NonNull LinearLayout menuFingerprint, @NonNull LinearLayout menuInput,
      @NonNull LinearLayout menuLanguage, @NonNull LinearLayout menuLock,
      @NonNull LinearLayout menuMore, @NonNull LinearLayout menuNfc,
      @NonNull LinearLayout menuPersonalise, @NonNull LinearLayout menuReset,
      @NonNull LinearLayout menuScreen, @NonNull LinearLayout menuSound,
      @NonNull LinearLayout menuUpdate, @NonNull LinearLayout menuUser,
      @NonNull LinearLayout menuWallpaper, @NonNull LinearLayout menuWifi, @NonNull TextView more,
      @NonNull TextView net, @NonNull TextView personalise, @NonNull TextView plant,
      @NonNull TextView reset, @NonNull TextView sound, @NonNull TextView system,
      @NonNull TextView update, @NonNull TextView user, @NonNull TextView wallpaper,
      @NonNull TextView wifi) {
    // Plain assignments with no checks, relying on bind having rejected every null before this
    // runs.
    this.rootView = rootView;
    this.about = about;
    this.accountPassword = accountPassword;
    this.alarm = alarm;
    this.ap = ap;
    this.app = app;
    this.bt = bt;
    this.chanel = chanel;
    this.conventional = conventional;
    this.datetime = datetime;
    this.display = display;
    this.dms = dms;
    this.equipment = equipment;
    this.eth = eth;
    this.fingerprint = fingerprint;
    this.input = input;
    this.language = language;
    this.llMenu = llMenu;
    this.lock = lock;
    this.menuAbout = menuAbout;
    this.menuAccountPassword = menuAccountPassword;
    this.menuAlarm = menuAlarm;
    this.menuAp = menuAp;
    this.menuApp = menuApp;
    this.menuBt = menuBt;
    this.menuCamera = menuCamera;
    this.menuChannel = menuChannel;
    this.menuCloud = menuCloud;
    this.menuDatetime = menuDatetime;
    this.menuDisplay = menuDisplay;
    this.menuDms = menuDms;
    this.menuEquipment = menuEquipment;
    this.menuEth = menuEth;
    this.menuFingerprint = menuFingerprint;
    this.menuInput = menuInput;
    this.menuLanguage = menuLanguage;
    this.menuLock = menuLock;
    this.menuMore = menuMore;
    this.menuNfc = menuNfc;
    this.menuPersonalise = menuPersonalise;
    this.menuReset = menuReset;
    this.menuScreen = menuScreen;
    this.menuSound = menuSound;
    this.menuUpdate = menuUpdate;
    this.menuUser = menuUser;
    this.menuWallpaper = menuWallpaper;
    this.menuWifi = menuWifi;
    this.more = more;
    this.net = net;
    this.personalise = personalise;
    this.plant = plant;
    this.reset = reset;
    this.sound = sound;
    this.system = system;
    this.update = update;
    this.user = user;
    this.wallpaper = wallpaper;
    this.wifi = wifi;
  }

  /**
   * Returns the root stored at construction, never null; this is the view a caller would hand to a
   * window or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root attributes are not turned into
   * LayoutParams here. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static IncludeMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets LayoutParams of the parent's type.
    // Attach is always false here, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.include_menu_content, parent, false);
    // Attaching happens here and only on request; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on one from inflate.
   * ViewBindings.findChildViewById searches the views below the root, so the root itself is never
   * matched by these lookups.
   */
  @NonNull
  public static IncludeMenuContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    // The labelled block is the single error exit. A failed lookup breaks out with id still
    // holding that view's ID, and reaching the end of the block returns the binding, so the code
    // after the block runs only on failure.
    missingId: {
      // Lookup order decides which ID is reported when several are missing. If both about and wifi
      // were absent, the first check fails and only about is named, so fixing one gap can reveal
      // the next.
      id = R.id.about;
      // Assigning the result to a TextView variable casts it, so a view found under this ID but of
      // another type throws ClassCastException rather than taking the missing-view path.
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account_password;
      TextView accountPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountPassword == null) {
        break missingId;
      }

      id = R.id.alarm;
      TextView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.ap;
      TextView ap = ViewBindings.findChildViewById(rootView, id);
      if (ap == null) {
        break missingId;
      }

      id = R.id.app;
      TextView app = ViewBindings.findChildViewById(rootView, id);
      if (app == null) {
        break missingId;
      }

      id = R.id.bt;
      TextView bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.chanel;
      TextView chanel = ViewBindings.findChildViewById(rootView, id);
      if (chanel == null) {
        break missingId;
      }

      id = R.id.conventional;
      TextView conventional = ViewBindings.findChildViewById(rootView, id);
      if (conventional == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.display;
      TextView display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.dms;
      TextView dms = ViewBindings.findChildViewById(rootView, id);
      if (dms == null) {
        break missingId;
      }

      id = R.id.equipment;
      TextView equipment = ViewBindings.findChildViewById(rootView, id);
      if (equipment == null) {
        break missingId;
      }

      id = R.id.eth;
      TextView eth = ViewBindings.findChildViewById(rootView, id);
      if (eth == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      TextView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.input;
      TextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      // The only lookup typed as NestedScrollView; it is checked for null like the rest.
      id = R.id.ll_menu;
      NestedScrollView llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.lock;
      TextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The menu_ containers are checked in the same way; each must exist under its own ID and be
      // a LinearLayout.
      id = R.id.menu_about;
      LinearLayout menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_account_password;
      LinearLayout menuAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuAccountPassword == null) {
        break missingId;
      }

      id = R.id.menu_alarm;
      LinearLayout menuAlarm = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarm == null) {
        break missingId;
      }

      id = R.id.menu_ap;
      LinearLayout menuAp = ViewBindings.findChildViewById(rootView, id);
      if (menuAp == null) {
        break missingId;
      }

      id = R.id.menu_app;
      LinearLayout menuApp = ViewBindings.findChildViewById(rootView, id);
      if (menuApp == null) {
        break missingId;
      }

      id = R.id.menu_bt;
      LinearLayout menuBt = ViewBindings.findChildViewById(rootView, id);
      if (menuBt == null) {
        break missingId;
      }

      id = R.id.menu_camera;
      LinearLayout menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menu_channel;
      LinearLayout menuChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuChannel == null) {
        break missingId;
      }

      id = R.id.menu_cloud;
      LinearLayout menuCloud = ViewBindings.findChildViewById(rootView, id);
      if (menuCloud == null) {
        break missingId;
      }

      id = R.id.menu_datetime;
      LinearLayout menuDatetime = ViewBindings.findChildViewById(rootView, id);
      if (menuDatetime == null) {
        break missingId;
      }

      id = R.id.menu_display;
      LinearLayout menuDisplay = ViewBindings.findChildViewById(rootView, id);
      if (menuDisplay == null) {
        break missingId;
      }

      id = R.id.menu_dms;
      LinearLayout menuDms = ViewBindings.findChildViewById(rootView, id);
      if (menuDms == null) {
        break missingId;
      }

      id = R.id.menu_equipment;
      LinearLayout menuEquipment = ViewBindings.findChildViewById(rootView, id);
      if (menuEquipment == null) {
        break missingId;
      }

      id = R.id.menu_eth;
      LinearLayout menuEth = ViewBindings.findChildViewById(rootView, id);
      if (menuEth == null) {
        break missingId;
      }

      id = R.id.menu_fingerprint;
      LinearLayout menuFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (menuFingerprint == null) {
        break missingId;
      }

      id = R.id.menu_input;
      LinearLayout menuInput = ViewBindings.findChildViewById(rootView, id);
      if (menuInput == null) {
        break missingId;
      }

      id = R.id.menu_language;
      LinearLayout menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.menu_lock;
      LinearLayout menuLock = ViewBindings.findChildViewById(rootView, id);
      if (menuLock == null) {
        break missingId;
      }

      id = R.id.menu_more;
      LinearLayout menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_nfc;
      LinearLayout menuNfc = ViewBindings.findChildViewById(rootView, id);
      if (menuNfc == null) {
        break missingId;
      }

      id = R.id.menu_personalise;
      LinearLayout menuPersonalise = ViewBindings.findChildViewById(rootView, id);
      if (menuPersonalise == null) {
        break missingId;
      }

      id = R.id.menu_reset;
      LinearLayout menuReset = ViewBindings.findChildViewById(rootView, id);
      if (menuReset == null) {
        break missingId;
      }

      id = R.id.menu_screen;
      LinearLayout menuScreen = ViewBindings.findChildViewById(rootView, id);
      if (menuScreen == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      LinearLayout menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_update;
      LinearLayout menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.menu_user;
      LinearLayout menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      id = R.id.menu_wallpaper;
      LinearLayout menuWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (menuWallpaper == null) {
        break missingId;
      }

      id = R.id.menu_wifi;
      LinearLayout menuWifi = ViewBindings.findChildViewById(rootView, id);
      if (menuWifi == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.net;
      TextView net = ViewBindings.findChildViewById(rootView, id);
      if (net == null) {
        break missingId;
      }

      id = R.id.personalise;
      TextView personalise = ViewBindings.findChildViewById(rootView, id);
      if (personalise == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.sound;
      TextView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.system;
      TextView system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      TextView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      id = R.id.wifi;
      TextView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout fails here with
      // ClassCastException, and only after every child lookup has passed.
      return new IncludeMenuContentBinding((LinearLayout) rootView, about, accountPassword, alarm,
          ap, app, bt, chanel, conventional, datetime, display, dms, equipment, eth, fingerprint,
          input, language, llMenu, lock, menuAbout, menuAccountPassword, menuAlarm, menuAp, menuApp,
          menuBt, menuCamera, menuChannel, menuCloud, menuDatetime, menuDisplay, menuDms,
          menuEquipment, menuEth, menuFingerprint, menuInput, menuLanguage, menuLock, menuMore,
          menuNfc, menuPersonalise, menuReset, menuScreen, menuSound, menuUpdate, menuUser,
          menuWallpaper, menuWifi, more, net, personalise, plant, reset, sound, system, update,
          user, wallpaper, wifi);
    }
    // getResourceName turns the stored numeric ID into a package:type/entry name; when the first
    // lookup fails, the entry part is about.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object, which
    // matches every field being declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
