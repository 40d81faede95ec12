package stream;

/** Loads playlists; its callback's target is told of loaded ones. */
public final class PlaylistLoader {
    public Callback callback;

    public static final class Callback {
        public PlaylistTracker target;
    }
}
