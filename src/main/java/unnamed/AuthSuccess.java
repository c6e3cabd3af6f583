package unnamed;

/** A finished authentication: the code the page returned and the caller's state. */
public class AuthSuccess {
    public final String code;
    public final String state;

    public AuthSuccess(String code, String state) {
        this.code = code;
        this.state = state;
    }
}
