package com.contrarywind.view;

/* Stand-in for Android-PickerView's WheelView (not served by the Maven registry): only its divider types are named by the app. */
public final class WheelView {

    private WheelView() {
    }

    public enum DividerType {
        WRAP
    }
}
