package startup;

import android.content.Context;

/** Remembers whether the user has accepted the protocol shown on the first launch. */
public class FirstOpenHelper {

    public static final FirstOpenHelper instance = new FirstOpenHelper();

    private static final String PREFS = "first_open";
    private static final String KEY_HANDLED = "handled";

    public boolean isFirstOpen(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_HANDLED, false);
    }

    public void markFirstOpenHandled(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_HANDLED, true).apply();
    }
}
