package pa;

/** An event sink; delegate is the sink that PigeonCallbackTask's default kind forwards to. */
public abstract class EventSink {
    public Object delegate;

    public abstract void send(String message, String eventName, Object arguments);
}
