package app.callback;

import android.util.Log;

public final class StrongRefRemover implements rb.l_2 {
    public final long identifier;

    public StrongRefRemover(long identifier) {
        this.identifier = identifier;
    }

    /**
     * Only logs when the result holds a gb.d_2; nothing is rethrown. gb.i_2.a is always returned.
     */
    @Override
    public final Object a(Object result) {
        if (((gb.e_2) result).X instanceof gb.d_2) {
            String message = "Failed to remove Dart strong reference with identifier: " + this.identifier;
            Log.e("PigeonProxyApiRegistrar", message);
        }
        return gb.i_2.a;
    }
}
