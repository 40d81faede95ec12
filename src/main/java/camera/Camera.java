package camera;

import android.graphics.Rect;
import android.hardware.camera2.*;
import android.hardware.camera2.params.MeteringRectangle;
import android.view.Surface;

import core.CaptureConfigBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.IntStream;

/**
 * A camera: its characteristics, the caller's capture session and its repeating request's surfaces. The caller
 * sets callbacks as that request's callback on executor (the CameraScheduler), so all runs on one thread.
 */
public final class Camera {
    public final CameraCharacteristics characteristics;
    public final Sensor sensor = new Sensor();
    public final Callbacks callbacks = new Callbacks();
    public final CameraCaptureSession session;
    public final List<Surface> surfaces;
    public final Executor executor;
    /** The session whose metering regions the requests carry (set by Session). */
    public Session metering;

    public Camera(CameraCharacteristics characteristics, CameraCaptureSession session, List<Surface> surfaces, Executor executor) {
        this.characteristics = characteristics;
        this.session = session;
        this.surfaces = surfaces;
        this.executor = executor;
    }

    public final class Sensor {
        public final Cropper cropper = () -> characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }

    public interface Cropper {
        /** The sensor's active pixel array. */
        Rect activeArray();
    }

    /** Keeps the latest sensor timestamp and passes each result to the FocusCallbacks. */
    public static final class Callbacks extends CameraCaptureSession.CaptureCallback {
        public final HashSet<FocusCallback> set = new HashSet<>();
        long timestamp;

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
            set.removeIf(callback -> callback.done(result));
        }
    }

    public long timestamp() {
        return callbacks.timestamp;
    }

    public void setCallback(FocusCallback callback) {
        callbacks.set.add(callback);
    }

    /** Captures each config once: a preview request with the config's options, the session's regions and tag. */
    @SuppressWarnings("unchecked")
    public void submit(List<CaptureConfigBuilder> configs) {
        try {
            for (CaptureConfigBuilder config : configs) {
                CaptureRequest.Builder request = session.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                for (Surface surface : config.enabled ? surfaces : List.<Surface>of()) {
                    request.addTarget(surface);
                }
                config.options.forEach((key, value) -> request.set((CaptureRequest.Key<Object>) key, value));
                if (metering != null) {
                    setRegions(request, CaptureRequest.CONTROL_AF_REGIONS, metering.aeRegions);
                    setRegions(request, CaptureRequest.CONTROL_AE_REGIONS, metering.aeRegions2);
                    setRegions(request, CaptureRequest.CONTROL_AWB_REGIONS, metering.awbRegions);
                }
                request.setTag(config.tag);
                session.captureSingleRequest(request.build(), executor, config.listener);
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setRegions(CaptureRequest.Builder request, CaptureRequest.Key<MeteringRectangle[]> key,
            MeteringRectangle[] regions) {
        if (regions != null && regions.length > 0) {
            request.set(key, regions);
        }
    }

    /** The AF mode to use: preferred (1 = AUTO) if the camera has it, else OFF (0). */
    public int getFocusMode(int preferred) {
        return mode(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES), preferred);
    }

    /** The AE mode to use: preferred (1 = ON) if the camera has it, else OFF (0). */
    public static Integer aeMode(CameraCharacteristics characteristics, int preferred) {
        return mode(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES), preferred);
    }

    static int mode(int[] modes, int preferred) {
        return IntStream.of(modes).anyMatch(mode -> mode == preferred) ? preferred : 0;
    }
}
