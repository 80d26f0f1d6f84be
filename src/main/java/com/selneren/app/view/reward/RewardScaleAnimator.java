/*
 * Plays a short pop on a view: its X and Y scale start at 1.6 and settle back to 1 over 400 ms
 * with an overshoot. Each instance keeps its last animator, so calling start again on the same
 * instance stops the previous pop first.
 */
package com.selneren.app.view.reward;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class RewardScaleAnimator {
    private Animator animatorSet = null;

    public RewardScaleAnimator() {
    }

    public void start(View target) {
        // Listeners are removed before ending so that stopping the old pop does not fire its end
        // callbacks.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.6f, 1f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.6f, 1f});
            animatorSet = new AnimatorSet();
            ((AnimatorSet) animatorSet).setDuration(400);
            ((AnimatorSet) animatorSet).setInterpolator(new OvershootInterpolator());
            ((AnimatorSet) animatorSet).playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.start();

    }
}
