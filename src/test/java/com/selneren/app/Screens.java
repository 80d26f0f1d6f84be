package com.selneren.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Test helpers: the texts a screen shows, taps by shown text, the dialogs shown. */
public final class Screens {

    /** The shown texts under the view, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Taps the shown view with this text (or its nearest clickable parent, e.g. a list row), then settles. */
    public static void tap(View root, String text) {
        View hit = find(root, text);
        if (hit == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        clickable(hit).performClick();
        Backend.settle();
    }

    /** Where a finger's touch on the view goes: the view, or its nearest clickable parent (e.g. a list row). */
    static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The latest dialog of this type that is showing, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** The form of the last request the backend got on this path, or null. */
    public static Map<String, String> sent(Backend backend, String path) {
        Map<String, String> found = null;
        for (BackendServer.Received received : backend.server.received()) {
            found = received.path.equals(path) ? received.params : found;
        }
        return found;
    }

    /** How many requests the backend got on this path. */
    public static long count(Backend backend, String path) {
        return backend.server.received().stream().filter(received -> received.path.equals(path)).count();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
