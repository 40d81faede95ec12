package events;

/** The lock held while the player config changes. */
public final class ConfigLock {
}
