/*
 * Shows a small pill with white text giving an age, with a gender icon on its left. The
 * constructor fixes the padding, text size, corner radius and icon gap. setSexAge then sets the
 * text and chooses the icon and two-colour background: pink for female, blue in every other case.
 * The int overload maps the sex code through UserInfoFormatUtils and then delegates to the boolean
 * overload.
 */
package com.selneren.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.selneren.app.R;
import com.selneren.app.utils.DensityUtils;
import com.selneren.app.utils.UserInfoFormatUtils;
import com.selneren.app.view.MyTextView;

public class SexAgeView extends MyTextView {

    private Drawable leftDrawable;
    private int paddingVertical ;
    private int paddingHorizontal; // 左右两边的边距
    private int drawableSize ; // drawable大小

    public SexAgeView(Context context) {
        this(context, null);
    }

    public SexAgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Padding and icon size are converted from dp to pixels once, at construction.
        paddingVertical = DensityUtils.dp2px(context,1f);
        paddingHorizontal = DensityUtils.dp2px(context,5f);
        drawableSize = DensityUtils.dp2px(context,9f);
        setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
        // getDimensionPixelSize has already converted sp to pixels, so the size is passed in pixel
        // units to avoid scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        setTextColor(Color.WHITE);
        setCornerRadi(DensityUtils.dp2px(context,20f));
        setCompoundDrawablePadding(DensityUtils.dp2px(context,1f));
    }

    public void setSexAge(int sex,int age){
        boolean isFemail = UserInfoFormatUtils.isFemale(sex);
        setSexAge(isFemail,age);
    }


    public void setSexAge(boolean femail,int age) {
        String ageStr = UserInfoFormatUtils.getAgeText(age);
        setText(ageStr);
        // Any value other than true, including an unrecognised sex code mapped to false, gets the
        // boy styling.
        if(femail){
            //girl
            leftDrawable = getContext().getDrawable(R.mipmap.sex_w_g);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set to the 9dp size first or the icon will not appear at that size.
            leftDrawable.setBounds(0,0,drawableSize,drawableSize);
            setCompoundDrawables(leftDrawable,null,null,null);
            setBackgroungColor(Color.parseColor("#FE92B9"),Color.parseColor("#FE6FA2"));
        }else{
            //boy
            leftDrawable = getContext().getDrawable(R.mipmap.sex_nan);
            leftDrawable.setBounds(0,0,drawableSize,drawableSize);
            setCompoundDrawables(leftDrawable,null,null,null);
            setBackgroungColor(Color.parseColor("#62DDF6"),Color.parseColor("#6AC6F9"));
        }
    }
}
