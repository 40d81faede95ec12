package app.platform.bridge;

import events.PlayerConfig;

/** Holds the player config in effect. */
public final class TaggedHolder {
    public PlayerConfig config;

    public static void replaceConfig(TaggedHolder state, PlayerConfig config) {
        state.config = config;
    }
}
