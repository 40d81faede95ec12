package app.callback;

import android.util.Log;

import functions.Transformer;
import results.Failure;
import results.PigeonMessage;
import results.PigeonResult;

public final class StrongRefRemover implements Transformer {
    public final long identifier;

    public StrongRefRemover(long identifier) {
        this.identifier = identifier;
    }

    /**
     * Only logs when the result holds a Failure; nothing is rethrown. PigeonResult.DONE is always returned.
     */
    @Override
    public final Object apply(Object result) {
        if (((PigeonMessage) result).value instanceof Failure) {
            String message = "Failed to remove Dart strong reference with identifier: " + this.identifier;
            Log.e("PigeonProxyApiRegistrar", message);
        }
        return PigeonResult.DONE;
    }
}
