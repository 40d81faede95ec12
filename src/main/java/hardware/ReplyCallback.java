package hardware;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/** The camera service as the presence source asks it: the project's wrapper of a CameraManager. */
public final class ReplyCallback {
    public final CameraManager manager;

    public ReplyCallback(CameraManager manager) {
        this.manager = manager;
    }

    /** The available camera ids. */
    public String[] getCameraIdList() throws CameraAccessError {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraAccessError(e);
        }
    }
}
