/*
 * Carries the outcome of one server command to MessageEvent observers: the sender sets only its
 * command's flag, and a few commands add data such as a MaleOnline, a chat user id or a system tip
 * text. A new instance has every flag false, every reference null and chat_user_id zero.
 * PayHelper, for example, builds one, calls setPay_success(true) and hands it to
 * MessageEvent.getInstance().sendEventBean. Each flag is independent, so a receiver checks the
 * getter for the command it handles.
 */
package com.selneren.app.eventbean;

import com.selneren.app.bean.message.MaleOnline;

/**
 * What MessageEvent tells its observers: one flag per server command, with its data.
 */
public class EventBean {

    /**
     * Set true by the quick-pay result listener in PayHelper when a payment succeeds; false
     * otherwise.
     */
    private boolean pay_success;
    private boolean change_host_for_new;
    private boolean msg_change_host_for_quick;
    private boolean msg_lack_coin;
    private boolean msg_enough_coin;
    private boolean msg_leave;
    private boolean handUpdate;
    private boolean index;
    private boolean msg_call_over;
    private boolean msg_chat_limit;
    private boolean msg_keep_waiting;
    private boolean msg_new_notice;
    private boolean msg_user_coin_change;
    private boolean new_user_msg_call_over;
    private boolean one_key_hi_finish;
    private boolean outLineMessage;
    private boolean maleOnlineTip;
    /**
     * The data that goes with a male-online notice, kept apart from the maleOnlineTip flag; both
     * are written through the two setMaleOnline overloads.
     */
    private MaleOnline maleOnline;
    private int chat_user_id;
    /**
     * Null until setChatRoomSystemTips is called; it is the only text payload this bean carries.
     */
    private String chatRoomSystemTips;

    public void setPay_success(boolean pay_success) {
        this.pay_success = pay_success;
    }

    public boolean isPay_success() {
        return pay_success;
    }

    public void setChange_host_for_new(boolean change_host_for_new) {
        this.change_host_for_new = change_host_for_new;
    }

    public boolean isChange_host_for_new() {
        return change_host_for_new;
    }

    public void setMsg_change_host_for_quick(boolean msg_change_host_for_quick) {
        this.msg_change_host_for_quick = msg_change_host_for_quick;
    }

    public boolean isMsg_change_host_for_quick() {
        return msg_change_host_for_quick;
    }

    public void setMsg_lack_coin(boolean msg_lack_coin) {
        this.msg_lack_coin = msg_lack_coin;
    }

    public boolean isMsg_lack_coin() {
        return msg_lack_coin;
    }

    public void setMsg_enough_coin(boolean msg_enough_coin) {
        this.msg_enough_coin = msg_enough_coin;
    }

    public boolean isMsg_enough_coin() {
        return msg_enough_coin;
    }

    public void setMsg_leave(boolean msg_leave) {
        this.msg_leave = msg_leave;
    }

    public boolean isMsg_leave() {
        return msg_leave;
    }

    public void setHandUpdate(boolean handUpdate) {
        this.handUpdate = handUpdate;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public void setMsg_call_over(boolean msg_call_over) {
        this.msg_call_over = msg_call_over;
    }

    public void setMsg_chat_limit(boolean msg_chat_limit) {
        this.msg_chat_limit = msg_chat_limit;
    }

    public void setMsg_keep_waiting(boolean msg_keep_waiting) {
        this.msg_keep_waiting = msg_keep_waiting;
    }

    public void setMsg_new_notice(boolean msg_new_notice) {
        this.msg_new_notice = msg_new_notice;
    }

    public void setMsg_user_coin_change(boolean msg_user_coin_change) {
        this.msg_user_coin_change = msg_user_coin_change;
    }

    public void setNew_user_msg_call_over(boolean new_user_msg_call_over) {
        this.new_user_msg_call_over = new_user_msg_call_over;
    }

    public void setOne_key_hi_finish(boolean one_key_hi_finish) {
        this.one_key_hi_finish = one_key_hi_finish;
    }

    public void setOutLineMessage(boolean outLineMessage) {
        this.outLineMessage = outLineMessage;
    }

    /**
     * The boolean overload writes maleOnlineTip, not maleOnline, so setMaleOnline(true) only
     * raises the flag and leaves the data object as it was.
     */
    public void setMaleOnline(boolean maleOnlineTip) {
        this.maleOnlineTip = maleOnlineTip;
    }

    /**
     * The object overload; setMaleOnline(null) resolves here because null cannot be a primitive
     * boolean, and it clears the data without touching maleOnlineTip.
     */
    public void setMaleOnline(MaleOnline maleOnline) {
        this.maleOnline = maleOnline;
    }

    public void setChat_user_id(int chat_user_id) {
        this.chat_user_id = chat_user_id;
    }

    public String getChatRoomSystemTips() {
        return chatRoomSystemTips;
    }

    public void setChatRoomSystemTips(String chatRoomSystemTips) {
        this.chatRoomSystemTips = chatRoomSystemTips;
    }
}
