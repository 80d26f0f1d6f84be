/*
 * Renders IM Message objects from the base adapter's mDatas as cards with a send time, a title and
 * a body. Each bind picks the text by content type. An OfficialMessageBean supplies its own title
 * and body. A TextMessage takes its title from the sender's cached IM user info and its body from
 * the message text.
 */
package com.selneren.app.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.message.OfficialMessageBean;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Official messages, oldest first: the send time, then the title and text of each notice; a chat's texts show under
 * their sender's name.
 */
public class OfficialPushAdapter extends BaseRecyclerMoreAdapter<Message> {

    public OfficialPushAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_official_push, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = mDatas.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(message.getSentTime(), "yyyy-MM-dd HH:mm"));
        TextView title = item.findViewById(R.id.tv_title);
        TextView content = item.findViewById(R.id.tv_content);
        // Only official notices and texts have a title and text; any other content shows an empty card.
        if (message.getContent() instanceof OfficialMessageBean) {
            OfficialMessageBean bean = (OfficialMessageBean) message.getContent();
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
        } else if (message.getContent() instanceof TextMessage) {
            // The IM user-info cache can return null for a sender it has not loaded yet; the title
            // then falls back to the raw sender id.
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            title.setText(sender != null ? sender.getName() : message.getSenderUserId());
            content.setText(((TextMessage) message.getContent()).getContent());
        } else {
            // Both fields are cleared explicitly because holders are recycled; without this, a
            // card for unknown content would still show the previous message's title and text.
            title.setText("");
            content.setText("");
        }
    }
}
