package unnamed;

/** The token of the running liveness session. */
public class TokenStore {
    public static String token;

    public static void setToken(String token) {
        TokenStore.token = token;
    }
}
