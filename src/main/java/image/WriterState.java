package image;

import android.media.ImageWriter;
import java.util.concurrent.atomic.AtomicBoolean;

/** The active flag of image writing and its ImageWriter, if any. */
public final class WriterState {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final ImageWriter writer;

    public WriterState(ImageWriter writer) {
        this.writer = writer;
    }
}
