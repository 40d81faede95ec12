/*
 * A CompletableFuture that also implements SettableResult, with set mapped to complete and
 * setException mapped to completeExceptionally.
 */
package executor;

import future.SettableResult;

import java.util.concurrent.CompletableFuture;

/** The future of a task. */
public final class TaskFuture extends CompletableFuture<Object> implements SettableResult {
    @Override
    public void set(Object value) {
        complete(value);
    }

    @Override
    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}
