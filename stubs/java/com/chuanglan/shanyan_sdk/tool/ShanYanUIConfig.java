/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): auth page look. The builder keeps
   what the stand-in's auth page (ShanYanOneKeyActivity) shows: logo, login button, privacy check box and its text,
   and the custom view; it accepts the other settings (colours, sizes, offsets) without keeping them. */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {
    private boolean logoHidden;
    private Drawable logo;
    private String logBtnText = "";
    private Drawable logBtnImg;
    private Drawable uncheckedImg;
    private Drawable checkedImg;
    private final String[] privacyNames = {"", ""};
    private String[] privacyText = {"", "", "", "", ""};
    private boolean privacyState;
    private View customView;

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public Drawable getLogo() {
        return logo;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public Drawable getLogBtnImg() {
        return logBtnImg;
    }

    public Drawable getUncheckedImg() {
        return uncheckedImg;
    }

    public Drawable getCheckedImg() {
        return checkedImg;
    }

    /** The privacy line: text1 + first name + text2 + second name + text3 (the other parts join further names). */
    public String getPrivacyLine() {
        return privacyText[0] + privacyNames[0] + privacyText[1] + privacyNames[1] + privacyText[4];
    }

    public boolean getPrivacyState() {
        return privacyState;
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setLightColor(boolean value) {
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            return this;
        }

        public Builder setNavText(String value) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int value) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int value) {
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            config.logoHidden = value;
            return this;
        }

        public Builder setLogoImgPath(Drawable value) {
            config.logo = value;
            return this;
        }

        public Builder setDialogDimAmount(float value) {
            return this;
        }

        public Builder setFullScreen(boolean value) {
            return this;
        }

        public Builder setAuthNavHidden(boolean value) {
            return this;
        }

        public Builder setNumberColor(int value) {
            return this;
        }

        public Builder setNumberSize(int value) {
            return this;
        }

        public Builder setNumberBold(boolean value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setNumFieldHeight(int value) {
            return this;
        }

        public Builder setLogBtnText(String value) {
            config.logBtnText = value;
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable value) {
            config.logBtnImg = value;
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable value) {
            config.uncheckedImg = value;
            return this;
        }

        public Builder setCheckedImgPath(Drawable value) {
            config.checkedImg = value;
            return this;
        }

        /**
         * The url is dropped, here and in setAppPrivacyTwo, so only the name reaches the page; the
         * ShanYan SDK also keeps the url and opens it when the user taps that agreement name.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyNames[0] = name;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyNames[1] = name;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
            return this;
        }

        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) {
            config.privacyText = new String[]{text1, text2, text3, text4, text5};
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.privacyState = value;
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            return this;
        }

        public Builder setShanYanSloganTextColor(int value) {
            return this;
        }

        /**
         * Only the view is kept: the offsets, finishAuthPage and listener are ignored, so a tap on
         * the view calls nothing, whereas the ShanYan SDK places the view by these offsets, calls
         * the listener on a tap and closes the auth page when finishAuthPage is true.
         */
        public Builder setRelativeCustomView(View view, boolean finishAuthPage, int left, int top, int right, int bottom, ShanYanCustomInterface listener) {
            config.customView = view;
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
