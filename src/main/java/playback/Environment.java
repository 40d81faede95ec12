package playback;

/** Where periods play; at run time a player.Config. */
public interface Environment {
}
