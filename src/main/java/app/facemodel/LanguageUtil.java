package app.facemodel;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The system language code alone, e.g. "zh" for zh-CN.
     */
    public static String getSystemLanguageWithoutRegion() {
        return Locale.getDefault().getLanguage();
    }
}
