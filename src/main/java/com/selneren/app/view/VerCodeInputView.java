/*
 * Lays a full-size EditText beneath a centred row of four boxes. The input has transparent text,
 * no cursor and no background. A TextWatcher mirrors the input's length into the boxes as dots and
 * calls the listener whenever the length reaches four. getCode reads the input directly, so the
 * boxes hold no state of their own.
 */
package com.selneren.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selneren.app.R;

/**
 * Four digit boxes over a hidden input (taps fall through to it): typed digits fill the boxes and
 * the listener gets the code once all four are in.
 */
public class VerCodeInputView extends FrameLayout {
    /**
     * Both the length filter and the box count use this, so the text can never be longer than the
     * number of boxes.
     */
    private static final int LENGTH = 4;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnCompleteListener onCompleteListener;
    private final EditText input;

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        input = new EditText(context);
        // With an id, the EditText's text can be saved and restored with the view hierarchy state.
        input.setId(R.id.ed_code);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input beyond four characters is dropped, including pasted text, which the filter
        // truncates.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        // Boxes are 48dp squares with 8dp side margins; at density 2 that is 96px boxes, 16px
        // margins and a row 512px wide.
        int size = (int) (48 * density);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable box = new GradientDrawable();
            box.setCornerRadius(6 * density);
            box.setStroke((int) density, Color.parseColor("#CCCCCC"));
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.parseColor("#1C1C1C"));
            boxes[i].setBackground(box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = (int) (8 * density);
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Boxes show a dot for each typed digit, never the digit itself. Filling
                    // follows the length, so deleting clears boxes from the right.
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // Fires on every edit that leaves exactly four digits; deleting the last digit and
                // typing another calls it again.
                if (s.length() == LENGTH && onCompleteListener != null) {
                    onCompleteListener.onComplete(s.toString());
                }
            }
        });
    }

    /** The digits typed so far. */
    public String getCode() {
        return input.getText().toString();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public interface OnCompleteListener {
        void onComplete(String code);
    }
}
