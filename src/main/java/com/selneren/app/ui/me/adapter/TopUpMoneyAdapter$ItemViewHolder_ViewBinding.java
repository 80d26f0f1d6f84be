/*
 * Wires the seven views of a top-up row into the fields of TopUpMoneyAdapter.ItemViewHolder and
 * releases them on unbind. The constructor looks up each view by id in the row's view. unbind
 * drops its own reference before nulling every field, so a second call throws.
 */
package com.selneren.app.ui.me.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class TopUpMoneyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private TopUpMoneyAdapter.ItemViewHolder target;

    @UiThread
    public TopUpMoneyAdapter$ItemViewHolder_ViewBinding(TopUpMoneyAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tv_one_money = Utils.findRequiredViewAsType(source, R.id.tv_one_money, "field 'tv_one_money'", TextView.class);
        target.tv_one_jinbi = Utils.findRequiredViewAsType(source, R.id.tv_one_jinbi, "field 'tv_one_jinbi'", TextView.class);
        target.gold_name = Utils.findRequiredViewAsType(source, R.id.gold_name, "field 'gold_name'", TextView.class);
        // ll_money is bound as a FrameLayout, and the holder field must have that same type or the
        // cast lookup throws.
        target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", FrameLayout.class);
        target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
        target.ll_gold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'll_gold'", LinearLayout.class);
        // Uses the plain lookup without a cast because the field is declared as View. Any widget
        // with this id is accepted, but the id must still exist.
        target.selectedIndicator = Utils.findRequiredView(source, R.id.v_selected_indicator, "field 'selectedIndicator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TopUpMoneyAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the null check above rejects a repeated unbind.
        this.target = null;

        target.tv_one_money = null;
        target.tv_one_jinbi = null;
        target.gold_name = null;
        target.ll_money = null;
        target.tv_extra = null;
        target.ll_gold = null;
        target.selectedIndicator = null;
    }
}
