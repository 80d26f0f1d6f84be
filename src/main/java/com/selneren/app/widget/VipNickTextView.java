/*
 * Sets the text and colour. For vip above 0 it puts a horizontal gradient shader on the paint,
 * spanning exactly the measured text width.
 */
package com.selneren.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A name line: plain in the given colour for vip 0, in a gold gradient for a VIP.
 */
public class VipNickTextView extends AppCompatTextView {

    public VipNickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextData(String text, int vip, int color) {
        setText(text);
        setTextColor(color);
        if (vip > 0) {
            // Null text is measured as empty.
            float width = getPaint().measureText(text == null ? "" : text);
            // CLAMP fills any space beyond the measured width with the end colour.
            getPaint().setShader(new LinearGradient(0, 0, width, 0,
                    Color.parseColor("#F7C55B"), Color.parseColor("#E0892B"), Shader.TileMode.CLAMP));
        } else {
            // Clearing the shader matters when the view is reused for a non-VIP name after a VIP
            // one; otherwise the gradient would stay.
            getPaint().setShader(null);
        }
        invalidate();
    }
}
