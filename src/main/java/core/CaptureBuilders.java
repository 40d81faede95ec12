package core;

import java.util.HashMap;
import java.util.Map;

public final class CaptureBuilders {
    /** A copy of the builder's option values (capture-request key to value). */
    public static Map<Object, Object> build(OptionsBuilder options) {
        return new HashMap<>(options.values);
    }
}
