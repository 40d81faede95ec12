package loader;

import java.util.concurrent.CountDownLatch;

/** A load: it signals its notifier, then runs inside its guard. */
public final class LoadTask {
    public final Notifier notifier = new Notifier();
    public final Guard guard = new Guard();

    /** Releases the threads that wait for the load to start. */
    public static final class Notifier {
        public final CountDownLatch started = new CountDownLatch(1);

        public void signal() {
            started.countDown();
        }
    }
}
