/*
 * Shows system tips as a vertical list, with each message's text rendered from HTML. New items are
 * inserted at adapter position 0, and the layout is reversed, so the newest message sits at the
 * bottom edge and older ones move upward. Each item carries an int id that removeItem uses to find
 * it.
 */
package com.selneren.app.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.adapter.common.CommonAdapter;
import com.selneren.app.adapter.common.CommonViewHolder;

/**
 * 系统消息
 */
public class SystemMessageRecycler extends RecyclerView{

    /**
     * Created in init, which the constructor calls, so it is never null once the view exists.
     */
    private CommonAdapter<MessageItem> mAdapter;


    public SystemMessageRecycler(@NonNull Context context) {
        this(context, null);
    }

    public SystemMessageRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SystemMessageRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mAdapter = new CommonAdapter<MessageItem>(R.layout.item_room_system_tips) {
            @Override
            protected void convert(@NonNull CommonViewHolder holder, MessageItem item) {
                holder.setText(R.id.item_tv, Html.fromHtml(item.text));
            }
        };
        // With reverseLayout set to true, position 0 is laid out at the bottom of the list.
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        setAdapter(mAdapter);
    }


    public void addItem(String text){
        // Uses id 0, so every item added this way shares that id with the others.
        addItem(0, text);
    }

    public void addItem(int id,String text){
        mAdapter.addData(0, new MessageItem(id,text));
        // Scrolling to position 0 keeps the newest message in view after each insert.
        scrollToPosition(0);
    }

    public void removeAt(int position){
        mAdapter.remove(position);
    }

    /**
     * Scans from the newest item and removes only the first match. If no item has the id, nothing
     * changes; with several items using id 0, removeItem(0) removes the newest of them.
     */
    public void removeItem(int id){
        for (int i=0;i<mAdapter.getItemCount();i++){
            if(mAdapter.getItem(i).id==id){
                mAdapter.remove(i);
                return;
            }
        }
    }


    /**
     * 系统消息实体
     */
    class MessageItem{
        public int id ;
        public String text;

        public MessageItem(int id,String text){
            this.id = id;
            this.text = text;
        }
        /**
         * The id is left at its default value of 0.
         */
        public MessageItem(String text){
            this.text = text;
        }

    }
}
