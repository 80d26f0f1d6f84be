/*
 * Shows a date picker in a dialog and passes the chosen date to a listener as a "year-month-day"
 * string when the confirm button is tapped. initViews presets the picker and subscribes to its
 * selection callback, which keeps selectedDate current. onClick reads that field on confirm, and
 * both buttons close the dialog.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.view.DatePickerView;

import log.Logger;

public class DateDialog extends BaseDialog {
    @BindView(R.id.dateview)
    DatePickerView mDateview;
    private OnSureClickListener sureClickListener;
    private String selectedDate;

    public DateDialog(@NonNull Context context) {
        // The width passed to BaseDialog is the screen width less 40 dp in pixels, measured from
        // the application rather than the given context. On a 1080 px screen at density 3 that
        // comes to about 1080 - 120 = 960.
        super(context, 0, ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dip2px(MyApplication.getInstance(), 40));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_date;
    }

    @Override
    protected void initViews() {

        // The picker opens on 1991-6-1, and selectedDate starts with that same date until the
        // listener fires.
        mDateview.setSelectYear(1991);
        mDateview.setSelectMonth(6);
        mDateview.setSelectDay(1);
        selectedDate = 1991 + "-" + 6 + "-" + 1;
        mDateview.setSelectedListener(new DatePickerView.DateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Joins the three picker values with '-' and no zero padding, so year 2000, month
                // 3, day 9 gives "2000-3-9".
                selectedDate = date[0] + "-" + date[1] + "-" + date[2];
                Logger.d(" date-->> " + selectedDate);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public OnSureClickListener getOnSureClickListener() {
        return sureClickListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener may be null, in which case confirm only closes the dialog.
                if (sureClickListener != null) {
                    sureClickListener.onSure(selectedDate);
                }
                dismiss();
                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.sureClickListener = listener;
    }

    public interface OnSureClickListener {
        void onSure(String date);
    }
}
