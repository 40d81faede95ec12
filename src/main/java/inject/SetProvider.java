package inject;

import provider.ValueSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Collects the values of a set; sources wait in pendingProviders until values exists. */
public final class SetProvider {
    public Set<Object> values;
    public final List<ValueSource> pendingProviders = new ArrayList<>();
}
