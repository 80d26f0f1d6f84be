/*
 * Shows a bottom dialog with a four-column grid of gifts and sends one gift to a target user.
 * showDialog records the target and shows the dialog, then sets the title and loads the list only
 * while it is empty. Tapping a cell moves the shared selected index and redraws the old and new
 * cells. Send posts the selected gift with count 1 and sendFrom. On success the gift is announced
 * through EventBus, plus a play event when it has a show image, and the dialog closes; the
 * low-balance error code opens the fast pay dialog.
 */
package com.selneren.app.ui.gift.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.gift.GiftListBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.dialog.BaseDialog;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Bottom gift panel: loads the gift list, sends the chosen gift to the peer and plays it here.
 * A balance too low (code 100009) opens the pay flow.
 */
public class GiftDialog extends BaseDialog {

    /**
     * Used for image loading, the grid's layout manager and the pay dialog.
     */
    private final Activity activity;
    private final List<GiftListBean.GiftBean> gifts = new ArrayList<>();
    /**
     * The adapter reads gifts, imageHost and selected straight from the dialog, so changing those
     * fields needs a notify call afterwards.
     */
    private final GiftAdapter adapter = new GiftAdapter();
    /**
     * Prefix joined to each icon and show_image path; it stays empty until the list arrives.
     */
    private String imageHost = "";
    /**
     * -1 means nothing is chosen, and send refuses while it is -1.
     */
    private int selected = -1;
    /**
     * Sent as send_from and handed to the pay dialog; it stays 0 unless setSendFrom is called.
     */
    private int sendFrom;
    private String toImAccount;
    private int toUserId;
    private TextView titleView;

    public GiftDialog(@NonNull Activity activity) {
        // Anchored at the bottom and as wide as the screen.
        super(activity, Gravity.BOTTOM, ScreenUtils.getScreenWidth(activity));
        this.activity = activity;
    }

    public void setSendFrom(int sendFrom) {
        this.sendFrom = sendFrom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.rv_gift);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    public void showDialog(String toImAccount, int toUserId, String toNick) {
        this.toImAccount = toImAccount;
        this.toUserId = toUserId;
        // titleView is set by initViews; if it is still null after show(), the title and the load
        // are skipped.
        show();
        if (titleView == null) return;
        titleView.setText("送给 " + toNick);
        // Loads only while the list is empty, so reopening reuses the gifts, and a failed load is
        // retried on the next open.
        if (gifts.isEmpty()) loadGifts();
    }

    private void loadGifts() {
        OkGo.<LzyResponse<GiftListBean>>post("https://api.videochat.example/gift/list")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<GiftListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<GiftListBean>> response) {
                        GiftListBean data = response.body().data;
                        // A reply with no list keeps the gifts already shown.
                        if (data == null || data.getList() == null) return;
                        // A null host becomes "" so that concatenation yields the bare path, not
                        // "null" in front of it.
                        imageHost = data.getImage_host() == null ? "" : data.getImage_host();
                        gifts.clear();
                        gifts.addAll(data.getList());
                        // Cleared because the old index may point at a different gift, or past the
                        // end, in the new list.
                        selected = -1;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void send() {
        // Guards gifts.get against -1.
        if (selected < 0) {
            ToastUtil.showToast("请选择礼物");
            return;
        }
        // Captured for the callback, so a selection changed while the request runs does not change
        // what plays.
        GiftListBean.GiftBean gift = gifts.get(selected);
        OkGo.<LzyResponse<Object>>post("https://api.videochat.example/gift/send")
                .params("to_user_id", toUserId)
                .params("gift_id", gift.getId())
                .params("num", 1)
                .params("send_from", sendFrom)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // Plays before dismissing; the events do not depend on the dialog staying
                        // open.
                        playSent(gift);
                        dismiss();
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // super keeps the default error handling; then only code 100009 with a
                        // MyServerException opens the pay dialog.
                        super.onError(response);
                        if (response.getException() instanceof MyServerException
                                && ((MyServerException) response.getException()).getCode() == 100009) {
                            RouterUtilKt.showFastPayDialog(activity, (MyServerException) response.getException(), sendFrom);
                        }
                    }
                });
    }

    /**
     * The sent gift as a local message with the expansion the call screen reads.
     */
    private void playSent(GiftListBean.GiftBean gift) {
        // Expansion keys that the call screen reads; num is "1" to match the num parameter sent.
        Map<String, String> ext = new HashMap<>();
        LoginBean.UserInfoBean me = Shareds.getInstance().getMyInfo();
        ext.put("image_host", imageHost);
        ext.put("icon", gift.getIcon());
        ext.put("name", gift.getName());
        ext.put("num", "1");
        ext.put("sendNick", me != null ? me.getNick_name() : "");
        // Built for the private conversation with toImAccount, with no content; here it is only
        // posted on EventBus.
        Message message = Message.obtain(toImAccount, Conversation.ConversationType.PRIVATE, null);
        message.setExpansion(ext);
        EventBus.getDefault().post(new MessageEventBus("SEND_G_EVENT", message));
        if (!TextUtils.isEmpty(gift.getShow_image())) {
            // The full animation path is imageHost plus show_image; gifts without one post only
            // the send event.
            EventBus.getDefault().post(new MessageEventBus("PLAY_SVGA_G_EVENT", imageHost + gift.getShow_image()));
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GiftListBean.GiftBean gift = gifts.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(gift.getName());
            ((TextView) item.findViewById(R.id.tv_coin)).setText(gift.getCoin() + "金币");
            ImageLoadeUtils.loadImage(activity, imageHost + gift.getIcon(), (ImageView) item.findViewById(R.id.iv_icon));
            // Marks the selected cell through the view's selected state.
            item.setSelected(position == selected);
            item.setOnClickListener(v -> {
                int old = selected;
                // Read at click time rather than from the bound position, which may be stale after
                // the list changes.
                selected = holder.getAdapterPosition();
                // The old cell is redrawn only when there was one.
                if (old >= 0) notifyItemChanged(old);
                notifyItemChanged(selected);
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
