package listener;

/** Answers whether the user is in a call. */
public interface CallStateListener {
    void onState(boolean inCall);
}
