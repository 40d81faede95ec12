package executors;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The camera's single thread: runs focus jobs, capture callbacks and delayed tasks in order. */
public final class CameraScheduler extends ScheduledThreadPoolExecutor {
    public CameraScheduler() {
        super(1);
    }
}
