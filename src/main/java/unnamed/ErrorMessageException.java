/*
 * Checked exception whose message gets a fixed prefix and, when a cause exists, the cause's
 * message on the line before it.
 */
package unnamed;

public class ErrorMessageException extends Exception {
    public ErrorMessageException() {
    }

    public Boolean isSilent() {
        return this.silent;
    }

    public ErrorMessageException(String message) {
        super("[ErrorMessage]: " + message);
    }

    public ErrorMessageException(String message, Throwable cause) {
        this(message, cause, false);
    }

    /**
     * Only this path, also used by the two-argument constructor, sends the instance to
     * ErrorReporter, so building one this way reports it even if it is never thrown.
     */
    public ErrorMessageException(String message, Throwable cause, Boolean silent) {
        super("[ErrorMessage]: " + message, cause);
        this.silent = silent;
        ErrorReporter.report(this);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (this.getCause() != null) {
            // With cause message "timeout" and message "load" this yields
            // "timeout\n[ErrorMessage]: load".
            message = this.getCause().getMessage() + "\n" + message;
        }

        return message;
    }

    public Boolean silent = false;
}
