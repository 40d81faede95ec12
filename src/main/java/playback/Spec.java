package playback;

import media.PeriodId;

/** Tells whether a period is the current one in an environment. */
public interface Spec {
    boolean matches(Environment environment, PeriodId id);
}
