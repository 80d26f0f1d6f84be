/*
 * Gives every subclass one setup order: size the window, set the layout, bind views, then call
 * initViews. The width is worked out once in the constructor, from getWidthRatio() when it is
 * positive and from the width argument otherwise. applyWindowParams falls back to 270 dp when the
 * width is 0, and places the window at the center or the bottom. show() does nothing when the host
 * Activity is finishing or destroyed.
 */
package com.selneren.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.utils.ScreenUtils;

/**
 *
 * 对话框基类。
 * 统一设置样式和布局参数。
 *
 */
public abstract class BaseDialog extends Dialog {
    private int width;
    private int gravity;

    /**
     * Becomes true only after initViews has returned in onCreate.
     */
    protected boolean initialized;
    /**
     * The context given to the constructor; subclasses use it for popups, adapters and Activity
     * checks.
     */
    protected Context hostContext;


    public BaseDialog(@NonNull Context context) {
        this(context, 0, 0);
    }

    public BaseDialog(@NonNull Context context, int gravity, int width) {
        this(context, gravity, width, R.style.CustomDialogStyle2);
    }

    public BaseDialog(@NonNull Context context, int gravity, int width, int styleId) {
        super(context, styleId);
        this.hostContext = context;
        // This overridable method is called inside the constructor, so an override must not rely
        // on subclass fields, which are not yet assigned here.
        float widthRatio = getWidthRatio();

        if (widthRatio > 0) {
            // A ratio of 0.867 on a 1080 px screen gives (int) 936.36 = 936 px.
            this.width = (int) (widthRatio * ScreenUtils.getScreenWidth(hostContext));
        } else {
            this.width = width;
        }
        this.gravity = gravity;
    }

    protected int getWindowHeight() {
        // Values of 0 or less keep the window's current height.
        return 0;
    }

    @FloatRange(from = 0.0, to = 1.0)
    protected float getWidthRatio() {
        return 0.0f;
    }

    //设置对话框的窗口属性。
    private void applyWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if (width != 0) {
            layoutParams.width = width;
        } else {
            // A width of 0, from the two-argument constructor with no ratio, falls back to 270 dp.
            layoutParams.width = ScreenUtils.dip2px(MyApplication.getInstance(), 270);
        }

        if (getWindowHeight() > 0) {
            layoutParams.height = getWindowHeight();
        }

        // Only Gravity.NO_GRAVITY (0) centers the window; any other value places it at the bottom.
        if (gravity == Gravity.NO_GRAVITY) {
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }


    protected abstract int getLayoutId();  //布局id

    protected abstract void initViews();  //布局初始化


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before binding and initViews so that their view lookups can
        // succeed.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        applyWindowParams();
        initViews();
        initialized = true;
    }



    @Override
    public void show() {

        if (null == hostContext) {
            return;
        }

        // Showing a dialog for an Activity that is finishing or destroyed is skipped, not
        // attempted.
        if (hostContext instanceof Activity) {
            Activity activity = (Activity) hostContext;
            if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        super.show();
    }

}
