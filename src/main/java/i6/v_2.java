package i6;

public final class v_2 {
    /** Throws IllegalArgumentException with message when value is null or empty. */
    public static void e(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
