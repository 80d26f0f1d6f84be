/*
 * Shows a static content screen; both the back icon and the system back key simply finish it. On
 * creation it fades in and slides up the hero panel, then the content section.
 */
package com.selneren.app.ui.message.activity;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.utils.StatusBarUtils;

public class RationalActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rational_consumption;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        animateContent();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Both views start fully transparent, shifted down by the dp_12 dimension, then animate to
     * full opacity at their layout position. The content starts 90 ms later and runs 40 ms longer,
     * so it ends at 450 ms, against 320 ms for the hero.
     */
    private void animateContent() {
        View hero = findViewById(R.id.hero_panel);
        View content = findViewById(R.id.content_section);
        float offset = getResources().getDimension(R.dimen.dp_12);
        // One decelerating interpolator is shared by both animations, so both ease out toward the
        // end.
        android.view.animation.DecelerateInterpolator interpolator = new android.view.animation.DecelerateInterpolator();

        hero.setAlpha(0f);
        hero.setTranslationY(offset);
        hero.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(320)
                .setInterpolator(interpolator)
                .start();

        content.setAlpha(0f);
        content.setTranslationY(offset);
        content.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(90)
                .setDuration(360)
                .setInterpolator(interpolator)
                .start();
    }
}
