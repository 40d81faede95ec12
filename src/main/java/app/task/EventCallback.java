package app.task;

/** Tells an analytics listener which action an event stands for, like DispatchTask by kind. */
public final class EventCallback {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }
}
