/*
 * Collects a name and an ID number and posts them with the number from type(). Subclasses change
 * only that number, which switches both the note text and the type that is sent. init wires the
 * form, the submit click validates the input and calls submit, and success posts SumbitCardEvent.
 */
package com.selneren.app.ui.identity.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.SumbitCardEvent;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Quick ID-card check: name and ID number go to the server; on success SumbitCardEvent closes the
 * card screen.
 */
public class IdentifyCardFragment extends BaseFragment {

    /** 1 quick check, 2 manual review. */
    protected int type() {
        // Read both when the note is built and again on every submit.
        return 1;
    }

    @Override
    public View initView() {
        // Inflated with no parent, so the layout_ attributes on the root are not applied here.
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_identify_card, null);
    }

    @Override
    public void init() {
        // getView returns the view only after initView's result has been attached; init needs that
        // to have happened.
        View root = getView();
        EditText name = root.findViewById(R.id.et_name);
        EditText card = root.findViewById(R.id.et_card);
        ((TextView) root.findViewById(R.id.tv_note)).setText(type() == 1 ? "填写本人身份证信息，快速完成认证" : "提交后由人工审核，1-3个工作日内完成");
        root.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The submit goes ahead only when ClickUtils.isFastClick returns true; otherwise the
            // tap is ignored before any validation.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            String nameText = name.getText().toString().trim();
            String cardText = card.getText().toString().trim();
            // Both fields are trimmed first, so blank input is refused with a single toast and no
            // request is sent.
            if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(cardText)) {
                ToastUtil.showToast("请填写姓名和身份证号");
                return;
            }
            submit(nameText, cardText);
        });
    }

    private void submit(String name, String card) {
        // Tagged with the fragment. Only onSuccess is overridden: it ignores the body, shows a
        // toast and posts the event.
        OkGo.<LzyResponse<CommonBean>>post("https://api.app.example/auth/id_card")
                .params("type", type())
                .params("name", name)
                .params("id_card", card)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        ToastUtil.showToast("提交成功");
                        EventBus.getDefault().post(new SumbitCardEvent());
                    }
                });
    }
}
