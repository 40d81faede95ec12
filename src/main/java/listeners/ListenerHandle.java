/*
 * Marker type for the request listener handles that Monitor keeps.
 */
package listeners;

public interface ListenerHandle {
}
