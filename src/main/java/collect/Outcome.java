package collect;

import java.util.Collections;
import java.util.List;

public final class Outcome {
    /** The success reply [value] (error replies are three-element lists). */
    public static List<Object> success(Object value) {
        return Collections.singletonList(value);
    }
}
