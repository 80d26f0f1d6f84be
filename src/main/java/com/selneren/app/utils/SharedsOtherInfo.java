package com.selneren.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Device facts that stay when the user signs out (Shareds.clear does not touch them).
 */
public class SharedsOtherInfo {
    private static final SharedsOtherInfo INSTANCE = new SharedsOtherInfo();
    private SharedPreferences sp;

    public static SharedsOtherInfo getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        sp = context.getSharedPreferences("shareds_other_info", Context.MODE_PRIVATE);
    }

    /**
     * In px; a typical 280 dp until a height is stored.
     */
    public int getKeyboardHeight() {
        return sp.getInt("keyboard_height", (int) (280 * Resources.getSystem().getDisplayMetrics().density));
    }
}
