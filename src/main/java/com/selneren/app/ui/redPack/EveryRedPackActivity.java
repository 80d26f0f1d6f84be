/*
 * Screen for daily sign-in and task rewards. init registers for task events, sets up the three
 * lists and loads the sign-in status, while onResume reloads the daily and newly_task lists each
 * time the screen comes back to the front. Tapping the sign button posts a sign-in request; on
 * success a dialog is shown and the status is fetched again, which refreshes the grid and the
 * button. Each success callback returns early once the activity is finishing or destroyed.
 * signDays, written by the status load, is read when the success dialog is built.
 */
package com.selneren.app.ui.redPack;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.redPack.RedPackRewardBean;
import com.selneren.app.bean.redPack.RedPackSignBean;
import com.selneren.app.bean.redPack.RedPackTaskBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.redPack.DaySignSuccessDialog;
import com.selneren.app.event.TaskActionEvent;
import com.selneren.app.ui.redPack.adapter.RedPackDailyAdapter;
import com.selneren.app.ui.redPack.adapter.RedPackSignAdapter;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.TaskEventUtilKt;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.view.MyTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

public class EveryRedPackActivity extends BaseActivity {

    /**
     * Sign-in grid, filled by mRewardAdapter and hidden together with flSign and tvSignTitle.
     */
    @BindView(R.id.rv_top)
    RecyclerView mRvSign;
    /**
     * Daily task list, shown inside the viewOldTask container.
     */
    @BindView(R.id.rv_old_reward)
    RecyclerView mRvDaily;
    /**
     * newly_task list, shown inside the viewNewTask container.
     */
    @BindView(R.id.rv_new_reward)
    RecyclerView mRvNew;

    /**
     * Acts as the sign button. It is enabled only while today is not yet signed.
     */
    @BindView(R.id.tv_sign_title)
    MyTextView tvSignTitle;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.fl_sign)
    View flSign;
    @BindView(R.id.view_new_task)
    View viewNewTask;
    @BindView(R.id.view_old_task)
    View viewOldTask;

    /**
     * Backs mRvSign; mDailyAdapter and mNewAdapter back mRvDaily and mRvNew.
     */
    private RedPackSignAdapter mRewardAdapter;
    private RedPackDailyAdapter mDailyAdapter;
    private RedPackDailyAdapter mNewAdapter;
    /**
     * Consecutive sign-in days from the latest completed status load.
     */
    private int signDays;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_pack;
    }


    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
        // Guarded so a repeated init does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapters are set up before any request starts, so the callbacks find them ready; the
        // callbacks skip the update for an adapter that is still null.
        initAdapter();
        getSignData();
    }

    /***
     * 头部签到数据
     */
    private void getSignData() {
        String this_month_reward_url = "https://api.app.example/act/signin_pop";
        OkGo.<LzyResponse<RedPackRewardBean>>post(this_month_reward_url).tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackRewardBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RedPackRewardBean>> response) {
                Logger.d(" getSignData onSuccess -->> ");
                // Drops the result when the screen is going away, so no views are touched after it
                // closes.
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                if (mContext.isDestroyed()) {
                    return;
                }
                if (response != null && response.body().data != null) {
                    RedPackRewardBean data = response.body().data;
                    initSignUI(data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<RedPackRewardBean>> response) {
                super.onError(response);
                Logger.d(" onError -->> ");
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                // On failure the whole sign-in block is hidden rather than shown empty.
                flSign.setVisibility(View.GONE);
                mRvSign.setVisibility(View.GONE);
                tvSignTitle.setVisibility(View.GONE);
            }
        });
    }

    private void initAdapter() {
        initDailyAdapter();
        initSignAdapter();
    }

    private void initDailyAdapter() {
        // The null checks make this idempotent: a second call keeps the existing adapters and
        // their data.
        if (mDailyAdapter == null) {
            mDailyAdapter = new RedPackDailyAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvDaily.setLayoutManager(layoutManager);
            mRvDaily.setAdapter(mDailyAdapter);
        }
        if (mNewAdapter == null) {
            mNewAdapter = new RedPackDailyAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvNew.setLayoutManager(layoutManager);
            mRvNew.setAdapter(mNewAdapter);
        }
    }

    private void initSignAdapter() {
        if (mRewardAdapter == null) {
            mRewardAdapter = new RedPackSignAdapter(mContext, 0);
            // Four columns. With the lookup below, positions 0–3 fill the first row, and 4, 5 and
            // the double-width 6 fill the second (1 + 1 + 2 = 4), so a seven-day list forms two
            // full rows.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            // 第7项占两列
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 6) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            mRvSign.setLayoutManager(layoutManager);
            mRvSign.setAdapter(mRewardAdapter);
        }
    }

    private void initSignUI(RedPackRewardBean data) {
        Logger.d(" initUI -->> ");
        // A null or empty list hides the block, the same as a failed request.
        if (data == null || mRvSign == null || data.getSignin_list() == null || data.getSignin_list().size() == 0) {
            mRvSign.setVisibility(View.GONE);
            tvSignTitle.setVisibility(View.GONE);
            flSign.setVisibility(View.GONE);
            return;
        }
        flSign.setVisibility(View.VISIBLE);
        //data.signin_today  0:未签到 1：已签到
        int signin_today = data.getSignin_today();
        this.signDays = data.getSignin_days();
        List<RedPackRewardBean.SigninListDTO> signList = data.getSignin_list();
        // Sets the tips flag on only the first entry whose signined is 0 and leaves the rest
        // untouched. If every entry is signed, no entry is flagged.
        for (int i = 0; i < signList.size(); i++) {
            RedPackRewardBean.SigninListDTO item = signList.get(i);
            if (item.getSignined() == 0) {
                item.setTips(true);
                break;
            }
        }
        if (mRewardAdapter != null) {
            mRewardAdapter.updateItems(signList);
            // The adapter receives both the list and today's status.
            mRewardAdapter.setSignin_today(signin_today);
        }
        mRvSign.setVisibility(View.VISIBLE);
        tvSignTitle.setVisibility(View.VISIBLE);
        // With signin_today 1 the button is disabled, grey and shows the signed label. With 0 it
        // is enabled, pink and asks the user to sign.
        tvSignTitle.setEnabled(signin_today == 0);
        tvSignTitle.setBackgroungColor(Color.parseColor(signin_today == 1? "#EEEEEE":"#FFA6BB"),
                Color.parseColor(signin_today == 1 ? "#EEEEEE":"#F66791"));
        tvSignTitle.setTextColor(getResources().getColor(signin_today == 1 ? R.color.color_999999 : R.color.white));
        tvSignTitle.setText(signin_today == 1 ? "已签到" : "立即签到");
        tvSignCount.setText(getSpannable(data.getSignin_days()));
    }

    /**
     * Builds the streak line with only the number styled. For 12 days, the span covers characters
     * 0 to 2 of "12", between the fixed prefix and the " 天" suffix.
     */
    private SpannableStringBuilder getSpannable(int signin_days) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("已连续签到 ");
        SpannableString spannableString = new SpannableString(signin_days + "");
        spannableString.setSpan(new HighlightSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannableString);
        sb.append(" 天");
        return sb;
    }
    /**
     * 每日任务接口
     */
    private void getTaskData() {
        String daily_task_info_url = "https://api.app.example/act/daily_task/info";
        OkGo.<LzyResponse<RedPackTaskBean>>post(daily_task_info_url).tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackTaskBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RedPackTaskBean>> response) {
                Logger.d(" getTaskData onSuccess -->> ");
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                if (mContext.isDestroyed()) {
                    return;
                }
                if (response != null && response.body().data != null) {
                    RedPackTaskBean data = response.body().data;
                    // 日常任务
                    List<RedPackTaskBean.DailyTaskDTO> daily_task = data.getDaily_task();
                    // Each section is shown only when its list is non-empty; otherwise its whole
                    // container is hidden. A null data body leaves both sections as they were.
                    if (daily_task != null && daily_task.size() > 0) {
                        viewOldTask.setVisibility(View.VISIBLE);
                        if (mDailyAdapter != null) {
                            mDailyAdapter.updateItems(daily_task);
                        }
                    } else {
                        viewOldTask.setVisibility(View.GONE);
                    }
                    List<RedPackTaskBean.DailyTaskDTO> newly_task = data.getNewly_task();
                    if (newly_task != null && newly_task.size() > 0) {
                        viewNewTask.setVisibility(View.VISIBLE);
                        if (mNewAdapter != null) {
                            mNewAdapter.updateItems(newly_task);
                        }
                    } else {
                        viewNewTask.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<RedPackTaskBean>> response) {
                // On failure both task sections keep whatever the previous load put there.
                super.onError(response);
                Logger.d(" onError -->> ");
            }
        });
    }

    /**
     * 签到接口
     */
    private void toSign() {
        Logger.d("  toSign -->> ");
        String url = "https://api.app.example/act/signin";
        OkGo.<LzyResponse<RedPackSignBean>>post(url).tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackSignBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RedPackSignBean>> response) {
                Logger.d(" onSuccess -->> ");
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                if (mContext.isDestroyed()) {
                    return;
                }
                if (response != null && response.body().data != null) {
                    RedPackSignBean data = response.body().data;
                    // A result of 1 means the sign-in succeeded. Any other value shows the
                    // server's res_info message, or a generic failure text when that message is
                    // null.
                    if (data.getResult() == 1) {
                        DaySignSuccessDialog dialog = new DaySignSuccessDialog(mContext, data);
                        // signDays still holds the count from before this sign-in, because the
                        // reload below has not run yet.
                        dialog.setSignDayNum(signDays);
                        dialog.show();
                        // Reloads so that the grid, the tips marker and the button reflect the new
                        // sign-in.
                        getSignData();
                    } else {
                        if (response.body().res_info != null) {
                            ToastUtil.showToast(response.body().res_info);
                        } else {
                            ToastUtil.showToast("签到失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<RedPackSignBean>> response) {
                super.onError(response);
                Logger.d(" onError -->> ");
            }
        });
    }
    /**
     * Runs on the main thread and passes this activity and the event's action to
     * TaskEventUtilKt.taskEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskActionEvent event) {
        TaskEventUtilKt.taskEvent(this, event.getAction());
    }

    /**
     * Starts the screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK, so
     * callers do not need an activity at hand.
     */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), EveryRedPackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_sign_title, R.id.tv_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign_title:
                // Goes on only when ClickUtils.isFastClick returns true; otherwise the tap is
                // dropped and no request is sent.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toSign();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after init, so the task lists refresh
        // after the user returns from another screen.
        getTaskData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class so it can read mContext for the text size. It draws the day count without an
     * underline, at the sp_20 size and in the highlight color.
     */
    public class HighlightSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_20));
            ds.setColor(Color.parseColor("#FF416E"));
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }

}
