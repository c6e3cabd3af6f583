package unnamed;

/** Receives the outcome of one AuthManager step. */
public interface AuthCallback {
    void onResult(AuthResult result);
}
