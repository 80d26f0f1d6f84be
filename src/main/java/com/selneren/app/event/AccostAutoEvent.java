package com.selneren.app.event;

import com.selneren.app.bean.me.AccostAutoBean;

/** A precise greeting to play, or none (bean null, play false). */
public class AccostAutoEvent {

    public final AccostAutoBean bean;
    public final boolean play;

    public AccostAutoEvent(AccostAutoBean bean, boolean play) {
        this.bean = bean;
        this.play = play;
    }
}
