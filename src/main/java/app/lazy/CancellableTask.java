/*
 * Contract for work that a caller can start and later cancel.
 */
package app.lazy;

public interface CancellableTask {
    void start();

    void cancel();
}
