package quirks;

/** The set of device quirks. */
public final class QuirkSet {
}
