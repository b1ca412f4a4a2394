// Stand-in glue between the backend stand-in and the IM (RongCloud) stand-in: the IM tokens the
// backend has issued, so that the IM stand-in's connect accepts exactly those.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImTokens {

    private static final Map<String, String> USERS = new ConcurrentHashMap<>();

    private ImTokens() {}

    /** Called by the backend stand-in when it issues an IM token for a user. */
    public static void register(String token, String userId) {
        USERS.put(token, userId);
    }

    /** Called by the backend stand-in when a user signs out or cancels the account. */
    public static void revoke(String token) {
        USERS.remove(token);
    }

    /** The user the token was issued to, or null if the backend never issued it. */
    public static String userOf(String token) {
        return token == null ? null : USERS.get(token);
    }
}
