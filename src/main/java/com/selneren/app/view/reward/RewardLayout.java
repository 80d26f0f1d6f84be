/*
 * Each row carries its bean as the view tag, which put and the ticker read back, and a set marks
 * rows already playing the out animation. put either updates a matching row, or makes room and
 * inflates a new one, then restarts the ticker. The ticker checks every 300ms and hands expired
 * rows to leave, which removes them once their animation ends. Nothing happens in put until an
 * adapter is set.
 */
package com.selneren.app.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.selneren.app.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A column of up to three gift rows (R.layout.item_reward_gift) filled by the adapter. A gift that
 * matches a shown row (checkUnique) updates that row as a combo; a new gift takes a free row, or
 * kicks out the row refreshed longest ago. A row leaves with the out animation once its stay
 * (3s unless the gift gives one) passes without a combo.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RewardLayout extends LinearLayout {
    private static final int MAX_ROWS = 3;
    private static final long DEFAULT_STAY = 3000;
    // Holds rows in their out animation: put neither updates nor counts them, and the ticker
    // doesn't send them to leave twice.
    private final Set<View> leaving = new HashSet<>();
    private RewardItemCallback adapter;
    // With the default stay, a row refreshed at time t leaves between 3000 and about 3300ms later,
    // since checks run 300ms apart. The ticker reposts itself only while rows remain.
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (int i = 0; i < getChildCount(); i++) {
                View row = getChildAt(i);
                RewardInfo bean = (RewardInfo) row.getTag();
                // A stay of zero or less falls back to 3000ms.
                long stay = bean.getTheGiftStay() > 0 ? bean.getTheGiftStay() : DEFAULT_STAY;
                if (!leaving.contains(row) && now - bean.getTheLatestRefreshTime() > stay) {
                    leave(row, bean);
                }
            }
            if (getChildCount() > 0) {
                postDelayed(this, 300);
            }
        }
    };

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T extends RewardInfo> void setAdapter(RewardItemCallback<T> adapter) {
        this.adapter = adapter;
    }

    public <T extends RewardInfo> void put(T info) {
        if (adapter == null || info == null) {
            return;
        }
        long now = System.currentTimeMillis();
        View oldest = null;
        int active = 0;
        // One pass both looks for a combo match and finds the active row whose bean compares
        // lowest, which becomes the candidate to kick.
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (leaving.contains(row)) {
                continue;
            }
            RewardInfo bean = (RewardInfo) row.getTag();
            if (adapter.checkUnique(bean, info)) {
                adapter.onUpdate(row, bean, info);
                // Resetting the refresh time restarts the row's stay.
                bean.setTheLatestRefreshTime(now);
                return;
            }
            active++;
            if (oldest == null || bean.compareTo((RewardInfo) oldest.getTag()) < 0) {
                oldest = row;
            }
        }
        // At three active rows the candidate is dropped at once, without the out animation, and
        // clearAnimation stops anything still running on it. oldest is non-null here because
        // active is above zero.
        if (active >= MAX_ROWS) {
            oldest.clearAnimation();
            removeView(oldest);
            adapter.onKickEnd((RewardInfo) oldest.getTag());
        }
        RewardInfo bean = adapter.generateBean(info);
        // If the adapter builds no bean, nothing is added, even though a row may already have been
        // kicked.
        if (bean == null) {
            return;
        }
        bean.setTheLatestRefreshTime(now);
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_reward_gift, this, false);
        adapter.onInit(row, bean);
        // The tag must be set before the ticker's next pass, which casts it to RewardInfo.
        row.setTag(bean);
        addView(row);
        adapter.addAnim(row, bean);
        // Removing the ticker first keeps only one pending, however many gifts arrive.
        removeCallbacks(ticker);
        postDelayed(ticker, 300);
    }

    // Marks the row, tells the adapter the combo ended, then plays the adapter's out animation.
    // Removal is posted from the end callback rather than done inside it, and clears the mark
    // together with the view.
    private void leave(final View row, RewardInfo bean) {
        leaving.add(row);
        adapter.onComboEnd(bean);
        AnimationSet out = adapter.outAnim();
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(() -> {
                    leaving.remove(row);
                    removeView(row);
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        row.startAnimation(out);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker so it doesn't run for a detached layout; onAttachedToWindow restarts it
        // if rows are left.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            post(ticker);
        }
    }

    // Adapter hooks: onInit fills a new row, checkUnique tells whether a gift belongs to a shown
    // row, onUpdate applies the combo, generateBean makes the row's bean from the gift, and the
    // two end hooks report rows leaving by kick or by timeout.
    public interface RewardItemCallback<T extends RewardInfo> {
        View onInit(View view, T info);

        boolean checkUnique(T oldInfo, T newInfo);

        T generateBean(T info);

        View onUpdate(View convertView, T oldInfo, T newInfo);

        int getGiftCount();

        AnimationSet outAnim();

        void addAnim(View item, RewardInfo rewardInfo);

        void onKickEnd(T bean);

        void onComboEnd(T bean);
    }
}
