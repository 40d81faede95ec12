/*
 * Tests kind-13 DispatchTask jobs, which start focus and metering on a Session against a shadowed
 * camera with a 4000x3000 sensor and one allowed AF region. Starting computes metering rectangles
 * from normalized points and sends a single capture request tagged with the session's sequence. It
 * also registers a capture callback and schedules focus and timeout futures. A later start cancels
 * an earlier one. The result completes once a capture result newer than the start reports a locked
 * focus, or through FocusTask.
 */
package app.callback;

import static android.hardware.camera2.CameraCharacteristics.*;
import static android.hardware.camera2.CaptureResult.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.graphics.Rect;
import android.hardware.camera2.*;
import android.hardware.camera2.impl.*;
import android.hardware.camera2.params.*;
import android.util.Rational;
import camera.*;
import core.CanceledOperationException;
import executors.CameraScheduler;
import futures.Result;
import io.flutter.view.x_2;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FocusAndMeteringTest.Captures.class)
public class FocusAndMeteringTest {
    /**
     * Records the single capture request instead of submitting it, returning 1 as its sequence id.
     */
    @Implements(CameraCaptureSessionImpl.class)
    public static class Captures extends ShadowCameraCaptureSessionImpl {
        /**
         * Static, so it holds the last request sent from any session.
         */
        static CaptureRequest sent;

        @Implementation
        protected int captureSingleRequest(CaptureRequest r, Executor e, CameraCaptureSession.CaptureCallback b) {
            sent = r;
            return 1;
        }
    }

    /** Keeps the value or error it got. */
    static final class Rec implements Result {
        Object v;
        public void success(Object value) { v = value; }
        public void error(Throwable e) { v = e; }
    }

    /**
     * Shut down after each test so scheduled focus and timeout futures do not outlive it.
     */
    CameraScheduler scheduler = new CameraScheduler();
    Session s;
    /**
     * Two points, at the centre and at 0.2,0.2, each with size 0.1.
     */
    List<MeteringPoint> pts = List.of(new MeteringPoint(.5f, .5f, .1f), new MeteringPoint(.2f, .2f, .1f));

    @Before
    public void setUp() {
        var chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics c = Shadow.extract(chars);
        c.set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        // Only one AF region is allowed, so the second point is dropped.
        c.set(CONTROL_MAX_REGIONS_AF, 1);
        c.set(CONTROL_AF_AVAILABLE_MODES, new int[] {1});
        c.set(CONTROL_AE_AVAILABLE_MODES, new int[] {1});
        var device = Shadow.newInstanceOf(CameraDeviceImpl.class);
        setField(device, "mCameraId", "0");
        var captures = Shadow.newInstanceOf(CameraCaptureSessionImpl.class);
        setField(captures, "mDeviceImpl", device);
        // The session must be active to start; captureSequence 7 becomes the request tag.
        s = new Session(new Camera(chars, captures, List.of(), scheduler), scheduler);
        s.active = true;
        s.captureSequence = 7;
    }

    @After
    public void tearDown() { scheduler.shutdownNow(); }

    Rec start(long ms, List<MeteringPoint> af) {
        Rec rec = new Rec();
        new DispatchTask(s, rec, new x_2(ms, af, pts, List.of()), 13).run();
        return rec;
    }

    @Test
    public void startsFocusAndMetering() {
        s.ratio = new Rational(1, 1);
        // Centre point on the 3000x3000 crop: x 500 + 0.5*3000 = 2000, y 1500, side 0.1 of 3000 =
        // 300, giving a 300x300 rectangle at 1850,1350.
        start(3000, pts);
        // 1:1 frame: x 500..3500; one AF region at most.
        assertArrayEquals(new MeteringRectangle[] {new MeteringRectangle(1850, 1350, 300, 300, 1000)}, s.aeRegions);
        CaptureRequest r = Captures.sent;
        // AF trigger 1 and AE mode 1, with the tag taken from captureSequence 7.
        assertEquals(List.of(1, 1, 7), List.of(r.get(CaptureRequest.CONTROL_AF_TRIGGER), r.get(CaptureRequest.CONTROL_AE_MODE), r.getTag()));
        assertArrayEquals(s.aeRegions, r.get(CaptureRequest.CONTROL_AF_REGIONS));
        assertNull(r.get(CaptureRequest.CONTROL_AE_REGIONS)); // none: no AE region allowed
        // The first start sets focusId to 1 and adds the session callback to the camera's callback
        // set.
        assertTrue(s.focusId == 1 && s.camera.callbacks.set.contains(s.callback));
        long after = s.focusFuture.getDelay(MILLISECONDS);
        // With a 3000 ms duration, the focus future fires within that time while the timeout
        // future lies beyond 4000 ms.
        assertTrue(s.timeoutFuture.getDelay(MILLISECONDS) > 4000 && after > 2000 && after <= 3000);
    }

    @Test
    public void failsOrCancels() {
        Rec first = start(0, pts);
        start(0, pts);
        // A second start completes the earlier result with a CanceledOperationException.
        assertEquals("Cancelled by another startFocusAndMetering()", ((CanceledOperationException) first.v).getMessage());
        // An x of -0.1 lies outside 0..1 and fails with IllegalArgumentException.
        assertTrue(start(0, List.of(new MeteringPoint(-.1f, .5f, .1f))).v instanceof IllegalArgumentException);
        s.active = false;
        assertEquals("Camera is not active.", ((CanceledOperationException) start(0, pts).v).getMessage());
    }

    /**
     * Feeds a completed capture result with the given timestamp and AF state through the camera's
     * callbacks.
     */
    void result(long time, int afState) {
        s.camera.callbacks.onCaptureCompleted(null, null,
                TotalCaptureResultBuilder.newBuilder().set(SENSOR_TIMESTAMP, time).set(CONTROL_AF_STATE, afState).build());
    }

    @Test
    public void completesOnFocusOrTask() {
        Rec rec = start(0, pts);
        result(0, CONTROL_AF_STATE_FOCUSED_LOCKED); // not newer than the start
        result(6, CONTROL_AF_STATE_ACTIVE_SCAN);
        assertNull(rec.v);
        // Only a newer timestamp with a FOCUSED_LOCKED state completes the result with true;
        // ACTIVE_SCAN at 6 did not.
        result(7, CONTROL_AF_STATE_FOCUSED_LOCKED);
        assertEquals(true, rec.v);
        rec = start(0, pts);
        new FocusTask(s, s.focusId - 1, 1).run(); // stale
        assertNull(rec.v);
        // With the current focusId, a FocusTask with 1 cancels the result, while with 0 it
        // completes it with false.
        new FocusTask(s, s.focusId, 1).run();
        assertTrue(rec.v instanceof CanceledOperationException);
        rec = start(0, pts);
        new FocusTask(s, s.focusId, 0).run();
        assertEquals(false, rec.v);
    }
}
