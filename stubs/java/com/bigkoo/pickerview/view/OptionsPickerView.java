package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/* Stand-in for Android-PickerView (not served by the Maven registry): a bottom dialog with 取消/确定 and one wheel of the
   options' texts; 确定 reports the wheel's index. */
public class OptionsPickerView<T> {

    /** The builder's settings. */
    public static class Config {
        public Context context;
        public OnOptionsSelectListener listener;
        public int contentTextSize = 18;
        public int textColorCenter = Color.BLACK;
        public int titleBgColor = Color.WHITE;
        public int submitColor = Color.BLACK;
        public int cancelColor = Color.BLACK;
        public int subCalSize = 17;
        public boolean cyclic;
    }

    private final Config mConfig;
    private final NumberPicker mWheel;
    private final Dialog mDialog;

    public OptionsPickerView(Config config) {
        mConfig = config;
        Context context = config.context;
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setTextColor(config.textColorCenter);
        mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.contentTextSize,
                context.getResources().getDisplayMetrics()));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(config.titleBgColor);
        TextView cancel = button("取消", config.cancelColor);
        TextView submit = button("确定", config.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(mWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            config.listener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(mConfig.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(mConfig.subCalSize);
        int pad = (int) (12 * mConfig.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options) {
        String[] texts = new String[Math.max(1, options.size())];
        texts[0] = "";
        for (int i = 0; i < options.size(); i++) {
            // The library's wheel shows an IPickerViewData item by its getPickerViewText, pads an
            // Integer below ten to two digits and shows null as empty. This stub uses
            // String.valueOf on every item, so 5 reads "5" and null reads "null".
            texts[i] = String.valueOf(options.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(texts.length - 1);
        mWheel.setDisplayedValues(texts);
        mWheel.setWrapSelectorWheel(mConfig.cyclic);
    }

    public void show() {
        mDialog.show();
    }
}
