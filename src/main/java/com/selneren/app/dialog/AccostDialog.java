/*
 * Shows a dialog that lets the user send one greeting to a grid of recommended users, all of whom
 * start selected. initViews fills the grid from the constructor list and requests the greeting
 * phrases. One phrase is picked at random into greetText, and the user can pick another from a
 * popup. The replace button reloads the list from the server. The send button joins the selected
 * users' ids into a comma-separated string and posts them with greetText. A successful response is
 * posted on EventBus, and the dialog then closes.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.R;
import com.selneren.app.adapter.ManAccostAdapter;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.bean.home.YuanGreetBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.eventbean.QuickChatBean;
import com.selneren.app.popwindow.YuanAutoMsgPopWindow;
import com.selneren.app.ui.message.activity.SayHelloSettingActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.DoubleClickUtil;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StringUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import log.Logger;
import com.lzy.okgo.cache.CacheMode;

/**
 *
 * 一键打招呼的提示框
 *
 */
public class AccostDialog extends BaseDialog {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Backing list read by the send click; its beans' isSelect flags decide which user ids go into
     * the request.
     */
    private List<RecListBean.ListBean> items;
    private ManAccostAdapter adapter;
    private View accostView;
    private CheckBox checkBox;

    private TextView replyText;
    private ImageView arrowView;
    private LinearLayout textLayout;
    private View replaceView;

    /**
     * Created lazily on the first phrase popup and reused after that, so the listener is attached
     * only once.
     */
    private YuanAutoMsgPopWindow popWindow;

    private SendListener sendListener;
    /**
     * Stays null until getTextData succeeds; showGreetPopWindow uses null to mean the phrases are
     * still loading.
     */
    private List<String> greetWords;

    /**
     * Starts as the list passed in, and is replaced by each successful loadRecList.
     */
    private List<RecListBean.ListBean> recList;
    /**
     * Text sent as greet_words; empty until a phrase is picked at random on load or chosen in the
     * popup.
     */
    private String greetText = "";

    /**
     * BaseDialog's constructor runs first, so recList is stored before onCreate, where initViews
     * reads it.
     */
    public AccostDialog(@NonNull Context context, List<RecListBean.ListBean> recList) {
        super(context);
        this.recList = recList;
    }


    /**
     * Must run after initViews has looked up replaceView and textLayout, or they would still be
     * null here.
     */
    private void bindClicks() {
        replaceView.setOnClickListener(this::onReplaceClick);
        textLayout.setOnClickListener(this::onTextClick);
        findViewById(R.id.iv_del).setOnClickListener(this::onDeleteClick);
    }


    // 加载列表
    private void loadRecList() {

        Logger.d("  getRec_list ");

        OkGo.<LzyResponse<RecListBean>>post("https://api.app.example/message/v1_0_4/user/rec_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RecListBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<RecListBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<RecListBean>> response) {

                        // A missing body, data or list returns early and leaves the current grid
                        // unchanged.
                        if (null == response || response.body().data == null || response.body().data.getList() == null) {
                            return;
                        }

                        // hostContext comes from BaseDialog; without it no UI update is attempted.
                        if (null == hostContext) {
                            return;
                        }

                        recList = response.body().data.getList();


                        if (recList != null) {

                            // Every reloaded user starts selected, the same as in initViews.
                            for (RecListBean.ListBean listBean : recList) {
                                listBean.setSelect(true);
                            }

                            // items is refilled in place because the send click reads it, and the
                            // adapter is then given the new list.
                            items.clear();
                            items.addAll(recList);

                            if (null != adapter) {
                                adapter.updateItems(recList);
                            }
                        }


                    }
                });
    }


    private void setupDismissOnTouch() {
        setCanceledOnTouchOutside(true);
    }




    private void onReplaceClick(View view) {

        // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap is ignored.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        loadRecList();

    }

    private void onTextClick(View view) {

        if (!ClickUtils.isFastClick()) {
            return;
        }
        showGreetPopWindow();
    }


    private void onDeleteClick(View view) {
        dismiss();
    }


    /**
     * While greetWords is null, a loading toast is shown instead of the popup.
     */
    private void showGreetPopWindow() {
        if (greetWords == null) {
            ToastUtil.showToast("正在加载中");
            return;
        }

        if (popWindow == null) {
            popWindow = new YuanAutoMsgPopWindow(hostContext);
            popWindow.setOnItemClickListener(new YuanAutoMsgPopWindow.OnItemClickListener() {
                @Override
                public void onChoice(String text) {
                    Logger.d("text = " + text);
                    // An empty choice keeps the previous greetText.
                    if (!TextUtils.isEmpty(text)) {
                        greetText = text;
                        replyText.setText(greetText);
                    }
                }

                @Override
                public void dismiss() {
                    // Resets the arrow icon that showGreetPopWindow switched on.
                    arrowView.setImageResource(R.mipmap.icon_yuan_arrow_off);
                }
            });
        }

        // The popup is anchored to textLayout and always gets the latest greetWords list.
        popWindow.show(greetWords, textLayout);
        arrowView.setImageResource(R.mipmap.icon_yuan_arrow_on);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_pipei;
    }

    @Override
    protected float getWidthRatio() {
        // Read by BaseDialog's constructor, so the dialog is 86.7% of the screen width; a 1080 px
        // screen gives (int) 936.36 = 936 px.
        return 0.867f;
    }



    /**
     * idsData is the comma-joined id string built by the send click; greetText is read when the
     * request is made.
     */
    public void chat_quick(String idsData) {
        OkGo.<LzyResponse<QuickChatBean>>post("https://api.app.example/message/v1_0_4/chat/quick")
                .params("chat_userids", idsData)
                .params("greet_words", greetText)
                .tag(getContext())
                .execute(new JsonCallback<LzyResponse<QuickChatBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<QuickChatBean>> response) {
                        super.onError(response);

                        if (response.getException() != null && response.getException() instanceof MyServerException) {
                            MyServerException exception = (MyServerException) response.getException();
                            // Server code 3000003 opens SayHelloSettingActivity and closes this
                            // dialog; every error still shows the exception message as a toast.
                            if (exception != null && exception.getCode() == 3000003) {
                                ActivityUtils.startActivity(SayHelloSettingActivity.class);
                                dismiss();

                            }
                        }
                        ToastUtil.showToast(response.getException().getMessage());

                        Logger.d("  onError  = " + response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<QuickChatBean>> response) {
                        Logger.i("chat_userids", response != null && response.body() != null && response.body().data != null);
                        // The toast and the EventBus post happen only when data is present, but
                        // the dialog is dismissed either way.
                        if (response != null && response.body() != null && response.body().data != null) {
                            ToastUtil.showToast("一键打招呼成功~");

                            QuickChatBean body = response.body().data;
                            Logger.i("data = " + body.toString());
                            EventBus.getDefault().post(body);
                        }

                        dismiss();

                    }
                });
    }

    @Override
    protected void initViews() {
        // Runs from BaseDialog.onCreate after setContentView, so every findViewById below can find
        // its view.
        context = getContext();

        accostView = findViewById(R.id.view_accost);
        recyclerView = findViewById(R.id.rv_list);
        checkBox = findViewById(R.id.checkbox);

        replyText = findViewById(R.id.tv_text);
        arrowView = findViewById(R.id.arrow);
        textLayout = findViewById(R.id.ll_text);
        replaceView = findViewById(R.id.iv_replace);


        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        items = new ArrayList<>();
        // Each passed-in user is marked selected before it is shown, so by default the greeting
        // goes to everyone.
        if (recList != null) {
            for (RecListBean.ListBean listBean : recList) {
                listBean.setSelect(true);
            }
            items.addAll(recList);
        }

        // The adapter is null on the first call, so this block sets the grid adapter and a
        // 3-column layout based on hostContext.
        if (adapter == null) {
            GridLayoutManager mgr = new GridLayoutManager(hostContext, 3);
            recyclerView.setLayoutManager(mgr);

            adapter = new ManAccostAdapter(hostContext);
            recyclerView.setAdapter(adapter);
        }

        adapter.updateItems(items);
        recyclerView.setAdapter(adapter);


        // Stores the current StringUtils.formatTime() value in Shareds under "today_no_tips".
        Shareds.getInstance().putString("today_no_tips", StringUtils.formatTime());

        accostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when DoubleClickUtil.isFastClick() returns true.
                if (!DoubleClickUtil.isFastClick()) return;


                StringBuilder builder = new StringBuilder();
                // Collects the selected ids with a trailing comma; for example, selected ids 5 and
                // 9 give "5,9,".
                for (int i = 0; i < items.size(); i++) {
                    RecListBean.ListBean listBeanX = items.get(i);
                    if (listBeanX.isSelect()) {
                        builder.append(listBeanX.getUser_id() + ",");
                    }
                }

                // An empty builder means no user is selected, so nothing is sent.
                if (builder.length() == 0) {
                    ToastUtil.showToast("至少要选择一位网友");
                    return;
                }

                if (builder.length() > 0) { // 去掉末尾逗号
                    // Drops the last comma, so "5,9," becomes "5,9".
                    builder.delete(builder.length() - 1, builder.length());
                }

                Logger.d(" chat_userids =  " + builder);

                chat_quick(builder.toString());

            }
        });

        Shareds.getInstance().putString("today_no_tips", StringUtils.formatTime());

        // The phrase request and click binding come last, after the views and adapter are ready.
        getTextData();
        bindClicks();
    }


    public void getTextData() {
        OkGo.<LzyResponse<YuanGreetBean>>post("https://api.app.example/message/v1_3_4/greet_words")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<YuanGreetBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<YuanGreetBean>> response) {
                        super.onError(response);

                        Logger.d(" onError = ");

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<YuanGreetBean>> response) {

                        if (null == response || response.body().data == null || response.body().data.getList() == null) {
                            return;
                        }

                        if (null == hostContext) {
                            return;
                        }

                        // Fills greetWords, which also lets the phrase popup open from now on.
                        greetWords = response.body().data.getList();
                        Logger.d("  onSuccess " + greetWords.size());

                        //随机选择一个消息

                        if (greetWords.size() > 0) {
                            Random random = new Random();
                            // nextInt(size) returns a value from 0 to size-1; a list of 4 gives an
                            // index from 0 to 3, so the bounds check below always passes.
                            int index = random.nextInt(greetWords.size());
                            if (index < greetWords.size()) {
                                greetText = greetWords.get(index);
                                replyText.setText("" + greetText);
                            }
                        }


                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseDialog.onCreate has built the views, and makes a touch outside the dialog
        // cancel it.
        setupDismissOnTouch();
    }


    /**
     * Replaces any listener set earlier.
     */
    public void setOnItemClickLis(SendListener listener) {
        sendListener = listener;
    }

    public interface SendListener {
        void onClickSend(String userIds);
    }
}
