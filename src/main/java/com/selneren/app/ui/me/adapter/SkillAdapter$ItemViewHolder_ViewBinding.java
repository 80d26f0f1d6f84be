/*
 * Wires the four views of a skill row into the fields of SkillAdapter.ItemViewHolder and releases
 * them on unbind. The constructor finds and casts each view by id in the row's view. unbind clears
 * its own reference before nulling the fields, so unbinding twice throws.
 */
package com.selneren.app.ui.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class SkillAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SkillAdapter.ItemViewHolder target;

    @UiThread
    public SkillAdapter$ItemViewHolder_ViewBinding(SkillAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has another view type, so item_skill must
        // provide all four.
        target.iv_skill = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'iv_skill'", ImageView.class);
        target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the null check above rejects any repeated unbind.
        this.target = null;

        target.iv_skill = null;
        target.tv_skill_title = null;
        target.tv_hint = null;
        target.iv_select = null;
    }
}
