package camera2;

import java.util.HashSet;

/** Holds the capture commands that are waiting for capture results. */
public final class CameraCaptureHolder {
    public final HashSet<CaptureCommand> commands = new HashSet<>();
}
