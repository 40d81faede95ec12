package va;

/** Options an app is started from: a apiKey, b applicationId, e custom name (may be null). */
public final class f_2 {
    public String a, b, c, d, e, f, g, i;
}
