package listener;

/** Told when a dialog closes. */
public interface DialogDismissListener {
    void onDismiss();
}
