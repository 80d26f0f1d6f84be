/*
 * Runs one private chat screen. init reads the peer id from the intent, titles the page with the
 * peer's cached name or the id itself, sets up the list, and creates a ChatPresenter that loads
 * history and starts listening. The presenter calls back showMessage with older messages, which go
 * to the top, and showReceive with each new one, which goes to the end. User-info updates refresh
 * the title and rows. onDestroy unregisters that observer and stops the presenter.
 */
package com.selneren.app.ui.message.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.ui.message.adapter.OfficialPushAdapter;
import com.selneren.app.ui.message.presenter.ChatPresenter;

import java.util.List;

import chat.ChatView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * A private conversation with the "im_account" extra, titled with the peer's name: its messages, older pages on
 * demand, new ones as they come, and a text input that sends through the IM client.
 */
public class ChatActivity extends BaseActivity implements ChatView, RongUserInfoManager.UserDataObserver {

    private ChatPresenter mPresenter;
    private OfficialPushAdapter mAdapter;
    private RecyclerView rvChatList;
    private TextView tvTitle;
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        account = getIntent().getStringExtra("im_account");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_rational).setOnClickListener(v -> startActivity(new Intent(this, RationalActivity.class)));
        tvTitle = findViewById(R.id.tv_title);
        // Registered before reading the cache, so a name that arrives after this lookup still
        // reaches onUserUpdate.
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        UserInfo peer = RongUserInfoManager.getInstance().getUserInfo(account);
        tvTitle.setText(peer != null ? peer.getName() : account);
        rvChatList = findViewById(R.id.rv_chat_list);
        rvChatList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OfficialPushAdapter(this);
        rvChatList.setAdapter(mAdapter);
        mPresenter = new ChatPresenter(this, this);
        mPresenter.getMessage();
        mPresenter.start();
        EditText input = findViewById(R.id.et_content);
        // Blank or whitespace-only input is not sent, and the field is cleared only after a send.
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                mPresenter.sendText(text);
                input.setText("");
            }
        });
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        // Updates for other users leave the title alone but still redraw every row.
        if (info.getUserId().equals(account)) {
            tvTitle.setText(info.getName());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Messages are marked read before the page leaves, on back press only.
        mPresenter.setMsgReadStatus();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void getUnReadMsg(Conversation conversation) {
    }

    @Override
    public void showMessage(List<Message> messages) {
        // History can arrive after the page is gone, and results are then dropped.
        if (isDestroyed()) {
            return;
        }
        mAdapter.addTopItems(messages);
        // Both paths jump to the last item; with 30 rows the list scrolls to index 29.
        rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void showReceive(Message message) {
        mAdapter.addEndItem(message);
        rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
    }
}
