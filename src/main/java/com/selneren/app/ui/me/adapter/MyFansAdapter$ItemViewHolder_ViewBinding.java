/*
 * Wires the four views of a fan-list row into the fields of MyFansAdapter.ItemViewHolder and
 * releases them on unbind. The constructor looks each view up by id in the row's view and casts it
 * to the field's type. unbind first drops its own holder reference and then nulls every field, so
 * a second call fails instead of silently doing nothing.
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

public class MyFansAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MyFansAdapter.ItemViewHolder target;

    @UiThread
    public MyFansAdapter$ItemViewHolder_ViewBinding(MyFansAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so the
        // row layout must contain all four ids with these widget types.
        target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFansAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.civ_head = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_attention = null;
    }
}
