/*
 * Holds one camera capture session state callback in a mutable field.
 */
package sessions;

import android.hardware.camera2.CameraCaptureSession;

public final class Surfaces {
    public CameraCaptureSession.StateCallback callback;
}
