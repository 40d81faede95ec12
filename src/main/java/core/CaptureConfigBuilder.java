package core;

import android.hardware.camera2.CameraCaptureSession;

import java.util.HashMap;
import java.util.Map;

import options.Option;

/** Builds a one-shot capture. The config is the builder; camera.Camera.submit makes the CaptureRequest. */
public final class CaptureConfigBuilder {
    public int tag;
    /** True: the capture targets the surfaces of the camera's repeating request. */
    public boolean enabled;
    /** The request's options (key to value) from the stages' built option maps. */
    public final Map<Object, Object> options = new HashMap<>();
    /** The capture's callback (a capture has one). */
    public CameraCaptureSession.CaptureCallback listener;

    public void addStage(Option stage) {
        options.putAll((Map<?, ?>) stage.value);
    }

    public void addListener(CameraCaptureSession.CaptureCallback listener) {
        this.listener = listener;
    }

    public CaptureConfigBuilder build() {
        return this;
    }
}
