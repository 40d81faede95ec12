/*
 * Wraps one of seventeen callbacks as a Runnable: the constructor stores three untyped slots and
 * an int kind, and run() switches on kind and casts the slots to the types that branch needs, so
 * the slot order the caller uses must match the branch. The branches forward WebView client
 * callbacks over a message channel, deliver a list or error to a sink, attach an observer, rebuild
 * a player's item list, tear down an audio track, pick one of two runnables, store a request and
 * complete a Result, load an emoji font, update view state, start camera focus and metering, relay
 * surface and monitor events, schedule a transport event, or handle an intent. Any kind outside 0
 * to 16 takes the intent-handling default.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.Surface;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import analytics.Task;

import app.platform.bridge.AudioListener;
import app.platform.bridge.FlutterError;

import audio.Pool;

import backends.Backend;

import camera.Builder;
import camera.Camera;
import camera.CameraCaptureHolder;
import camera.FocusCallback;
import camera.FocusTask;
import camera.NoopCallback;
import camera.Provider;
import camera.Session;

import channels.BasicMessageChannel;
import channels.IntentHandler;

import checks.Preconditions;

import collect.ArrayUtils;

import completions.Completion;

import core.CanceledOperationException;
import core.CaptureBuilders;
import core.CaptureConfigBuilder;
import core.Dispatch;
import core.LiveDataSubscription;
import core.OptionPriority;
import core.OptionsBuilder;
import core.ResultSink;

import emoji.Data;
import emoji.FontQuery;
import emoji.Listener;
import emoji.Loader;

import events.Event;
import events.Payload;

import executors.CameraScheduler;

import factories.Factory;

import fonts.Callback;
import fonts.FontProviders;

import futures.Result;

import instances.InstanceManagerHolder;

import listeners.ListenerHandle;

import lists.ItemList;
import lists.Source;
import lists.Wrapper;

import media.PeriodId;

import monitoring.Monitor;

import options.Option;

import pipeline.Dispatcher;
import pipeline.Entry;

import playback.Environment;

import player.Config;
import player.Player;

import processing.Forwarder;

import requests.Request;

import runnables.CallbackRunnable;

import scheduling.Scheduler;

import sequencing.Sequencer;

import sessions.Surfaces;

import views.Delegate;
import views.Host;
import views.Owner;
import views.State;
import views.Value;

import work.Executor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * The slots are final and read only by run(), so a kind paired with slots of other types fails
 * with ClassCastException when the task runs, not when it is built.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); 0 through 16 have their own case and any other value runs the
     * default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor; arguments must be ordered as the chosen kind's branch casts them, for
     * example kind 2 expects a Throwable or null, then a ResultSink, then a List.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 forwards a client certificate request for the WebView client held in the
                // first slot.
                WebViewClientInstance webViewClientInstance = (WebViewClientInstance) first;
                WebView webView = (WebView) second;
                ClientCertRequest clientCertRequest = (ClientCertRequest) third;
                ReplyCallback replyCallback = new ReplyCallback(2);
                WebViewClientHandler webViewClientHandler = webViewClientInstance.handler;
                // getClass() is called only so that a null handler throws NullPointerException
                // here, before any argument checks.
                webViewClientHandler.getClass();
                Preconditions.checkNotNull(webView, "viewArg");
                Preconditions.checkNotNull(clientCertRequest, "requestArg");
                InstanceManagerHolder instanceManagerHolder = webViewClientHandler.holder;
                instanceManagerHolder.getClass();
                // Forwarding happens only while the client object is still registered in the
                // instance manager; otherwise a missing-instance error is reported and nothing is
                // sent.
                if (!instanceManagerHolder.instanceManager.contains(webViewClientInstance)) {
                    FlutterError.report("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    // The arguments go as a three-element list in the order client, view, request,
                    // and the reply goes to a PigeonReplyHandler of kind 12 wrapping the
                    // ReplyCallback.
                    new BasicMessageChannel(instanceManagerHolder.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", instanceManagerHolder.codec(), null).send(ArrayUtils.asList(new Object[]{webViewClientInstance, webView, clientCertRequest}), new PigeonReplyHandler(12, replyCallback));
                    return;
                }
            case 1:
                // Kind 1 follows the same steps as kind 0 for a resource-loading request, on its
                // own channel and with reply handler kind 13.
                WebViewClientInstance webViewClientInstance2 = (WebViewClientInstance) first;
                WebView webView2 = (WebView) second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) third;
                ReplyCallback replyCallback2 = new ReplyCallback(2);
                WebViewClientHandler webViewClientHandler2 = webViewClientInstance2.handler;
                webViewClientHandler2.getClass();
                Preconditions.checkNotNull(webView2, "webViewArg");
                Preconditions.checkNotNull(webResourceRequest, "requestArg");
                InstanceManagerHolder instanceManagerHolder2 = webViewClientHandler2.holder;
                instanceManagerHolder2.getClass();
                if (!instanceManagerHolder2.instanceManager.contains(webViewClientInstance2)) {
                    FlutterError.report("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    new BasicMessageChannel(instanceManagerHolder2.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", instanceManagerHolder2.codec(), null).send(ArrayUtils.asList(new Object[]{webViewClientInstance2, webView2, webResourceRequest}), new PigeonReplyHandler(13, replyCallback2));
                    return;
                }
            case 2:
                Throwable error = (Throwable) first;
                ResultSink resultSink = (ResultSink) second;
                List list = (List) third;
                // An error wins: when error is non-null the list is ignored and only onError is
                // called.
                if (error != null) {
                    resultSink.listener.onError(error);
                    return;
                } else {
                    resultSink.listener.send(list);
                    return;
                }
            case 3:
                ArrayList arrayList = (ArrayList) first;
                androidx.lifecycle.b0_2 observer = (androidx.lifecycle.b0_2) second;
                String subscriptionKey = (String) third;
                // Finds the first subscription whose key matches and passes the observer to its
                // owner's j. No match or a null owner does nothing. An IllegalArgumentException
                // from the loop or from j is swallowed.
                try {
                    int size = arrayList.size();
                    int index = 0;
                    Object next;
                    // first subscription whose key matches, or null
                    do {
                        if (index >= size) {
                            next = null;
                            break;
                        }
                        next = arrayList.get(index);
                        index++;
                    } while (!Preconditions.equal(((LiveDataSubscription) next).key(), subscriptionKey));
                    LiveDataSubscription liveDataSubscription = (LiveDataSubscription) next;
                    if (liveDataSubscription != null) {
                        androidx.lifecycle.a0_2 owner = liveDataSubscription.owner();
                        if (owner != null) {
                            owner.j(observer);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException ignored) {
                }
                return;
            case 4:
                // Kind 4 refreshes the task's builder from the source's current item list and then
                // builds it with the environment's options.
                Player player = (Player) first;
                Source source = (Source) second;
                PeriodId periodId = (PeriodId) third;
                Task task = player.task;
                ItemList items = source.items();
                Builder builder = task.builder;
                Environment environment = task.environment;
                builder.getClass();
                builder.items = Wrapper.wrap(items);
                // For an empty list first and last keep whatever values they held before.
                if (!items.isEmpty()) {
                    builder.first = items.get(0);
                    builder.last = periodId;
                }
                // The result is created only on the first run while it is still null; later runs
                // reuse it and only call build() again.
                if (builder.result == null) {
                    builder.result = Builder.create(environment, builder.items, builder.first, builder.config);
                }
                // The environment is cast to Config to read its options, so an Environment of
                // another type throws ClassCastException here.
                builder.build(((Config) environment).options());
                return;
            case 5:
                // Kind 5 flushes and releases an audio track, then notifies the listener and
                // releases the shared pool.
                AudioTrack audioTrack = (AudioTrack) first;
                Handler handler = (Handler) second;
                AudioListener audioListener = (AudioListener) third;
                // The finally block runs whether or not flush or release throws, so the listener
                // post and the pool release are never skipped.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener runnable is posted only while the handler's looper thread is
                    // alive, since a dead looper would not run it.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackRunnable(18, audioListener));
                    }
                    // The pool is reference counted under Pool.LOCK; the task that brings refCount
                    // to zero shuts the executor down and clears it, so with refCount 2 the second
                    // such task does the shutdown.
                    synchronized (Pool.LOCK) {
                        int i2 = Pool.refCount - 1;
                        Pool.refCount = i2;
                        if (i2 == 0) {
                            ExecutorService executorService = Pool.executor;
                            executorService.getClass();
                            executorService.shutdown();
                            Pool.executor = null;
                        }
                    }
                }
            case 6:
                // Kind 6 runs exactly one runnable: the second slot when the dispatcher's
                // mainThread flag is set, the third slot otherwise.
                Dispatcher dispatcher = (Dispatcher) first;
                Runnable runnable = (Runnable) second;
                Runnable runnable2 = (Runnable) third;
                if (dispatcher.mainThread) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            case 7:
                // Kind 7 stores the request and completes the result with null; a RuntimeException
                // is handed to result.error and does not escape run().
                Dispatcher dispatcher2 = (Dispatcher) first;
                Request request = (Request) second;
                Map map = Collections.EMPTY_MAP;
                Result result2 = (Result) third;
                try {
                    dispatcher2.store.put(request);
                    result2.success(null);
                    return;
                } catch (RuntimeException e) {
                    result2.error(e);
                    return;
                }
            case 8:
                ((com.it_nomads.fluttersecurestorage.ciphers.d_2) first).m((Entry) second, (Map.Entry) third);
                return;
            case 9:
                // Kind 9 does the same as kind 7 with the forwarder's store.
                Forwarder forwarder = (Forwarder) first;
                Request request2 = (Request) second;
                Map map2 = Collections.EMPTY_MAP;
                Result result3 = (Result) third;
                try {
                    forwarder.store.put(request2);
                    result3.success(null);
                    return;
                } catch (RuntimeException e2) {
                    result3.error(e2);
                    return;
                }
            case 10:
                // Kind 10 chooses between the two runnables by the forwarder's mainThread flag, as
                // kind 6 does for the dispatcher.
                Forwarder forwarder2 = (Forwarder) first;
                Runnable runnable3 = (Runnable) second;
                Runnable runnable4 = (Runnable) third;
                if (forwarder2.mainThread) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            case 11:
                // Kind 11 queries the loader's font provider on the running thread and hands the
                // font data to a listener that uses the given executor.
                Loader loader = (Loader) first;
                Callback callback = (Callback) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                try {
                    FontQuery query = FontProviders.query(loader.provider);
                    // A null query is turned into an exception so it takes the same failure path
                    // as a throwing query.
                    if (query == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    Data data = query.data;
                    // The executor is stored under the data's lock and before register is called,
                    // so the data already holds it when the listener is added.
                    synchronized (data.lock) {
                        data.executor = threadPoolExecutor;
                    }
                    query.data.register(new Listener(callback, threadPoolExecutor));
                    return;
                } catch (Throwable th2) {
                    callback.fail(th2);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 12:
                // Kind 12 renames the delegate, caches the host's current value under the host's
                // id if there is one, and flushes the state.
                Owner owner2 = (Owner) first;
                String str2 = (String) second;
                Host host = (Host) third;
                Delegate delegate = (Delegate) owner2.holder.target;
                State state = delegate.state;
                delegate.name = str2;
                Value current = host.current();
                if (current != null) {
                    state.cache.store.map.put(host.id(), current);
                    state.dirty = true;
                }
                // flush runs even when nothing was cached; dirty is set only when a value was
                // stored.
                state.flush();
                return;
            case 13:
                // Kind 13 turns the requested AF, AE and AWB points into metering rectangles,
                // cancels any earlier focus request, sends an AF trigger when AF regions exist,
                // and arms a 5000 ms timeout plus an optional delayed task.
                Session session2 = (Session) first;
                Result result = (Result) second;
                io.flutter.view.x_2 action = (io.flutter.view.x_2) third;
                // An inactive session fails the new result at once and changes no session state.
                if (!session2.active) {
                    result.error(new CanceledOperationException("Camera is not active."));
                    return;
                }
                Rect activeArray = session2.camera.sensor.cropper.activeArray();
                // Without a stored ratio the active array's own aspect ratio is used, so a 4000 by
                // 3000 array gives a ratio equal to 4:3.
                Rational rational = session2.ratio;
                if (rational == null) {
                    Rect activeArray2 = session2.camera.sensor.cropper.activeArray();
                    rational = new Rational(activeArray2.width(), activeArray2.height());
                }
                List afPoints = (List) action.b;
                // A null region limit from the characteristics is passed as 0; the last
                // buildRegions argument differs per group: 1 for AF, 2 for AE and 4 for AWB.
                Integer afMax = session2.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List regions = session2.buildRegions(afPoints, afMax == null ? 0 : afMax.intValue(), rational, activeArray, 1);
                List aePoints = (List) action.c;
                Integer aeMax = session2.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List regions2 = session2.buildRegions(aePoints, aeMax == null ? 0 : aeMax.intValue(), rational, activeArray, 2);
                List awbPoints = (List) action.d;
                Integer awbMax = session2.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List regions3 = session2.buildRegions(awbPoints, awbMax == null ? 0 : awbMax.intValue(), rational, activeArray, 4);
                // The request fails only when all three lists are empty; if any one group has
                // supported points it goes ahead.
                if (regions.isEmpty() && regions2.isEmpty() && regions3.isEmpty()) {
                    result.error(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                Camera camera = session2.camera;
                FocusCallback focusCallback = session2.callback;
                ((HashSet) camera.callbacks.set).remove(focusCallback);
                // A result still pending from an earlier call is failed with
                // CanceledOperationException before the new one replaces it, so that caller is not
                // left waiting.
                Result pending = session2.pending;
                if (pending != null) {
                    pending.error(new CanceledOperationException("Cancelled by another startFocusAndMetering()"));
                    session2.pending = null;
                }
                ((HashSet) session2.camera.callbacks.set).remove(null);
                Future<?> future = session2.focusFuture;
                if (future != null) {
                    future.cancel(true);
                    session2.focusFuture = null;
                }
                // The new result becomes pending before any capture request is submitted.
                session2.pending = result;
                MeteringRectangle[] meteringRectangleArr = Session.DEFAULT_RECTS;
                MeteringRectangle[] meteringRectangleArr2 = (MeteringRectangle[]) regions.toArray(meteringRectangleArr);
                MeteringRectangle[] meteringRectangleArr3 = (MeteringRectangle[]) regions2.toArray(meteringRectangleArr);
                MeteringRectangle[] meteringRectangleArr4 = (MeteringRectangle[]) regions3.toArray(meteringRectangleArr);
                CameraScheduler cameraScheduler = session2.scheduler;
                Camera camera2 = session2.camera;
                FocusCallback focusCallback2 = session2.callback;
                ((HashSet) camera2.callbacks.set).remove(focusCallback2);
                Future<?> future2 = session2.focusFuture;
                if (future2 != null) {
                    future2.cancel(true);
                    session2.focusFuture = null;
                }
                Future<?> future3 = session2.timeoutFuture;
                if (future3 != null) {
                    future3.cancel(true);
                    session2.timeoutFuture = null;
                }
                // Field names aside, the AF rectangles go into aeRegions, the AE rectangles into
                // aeRegions2 and the AWB rectangles into awbRegions.
                session2.aeRegions = meteringRectangleArr2;
                session2.aeRegions2 = meteringRectangleArr3;
                session2.awbRegions = meteringRectangleArr4;
                long timestamp;
                // With AF rectangles present AF is marked active and, while the session is active,
                // one capture carrying AF trigger 1 is submitted; without them AF is marked paused
                // and nothing is submitted.
                if (meteringRectangleArr2.length > 0) {
                    session2.afActive = true;
                    session2.afPaused = false;
                    timestamp = camera2.timestamp();
                    if (session2.active) {
                        CaptureConfigBuilder builder2 = new CaptureConfigBuilder();
                        builder2.tag = session2.captureSequence;
                        builder2.enabled = true;
                        OptionsBuilder optionsBuilder = OptionsBuilder.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AF_TRIGGER;
                        Integer num = 1;
                        optionsBuilder.set(Option.of(key), num);
                        CaptureRequest.Key<Integer> aeKey = CaptureRequest.CONTROL_AE_MODE;
                        // The AE mode is resolved from the camera characteristics for requested
                        // mode 1 and set with required priority next to the AF trigger.
                        Integer aeMode = Camera.aeMode(session2.camera.characteristics, 1);
                        optionsBuilder.setPriority(Option.of(aeKey), OptionPriority.HIGH_PRIORITY_REQUIRED, aeMode);
                        builder2.addStage(new Option(27, CaptureBuilders.build(optionsBuilder)));
                        builder2.addListener(new NoopCallback());
                        session2.camera.submit(Collections.singletonList(builder2.build()));
                    }
                } else {
                    session2.afActive = false;
                    session2.afPaused = true;
                    timestamp = camera2.timestamp();
                }
                // attempts is reset before the new FocusCallback is installed for this request.
                session2.attempts = 0;
                // continuous is true only when getFocusMode(1) returns 1, and it is passed to the
                // callback along with the timestamp read above.
                boolean continuous = camera2.getFocusMode(1) == 1;
                camera2.setCallback(session2.callback = new FocusCallback(session2, continuous, timestamp));
                // focusId grows by one per call and both FocusTasks carry it, so tasks scheduled
                // by an earlier call hold an older id than the session.
                long focusId = session2.focusId + 1L;
                session2.focusId = focusId;
                FocusTask focusTask = new FocusTask(session2, focusId, 0);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The timeout task with flag 0 is scheduled on every call that gets this far; a
                // task with flag 1 follows after action.a milliseconds only when that is positive,
                // so 3000 runs it after 3 s and 0 schedules none.
                session2.timeoutFuture = cameraScheduler.schedule(focusTask, 5000L, timeUnit);
                long duration = action.a;
                if (duration > 0L) {
                    session2.focusFuture = cameraScheduler.schedule(new FocusTask(session2, focusId, 1), duration, timeUnit);
                    return;
                }
                return;
            case 14:
                // Kind 14 relays the capture session and the surface in the third slot to the
                // callback unchanged.
                Surfaces surfaces = (Surfaces) first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) second;
                surfaces.callback.onSurfacePrepared(cameraCaptureSession, (Surface) third);
                return;
            case 15:
                // Kind 15 logs that the listener is done and removes its handle from the monitor's
                // list, which is cast to List.
                Monitor monitor = (Monitor) first;
                CameraCaptureHolder cameraCaptureHolder = (CameraCaptureHolder) second;
                ListenerHandle listenerHandle = (ListenerHandle) third;
                monitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + cameraCaptureHolder + " done " + monitor);
                ((List) monitor.list).remove(listenerHandle);
                return;
            case 16:
                // Kind 16 looks up a backend by the event's name; an unknown name is only logged
                // as a warning and the event is dropped.
                Scheduler scheduler = (Scheduler) first;
                Event event = (Event) second;
                String str3 = event.name;
                Payload payload = (Payload) third;
                scheduler.getClass();
                Logger logger = Scheduler.LOGGER;
                try {
                    Backend backend = scheduler.backends.get(str3);
                    if (backend == null) {
                        String message = "Transport backend '" + str3 + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                        return;
                    }
                    // The backend is cast to Factory to build the payload to send, and sending is
                    // queued on the executor as a Dispatch of kind 4 instead of running here.
                    Payload created = ((Factory) backend).create(payload);
                    Executor executor = scheduler.executor;
                    ((Sequencer) executor).execute(new Dispatch(scheduler, event, created, 4));
                    return;
                } catch (Exception e3) {
                    logger.warning("Error scheduling event " + e3.getMessage());
                    return;
                }
            default:
                // Any kind not listed above lands here; completion.complete(null) is in finally,
                // so it runs even if handle throws, and that exception still leaves run().
                IntentHandler intentHandler = (IntentHandler) first;
                Intent intent = (Intent) second;
                Completion completion = (Completion) third;
                try {
                    intentHandler.handle(intent);
                } finally {
                    completion.complete(null);
                }
                return;
        }
    }

    /**
     * Fixes kind 7 with dispatcher, request and result in the three slots.
     */
    public DispatchTask(Dispatcher dispatcher, Request request, Result result) {
        this.kind = 7;
        Map map = Collections.EMPTY_MAP;
        this.first = dispatcher;
        this.second = request;
        this.third = result;
    }

    /**
     * Fixes kind 9, the forwarder counterpart of kind 7.
     */
    public DispatchTask(Forwarder forwarder, Request request, Result result) {
        this.kind = 9;
        Map map = Collections.EMPTY_MAP;
        this.first = forwarder;
        this.second = request;
        this.third = result;
    }

    /**
     * Fixes kind 16 with scheduler, event and payload in the three slots.
     */
    public DispatchTask(Scheduler scheduler, Event event, Provider provider, Payload payload) {
        this.kind = 16;
        this.first = scheduler;
        this.second = event;
        this.third = payload;
    }
}
