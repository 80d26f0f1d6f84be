package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/* Stand-in for XPopup's KeyboardUtils (not served by the Maven registry): the soft keyboard through InputMethodManager. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
