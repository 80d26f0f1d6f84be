/*
 * Builds the sign-in streak line and styles only the day count, using span ranges.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.selneren.app.R;

public class SpannableUtils {

    /**
     * For example, 5 gives "已连续签到 5 天" with "5" larger and in red.
     */
    public static CharSequence getSpannable(Context context, int signinDays) {
        SpannableStringBuilder sb = new SpannableStringBuilder("已连续签到 ");
        // start marks where the number begins, so both spans cover only its digits. For example,
        // 12 spans the two characters after the prefix.
        int start = sb.length();
        sb.append(String.valueOf(signinDays));
        sb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_20)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF416E")), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Exclusive spans do not grow over text appended after them, so " 天" keeps the default
        // style.
        return sb.append(" 天");
    }
}
