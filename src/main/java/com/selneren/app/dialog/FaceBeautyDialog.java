/*
 * Adjusts three stored beauty values with one seek bar and toggles face processing through
 * FaceControl. The array from CallBeautyManager holds slots 0, 1 and 2 for modes 1, 2 and 3.
 * Tapping a row switches currentMode and moves the bar to that slot's value. Each bar change
 * writes the current slot and saves all three values.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.selneren.app.R;
import com.selneren.app.callhelper.CallBeautyManager;
import com.selneren.app.utils.ScreenUtils;

import e2.FaceControl;

public class FaceBeautyDialog extends BaseDialog{

    /**
     * Starts at mode 1, matching the bar's initial position at beautyValues[0].
     */
    private int currentMode = 1;
    private int[] beautyValues;

    public FaceBeautyDialog(@NonNull Context context) {
        super(context, 1, ScreenUtils.getScreenWidth(context), R.style.CustomDialogStyle3);
    }

    @BindView(R.id.switch_compat)
    CheckBox checkBox;

    @BindView(R.id.ll_meibai)
    LinearLayout mLlMeiBai;

    @BindView(R.id.ll_mopi)
    LinearLayout mLlMoPi;

    @BindView(R.id.ll_duibidu)
    LinearLayout mLlDuiBiDu;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;


    private void bindClickListeners() {
        mLlMeiBai.setOnClickListener(this::onWhitenSelected);
        mLlMoPi.setOnClickListener(this::onSmoothSelected);
        mLlDuiBiDu.setOnClickListener(this::onContrastSelected);
    }

    private void loadBeautyValues() {
        beautyValues = CallBeautyManager.getInstance().getBeautyValues();
    }

    private void initSeekBar() {
        mSeekBar.setMax(100);
        // Progress is set before the listener is attached, so the initial value does not trigger a
        // save.
        mSeekBar.setProgress(beautyValues[0]);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onBeautyProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onWhitenSelected(View v) {
        // The mode must change before setProgress. With values [40, 70, 20] in mode 1, a tap here
        // sets mode 2, and any callback from moving to 70 writes into slot 1. The reverse order
        // would write 70 into slot 0.
        currentMode = 2;
        mSeekBar.setProgress(beautyValues[1]);
    }

    private void onSmoothSelected(View v) {
        currentMode = 1;
        mSeekBar.setProgress(beautyValues[0]);
    }

    private void onContrastSelected(View v) {
        currentMode = 3;
        mSeekBar.setProgress(beautyValues[2]);
    }

    private static void onFaceToggled( CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            FaceControl.openFace();
        }else {
            FaceControl.cancelFace();
        }
    }

    private void onBeautyProgressChanged(int progress) {
        // Any other mode leaves the array unchanged but still saves.
        switch (currentMode) {
            case 1:
                beautyValues[0] = progress;
                break;
            case 2:
                beautyValues[1] = progress;
                break;
            case 3:
                beautyValues[2] = progress;
                break;
        }
        CallBeautyManager.getInstance().saveBeautyValues(beautyValues[0], beautyValues[1], beautyValues[2]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_face_beauty;
    }

    @Override
    protected void initViews() {
        // Values load first because initSeekBar reads beautyValues[0].
        loadBeautyValues();
        // The status is restored before the listener is attached, so setting it calls neither
        // openFace nor cancelFace.
        checkBox.setChecked(FaceControl.getFaceStatus());
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onFaceToggled(compoundButton, isChecked));
        bindClickListeners();
        initSeekBar();
    }
}
