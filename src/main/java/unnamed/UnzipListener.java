/*
 * Receives an unzip's start, its percentage progress and whether it succeeded.
 */
package unnamed;

public interface UnzipListener {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
