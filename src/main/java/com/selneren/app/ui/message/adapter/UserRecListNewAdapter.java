/*
 * Lists recommendation batches. Each row shows its time, a four-column grid of users and a button
 * that greets them all at once. Binding a row reuses or builds that row's GridAdapter. The button
 * then opens a HelloDialog, whose send callback joins the grid adapter's user ids into one
 * comma-separated string and calls chat_quick. chat_quick posts the ids and the text, and on
 * success it broadcasts an event flagging the one-key greeting as done.
 */
package com.selneren.app.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.message.RecListV4Bean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.HelloDialog;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.utils.httputils.NetWorkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class UserRecListNewAdapter extends RecyclerView.Adapter<UserRecListNewAdapter.ItemViewHolder> {
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes show up after
     * a notify call.
     */
    private List<RecListV4Bean.ListBean> mList;
    private Context mContext;
    /**
     * Shared by all rows and reassigned on every bind, so it only points at the grid of the most
     * recently bound row.
     */
    private GridAdapter mGridAdapter;

    public UserRecListNewAdapter(Context context, List<RecListV4Bean.ListBean> recListBeans) {
        mList = new ArrayList<>();
        this.mContext = context;
        this.mList = recListBeans;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Wrapped in a one-element array because the anonymous classes below may only capture
        // effectively final locals, while the element itself is reassigned.
        final List<String>[] checkedUserId = new List[]{new ArrayList<>()};

        // A rebound holder keeps its grid adapter while it shows the same batch; a holder without
        // one, or with another batch's, gets a new adapter built from this row's users.
        if (holder.mRecyclerView.getAdapter() == null || holder.mRecyclerView.getTag() != mList.get(position)) {
            // The tag holds the batch bean itself and is compared by reference. A new bean object
            // with the same contents therefore still gets a fresh adapter.
            mGridAdapter = new GridAdapter(mContext, mList.get(position).getUsers());
            holder.mRecyclerView.setAdapter(mGridAdapter);
            holder.mRecyclerView.setTag(mList.get(position));
        } else {
            mGridAdapter = (GridAdapter) holder.mRecyclerView.getAdapter();
        }
        holder.tv_time.setText(mList.get(position).getRec_time());

        // The send callback iterates the list object returned here, at the moment send is pressed.
        checkedUserId[0] = mGridAdapter.getUserIdList();
        // the selection listener writes to its own holder; sending uses the list taken at bind time
        final List<String>[] selectedUserId = new List[]{checkedUserId[0]};

        mGridAdapter.setListener(new GridAdapter.ClickListener() {
            @Override
            public void onClick(List<String> userIdList) {
                selectedUserId[0] = userIdList;
            }
        });

        holder.tvAllHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelloDialog helloDialog = new HelloDialog(mContext);
                helloDialog.setOnItemClickLis(new HelloDialog.SendListener() {
                    @Override
                    public void onClickSend(String _text) {

                        // Example: ids "12" and "34" build "12,34,", and the trailing comma is cut
                        // to give "12,34". An empty selection stays an empty string and is still
                        // sent.
                        String userids = "";
                        for (String _item : checkedUserId[0]) {
                            userids += _item + ",";
                        }
                        if (userids.length() > 0) {
                            userids = userids.substring(0, userids.length() - 1);
                        }

                        chat_quick(userids, _text);

                    }
                });
                helloDialog.show();

            }
        });
    }

    public void chat_quick(String userids, String text) {
        // Without a network the request is skipped silently, with no message to the user.
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        // Tagged with the context, so cancelling by the activity's tag also drops this request.
        OkGo.<LzyResponse>post("https://api.chat-app.example/message/chat/quick")
                .params("chat_userids", userids)
                .params("content", text)
                .tag(mContext)
                .execute(new JsonCallback<LzyResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Success posts an EventBean with the one-key-greeting-finished flag through the
                // MessageEvent singleton. The response body is not read.
                EventBean eventBean = new EventBean();
                eventBean.setOne_key_hi_finish(true);
                MessageEvent.getInstance().sendEventBean(eventBean);
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rec_list_new, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;
        public View view_line;
        public TextView tvAllHi;
        public TextView tv_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            view_line = itemView.findViewById(R.id.view_line);
            tvAllHi = itemView.findViewById(R.id.tv_all_hello);
            tv_time = itemView.findViewById(R.id.tv_time);
            // Each row's inner grid gets four columns, and auto-measure lets the grid size itself
            // to fit its rows inside the outer list.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
            mGridLayoutManager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
    }
}
