/*
 * Declares one method, onEvent, through which implementers receive an Event.
 */
package source;

import common.Event;

/** Receives events. */
public interface EventTarget {
    void onEvent(Event event);
}
