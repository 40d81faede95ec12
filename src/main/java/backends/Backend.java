package backends;

import events.Payload;

/** A transport backend. */
public interface Backend {
    void send(Payload payload);
}
