package com.selneren.app.utils;

public class DateUtils {

    /**
     * Today as "yyyy-MM-dd", the same day key StringUtils.formatTime gives.
     */
    public static String formatTime() {
        return StringUtils.formatTime();
    }
}
