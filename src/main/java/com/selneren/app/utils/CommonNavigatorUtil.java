/*
 * Both overloads build the same tab row through addTabs, passing the pager's setCurrentItem as the
 * tap action, so tab i turns to page i. Each then listens for page changes to restyle the row and
 * styles the current page once at the start. addTabs first removes the indicator's views, so a
 * second call replaces the tabs.
 */
package com.selneren.app.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Fills a MagicIndicator with a row of title tabs bound to a pager: a tap turns the page, and the
 * current page's title is shown bold and larger.
 */
public class CommonNavigatorUtil {

    public static void setNavigator(MagicIndicator indicator, List<String> titles, ViewPager pager) {
        // The method reference becomes the IntConsumer each tab calls with its own index.
        LinearLayout tabs = addTabs(indicator, titles, pager::setCurrentItem);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(tabs, position);
            }
        });
        // Styles the page already showing, since no page-selected event arrives for it when the
        // listener is added.
        select(tabs, pager.getCurrentItem());
    }

    public static void setNavigator(MagicIndicator indicator, List<String> titles, ViewPager2 pager) {
        LinearLayout tabs = addTabs(indicator, titles, pager::setCurrentItem);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(tabs, position);
            }
        });
        select(tabs, pager.getCurrentItem());
    }

    private static LinearLayout addTabs(MagicIndicator indicator, List<String> titles, IntConsumer onTap) {
        indicator.removeAllViews();
        LinearLayout tabs = new LinearLayout(indicator.getContext());
        // Each tab gets 10 dp of side padding, turned into pixels by ScreenUtils.dip2px.
        int padding = ScreenUtils.dip2px(indicator.getContext(), 10);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(indicator.getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A per-loop copy of i, so each tab's click handler keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> onTap.accept(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Wrap-content width makes the row exactly as wide as its tabs.
        indicator.addView(tabs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tabs;
    }

    private static void select(LinearLayout tabs, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The cast holds because addTabs puts only TextViews into this row.
            TextView tab = (TextView) tabs.getChildAt(i);
            // Example: titles A, B, C at position 1 make B black, bold and 18 sp, A and C gray,
            // normal and 15 sp; a position outside the row leaves every tab gray.
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextSize(selected ? 18 : 15);
        }
    }
}
