package r;

import android.hardware.camera2.CameraCaptureSession;

/** Holds the capture callback that PigeonCallbackTask kinds 4-6 forward capture events to. */
public final class CaptureCallbackHolder {
    public CameraCaptureSession.CaptureCallback callback;
}
