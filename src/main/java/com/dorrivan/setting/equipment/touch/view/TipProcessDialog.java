/*
 * Shows a modal confirm/cancel dialog. setTip fills in the title and message and stores an event
 * code. Confirm dismisses the dialog and passes that code to ConfirmListener, while Cancel
 * dismisses it and finishes the owning Activity. Button labels come from LangKit, and show wraps
 * the normal display in HideNavBarDialogUtile calls on the window.
 */
package com.dorrivan.setting.equipment.touch.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrivan.lang.kit.LangKit;
import com.dorrivan.setting.R;
import com.dorrivan.setting.equipment.touch.utils.HideNavBarDialogUtile;

public class TipProcessDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle,tvTip;
    /**
     * An opaque code that setTip stores and the confirm callback returns; it is 0 if setTip was
     * never called.
     */
    private int event;
    private ConfirmListener listener;
    private Activity mActivity;


    public TipProcessDialog(Activity activity, ConfirmListener listener) {
        super(activity, R.style.Dialog);
        this.mActivity = activity;
        this.listener = listener;
        // requestWindowFeature must run before any content is set, so it comes before initView's
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        // The layout is inflated with a null root, and only its tipView subtree becomes the dialog
        // content; all the views below are looked up in that same tree.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tipprocess,null);
        ConstraintLayout tipLayout =(ConstraintLayout) view.findViewById(R.id.tipView);
        tvTitle =(TextView) view.findViewById(R.id.tvTitle);
        tvTip =(TextView) view.findViewById(R.id.tvTip);

        Button btnConfirm =(Button) view.findViewById(R.id.btnConfirm);
        Button btnCancel =(Button) view.findViewById(R.id.btnCancel);
        btnConfirm.setText(LangKit.INSTANCE.getString("equipment_confirm"));
        btnCancel.setText(LangKit.INSTANCE.getString("equipment_cancel"));

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Not cancelable, so the back key does not dismiss the dialog; only the two buttons close
        // it.
        this.setCancelable(false);
        this.setContentView(tipLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTip(String title,String tip,int event){
        tvTitle.setText(title);
        tvTip.setText(tip);
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed before the callback runs; with a null listener, Confirm only
        // closes the dialog.
        if (id == R.id.btnConfirm) {
            dismiss();
            if (listener !=null){
                listener.cListener(event);
            }
        } else if (id == R.id.btnCancel) {
            // Cancel closes the dialog and also finishes mActivity.
            dismiss();
            mActivity.finish();
        }

    }

    @Override
    public void show() {
        // focusNotAle runs before super.show(), and navigationbar and clearFocusNotAle run after
        // it, so these calls bracket the moment the window appears; keep this order when changing
        // show.
        HideNavBarDialogUtile.focusNotAle(getWindow());
        super.show();
        HideNavBarDialogUtile.navigationbar(mActivity,this);
        HideNavBarDialogUtile.clearFocusNotAle(getWindow());

    }

    /**
     * The callback receives the event value from the most recent setTip call.
     */
    public interface ConfirmListener{
        void cListener(int event);
    }


}
