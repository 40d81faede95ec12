package d8;

/** An app's options. f, i, c, g and d hold the va.f_2 option of the same letter. */
public final class h {
    public final String applicationId, apiKey, f, i, c, g, d;

    public h(String applicationId, String apiKey, String f, String i, String c, String g, String d) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.f = f;
        this.i = i;
        this.c = c;
        this.g = g;
        this.d = d;
    }
}
