package com.selneren.app.event;

import com.selneren.app.bean.gift.ReWardBean;

/** A gift was sent to the user. */
public class ReWardGiftEvent {

    public final ReWardBean reWardBean;

    public ReWardGiftEvent(ReWardBean reWardBean) {
        this.reWardBean = reWardBean;
    }
}
