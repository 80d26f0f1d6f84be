package listener;

/** The home screen's name for a CallStateListener. */
public interface CheckStateCallback extends CallStateListener {
}
