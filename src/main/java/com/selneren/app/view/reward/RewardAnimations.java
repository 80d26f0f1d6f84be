/*
 * Builds new view animations on each call. Both last 400ms and move the view by its own width or
 * height through relative-to-self translations.
 */
package com.selneren.app.view.reward;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The gift row animations: in slides from the left and fades in, out rises and fades away.
 */
public class RewardAnimations {

    private RewardAnimations() {
    }

    public static Animation getInAnimation(Context context) {
        // Passing true shares the set's interpolator with both children, so the deceleration
        // applies to the slide and the fade together.
        AnimationSet in = new AnimationSet(true);
        // Starts one full self-width to the left and ends in place, with no vertical movement.
        in.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        in.addAnimation(new AlphaAnimation(0f, 1f));
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(400);
        return in;
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
        out.addAnimation(new AlphaAnimation(1f, 0f));
        // Keeps the row faded and raised after the end, so it doesn't flash back before it is
        // removed.
        out.setFillAfter(true);
        out.setDuration(400);
        return out;
    }
}
