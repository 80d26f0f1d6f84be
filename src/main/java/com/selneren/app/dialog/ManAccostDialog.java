/*
 * Lists recommended users in a three-column grid with each one preselected, and greets the
 * selected ones with one quick-chat request. A success shows a toast, posts the returned
 * QuickChatBean on the default EventBus and closes. Every dismissal saves a ManAccostShowBean as
 * JSON holding the user id, a formatted time and the inverted checkbox state. That includes
 * dismissal by the delete icon and after a send.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.adapter.ManAccostAdapter;
import com.selneren.app.bean.accost.ManAccostShowBean;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.eventbean.QuickChatBean;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SpUtils;
import com.selneren.app.utils.StringUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 搭讪推荐: recommended hosts, all preselected, greeted at once. Closing records the
 * "no more today" choice.
 */
public class ManAccostDialog extends BaseDialog {

    private final List<RecListBean.ListBean> recList;
    /**
     * Read inside the dismiss listener, so it is assigned in initViews before that listener is
     * registered.
     */
    private CheckBox checkBox;

    public ManAccostDialog(@NonNull Context context, List<RecListBean.ListBean> recList) {
        super(context);
        this.recList = recList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_man_accost;
    }

    @Override
    protected float getWidthRatio() {
        return 0.867f;
    }

    @Override
    protected void initViews() {
        checkBox = findViewById(R.id.checkbox);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext, 3));
        ManAccostAdapter adapter = new ManAccostAdapter(hostContext);
        recyclerView.setAdapter(adapter);
        // Marks every passed bean as selected before the adapter gets the list. This changes the
        // caller's own bean objects, since the list is held by reference.
        for (RecListBean.ListBean bean : recList) {
            bean.setSelect(true);
        }
        adapter.updateItems(recList);
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_accost).setOnClickListener(v -> accost());
        // Stores !checkBox.isChecked() under man_accost_show_dialog, so a ticked box is saved as
        // false.
        setOnDismissListener(dialog -> SpUtils.put("man_accost_show_dialog", new Gson().toJson(
                new ManAccostShowBean(Shareds.getInstance().getUserId(), StringUtils.formatTime(), !checkBox.isChecked()))));
    }

    private void accost() {
        StringBuilder ids = new StringBuilder();
        for (RecListBean.ListBean bean : recList) {
            // Joins ids with commas, adding a separator only once the builder holds text: selected
            // users 12 and 34 give 12,34.
            if (bean.isSelect()) ids.append(ids.length() > 0 ? "," : "").append(bean.getUser_id());
        }
        // When nothing is selected, for instance with an empty list, this shows a toast and sends
        // no request.
        if (ids.length() == 0) {
            ToastUtil.showToast("至少要选择一位网友");
            return;
        }
        OkGo.<LzyResponse<QuickChatBean>>post("https://api.app.example/message/v1_0_4/chat/quick")
                .params("chat_userids", ids.toString())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<QuickChatBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<QuickChatBean>> response) {
                        if (response.body().data != null) {
                            ToastUtil.showToast("一键搭讪成功~");
                            EventBus.getDefault().post(response.body().data);
                        }
                        // Closes even when data is null, which also runs the dismiss listener and
                        // saves the checkbox choice. A failed request leaves the dialog open after
                        // JsonCallback's error toast.
                        dismiss();
                    }
                });
    }
}
