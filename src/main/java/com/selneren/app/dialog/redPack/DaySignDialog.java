/*
 * Daily sign-in dialog. showDialog shows it and then fetches the week's state from signin_pop,
 * which fills the streak text, the sign button and a seven-column grid of rewards. Tapping the
 * sign button posts to signin. A result of 1 dismisses this dialog and opens DaySignSuccessDialog
 * with the streak read earlier; otherwise the server's message or a fallback is toasted. signDays
 * is the state shared between the two requests.
 */
package com.selneren.app.dialog.redPack;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.redPack.RedPackRewardBean;
import com.selneren.app.bean.redPack.RedPackSignBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.BaseDialog;
import com.selneren.app.ui.redPack.adapter.RedPackSignAdapter;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import listener.DialogDismissListener;

/**
 * 每日签到: this week's sign-in rewards and the sign-in button; success opens DaySignSuccessDialog.
 */
public class DaySignDialog extends BaseDialog {

    private RedPackSignAdapter adapter;
    private TextView daysView;
    private TextView signView;
    /**
     * The streak from the last signin_pop response. It stays 0 if that response has not arrived
     * when the user signs.
     */
    private int signDays;

    public DaySignDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_day_sign;
    }

    @Override
    protected float getWidthRatio() {
        return 0.867f;
    }

    @Override
    protected void initViews() {
        daysView = findViewById(R.id.tv_days);
        signView = findViewById(R.id.tv_sign);
        RecyclerView recyclerView = findViewById(R.id.rv_sign);
        // Seven columns put seven sign-in items on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext, 7));
        adapter = new RedPackSignAdapter(hostContext, 1);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        signView.setOnClickListener(v -> toSign());
    }

    /**
     * The listener fires on every dismissal, including the one after a successful sign-in, and
     * replaces any listener set earlier.
     */
    public void setCloseListener(DialogDismissListener listener) {
        setOnDismissListener(dialog -> listener.onDismiss());
    }

    public void showDialog() {
        show();
        // The request is skipped when the inherited initialized flag is false, and the dialog
        // stays shown with only its layout's text.
        if (!initialized) return;
        OkGo.<LzyResponse<RedPackRewardBean>>post("https://api.service.example/act/signin_pop")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackRewardBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RedPackRewardBean>> response) {
                        RedPackRewardBean data = response.body().data;
                        // The isShowing check drops a response that arrives after the dialog was
                        // closed, so views that are no longer shown are not updated.
                        if (data == null || !isShowing()) return;
                        signDays = data.getSignin_days();
                        daysView.setText("已连续签到" + signDays + "天");
                        // A signin_today of 1 disables the button and shows 今日已签到; any other value
                        // keeps it enabled.
                        boolean signed = data.getSignin_today() == 1;
                        signView.setEnabled(!signed);
                        signView.setText(signed ? "今日已签到" : "立即签到");
                        // A null list leaves the adapter's items and today flag as they were.
                        if (data.getSignin_list() != null) {
                            adapter.updateItems(data.getSignin_list());
                            adapter.setSignin_today(data.getSignin_today());
                        }
                    }
                });
    }

    private void toSign() {
        OkGo.<LzyResponse<RedPackSignBean>>post("https://api.service.example/act/signin")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackSignBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RedPackSignBean>> response) {
                        RedPackSignBean data = response.body().data;
                        if (data == null) return;
                        // Any result other than 1 counts as failure. The body's res_info is
                        // preferred over the fixed 签到失败 text.
                        if (data.getResult() != 1) {
                            ToastUtil.showToast(response.body().res_info != null ? response.body().res_info : "签到失败");
                            return;
                        }
                        DaySignSuccessDialog successDialog = new DaySignSuccessDialog(hostContext, data);
                        // Passes the streak from before today's sign-in, and the success dialog
                        // adds one, so a signin_days of 3 shows as 4.
                        successDialog.setSignDayNum(signDays);
                        // This dialog is closed before the success dialog is shown, so the two are
                        // not stacked.
                        dismiss();
                        successDialog.show();
                    }
                });
    }
}
