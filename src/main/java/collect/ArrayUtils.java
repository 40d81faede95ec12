/*
 * Wraps an array as a fixed-size list that writes through to it.
 */
package collect;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    /** The elements in order. */
    public static List<Object> asList(Object[] array) {
        return Arrays.asList(array);
    }
}
