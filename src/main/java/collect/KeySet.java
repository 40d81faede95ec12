package collect;

import java.util.Iterator;
import java.util.Set;

/** The keys of a PairMap. */
public final class KeySet {
    private final Set<Object> keys;

    KeySet(Set<Object> keys) {
        this.keys = keys;
    }

    /** Iterates over the keys in insertion order. */
    public Iterator<Object> iterate() {
        return keys.iterator();
    }
}
