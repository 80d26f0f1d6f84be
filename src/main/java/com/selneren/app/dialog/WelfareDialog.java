/*
 * Shows the number of free video call coupons from a WelfareBean and a claim button whose state
 * follows the bean's is_receive flag. Claiming posts to the receive endpoint, and on success a
 * toast appears and the button switches to the disabled 已领取 state. The rule icon opens
 * WelfareRuleDialog with the same bean.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.home.WelfareBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 福利中心: the free call coupons on offer, claimed here; the rule icon opens the rules.
 */
public class WelfareDialog extends BaseDialog {

    private final WelfareBean welfare;
    /**
     * Kept as a field because the network callback updates it after initViews has returned.
     */
    private TextView receiveView;

    public WelfareDialog(@NonNull Context context, WelfareBean welfare) {
        super(context);
        this.welfare = welfare;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_welfare;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_num)).setText("免费视频通话券 x" + welfare.getNum());
        receiveView = findViewById(R.id.tv_receive);
        // Only an is_receive of 1 counts as claimed; any other value shows the enabled 立即领取
        // button.
        setReceived(welfare.getIs_receive() == 1);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_rule).setOnClickListener(v -> new WelfareRuleDialog(hostContext, welfare).show());
        receiveView.setOnClickListener(v -> receive());
    }

    private void setReceived(boolean received) {
        receiveView.setEnabled(!received);
        receiveView.setText(received ? "已领取" : "立即领取");
    }

    private void receive() {
        // tag(this) marks the request with this dialog, so OkGo can cancel it by that tag. Only
        // success is handled here.
        OkGo.<LzyResponse<Object>>post("https://api.app.example/index/v1_1_4/free_call/receive")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        ToastUtil.showToast("领取成功");
                        // Disabling the button after success stops this dialog from posting the
                        // claim again.
                        setReceived(true);
                    }
                });
    }
}
