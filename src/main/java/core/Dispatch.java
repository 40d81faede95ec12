package core;

import events.Event;
import events.Payload;
import scheduling.Scheduler;

/** A scheduler job. Kind 4 delivers the payload to the backend registered under the event's name. */
public final class Dispatch implements Runnable {
    private final Scheduler scheduler;
    private final Event event;
    private final Payload payload;
    private final int kind;

    public Dispatch(Scheduler scheduler, Event event, Payload payload, int kind) {
        this.scheduler = scheduler;
        this.event = event;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            scheduler.backends.get(event.name).send(payload);
        }
    }
}
