/*
 * Reuses UserDetailsBean.SkillsEntity as its item type instead of defining its own.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class SkillListBean {

    private List<UserDetailsBean.SkillsEntity> list;

    public List<UserDetailsBean.SkillsEntity> getList() {
        return list;
    }
}
