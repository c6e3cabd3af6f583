package unnamed;

/** Outcome of one AuthManager step: code 0 is success, message is shown to the page, data carries the payload. */
public class AuthResult {
    private final int code;
    private final String message;
    private final String data;

    public AuthResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
