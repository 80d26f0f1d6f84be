/*
 * Shows the withdrawal binding that initData fetches from the server, through showAccount. When an
 * account string came back, showAccount shows the account line and the unbind button; otherwise it
 * shows the bind form. bindAccount posts the trimmed name and account and displays the server's
 * answer the same way. The screen stays on EventBus from init until onDestroy, and any BindEvent
 * it receives reloads the data through initData.
 */
package com.selneren.app.ui.acountCard.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.account.AccountBindBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.UnbindAccountDialog;
import com.selneren.app.event.BindEvent;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The withdrawal account card: a bound Alipay account with its button to unbind it (UnbindAccountDialog,
 * which posts BindEvent), or the form to bind one.
 */
public class AccountCardActivity extends BaseActivity {

    private TextView tvAccount;
    private View tvUnbind;
    private View llBind;
    private EditText etName;
    private EditText etAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_card;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        // Needed for onEvent to receive BindEvent; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvAccount = findViewById(R.id.tv_account);
        tvUnbind = findViewById(R.id.tv_unbind);
        llBind = findViewById(R.id.ll_bind);
        etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);
        tvUnbind.setOnClickListener(v -> new UnbindAccountDialog(mContext).show());
        findViewById(R.id.tv_sure).setOnClickListener(v -> bindAccount());
    }

    @Override
    protected void initData() {
        OkGo.<LzyResponse<AccountBindBean>>post("https://api.app.example/user/v1_0_8/withdraw/info")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AccountBindBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AccountBindBean>> response) {
                        // The response data goes straight to showAccount, which ignores null, so
                        // an empty answer leaves the views as the layout set them.
                        showAccount(response.body().data);
                    }
                });
    }

    private void bindAccount() {
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        // Both fields must be non-empty after trimming; a name of only spaces trims to "" and
        // stops here with a toast, before any request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
            ToastUtil.showToast("请填写姓名和支付宝账号");
            return;
        }
        OkGo.<LzyResponse<AccountBindBean>>post("https://api.app.example/user/v1_0_8/withdraw/bind")
                .params("real_name", name)
                .params("account", account)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AccountBindBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AccountBindBean>> response) {
                        ToastUtil.showToast("绑定成功");
                        // The bind response's data drives the views directly, so no second info
                        // request is made after a successful bind.
                        showAccount(response.body().data);
                    }
                });
    }

    private void showAccount(AccountBindBean bean) {
        // A response that arrives after the screen began finishing, or that carries no data,
        // changes nothing.
        if (isFinishing() || bean == null) {
            return;
        }
        // A null or empty account counts as unbound: the account line and the unbind button are
        // hidden and the bind form is shown.
        boolean bound = !TextUtils.isEmpty(bean.getAccount());
        // The text is built even when unbound, when it can contain "null"; the line is hidden in
        // that case.
        tvAccount.setText("支付宝：" + bean.getAccount() + "（" + bean.getReal_name() + "）");
        tvAccount.setVisibility(bound ? View.VISIBLE : View.GONE);
        tvUnbind.setVisibility(bound ? View.VISIBLE : View.GONE);
        llBind.setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindEvent event) {
        // Reloads from the server instead of changing the views locally, so the screen shows
        // whatever state the server reports after the unbind.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
