package app.callback;

/**
 * CODEC is static and shared by every instance. The messenger is fixed at construction.
 */
public final class PigeonApiBase {
    public static final gb.f_2 CODEC = new gb.f_2(new aa.b_2(3));
    public final qa.g_2 binaryMessenger;

    public PigeonApiBase(qa.g_2 binaryMessenger) {
        sb.g_2.e(binaryMessenger, "binaryMessenger");
        this.binaryMessenger = binaryMessenger;
    }
}
