package tracking;

import android.net.Uri;

import java.util.function.Consumer;

/** The state of one playlist: its uri and whether a load waits to start. */
public final class PlaylistBundle {
    public Uri uri;
    public boolean loadPending;
    /** Starts loading a uri. */
    public Consumer<Uri> loader;

    /** Loads the playlist again, at once or (deferred) marked pending for a later load(uri). */
    public void refresh(boolean deferred) {
        if (deferred) {
            loadPending = true;
        } else {
            load(uri);
        }
    }

    public void load(Uri uri) {
        loader.accept(uri);
    }
}
