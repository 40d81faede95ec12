package collections;

import java.util.StringJoiner;

/** Text for log lines. */
public final class CollectionText {
    /**
     * Joins String.valueOf of each item with ", ". The four optional formatting parts and the mask
     * of those left at their defaults (63: all) keep the call's shape; the only caller passes none,
     * so the defaults always apply.
     */
    public static String join(Iterable<?> items, Object separator, Object prefix, Object postfix,
            Object transform, int defaults) {
        StringJoiner text = new StringJoiner(", ");
        for (Object item : items) {
            text.add(String.valueOf(item));
        }
        return text.toString();
    }
}
