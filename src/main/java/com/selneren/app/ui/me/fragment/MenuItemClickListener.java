/*
 * Opens the route of one menu bean in the owning fragment's activity when a click arrives; each
 * counter cell built from the menu config gets its own instance.
 */
package com.selneren.app.ui.me.fragment;

import android.view.View;

import com.selneren.app.bean.me.AppMenuBean;
import com.selneren.app.utils.RouterChainUtil;

class MenuItemClickListener implements View.OnClickListener {
    private final MyFragment fragment;
    private final AppMenuBean bean;

    MenuItemClickListener(MyFragment fragment, AppMenuBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        RouterChainUtil.parseChain(fragment.mActivity, bean.getRoute());
    }
}
