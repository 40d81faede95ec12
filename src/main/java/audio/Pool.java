package audio;

import java.util.concurrent.ExecutorService;

/** The executor shared by the audio tracks and the count of its users, both guarded by LOCK. */
public final class Pool {
    public static final Object LOCK = new Object();
    public static int refCount;
    public static ExecutorService executor;

    private Pool() {
    }
}
