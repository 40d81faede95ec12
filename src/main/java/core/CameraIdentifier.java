package core;

import java.util.List;

/** Identifies a camera by its camera ids. */
public final class CameraIdentifier {
    public final List<String> ids;
    /** The second argument, kept as given; its meaning is not visible to the callers (null there). */
    public final Object detail;

    public CameraIdentifier(List<String> ids, Object detail) {
        this.ids = ids;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return String.valueOf(ids);
    }
}
