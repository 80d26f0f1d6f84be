package com.selneren.app.ui.message.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.ui.message.adapter.OfficialPushAdapter;
import com.selneren.app.ui.message.presenter.ChatPresenter;

import java.util.List;

import chat.ChatView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * A private conversation with the "im_account" extra: its messages, older pages on demand, new ones as they come.
 */
public class ChatActivity extends BaseActivity implements ChatView {

    private ChatPresenter mPresenter;
    private OfficialPushAdapter mAdapter;
    private RecyclerView rvChatList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("im_account"));
        rvChatList = findViewById(R.id.rv_chat_list);
        rvChatList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OfficialPushAdapter(this);
        rvChatList.setAdapter(mAdapter);
        mPresenter = new ChatPresenter(this, this);
        mPresenter.getMessage();
        mPresenter.start();
    }

    @Override
    public void onBackPressed() {
        mPresenter.setMsgReadStatus();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void getUnReadMsg(Conversation conversation) {
    }

    @Override
    public void showMessage(List<Message> messages) {
        if (isDestroyed()) {
            return;
        }
        mAdapter.addTopItems(messages);
        rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void showReceive(Message message) {
        mAdapter.addEndItem(message);
        rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
    }
}
