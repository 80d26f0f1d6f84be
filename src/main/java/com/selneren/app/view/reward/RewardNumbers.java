/*
 * Animates the view's text through whole numbers up to the count, then starts a
 * RewardScaleAnimator on the same view.
 */
package com.selneren.app.view.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a gift number up from 1 to its total, then pulses it.
 */
public class RewardNumbers {

    private RewardNumbers() {
    }

    public static void scaleNum(final TextView textView, int count) {
        // Counts below 1 still run from 1 to 1.
        ValueAnimator counter = ValueAnimator.ofInt(1, Math.max(count, 1));
        // Allows 60ms per step, capped at one second: a count of 5 runs 300ms, and any count from
        // 17 up runs 1000ms.
        counter.setDuration(Math.min(60L * count, 1000L));
        counter.addUpdateListener(animation -> textView.setText(String.valueOf(animation.getAnimatedValue())));
        counter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new RewardScaleAnimator().start(textView);
            }
        });
        counter.start();
    }
}
