package sequencing;

import work.Executor;

/** Runs jobs one at a time, in the order they come. */
public final class Sequencer implements Executor {
    public synchronized void execute(Runnable job) {
        job.run();
    }
}
