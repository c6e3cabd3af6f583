/*
 * Unchecked exception that only passes its detail message to RuntimeException.
 */
package unnamed;

/**
 * 运行时异常
 */
public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
