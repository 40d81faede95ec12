package media;

/** Identifies one period; compared by identity. */
public final class PeriodId {
}
