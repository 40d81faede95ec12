package va;

/** The initialisation result of a started app: its name and options. */
public final class InitializeResult {
    public final String name;
    public final d8.AppOptions options;

    public InitializeResult(String name, d8.AppOptions options) {
        this.name = name;
        this.options = options;
    }
}
