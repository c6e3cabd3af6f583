/*
 * Unchecked exception that carries only a message string, with no cause.
 */
package unnamed;

public final class ValidationException extends RuntimeException {

    private static final long serialVersionUID = -3541841807100437802L;

    public ValidationException(String message) {
        super(message);
    }
}
