package core;

import java.util.HashMap;
import java.util.Map;

import options.Option;

/** A mutable set of option values, keyed by the options' ids. */
public final class OptionsBuilder {
    public final Map<Object, Object> values = new HashMap<>();

    public static OptionsBuilder create() {
        return new OptionsBuilder();
    }

    public void set(Option option, Object value) {
        values.put(option.id, value);
    }

    /** A priority only ranks values of one option, and a builder holds one. */
    public void setPriority(Option option, OptionPriority priority, Object value) {
        set(option, value);
    }
}
