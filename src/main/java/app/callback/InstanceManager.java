package app.callback;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** Gives each native instance an identifier by which the other side addresses it. */
public final class InstanceManager {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private final List<Object> instances = new ArrayList<>();

    /** The instance's identifier; an instance not yet known is added under the next one. */
    public long add(Object instance) {
        Long identifier = identifiers.get(instance);
        if (identifier == null) {
            identifier = (long) instances.size();
            instances.add(instance);
            identifiers.put(instance, identifier);
        }
        return identifier;
    }

    public boolean contains(Object instance) {
        return identifiers.containsKey(instance);
    }

    public Object get(long identifier) {
        return instances.get((int) identifier);
    }
}
