/*
 * The subclass layout is inflated and onCreate runs on the first show() only, and the popup is
 * then hosted in a platform Dialog; XPopup's own shadow background and popup animators are not
 * used.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

/* Stand-in for XPopup (not served by the Maven registry): a popup that shows the subclass's layout centred in a dialog. */
public abstract class BasePopupView extends FrameLayout {

    private boolean mDismissOnBackPressed = true;
    private boolean mDismissOnTouchOutside = true;
    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated into this view. */
    protected void onCreate() {
    }

    public void setDismissRules(boolean onBackPressed, boolean onTouchOutside) {
        mDismissOnBackPressed = onBackPressed;
        mDismissOnTouchOutside = onTouchOutside;
    }

    public BasePopupView show() {
        if (mDialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            onCreate();
        }
        mDialog.setCancelable(mDismissOnBackPressed);
        mDialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
