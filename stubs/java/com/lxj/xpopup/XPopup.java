package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/* Stand-in for XPopup (not served by the Maven registry): the builder that sets how a custom popup may be closed. */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private boolean mDismissOnBackPressed = true;
        private boolean mDismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            mDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            mDismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setDismissRules(mDismissOnBackPressed, mDismissOnTouchOutside);
            return popupView;
        }
    }
}
