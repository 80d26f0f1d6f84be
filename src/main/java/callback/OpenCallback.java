package callback;

/** Answers whether youth mode is on. */
public interface OpenCallback {
    void onOpen(boolean isOpen);
}
