package common;

/** An event sent to an event target. */
public final class Event {
}
