/*
 * Backs a list of banks built from LmtQueryLocalModel entries. Each row shows an icon and a name
 * looked up by the entry's insCd through BankInfoUtils, and its lmtDes text when that is not
 * empty. addModel appends, addModels inserts a batch at the front, and setModels replaces the
 * contents; each then calls notifyDataSetChanged so the list view redraws.
 */
package com.talvatia.pay.lib.quickpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatia.pay.bank.lib.R;
import com.talvatia.pay.http.model.LmtQueryLocalModel;
import com.talvatia.pay.lib.quickpay.help.BankInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created once in the constructor and afterwards only changed in place, so the add and set
     * methods never swap the list the adapter reads from.
     */
    private List<LmtQueryLocalModel> models;

    public BankListAdapter(Context context) {
        this.context = context;
        models = new ArrayList<>();

    }

    public void addModel(LmtQueryLocalModel model) {
        models.add(model);
        notifyDataSetChanged();
    }

    public void addModels(List<LmtQueryLocalModel> models) {
        // Index 0 puts the batch ahead of the existing rows in the order given: adding [A, B] to
        // [C] gives [A, B, C].
        this.models.addAll(0, models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int i) {
        return models == null ? null : models.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so they shift when addModels inserts at the front.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // when no old view is offered, and later calls reuse that tag.
        if (view == null) {
            view = View.inflate(context, R.layout.talvatia_quickpay_item_bank, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.picIv);
            viewHolder.nameView = (TextView) view.findViewById(R.id.nameTv);
            viewHolder.descView = (TextView) view.findViewById(R.id.desTv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LmtQueryLocalModel item = (LmtQueryLocalModel) getItem(i);
        int bankImageRes = BankInfoUtils.getBankImageRes(item.insCd);
        viewHolder.icon.setImageResource(bankImageRes);
        String bankName = BankInfoUtils.getBankName(item.insCd);
        viewHolder.nameView.setText(bankName);
        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier item.
        if (TextUtils.isEmpty(item.lmtDes)) {
            viewHolder.descView.setVisibility(View.GONE);
        } else {
            viewHolder.descView.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(item.lmtDes);
        }
        return view;
    }

    public void setModels(List<LmtQueryLocalModel> models) {
        this.models.clear();
        this.models.addAll(models);

        notifyDataSetChanged();

    }

    private class ViewHolder {
        private TextView nameView, descView;
        private ImageView icon;
    }
}
