package util;

import core.CameraIdentifier;
import core.PresenceError;
import hardware.ReplyCallback;
import java.util.List;
import quirks.QuirkSet;

/** Tells which cameras are present: the last camera list published, or the error that stopped it. */
public final class PresenceSource {
    public final ReplyCallback cameraManager;
    public final QuirkSet quirks;
    public List<CameraIdentifier> cameras;
    public PresenceError error;

    public PresenceSource(ReplyCallback cameraManager, QuirkSet quirks) {
        this.cameraManager = cameraManager;
        this.quirks = quirks;
    }

    /** Publishes a fresh camera list (error null) or the error of a failed fetch (cameras null). */
    public void update(List<CameraIdentifier> cameras, PresenceError error) {
        this.cameras = cameras;
        this.error = error;
    }
}
