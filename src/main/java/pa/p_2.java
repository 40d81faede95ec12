package pa;

/** An event sink; b is the sink that PigeonCallbackTask's default kind forwards to. */
public abstract class p_2 {
    public Object b;

    public abstract void b(String message, String eventName, Object arguments);
}
