/*
 * Shows a spinning indicator with an optional message as a dialog fragment. showDialog stores the
 * message and the cancel flag and then calls show. initView later applies them and starts the
 * rotation, and onDestroyView cancels it.
 */
package com.selneren.app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.selneren.app.R;
import com.selneren.app.view.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {

    @BindView(R.id.progress_wheel)
    ImageView progressWheel;
    @BindView(R.id.progress_msg)
    TextView tvMsg;

    /**
     * Created once and reused when the view is rebuilt; its settings are applied again each time.
     */
    private RotateAnimation animation;
    private String showTxt;
    private Boolean isCancelable;

    public static LoadingDialog newInstance() {
        log.Logger.d("newInstance");
        return new LoadingDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_loading_progress;
    }


    @Override
    public void initView() {
        if (animation == null) {
            // The pivot is at half the view's own width and height, so the image turns about its
            // center.
            animation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setInterpolator(new LinearInterpolator());
        // 720 degrees in 800 ms is two turns per cycle, or 900 degrees a second, and a repeat
        // count of -1 repeats it without end.
        animation.setDuration(800);
        animation.setFillAfter(false);
        animation.setRepeatCount(-1);

        setOutCancel(isCancelable);

        // Null or empty text hides the message view, so only the spinner shows.
        if (!TextUtils.isEmpty(showTxt)) {
            tvMsg.setText(showTxt);
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setText("");
            tvMsg.setVisibility(View.GONE);
        }
        progressWheel.startAnimation(animation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animation != null) {
            animation.cancel();
        }
    }

    public void showDialog(FragmentManager fragmentManager, String showTxt, boolean isCancelable) {
        this.showTxt = showTxt;
        this.isCancelable = isCancelable;
        show(fragmentManager);
    }
}
