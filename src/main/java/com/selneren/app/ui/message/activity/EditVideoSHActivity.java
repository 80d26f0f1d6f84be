package com.selneren.app.ui.message.activity;

import com.selneren.app.bean.base.httpbean.SayHelloBean;

/**
 * The video hello messages: videos picked from the device, uploaded and saved by name.
 */
public class EditVideoSHActivity extends EditTextSHActivity {

    @Override
    protected String msgType() {
        return "video";
    }

    @Override
    protected String title() {
        return "视频招呼";
    }

    @Override
    protected SayHelloBean.MsgBean msgBean(SayHelloBean bean) {
        return bean.getMsg_video();
    }

    @Override
    protected void onAdd() {
        pick(true);
    }
}
