/*
 * Binds HomeTopTabBean items into item_home_entry_tab rows. The icon size and the click listener
 * are set from outside and read on each bind, so setting them before the list is shown affects
 * every row.
 */
package com.selneren.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.HomeTopTabBean;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * The home page's entrance grid: an icon and a name per entry; a tap hands the entry's type to the listener.
 */
public class HomeEntryTabAdapter extends BaseRecyclerMoreAdapter<HomeTopTabBean> {

    /**
     * Zero, the default, keeps the size from the layout; any positive value is applied to both
     * width and height.
     */
    private int imageWidth;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnItemClickListener listener;

    public HomeEntryTabAdapter(Context context) {
        super(context);
    }

    /** Width and height of each icon, in pixels. */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setOnItemClickListenter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_entry_tab, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeTopTabBean bean = mDatas.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.iv_icon);
        // The layout size is overridden only for a positive value; for example, imageWidth 120
        // makes the icon 120 by 120 pixels.
        if (imageWidth > 0) {
            icon.getLayoutParams().width = imageWidth;
            icon.getLayoutParams().height = imageWidth;
        }
        ImageLoadeUtils.loadImage(mContext, bean.getIcon(), icon);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(bean.getName());
        // The listener is read at click time, so one set after binding still receives taps. It is
        // given the entry's type string, not its position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean.getType());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(String type);
    }
}
