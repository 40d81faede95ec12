package d8;

/** An app's options. f, i, c, g and d hold the va.InitializeOptions option of the same letter. */
public final class AppOptions {
    public final String applicationId, apiKey, f, i, c, g, d;

    public AppOptions(String applicationId, String apiKey, String f, String i, String c, String g, String d) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.f = f;
        this.i = i;
        this.c = c;
        this.g = g;
        this.d = d;
    }
}
