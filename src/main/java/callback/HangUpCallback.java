package callback;

/** Result of hanging up every call. */
public interface HangUpCallback {
    void onSuccess();

    void onError();
}
