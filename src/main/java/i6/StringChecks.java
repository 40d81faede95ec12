package i6;

public final class StringChecks {
    /** Throws IllegalArgumentException with message when value is null or empty. */
    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
