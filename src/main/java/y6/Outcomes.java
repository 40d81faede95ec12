package y6;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public final class Outcomes {
    /** Waits for a completion's outcome: returns its result or throws its error. */
    public static Object await(CompletableFuture<Object> outcome) throws Exception {
        try {
            return outcome.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }
}
