package events;

/** A player configuration: it builds the media source for given options. */
public interface PlayerConfig {
    Object build(Object options, int flags);
}
