package player;

import events.PlayerWrapper;

/** Handle on a player. */
public final class PlayerHandle {
    public PlayerWrapper wrapper;
}
