package com.selneren.app.utils;

import com.selneren.app.bean.message.MsgTopBean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of the unread-message heads shown on the home page.
 */
public class MsgHelper {
    public static final CopyOnWriteArrayList<MsgTopBean> mList = new CopyOnWriteArrayList<>();
}
