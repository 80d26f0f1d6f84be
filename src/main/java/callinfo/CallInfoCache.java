/*
 * Keeps one shared record of the call being placed: the setters fill it field by field, and clear
 * empties all three.
 */
package callinfo;

/** The call being placed: its type and the two accounts. */
public class CallInfoCache {

    /**
     * Created eagerly when the class loads, so get() returns the same instance every time without
     * locking.
     */
    private static final CallInfoCache INSTANCE = new CallInfoCache();

    private String call_type;
    private String from_account;
    private String to_account;

    public static CallInfoCache get() {
        return INSTANCE;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public void setTo_account(String to_account) {
        this.to_account = to_account;
    }

    public void clear() {
        call_type = null;
        from_account = null;
        to_account = null;
    }
}
