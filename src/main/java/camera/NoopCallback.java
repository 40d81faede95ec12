package camera;

import android.hardware.camera2.CameraCaptureSession;

/** A capture listener that does nothing. */
public final class NoopCallback extends CameraCaptureSession.CaptureCallback {
}
