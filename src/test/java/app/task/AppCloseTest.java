/*
 * Checks that the default DispatchTask kind closes a registered app and completes with null, and
 * that closing the same name again completes exceptionally.
 */
package app.task;

import static org.junit.Assert.*;

import completion.Completion;
import lifecycle.AppInstance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCloseTest {
    @Test
    public void defaultKindClosesAndUnregistersAppOnce() throws Exception {
        AppInstance.create(null, null, "closing");
        Completion done = new Completion();
        new DispatchTask(99, "closing", done).run();
        assertNull(done.outcome.get());
        done = new Completion();
        new DispatchTask(99, "closing", done).run(); // no longer known
        assertTrue(done.outcome.isCompletedExceptionally());
    }
}
