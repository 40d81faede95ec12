package camera;

import lists.Wrapper;
import media.PeriodId;
import playback.Environment;
import playback.Spec;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the period list of a player: each known period mapped to the options it was built with. */
public final class Builder {
    public Wrapper items;
    public PeriodId first;
    public PeriodId last;
    public PeriodId result;
    public Spec config;
    public Map<PeriodId, Object> built = Map.of();

    /** The current period: the first listed one that spec matches in environment, else first. */
    public static PeriodId create(Environment environment, Wrapper items, PeriodId first, Spec spec) {
        for (PeriodId id : items.items) {
            if (spec.matches(environment, id)) {
                return id;
            }
        }
        return first;
    }

    /** Rebuilds the map from the listed periods, last and result, all with these options. */
    public void build(Object options) {
        Map<PeriodId, Object> map = new LinkedHashMap<>();
        for (PeriodId id : items.items) {
            map.put(id, options);
        }
        if (last != null) {
            map.put(last, options);
        }
        if (result != null) {
            map.put(result, options);
        }
        built = map;
    }
}
