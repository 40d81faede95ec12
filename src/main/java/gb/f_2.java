package gb;

import java.util.function.Supplier;

/** A value built once, on first use, by its initializer. */
public final class f_2 {
    private Supplier<?> initializer;
    private Object value;

    public f_2(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
