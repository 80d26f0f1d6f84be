/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): flow step hook. */
package com.dtf.face.verify;

import android.content.Context;

import java.util.Map;

public interface IFlowCheck {
    boolean gotoNextFlow(Context context, String startFlow, String endFlow, Map<String, Object> params);
}
