package com.selneren.app.ui.message.activity;

import com.selneren.app.bean.base.httpbean.SayHelloBean;

/**
 * The picture hello messages: pictures picked from the device, uploaded and saved by name.
 */
public class HelloImageActivity extends EditTextSHActivity {

    @Override
    protected String msgType() {
        return "image";
    }

    @Override
    protected String title() {
        return "图片招呼";
    }

    @Override
    protected SayHelloBean.MsgBean msgBean(SayHelloBean bean) {
        return bean.getMsg_image();
    }

    @Override
    protected void onAdd() {
        pick(false);
    }
}
