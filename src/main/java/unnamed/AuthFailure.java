package unnamed;

/** A failed authentication as the page reported it. */
public class AuthFailure {
    public final String code;
    public final String msg;
    public final String domain;

    public AuthFailure(String code, String msg, String domain) {
        this.code = code;
        this.msg = msg;
        this.domain = domain;
    }
}
