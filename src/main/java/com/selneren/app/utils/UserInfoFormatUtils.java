/*
 * Maps integer sex and age values to display text and binds them onto a TextView. A sex code of 1
 * means male and 0 means female. The bind methods reuse these tests and the age formatter, and
 * return without effect when an argument they need is null.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selneren.app.R;

public final class UserInfoFormatUtils {

    private UserInfoFormatUtils() {
    }

    public static boolean isMale(int sex) {
        return sex == 1;
    }

    public static boolean isFemale(int sex) {
        return sex == 0;
    }

    public static String getGenderText(int sex) {
        if (isMale(sex)) {
            return "男";
        }
        if (isFemale(sex)) {
            return "女";
        }
        // Any code other than 0 or 1 ends up here.
        return "未知";
    }

    public static String getAgeText(int age) {
        // An age of zero or below shows as "--" instead of a number.
        return age > 0 ? String.valueOf(age) : "--";
    }

    public static String getAgeWithSuffix(int age) {
        return age > 0 ? age + "岁" : "--";
    }

    public static void bindLegacySexAge(Context context, TextView view, int sex, int age) {
        if (context == null || view == null) {
            return;
        }

        Drawable drawable;
        if (isMale(sex)) {
            view.setBackgroundResource(R.mipmap.sex_bog_bg);
            drawable = ContextCompat.getDrawable(context, R.mipmap.sex_nan);
        } else {
            // Female and unknown codes both get this styling and icon.
            view.setBackgroundResource(R.mipmap.sex_bg);
            drawable = ContextCompat.getDrawable(context, R.mipmap.sex_w_g);
        }

        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        view.setCompoundDrawables(drawable, null, null, null);
        view.setText(getAgeText(age));
    }

    public static void bindSelectorSexAge(TextView view, int sex, int age) {
        if (view == null) {
            return;
        }

        view.setSelected(isMale(sex));
        view.setText(getAgeText(age));
    }
}
