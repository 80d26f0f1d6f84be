/* Stand-in for the Aliyun face-verification SDK: builds the ZIMFacade stand-in. */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
