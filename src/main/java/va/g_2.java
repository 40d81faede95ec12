package va;

/** The initialisation result of a started app: its name and options. */
public final class g_2 {
    public final String name;
    public final d8.h options;

    public g_2(String name, d8.h options) {
        this.name = name;
        this.options = options;
    }
}
