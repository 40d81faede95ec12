package va;

/** Options an app is started from; the custom name may be null. */
public final class InitializeOptions {
    public String apiKey, applicationId, c, d, customName, f, g, i;
}
