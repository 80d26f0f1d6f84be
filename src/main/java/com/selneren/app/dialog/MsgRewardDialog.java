/*
 * Shows a reward notice built from a JSON object: the title, coin amount and description go into
 * three text views, and the close icon dismisses. The layout id and a 0.613 width ratio are
 * supplied to BaseDialog through its override hooks.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextParam;

/**
 * 描述：男性消息奖励弹窗
 **/
public class MsgRewardDialog extends BaseDialog {
    private TextView titleView, coinView, descView;
    private View closeView;
    private JSONObject data;

    public MsgRewardDialog(@NonNull @ContextParam Context context, JSONObject data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_boy_msgreward;
    }

    @Override
    protected float getWidthRatio() {
        return 0.613f;
    }

    @Override
    protected void initViews() {
        closeView = findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        coinView = (TextView) findViewById(R.id.tv_coin);
        descView = (TextView) findViewById(R.id.tv_desc);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (data != null) {
            // Keys are read in order, and getString throws on a missing key. So a JSON without
            // "coin" still shows its title, while the coin and description views keep the layout
            // text.
            try {
                titleView.setText(data.getString("title"));
                coinView.setText(data.getString("coin"));
                descView.setText(data.getString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseDialog's onCreate, so outside touches do not close the reward notice; the
        // close icon does.
        setCanceledOnTouchOutside(false);
    }
}
