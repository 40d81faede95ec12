package stream;

import android.net.Uri;

import tracking.PlaylistBundle;

import java.util.HashMap;
import java.util.Map;

/** Tracks playlists: registry.bundles maps a playlist's uri to its bundle. */
public final class PlaylistTracker {
    public final Registry registry = new Registry();

    public static final class Registry {
        public final Map<Uri, PlaylistBundle> bundles = new HashMap<>();
    }
}
