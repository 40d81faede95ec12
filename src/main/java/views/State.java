package views;

import java.util.HashMap;
import java.util.Map;

/** Host values cached by host id; flush() saves them when they changed. */
public final class State {
    public final Cache cache = new Cache();
    public boolean dirty;
    public Map<Object, Value> saved = Map.of();

    public void flush() {
        if (dirty) {
            saved = Map.copyOf(cache.store.map);
            dirty = false;
        }
    }

    public static final class Cache {
        public final Store store = new Store();
    }

    public static final class Store {
        public final Map<Object, Value> map = new HashMap<>();
    }
}
