/*
 * Lists official push messages supplied by ChatPresenter in a vertical RecyclerView, and
 * pull-to-refresh loads older pages. init wires the views, asks the presenter for the first page
 * and then starts it. The presenter answers through the ChatView callbacks: showMessage for pages
 * and showReceive for single new messages. Leaving through onBackPressed marks messages read
 * before finishing, and onDestroy stops the presenter.
 */
package com.selneren.app.ui.message.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.ui.message.adapter.OfficialPushAdapter;
import com.selneren.app.ui.message.presenter.ChatPresenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import chat.ChatView;

public class OfficialPushActivity extends BaseActivity implements ChatView {

    private ChatPresenter mPresenter;
    private OfficialPushAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_null)
    TextView tv_null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_push;
    }

    @Override
    protected void init() {
        mPresenter = new ChatPresenter(mContext, this);
        mAdapter = new OfficialPushAdapter(mContext);
        refreshLayout.setColorSchemeColors(Color.parseColor("#F78361"),Color.parseColor("#F54B64"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes the oldest loaded message as the anchor, which is index 0
                // because older pages are added at the top; with an empty adapter the anchor is
                // null.
                Message message  = null;
                if(mAdapter.getDataSize()>0) {
                    message = mAdapter.getDatas().get(0);
                }
                mPresenter.getMessage(message);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_chat_list.setLayoutManager(linearLayoutManager);
        rv_chat_list.setAdapter(mAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The initial load has no anchor, and start() runs only after it has been requested.
        mPresenter.getMessage();
        mPresenter.start();
    }

    @Override
    public void onBackPressed() {
        // Messages are marked read only on this path, which both the back icon and the system back
        // key reach.
        readMessages();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void getUnReadMsg(Conversation message) {

    }

    public void readMessages() {
        if (mPresenter != null) {
            mPresenter.setMsgReadStatus();
        }
    }


    @Override
    public void showMessage(List<Message> messages) {
        // Presenter results can arrive after the screen is gone, so they are dropped then.
        if (mContext == null) {
            return;
        }
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // A non-empty adapter means this is an older page, so it is prepended and the list scrolls
        // to keep the previous first item in view. For example, 20 prepended messages scroll to
        // position 20, 100 px from the top.
        if(mAdapter.getDatas().size()!=0){
            mAdapter.addTopItems(messages);
            linearLayoutManager.scrollToPositionWithOffset(messages.size(),100);
            refreshLayout.setRefreshing(false);
        }else {
            // First page: it replaces the contents, scrolls to the newest (last) item, and
            // switches between the empty-state text and the list.
            mAdapter.updateItems(messages);
            rv_chat_list.scrollToPosition(mAdapter.getItemCount() - 1);
            if(messages!=null&&messages.size()>0){
                tv_null.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else {
                tv_null.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 对方发消息过来
     *
     * @param message 消息
     */
    @Override
    public void showReceive(Message message) {
        if (message == null)
            return;
        // Exits only when both the list and the adapter are missing.
        if (rv_chat_list == null && mAdapter == null)
            return;
        mAdapter.addEndItem(message);
        // Scrolls to the newly appended message at the end.
        if(mAdapter.getDataSize()>0){
            rv_chat_list.scrollToPosition(mAdapter.getDataSize()-1);
        }
    }
}
