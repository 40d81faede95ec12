package camera2;

import android.hardware.camera2.TotalCaptureResult;

/** A capture command waiting for capture results. */
public interface CaptureCommand {
    /** Sees one capture result; returns true when the command is complete and stops waiting. */
    boolean onResult(TotalCaptureResult result);
}
