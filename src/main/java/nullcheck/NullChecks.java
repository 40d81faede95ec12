package nullcheck;

import java.util.Objects;

/** Null checks that throw NullPointerException. */
public final class NullChecks {
    /** Throws when value is null; expression names it in the message. */
    public static void checkNotNullValue(Object value, String expression) {
        Objects.requireNonNull(value, expression + " must not be null");
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
