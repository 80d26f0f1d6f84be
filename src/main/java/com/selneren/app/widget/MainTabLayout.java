/*
 * Builds a five-tab bottom bar from a layout. Parallel arrays hold each tab's icon, label,
 * clickable container, indicator and parsed SVGA entity, all at the same index as tabNames. A
 * click is throttled, reported to the listener with its index and name, and then handed to
 * setSelectTab. setSelectTab restyles every tab, bouncing the newly selected icon and resetting
 * the scale of the others. Selection is keyed by tab name, and the bar also shows a capped
 * unread-message badge.
 */
package com.selneren.app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selneren.app.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import log.Logger;

public class MainTabLayout extends LinearLayout{

    /**
     * All of these arrays and the icon tables share one index order with tabNames, so adding or
     * moving a tab means changing every one of them together.
     */
    private ImageView[] iconViews = new ImageView[5];
    private TextView[] labelViews = new TextView[5];
    private View[] tabViews = new View[5];
    private View[] indicatorViews = new View[5];
    private TextView unreadCountView;
    /**
     * These names are the keys compared in setSelectTab and passed to the listener.
     */
    private String[] tabNames = {"main", "dynamic", "discover", "msg", "me"};
    /**
     * Slots are filled asynchronously by mySetAnimation's callback at the index it was given.
     */
    private SVGAVideoEntity[] svgaEntities = new SVGAVideoEntity[5];

    private int[] unselectedIcons = {
            R.mipmap.tab_social_home_unselected,
            R.mipmap.tab_social_dynamic_unselected,
            R.mipmap.tab_social_discover_unselected,
            R.mipmap.tab_social_message_unselected,
            R.mipmap.tab_social_me_unselected
    };
    private int[] selectedIcons = {
            R.mipmap.tab_social_home_selected,
            R.mipmap.tab_social_dynamic_selected,
            R.mipmap.tab_social_discover_selected,
            R.mipmap.tab_social_message_selected,
            R.mipmap.tab_social_me_selected
    };

    /**
     * Starts as null, so the first real tab name always passes the equality check in setSelectTab.
     */
    private String selectedTab;
    private OnHomeTabCheckedListener checkedListener;
    private int tabSpacing = 19;
    /**
     * Time of the last accepted click. It is shared by all tabs, so the throttle applies across
     * the whole bar.
     */
    private long lastClickTime;

    public MainTabLayout(@NonNull Context context) {
        this(context, null);
    }


    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Rejected clicks do not update lastClickTime, so the 500ms window counts from the last
     * accepted click. With clicks at 0, 300 and 600ms, the click at 300 is dropped and the one at
     * 600 passes. The first click always passes because the stored time starts at zero.
     */
    private boolean isClickTooFast() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Runs from the constructor and fills every view array, so the layout must contain all of
     * these ids. The message tab's container uses the fl_message id.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_main_tab, this);
        unreadCountView = findViewById(R.id.tv_chat_message_count);
        iconViews[0] = findViewById(R.id.svg_home);
        iconViews[1] = findViewById(R.id.svg_dynamic);
        iconViews[2] = findViewById(R.id.svg_discover);
        iconViews[3] = findViewById(R.id.svg_message);
        iconViews[4] = findViewById(R.id.svg_me);
        labelViews[0] = findViewById(R.id.tv_home);
        labelViews[1] = findViewById(R.id.tv_dynamic);
        labelViews[2] = findViewById(R.id.tv_discover);
        labelViews[3] = findViewById(R.id.tv_message);
        labelViews[4] = findViewById(R.id.tv_me);
        tabViews[0] = findViewById(R.id.ll_home);
        tabViews[1] = findViewById(R.id.ll_dynamic);
        tabViews[2] = findViewById(R.id.ll_discover);
        tabViews[3] = findViewById(R.id.fl_message);
        tabViews[4] = findViewById(R.id.ll_me);
        indicatorViews[0] = findViewById(R.id.tab_home_indicator);
        indicatorViews[1] = findViewById(R.id.tab_dynamic_indicator);
        indicatorViews[2] = findViewById(R.id.tab_discover_indicator);
        indicatorViews[3] = findViewById(R.id.tab_message_indicator);
        indicatorViews[4] = findViewById(R.id.tab_me_indicator);
        for (int i = 0; i < tabViews.length; i++) {
            // Copied to a final local so that each listener keeps its own tab index.
            final int index = i;
            tabViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickTooFast()) {
                        return;
                    }
                    // The listener is told before the selection changes and even when the tab is
                    // already selected; in that case setSelectTab then returns without doing
                    // anything.
                    if (checkedListener != null) {
                        checkedListener.onHomeTabCheckedChanged(index, tabNames[index]);
                    }
                    setSelectTab(tabNames[index]);       //各种动画执行都是在这个方法里
                }
            });
        }
    }

    public void setMeIcon(String url) {
    }

    private void applyIconLift(View iconView, int liftDp) {
    }

    /**
     * Scales the icon to 94%, then 106%, then back to 100% on both axes together over 240ms.
     */
    private void playBounceAnimation(View rootView, final int position) {
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(rootView, View.SCALE_X,
                1.0f, 0.94f, 1.06f, 1.00f);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(rootView, View.SCALE_Y,
                1.0f, 0.94f, 1.06f, 1.00f);

        AnimatorSet bounceAnimSet = new AnimatorSet();
        bounceAnimSet.play(bounceAnimX).with(bounceAnimY);
        bounceAnimSet.setDuration(240);
        bounceAnimSet.start();
        applyIconLift(rootView, position == 4 ? 17 : 0);

    }

    /**
     * Every keyframe is 1.0, so for 500ms this holds the icon at its normal size, undoing any
     * scale left by an earlier bounce.
     */
    private void playResetAnimation(View rootView, int position) {

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(rootView, View.SCALE_X,
                1.0f, 1.0f, 1.0f);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(rootView, View.SCALE_Y,
                1.0f, 1.0f, 1.0f);

        AnimatorSet bounceAnimSet = new AnimatorSet();
        bounceAnimSet.play(bounceAnimX).with(bounceAnimY);
        bounceAnimSet.setDuration(500);
        bounceAnimSet.start();
        applyIconLift(rootView, position == 4 ? 17 : 8);
    }

    /**
     * Decodes an SVGA file from the assets through the shared parser and stores the result in
     * svgaEntities[index]. On failure it only logs and leaves the slot unchanged. The index must
     * be between 0 and 4, or the store fails inside the callback.
     */
    public void mySetAnimation(final int index, String path) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        parser.init(getContext());
        parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                svgaEntities[index] = svgaVideoEntity;
            }

            @Override
            public void onError() {
                Logger.d("lol>>>mySetAnimation》onError");
            }
        });

    }

    public void setOnHomeCheckedChangeListener(OnHomeTabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setSelectTab(String tabName) {
        // Repeating the current name does nothing. Because TextUtils.equals treats two nulls as
        // equal, passing null before any selection also returns here.
        if (TextUtils.equals(tabName, selectedTab)) {
            return;
        }
        selectedTab = tabName;
        for (int i = 0; i < tabNames.length; i++) {
            ImageView iconView = iconViews[i];
            // A name that matches no entry still gets stored, and every tab ends up unselected.
            boolean selected = TextUtils.equals(tabName, tabNames[i]);
            tabViews[i].setSelected(selected);
            iconView.setSelected(selected);
            labelViews[i].setSelected(selected);
            //显示黑线相关
            indicatorViews[i].setVisibility(selected ? VISIBLE : INVISIBLE);
            labelViews[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                //选中
                labelViews[i].setTextColor(getResources().getColor(R.color.colorMain));
                iconView.setImageResource(selectedIcons[i]);
                playBounceAnimation(iconView, i);
            } else {
                labelViews[i].setTextColor(getResources().getColor(R.color.color_9a9a9a));
                //没选中。重置动画, 显示未选中图片
                iconView.setImageResource(unselectedIcons[i]);
                // Every unselected tab gets the reset animation on each change, including tabs
                // that were already unselected.
                playResetAnimation(iconView, i);
            }
        }
    }


    @SuppressLint("SetTextI18n")
    public void setUnReadMessageCount(int count) {
        // A count of zero or less hides the badge, 1 to 99 is shown as the number, and anything
        // larger is capped; for example, 150 is shown as "99+".
        if (count > 0) {
            unreadCountView.setVisibility(VISIBLE);
            if (count > 99) {
                unreadCountView.setText("99+");
            } else
                unreadCountView.setText(count + "");
        } else {
            unreadCountView.setVisibility(GONE);
        }
    }

    public interface OnHomeTabCheckedListener {
        void onHomeTabCheckedChanged(int i, String tabName);
    }
}
