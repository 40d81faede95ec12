package stream;

import android.net.Uri;

/** A loaded playlist. */
public final class Playlist {
    public Uri uri;
}
