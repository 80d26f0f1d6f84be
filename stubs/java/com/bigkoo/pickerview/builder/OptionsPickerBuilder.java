package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

/* Stand-in for Android-PickerView (not served by the Maven registry): sets up an OptionsPickerView. Visible item count, line
   spacing, divider type, the colour of unselected items and the text offsets are not applied. */
public class OptionsPickerBuilder {

    private final OptionsPickerView.Config mConfig = new OptionsPickerView.Config();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mConfig.context = context;
        mConfig.listener = listener;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        mConfig.contentTextSize = sp;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType type) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mConfig.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        mConfig.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        mConfig.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        mConfig.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int sp) {
        mConfig.subCalSize = sp;
        return this;
    }

    /** Only the first wheel exists here. */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // The library's setCyclic applies each flag to its own wheel. This stub keeps only
        // cyclic1, for its one NumberPicker, and drops cyclic2 and cyclic3.
        mConfig.cyclic = cyclic1;
        return this;
    }

    public OptionsPickerBuilder setTextXOffset(int offset1, int offset2, int offset3) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mConfig);
    }
}
