package tracking;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.task.DispatchTask;

import java.util.function.Consumer;

/** The state of one playlist: its uri and whether a load waits to start. */
public final class PlaylistBundle {
    public Uri uri;
    public boolean loadPending;
    /** Starts loading a uri. */
    public Consumer<Uri> loader;
    /** Runs deferred loads; null: the main looper's. */
    public Handler handler;

    /** Loads the playlist again, at once or (deferred) marked pending and posted as a kind-10 DispatchTask. */
    public void refresh(boolean deferred) {
        if (deferred) {
            loadPending = true;
            (handler != null ? handler : new Handler(Looper.getMainLooper())).post(new DispatchTask(10, this, uri));
        } else {
            load(uri);
        }
    }

    public void load(Uri uri) {
        loader.accept(uri);
    }
}
