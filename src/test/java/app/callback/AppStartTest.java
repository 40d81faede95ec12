/*
 * Tests PigeonCallbackTask kinds 4 to 8. Kinds 4 to 6 forward capture events to a wrapped
 * CaptureCallback. Kind 7 starts an app from options and completes a Completion, either with an
 * InitializeResult or with a validation error. Kind 8 forwards a message through a sink's
 * delegate. The fakes append every call to one shared list, so each assertion checks both what
 * arrived and in what order.
 */
package app.callback;

import static org.junit.Assert.*;

import android.hardware.camera2.*;
import android.hardware.camera2.impl.CameraMetadataNative;
import completion.Completion;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import lifecycle.AppInstance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.TotalCaptureResultBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * JUnit makes a new instance per test, so each test starts with this list empty.
     */
    private final List<Object> heard = new ArrayList<>();

    @Test
    public void captureKindsForwardToWrappedCallback() {
        var holder = new r.CaptureCallbackHolder();
        holder.callback = new CameraCaptureSession.CaptureCallback() {
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest q, TotalCaptureResult r) {
                heard.addAll(List.of("completed", q, r));
            }
            public void onCaptureProgressed(CameraCaptureSession s, CaptureRequest q, CaptureResult r) {
                heard.addAll(List.of("progressed", q, r));
            }
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest q, CaptureFailure f) {
                heard.addAll(List.of("failed", q, f));
            }
        };
        CaptureRequest request = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", Set.of("0")).build();
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        CaptureFailure failure = new CaptureFailure(request, 0, false, 0, 0L, null);
        // Kinds 4, 5 and 6 map to completed, progressed and failed; only kind 6 gets the
        // CaptureFailure, the others the capture result.
        for (int kind = 4; kind <= 6; kind++) {
            new PigeonCallbackTask(holder, null, request, kind == 6 ? failure : result, kind).run();
        }
        assertEquals(List.of("completed", request, result, "progressed", request, result, "failed", request, failure), heard);
    }

    /**
     * Always registers the custom name "custom" and returns the completion without waiting on it.
     */
    static Completion start(String apiKey, String applicationId, String name) {
        var options = new va.InitializeOptions();
        options.apiKey = apiKey;
        options.applicationId = applicationId;
        options.customName = "custom";
        Completion done = new Completion();
        new PigeonCallbackTask(new va.AppInitializer(), options, name, done, 7).run();
        return done;
    }

    @Test
    public void startRegistersAppAndCompletesWithResult() throws Exception {
        // get() would block on an incomplete outcome, so this only returns because run() completed
        // it.
        var result = (va.InitializeResult) start("key", "id", "main").outcome.get();
        AppInstance app = AppInstance.getInstance("main");
        assertEquals("main", result.name);
        // The result holds the very options object the registered app keeps, not an equal copy.
        assertSame(app.options, result.options);
        assertEquals(List.of("key", "id"), List.of(app.options.apiKey, app.options.applicationId));
        // The custom name lands in the static map shared by all initializers, keyed by the app
        // name.
        assertEquals("custom", va.AppInitializer.customNames.get("main"));
    }

    @Test
    public void startWithoutApiKeyOrApplicationIdFails() {
        // An empty apiKey and a null applicationId each fail with their own message; whenComplete
        // on an already-completed future runs at once, so the messages arrive in loop order.
        for (Completion done : List.of(start("", "id", "a"), start("key", null, "b"))) {
            done.outcome.whenComplete((v, e) -> heard.add(e.getMessage()));
        }
        assertEquals(List.of("ApiKey must be set.", "ApplicationId must be set."), heard);
    }

    @Test
    public void otherKindForwardsToSinkInOrder() {
        var sink = new pa.EventSink() {
            public void send(String message, String eventName, Object arguments) {
                heard.addAll(List.of(message, eventName, arguments));
            }
        };
        var target = new pa.EventSink() {
            public void send(String message, String eventName, Object arguments) {}
        };
        // The target's own send does nothing, so entries reach heard only if kind 8 sends through
        // the delegate.
        target.delegate = sink;
        new PigeonCallbackTask(target, "message", "event", 42, 8).run();
        assertEquals(List.of("message", "event", 42), heard);
    }
}
