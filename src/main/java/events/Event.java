package events;

public final class Event {
    /** Names the transport backend. */
    public final String name;

    public Event(String name) {
        this.name = name;
    }
}
