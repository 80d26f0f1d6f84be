/*
 * Feeds a RecyclerView with user entries that it wraps endlessly, so each row shows a user's
 * avatar and nickname with a fixed suffix. The list is held by reference and can be swapped
 * through setList; getItemCount, getItem and binding all read it.
 */
package com.selneren.app.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.view.CirImageView;

import java.util.ArrayList;
import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.MyViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<RecListBean.ListBean> mList = new ArrayList<>();
    private Context mContext;

    public AutoPollAdapter(List<RecListBean.ListBean> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
    }

    /**
     * Returns the user id as text, or an empty string when the list is null or the position is
     * past its end. No wrap-around is applied here.
     */
    public String getItem(int position){
        if(mList != null && position < mList.size()){
            return "" + mList.get(position).getUser_id();
        }
        return "";
    }
    /**
     * Counts a null list as empty, which makes getItemCount report zero items.
     */
    public int getListSize(){
        if(mList != null){
            return mList.size();
        }
        return 0;
    }

    public void setList(List<RecListBean.ListBean> list){
        // Empties the list object the caller passed earlier, since it is held by reference,
        // unless the same list is passed again.
        if (mList != list) {
            mList.clear();
        }
        mList = list;
    }

    @Override
    public int getItemCount() {
        // Reports an effectively endless count so the list keeps scrolling; positions wrap back
        // onto mList when bound. An empty list reports no items.
        return getListSize() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The modulo maps the endless position onto the real list. For example, with 3 entries,
        // position 7 binds index 1.
        holder.mTvContent.setText(mList.get(position%mList.size()).getNick_name()+"上线了");
        ImageLoadeUtils.loadImage(mList.get(position%mList.size()).getAvatar(),holder.mIvIcon);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false because RecyclerView attaches the row view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_accost, parent, false);

        return new MyViewHolder(inflate);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CirImageView mIvIcon;
        private TextView mTvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_head);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
