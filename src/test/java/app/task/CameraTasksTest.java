/*
 * Tests DispatchTask kinds 20 to 28, built as (kind, first, second) and run synchronously. They
 * cover capture commands seeing a result, a use case going inactive and a session error. They also
 * cover releasing a surface before its texture, fetching the camera list into a PresenceSource,
 * stopping an image writer, tag setup needing quirks, and delivering a value or an event. A shadow
 * camera manager can refuse the camera list, so the failure path of the fetch is tested too.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.*;
import android.media.ImageWriter;
import android.view.Surface;
import camera.ImageProcessor;
import camera.SessionConfig;
import camera.SessionError;
import camera.SessionErrorListener;
import camera.UseCaseState;
import camera2.CameraCaptureHolder;
import camera2.CameraImpl;
import camera2.CaptureCommand;
import common.Event;
import config.TagConfig;
import future.ResultCallback;
import hardware.ReplyCallback;
import image.WriterState;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTotalCaptureResult;
import org.robolectric.util.ReflectionHelpers;
import quirks.QuirkSet;
import util.PresenceSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTasksTest.Refusing.class)
public class CameraTasksTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * The kind comes first here, unlike the four-argument form.
     */
    private static void run(int kind, Object first, Object second) {
        new DispatchTask(kind, first, second).run();
    }

    @Test
    public void captureCommandsSeeResult() {
        CameraCaptureHolder holder = new CameraCaptureHolder();
        CaptureCommand done = r -> seen.add(r);
        // Negating add makes this command report false, so it stays registered while the one
        // returning true is removed.
        CaptureCommand waiting = r -> !seen.add(r);
        holder.commands.addAll(List.of(done, waiting));
        TotalCaptureResult result = ShadowTotalCaptureResult.newTotalCaptureResult();
        run(20, holder, result);
        assertEquals(List.of(result, result), seen);
        // Both commands saw the result, and only the waiting one is left.
        assertEquals(Set.of(waiting), holder.commands);
    }

    @Test
    public void useCaseInactive() {
        CameraImpl camera = new CameraImpl();
        for (String name : List.of("a", "b", "c")) {
            UseCaseState state = new UseCaseState();
            // a is neither active nor attached; b and c are both.
            state.active = state.attached = !name.equals("a");
            camera.useCases.states.put(name, state);
        }
        run(21, camera, "a");
        run(21, camera, "b");
        assertEquals(Set.of("b", "c"), camera.useCases.states.keySet());
        // Marking a, which was never attached, drops its state; b keeps its entry but leaves the
        // session, so only c remains.
        assertEquals(List.of("c"), camera.session);
        // The b message is the second CameraImpl log entry.
        assertEquals("Use case b INACTIVE", ShadowLog.getLogsForTag("CameraImpl").get(1).msg);
    }

    @Test
    public void sessionErrorAndRelease() {
        SessionConfig config = new SessionConfig();
        run(22, (SessionErrorListener) (c, e) -> seen.addAll(List.of(c, e)), config);
        // Kind 22 reports the config with SESSION_ERROR_SURFACE_NEEDS_RESET.
        assertEquals(List.of(config, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET), seen);
        Surface[] surface = new Surface[1];
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public void release() {
                seen.add(surface[0].isValid());
            }
        };
        surface[0] = new Surface(texture);
        run(23, surface[0], texture);
        // The texture records the surface as already invalid, so the surface is released before
        // the texture.
        assertEquals(false, seen.get(2));
    }

    /**
     * Kind 24 fetches the camera list; the callbacks record the argument next to the source's
     * published state at callback time.
     */
    private PresenceSource fetch(ReplyCallback service) {
        PresenceSource source = new PresenceSource(service, new QuirkSet());
        run(24, source, new ResultCallback<Object>() {
            public void onSuccess(Object value) {
                seen.addAll(List.of(value, source.cameras));
            }

            public void onFailure(Throwable error) {
                seen.addAll(List.of(error, source.error));
            }
        });
        return source;
    }

    /** A camera service that can refuse access. */
    @Implements(CameraManager.class)
    public static class Refusing extends ShadowCameraManager {
        static boolean refused;

        @Implementation
        protected String[] getCameraIdList() throws CameraAccessException {
            // Refusing throws CAMERA_DISABLED instead of returning ids, to drive the fetch's
            // failure path.
            if (refused) throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
            return super.getCameraIdList();
        }
    }

    @Test
    public void cameraListFetch() {
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        for (String id : List.of("0", "1")) shadowOf(cameras).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        PresenceSource source = fetch(new ReplyCallback(cameras));
        assertSame(source.cameras, seen.get(0));
        // The list passed to onSuccess is the very list published, so the source is updated before
        // the callback.
        assertSame(source.cameras, seen.get(1));
        // The log lists each id in brackets, comma separated.
        assertEquals("[FetchData] Refreshed camera list: [0], [1]", ShadowLog.getLogsForTag("Camera2PresenceSrc").get(0).msg);
        Refusing.refused = true;
        source = fetch(new ReplyCallback(cameras));
        // The published error wraps the CameraAccessException two levels deep.
        assertTrue(source.error.getCause().getCause() instanceof CameraAccessException);
        assertSame(source.error, seen.get(2));
        // The same error object is published and passed to onFailure.
        assertSame(source.error, seen.get(3));
    }

    @Test
    public void imageWriterStops() {
        WriterState state = new WriterState(ImageWriter.newInstance(new Surface(new SurfaceTexture(0)), 1));
        run(25, (ImageProcessor) () -> seen.add(state.active.get()), state);
        assertEquals(List.of(true), seen);
        assertFalse(state.active.get());
        // The processor ran while active was still true; afterwards the flag is false and the
        // writer is closed.
        assertEquals(false, ReflectionHelpers.getField(state.writer, "mIsWriterValid"));
    }

    @Test
    public void tagsNeedQuirks() {
        TagConfig tags = new TagConfig(List.of("t"));
        run(26, tags, new PresenceSource(null, new QuirkSet()));
        // Kind 26 uses the source's quirks, so null quirks throw a NullPointerException.
        assertThrows(NullPointerException.class, () -> run(26, tags, new PresenceSource(null, null)));
    }

    @Test
    public void valueAndEventDelivered() {
        Event event = new Event();
        run(27, (bridge.ValueConsumer) seen::add, "v");
        run(28, (source.EventTarget) seen::add, event);
        // Kinds 27 and 28 deliver the value and the event unchanged, in order.
        assertEquals(List.of("v", event), seen);
    }
}
