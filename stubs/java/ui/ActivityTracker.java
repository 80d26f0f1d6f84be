/* Stand-in for the face SDK's activity tracker (not served): it tracks no activity here, so there is no top one. */
package ui;

import android.app.Activity;

public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return null;
    }
}
