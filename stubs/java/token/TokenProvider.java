/* Stand-in for the face SDK's device-token service (native, not served): this machine has no device token. */
package token;

public class TokenProvider {

    public static String getDeviceToken(String zimId) {
        return null;
    }

    public static String getToken(String zimId) {
        return null;
    }
}
