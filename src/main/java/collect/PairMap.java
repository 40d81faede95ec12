package collect;

import java.util.LinkedHashMap;

/** A map that keeps its keys in insertion order. */
public final class PairMap {
    final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    /** The map of the first count pairs of keysAndValues (key, value, key, value ...); unused is not used. */
    public static PairMap of(int count, Object[] keysAndValues, Object unused) {
        PairMap pairs = new PairMap();
        for (int i = 0; i < count; i++) {
            pairs.map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return pairs;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public KeySet keySet() {
        return new KeySet(map.keySet());
    }
}
