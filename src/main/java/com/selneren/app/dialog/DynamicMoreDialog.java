/*
 * Shows a bottom-anchored sheet for reporting a moment. Built with hint true, it offers only a
 * report entry and cancel. Tapping the report entry dismisses it and opens a second instance with
 * hint false, which lists three reason options. Tapping a reason posts the moment id and that
 * option's text. A successful reply shows a toast and closes the sheet. The content view is
 * inflated in the constructor but only attached, sized and positioned in onCreate.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selneren.app.R;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.cache.CacheMode;

public class DynamicMoreDialog extends AlertDialog  {
    /**
     * The mode argument is read only to pass it on to the follow-up dialog opened from the report
     * entry.
     */
    public DynamicMoreDialog(final Context activity, boolean hint, final int mode, final int momentId) {
        super(activity, R.style.CustomDialogStyle2);
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.me_dynamic_dialog,null);
        tv_report_hint = view.findViewById(R.id.tv_report_hint);
        tv_report_one = view.findViewById(R.id.tv_report_one);
        tv_report_two = view.findViewById(R.id.tv_report_two);
        tv_report_three = view.findViewById(R.id.tv_report_three);
        tv_report_title = view.findViewById(R.id.tv_report_title);
        tv_cancal =view.findViewById(R.id.tv_cancal);

        // When hint is true, only the report entry and cancel are visible. When it is false, the
        // hint text, three reasons and cancel show, and the report entry is hidden.
        if (hint){
            tv_report_hint.setVisibility(View.GONE);
            tv_report_one.setVisibility(View.GONE);
            tv_report_two.setVisibility(View.GONE);
            tv_report_three.setVisibility(View.GONE);
            tv_report_title.setVisibility(View.VISIBLE);
            tv_cancal.setVisibility(View.VISIBLE);
        }else {
            tv_report_hint.setVisibility(View.VISIBLE);
            tv_report_one.setVisibility(View.VISIBLE);
            tv_report_two.setVisibility(View.VISIBLE);
            tv_report_three.setVisibility(View.VISIBLE);
            tv_report_title.setVisibility(View.GONE);
            tv_cancal.setVisibility(View.VISIBLE);
        }


        // The reason sent is whatever text this option shows at click time, so changing the label
        // in the layout changes the submitted reason.
        tv_report_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_report(momentId,tv_report_one.getText().toString());
            }
        });
        tv_report_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_report(momentId,tv_report_two.getText().toString());
            }
        });
        tv_report_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_report(momentId,tv_report_three.getText().toString());
            }
        });


        //举报
        tv_report_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭自己,跳到举报框
                dismiss();
                // Reopens as a new instance in reason mode with the same moment id. This instance
                // is dismissed first, so the two sheets do not stack.
                DynamicMoreDialog dynamicMoreDialog = new DynamicMoreDialog(activity,false,mode,momentId);
                dynamicMoreDialog.show();
            }
        });

        //取消
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /*
     * 举报接口
     * */
    private void index_report(int report_moment_id, String reason) {
        // Sent without caching and tagged with this dialog, with the moment id and reason as
        // request parameters.
        OkGo.<LzyResponse>post("https://api.service.example/index/report")
                .params("report_moment_id", report_moment_id)
                .params("reason", reason)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {

                    // Only a successful reply closes the sheet. The outer instance is named
                    // explicitly because this runs inside the callback object.
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        ToastUtil.showToast("举报成功");
                        DynamicMoreDialog.this.dismiss();
                    }

                    // Failure defers to the base callback and leaves the sheet open, so the user
                    // can pick a reason again.
                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        // Runs from onCreate, so the view built in the constructor is attached before the window
        // shows. The width is forced to the full display width and the sheet is pinned to the
        // bottom.
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

    }

    private View view;
    private Context activity;
    private TextView tv_report_hint;
    private TextView tv_report_one;
    private TextView tv_report_two;
    private TextView tv_report_three;
    private TextView tv_report_title;
    private TextView tv_cancal;


}
