/*
 * Carries the InitParamBean of app settings, which is fixed at construction, to whoever receives
 * it.
 */
package com.selneren.app.event;

import com.selneren.app.bean.login.InitParamBean;

/** The app's settings from /setting/init. */
public class AppConfigEvent {

    private final InitParamBean infoBean;

    public AppConfigEvent(InitParamBean infoBean) {
        this.infoBean = infoBean;
    }

    public InitParamBean getInfoBean() {
        return infoBean;
    }
}
