/*
 * Contract for a callback that receives an exception and may throw in response.
 */
package unnamed;

public interface ErrorHandler {
    void handle(Exception exc) throws Exception;
}
