package factories;

import backends.Backend;
import events.Payload;

/** A backend that makes the payload it sends from the incoming one. */
public interface Factory extends Backend {
    Payload create(Payload payload);
}
