package app.handler;

import request.Request;
import signal.Signal;

public interface Handler2 {
    /**
     * This hook and the two below do nothing unless an implementation overrides them.
     */
    default void onStart() {}

    default void onToggle(boolean enabled) {}

    default void onSignal(Signal signal) {}

    /**
     * This is the only abstract method, so every implementation, including a lambda, must define
     * it.
     */
    Response handle(Request request);
}
