/*
 * Groups popup content with one field per kind: new recharge, new call, host invite, host_new
 * tasks, update_guild, act_pop and user_avatar. Any field stays null when not filled, so readers
 * check it before use.
 */
package com.selneren.app.bean.guide;

public class AllDialogDetailBean {

    private DialogNewRechargeBean new_recharge;
    private DialogNewCallDetailBean new_call;
    private DialogAuchorInviteBean host_invite;
    private DialogGuideNewBean host_new;
    private DialogGuildBean update_guild;
    private DialogMoonActionBean act_pop;
    private DialogCompleteHeadBean user_avatar;

    public DialogNewRechargeBean getNew_recharge() {
        return new_recharge;
    }

    public DialogNewCallDetailBean getNew_call() {
        return new_call;
    }

    public DialogAuchorInviteBean getHost_invite() {
        return host_invite;
    }

    public DialogGuideNewBean getHost_new() {
        return host_new;
    }

    public DialogGuildBean getUpdate_guild() {
        return update_guild;
    }

    public DialogMoonActionBean getAct_pop() {
        return act_pop;
    }

    public DialogCompleteHeadBean getUser_avatar() {
        return user_avatar;
    }
}
