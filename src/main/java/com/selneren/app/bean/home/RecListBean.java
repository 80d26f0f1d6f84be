package com.selneren.app.bean.home;

import com.selneren.app.bean.message.UserRecListBean;

import java.util.List;

public class RecListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A recommended user (user_id, nick_name, avatar, gender, age) and whether it is picked. */
    public static class ListBean extends UserRecListBean.ListBean {
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
