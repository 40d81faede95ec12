package messaging;

/** Where a reply goes back to. */
public interface Reply {
    void send(Object reply);
}
