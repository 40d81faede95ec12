/*
 * Static guards run before renderer work, comparing the initialized flag or the current thread
 * with what the caller expects.
 */
package gl;

/** GL state checks; each throws IllegalStateException when it fails. */
public final class GlChecks {
    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            // The message follows expected: true means initialization was required.
            throw new IllegalStateException(expected ? "Renderer not initialized" : "Renderer already initialized");
        }
    }

    public static void checkThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
