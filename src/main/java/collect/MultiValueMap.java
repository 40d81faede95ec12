package collect;

import java.util.ArrayList;
import java.util.List;

/** A map from keys to ordered lists of values; entries maps each key to its list. */
public final class MultiValueMap {
    public final PairMap entries = new PairMap();

    /** Appends value to the values of key. */
    public void add(Object key, Object value) {
        ((List<Object>) entries.map.computeIfAbsent(key, k -> new ArrayList<>())).add(value);
    }

    /** All values of key in order, empty when there are none. */
    public ValueList get(Object key) {
        List<?> values = (List<?>) entries.get(key);
        return values == null ? ArrayValueList.EMPTY : ValueList.copyOf(values);
    }
}
