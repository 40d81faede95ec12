package completion;

import java.util.concurrent.CompletableFuture;

/** Completes a pending operation once, with a result or an error; outcome is what waiters wait on. */
public final class Completion {
    public final CompletableFuture<Object> outcome = new CompletableFuture<>();

    public void setResult(Object value) {
        outcome.complete(value);
    }

    public void setError(Exception error) {
        outcome.completeExceptionally(error);
    }
}
