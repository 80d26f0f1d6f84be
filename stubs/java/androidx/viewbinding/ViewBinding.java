package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/* Stand-in for androidx ViewBinding (not served by the Maven registry): a binding's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
