/*
 * Lists skills with an icon, title, description and a check mark, and lets the user toggle each
 * skill by tapping its row. The toggle writes the selected flag straight into the SkillsEntity
 * held in mDatas and swaps the check image in place, so the beans carry the selection state.
 * getItemCount is not overridden here, so the row count comes from BaseRecyclerMoreAdapter.
 */
package com.selneren.app.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.UserDetailsBean;
import com.selneren.app.utils.ImageLoadeUtils;

public class SkillAdapter extends BaseRecyclerMoreAdapter<UserDetailsBean.SkillsEntity> {

    public SkillAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow positions rather than skills.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        holder.bind(i, mDatas.get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_skill, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_skill)
        ImageView iv_skill;
        @BindView(R.id.tv_skill_title)
        TextView tv_skill_title;
        @BindView(R.id.tv_hint)
        TextView tv_hint;
        @BindView(R.id.iv_select)
        ImageView iv_select;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, final UserDetailsBean.SkillsEntity skill) {
            tv_skill_title.setText(skill.getSkill());
            tv_hint.setText(skill.getDesc());
            ImageLoadeUtils.loadImage(skill.getIcon(), iv_skill);
            // Only 1 counts as selected. Any other value shows the unselected image.
            if (skill.getSelected() == 1) {
                iv_select.setImageResource(R.mipmap.skill_select_p);
            } else {
                iv_select.setImageResource(R.mipmap.skill_select_n);
            }
            // A new listener is set on every bind, capturing the bean currently shown in this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the flag at click time, not the bound value, so repeated taps
                    // alternate 1, 0, 1. The image is changed directly without notifying the
                    // adapter. Because the bean keeps the flag, a recycled row shows the right
                    // image on its next bind.
                    if (skill.getSelected() == 1) {
                        skill.setSelected(0);
                        iv_select.setImageResource(R.mipmap.skill_select_n);
                    } else {
                        skill.setSelected(1);
                        iv_select.setImageResource(R.mipmap.skill_select_p);
                    }
                }
            });
        }
    }

}
