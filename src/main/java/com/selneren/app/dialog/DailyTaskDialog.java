/*
 * Shows the daily task list and lets each row either claim its reward or jump to the screen for
 * its task. The constructor inflates the layout and, only when stored user info exists, builds the
 * list adapter and routes item clicks to onTaskClick; the window is set up later in onCreate. A
 * row whose button status is 1 posts a claim request, and on success that row is updated and the
 * dialog closes. Any other status runs the row's action, which ends by dismissing.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.me.DayTaskBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.ui.dynamic.activity.PublishDynamicActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.ui.me.adapter.DayTaskAdapter;
import com.selneren.app.utils.Shareds;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 日常任务Dialog
 */
public class DailyTaskDialog extends Dialog {

    private Context context;
    private OnClickOkListener listener;
    private View rootView;
    private DayTaskAdapter adapter;

    public DailyTaskDialog(@NonNull Context context, List<DayTaskBean.UserList> list) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_daily_task, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
        // Without user info no adapter is made, so the list stays empty and the click wiring below
        // is skipped. The adapter is told whether the gender value equals 2.
        if (null != userInfo && this.context != null) {
            int gender = userInfo.getGender();
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            adapter = new DayTaskAdapter(this.context,gender == 2);
            recyclerView.setAdapter(adapter);
            adapter.updateItems(list);

        }
        // Guards the case where the block above did not create an adapter.
        if (null != adapter) {

            adapter.setOnClickListener((position, itemBean) -> onTaskClick(position, itemBean));
        }

    }

    private void onTaskClick(int position, DayTaskBean.UserList itemBean) {
        // 状态1时领取奖励，否则执行任务动作
        if (itemBean.getButtong_status() == 1) {
            getReward(position, itemBean);
        } else {
            performAction(itemBean);
        }
    }

    private void performAction(DayTaskBean.UserList itemBean) {
        // An action of main, or any unrecognized string, sends an event with index set. recharge
        // opens the top-up screen with a from extra, and moment opens the publish screen.
        switch (itemBean.getAction()) {
            case "main":
            default:
                EventBean eventBean = new EventBean();
                eventBean.setIndex(true);
                MessageEvent.getInstance().sendEventBean(eventBean);

                break;
            case "recharge":
                Intent intent2 = new Intent(context, TopUpMoneyActivity.class);
                intent2.putExtra("from", "TopUpMoneyActivity");
                context.startActivity(intent2);

                break;
            case "moment":

               Intent intent1 = new Intent(context, PublishDynamicActivity.class);
                context.startActivity(intent1);


        }

        // Runs after every branch, so the dialog closes whichever screen or event the action
        // triggered.
        dismiss();
    }

    /**
     * 初始化
     */
    private void setupWindow() {
        // Attaches the root view built in the constructor and centers the window; tapping outside
        // closes the dialog.
        setContentView(rootView);

        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        getContext().getResources().getDisplayMetrics();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
    }


    // 领取任务奖励
    public void getReward(int position, DayTaskBean.UserList itemBean) {
        // Posts the row's task id with caching off, and tags the request with this dialog.
        OkGo.<LzyResponse>post("https://api.app.example/act/get_reward")
                .cacheMode(CacheMode.NO_CACHE)
                .params("task_id", itemBean.getId())
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // On success the row gets status 2, so a later tap on the same item goes
                        // to performAction instead of claiming again; the item refresh and the
                        // dismiss follow.
                        itemBean.setButtong_status(2);
                        adapter.notifyItemChanged(position, itemBean);
                        dismiss();

                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        // Failures go only through the base callback; the row and the dialog stay
                        // unchanged.
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LzyResponse> response) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }


    public void setOnItemClickLis(OnClickOkListener listener) {
        this.listener = listener;
    }

    public interface OnClickOkListener {
        void onClickOk();
    }
}
