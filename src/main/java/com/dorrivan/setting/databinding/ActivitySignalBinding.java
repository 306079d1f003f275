/*
 * Wraps the activity_signal layout: it takes a root RelativeLayout, looks up 32 required child
 * views by id and keeps them in public final fields, so callers can reach each view without
 * calling findViewById again. Both inflate overloads lead to bind, and bind is the only caller of
 * the private constructor. An instance therefore exists only when every lookup succeeded. If a
 * view is missing, bind throws NullPointerException naming the first absent id, and no partly
 * filled binding is ever created.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.equipment.touch.SignalView;

public final class ActivitySignalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout Relative1;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnQuit1;

  @NonNull
  public final LinearLayout linearAgc;

  @NonNull
  public final LinearLayout linearPair1;

  @NonNull
  public final LinearLayout linearPair2;

  @NonNull
  public final LinearLayout linearPair3;

  @NonNull
  public final LinearLayout linearPair4;

  @NonNull
  public final LinearLayout linearPair5;

  @NonNull
  public final LinearLayout linearPair6;

  @NonNull
  public final TextView tvAgc;

  @NonNull
  public final TextView tvAgcInfo;

  @NonNull
  public final TextView tvDevInfo;

  @NonNull
  public final TextView tvErrorPair;

  @NonNull
  public final TextView tvPage;

  /**
   * The six tvPairChart fields hold SignalView instances, not TextViews, despite their prefix.
   */
  @NonNull
  public final SignalView tvPairChart1;

  @NonNull
  public final SignalView tvPairChart2;

  @NonNull
  public final SignalView tvPairChart3;

  @NonNull
  public final SignalView tvPairChart4;

  @NonNull
  public final SignalView tvPairChart5;

  @NonNull
  public final SignalView tvPairChart6;

  @NonNull
  public final TextView tvPairInfo;

  @NonNull
  public final TextView tvPalmInfo;

  @NonNull
  public final TextView tvScan1;

  @NonNull
  public final TextView tvScan2;

  @NonNull
  public final TextView tvScan3;

  @NonNull
  public final TextView tvScan4;

  @NonNull
  public final TextView tvScan5;

  @NonNull
  public final TextView tvScan6;

  @NonNull
  public final TextView tvXBoardInfo;

  @NonNull
  public final TextView tvYBoardInfo;

  private ActivitySignalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout Relative1,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnQuit1,
      @NonNull LinearLayout linearAgc, @NonNull LinearLayout linearPair1,
      @NonNull LinearLayout linearPair2, @NonNull LinearLayout linearPair3,
      @NonNull LinearLayout linearPair4, @NonNull LinearLayout linearPair5,
      @NonNull LinearLayout linearPair6, @NonNull TextView tvAgc, @NonNull TextView tvAgcInfo,
      @NonNull TextView tvDevInfo, @NonNull TextView tvErrorPair, @NonNull TextView tvPage,
      @NonNull SignalView tvPairChart1, @NonNull SignalView tvPairChart2,
      @NonNull SignalView tvPairChart3, @NonNull SignalView tvPairChart4,
      @NonNull SignalView tvPairChart5, @NonNull SignalView tvPairChart6,
      @NonNull TextView tvPairInfo, @NonNull TextView tvPalmInfo, @NonNull TextView tvScan1,
      @NonNull TextView tvScan2, @NonNull TextView tvScan3, @NonNull TextView tvScan4,
      @NonNull TextView tvScan5, @NonNull TextView tvScan6, @NonNull TextView tvXBoardInfo,
      @NonNull TextView tvYBoardInfo) {
    this.rootView = rootView;
    this.Relative1 = Relative1;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnQuit1 = btnQuit1;
    this.linearAgc = linearAgc;
    this.linearPair1 = linearPair1;
    this.linearPair2 = linearPair2;
    this.linearPair3 = linearPair3;
    this.linearPair4 = linearPair4;
    this.linearPair5 = linearPair5;
    this.linearPair6 = linearPair6;
    this.tvAgc = tvAgc;
    this.tvAgcInfo = tvAgcInfo;
    this.tvDevInfo = tvDevInfo;
    this.tvErrorPair = tvErrorPair;
    this.tvPage = tvPage;
    this.tvPairChart1 = tvPairChart1;
    this.tvPairChart2 = tvPairChart2;
    this.tvPairChart3 = tvPairChart3;
    this.tvPairChart4 = tvPairChart4;
    this.tvPairChart5 = tvPairChart5;
    this.tvPairChart6 = tvPairChart6;
    this.tvPairInfo = tvPairInfo;
    this.tvPalmInfo = tvPalmInfo;
    this.tvScan1 = tvScan1;
    this.tvScan2 = tvScan2;
    this.tvScan3 = tvScan3;
    this.tvScan4 = tvScan4;
    this.tvScan5 = tvScan5;
    this.tvScan6 = tvScan6;
    this.tvXBoardInfo = tvXBoardInfo;
    this.tvYBoardInfo = tvYBoardInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root, but always with attach
    // false. With attach true the inflater would return parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_signal, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing, the exception is thrown
      // after root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignalBinding bind(@NonNull View rootView) {
    // Breaks out to the error path below as soon as a required view is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. The
    // return inside the block means the code after it is reached only through a break.
    missingId: {
      id = R.id.Relative1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; a null result is the only way out of this block early.
      RelativeLayout Relative1 = ViewBindings.findChildViewById(rootView, id);
      if (Relative1 == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first failure. For example, if btnNextPage
      // and tvScan3 were both absent, only btnNextPage would be reported.
      id = R.id.btnNextPage;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPreviousPage;
      Button btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btnQuit1;
      Button btnQuit1 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit1 == null) {
        break missingId;
      }

      id = R.id.linearAgc;
      LinearLayout linearAgc = ViewBindings.findChildViewById(rootView, id);
      if (linearAgc == null) {
        break missingId;
      }

      id = R.id.linearPair1;
      LinearLayout linearPair1 = ViewBindings.findChildViewById(rootView, id);
      if (linearPair1 == null) {
        break missingId;
      }

      id = R.id.linearPair2;
      LinearLayout linearPair2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPair2 == null) {
        break missingId;
      }

      id = R.id.linearPair3;
      LinearLayout linearPair3 = ViewBindings.findChildViewById(rootView, id);
      if (linearPair3 == null) {
        break missingId;
      }

      id = R.id.linearPair4;
      LinearLayout linearPair4 = ViewBindings.findChildViewById(rootView, id);
      if (linearPair4 == null) {
        break missingId;
      }

      id = R.id.linearPair5;
      LinearLayout linearPair5 = ViewBindings.findChildViewById(rootView, id);
      if (linearPair5 == null) {
        break missingId;
      }

      id = R.id.linearPair6;
      LinearLayout linearPair6 = ViewBindings.findChildViewById(rootView, id);
      if (linearPair6 == null) {
        break missingId;
      }

      id = R.id.tvAgc;
      TextView tvAgc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgc == null) {
        break missingId;
      }

      id = R.id.tvAgcInfo;
      TextView tvAgcInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgcInfo == null) {
        break missingId;
      }

      id = R.id.tvDevInfo;
      TextView tvDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDevInfo == null) {
        break missingId;
      }

      id = R.id.tvErrorPair;
      TextView tvErrorPair = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPair == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvPairChart1;
      // The result is assigned to a SignalView variable, so a view of another class under this id
      // fails here with ClassCastException, not with the missing-view error.
      SignalView tvPairChart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairChart1 == null) {
        break missingId;
      }

      id = R.id.tvPairChart2;
      SignalView tvPairChart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairChart2 == null) {
        break missingId;
      }

      id = R.id.tvPairChart3;
      SignalView tvPairChart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairChart3 == null) {
        break missingId;
      }

      id = R.id.tvPairChart4;
      SignalView tvPairChart4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairChart4 == null) {
        break missingId;
      }

      id = R.id.tvPairChart5;
      SignalView tvPairChart5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairChart5 == null) {
        break missingId;
      }

      id = R.id.tvPairChart6;
      SignalView tvPairChart6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairChart6 == null) {
        break missingId;
      }

      id = R.id.tvPairInfo;
      TextView tvPairInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPairInfo == null) {
        break missingId;
      }

      id = R.id.tvPalmInfo;
      TextView tvPalmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPalmInfo == null) {
        break missingId;
      }

      id = R.id.tvScan1;
      TextView tvScan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan1 == null) {
        break missingId;
      }

      id = R.id.tvScan2;
      TextView tvScan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan2 == null) {
        break missingId;
      }

      id = R.id.tvScan3;
      TextView tvScan3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan3 == null) {
        break missingId;
      }

      id = R.id.tvScan4;
      TextView tvScan4 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan4 == null) {
        break missingId;
      }

      id = R.id.tvScan5;
      TextView tvScan5 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan5 == null) {
        break missingId;
      }

      id = R.id.tvScan6;
      TextView tvScan6 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan6 == null) {
        break missingId;
      }

      id = R.id.tvXBoardInfo;
      TextView tvXBoardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvXBoardInfo == null) {
        break missingId;
      }

      id = R.id.tvYBoardInfo;
      TextView tvYBoardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvYBoardInfo == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. rootView is cast rather than searched for,
      // because findChildViewById never matches the root itself.
      return new ActivitySignalBinding((RelativeLayout) rootView, Relative1, btnNextPage,
          btnPreviousPage, btnQuit1, linearAgc, linearPair1, linearPair2, linearPair3, linearPair4,
          linearPair5, linearPair6, tvAgc, tvAgcInfo, tvDevInfo, tvErrorPair, tvPage, tvPairChart1,
          tvPairChart2, tvPairChart3, tvPairChart4, tvPairChart5, tvPairChart6, tvPairInfo,
          tvPalmInfo, tvScan1, tvScan2, tvScan3, tvScan4, tvScan5, tvScan6, tvXBoardInfo,
          tvYBoardInfo);
    }
    // getResourceName turns the failed integer id into its full resource name, with package, type
    // and entry. For example, if tvPage is absent, id still equals R.id.tvPage here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException; a caller that catches it has no binding to work with,
    // since none was constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
