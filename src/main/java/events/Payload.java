/*
 * Marker type for the payloads that Dispatch delivers to backends.
 */
package events;

public interface Payload {
}
