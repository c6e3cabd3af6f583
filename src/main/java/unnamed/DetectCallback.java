/*
 * Receives the DetectResult once a detection finishes.
 */
package unnamed;

public interface DetectCallback {
    void onDetectResult(DetectResult result);
}
