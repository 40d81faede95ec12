/*
 * Packs many small deferred actions into one Runnable. The kind field picks a branch in run, and
 * first and second are the operands that branch casts to the types it needs. Callers build an
 * instance with the matching kind and hand it to an executor or handler. Some branches post or run
 * further DispatchTask instances: kind 3 posts kind 4, and kind 16 runs the nested task it holds.
 * The branches cover audio routing updates, deferred and set injection, running callables into
 * futures, playlist refresh, GL surface wiring for single and dual inputs, RTSP message handling
 * and socket writes, camera capture and use-case bookkeeping, and closing an app instance.
 */
package app.task;

import bridge.PlatformUtil;
import app.platform.bridge.TaggedHolder;
import bridge.ValueConsumer;

import player.PlayerHandle;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.ImageWriter;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import common.Event;
import common.NumberedValue;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

import camera.ImageProcessor;
import camera.SessionConfig;
import camera.SessionError;
import camera.SessionErrorListener;
import camera.UseCaseState;

import events.ConfigLock;
import events.PlayerConfig;
import events.PlayerWrapper;

import audio.AudioOutput;
import audio.CapabilitiesReceiver;
import audio.OutputCapabilities;

import inject.DeferredHandler;
import inject.DeferredProvider;
import inject.SetProvider;

import provider.ValueSource;

import executor.TaskFuture;
import executor.ThreadSettings;

import future.ResultCallback;
import future.SettableResult;

import util.Holder;
import util.PresenceSource;

import stream.Playlist;
import stream.PlaylistLoader;
import stream.PlaylistTracker;

import support.FrameCallback;

import tracking.PlaylistBundle;

import effects.GlRenderer;
import effects.InputCloser;
import effects.SurfaceOutput;
import effects.SurfaceProcessor;

import dual.DualInputCloser;
import dual.DualRenderer;
import dual.DualSurfaceProcessor;

import gl.GlChecks;

import listener.SurfaceCallback;

import threads.HandlerExecutor;

import core.CameraIdentifier;
import core.InputRequest;
import core.ListenerTask;
import core.OutputEvent;
import core.PresenceError;
import core.TransformationInfo;

import function.Sink;

import loader.Guard;
import loader.LoadTask;
import loader.SourceLoader;

import callbacks.MessageHandler;

import auth.Credentials;

import collect.ArrayValueList;
import collect.IndexedIterator;
import collect.ListBuilder;
import collect.MultiValueMap;
import collect.PairMap;
import collect.ValueList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rtsp.Client;
import rtsp.DescriptionParser;
import rtsp.Headers;
import rtsp.KeepAliveTask;
import rtsp.MessageUtil;
import rtsp.Request;
import rtsp.StreamWriter;
import rtsp.TimeRange;
import rtsp.TrackInfoParser;
import rtsp.TransportError;

import camera2.CameraCaptureHolder;
import camera2.CameraImpl;
import camera2.CaptureCommand;

import hardware.CameraAccessError;
import hardware.ReplyCallback;

import source.EventTarget;

import check.Checks;

import routing.RoutingMonitor;

import nullcheck.NullChecks;

import collections.ArrayCollection;
import collections.CollectionText;

import image.WriterState;

import config.TagConfig;

import quirks.QuirkSet;

import protocol.Envelope;

import text.LineJoiner;

import builder.HeaderBuilder;

import session.SessionListener;

import parser.ParseError;

import registry.InitRegistry;

import lifecycle.AppInstance;

import completion.Completion;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run. The three-argument socket constructor fixes it at 19, and any
     * value without a case from 0 to 28 falls to the default branch, which closes an app instance.
     */
    public final int kind;
    /**
     * First operand. Each branch casts it to its own type, so a kind paired with operands of the
     * wrong types fails with ClassCastException when run executes, not at construction.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds a socket write task of kind 19. The list argument is not stored and plays no part in
     * the write.
     */
    public DispatchTask(StreamWriter writer, byte[] bytes, List list) {
        this.kind = 19;
        this.first = writer;
        this.second = bytes;
    }

    /**
     * The caller must pair kind with operands of the types its branch casts to; nothing is checked
     * here.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Forwards the playback state event to the reporter's static handler.
                MetricsReporter.reportPlaybackState((MetricsReporter) first, (PlaybackStateEvent) second);
                return;
            case 1: {
                PlayerHandle session = (PlayerHandle) first;
                PlayerConfig previous = (PlayerConfig) second;
                PlayerWrapper raw = session.wrapper;
                String tag = PlatformUtil.INFO;
                // Replaces the config held in the player core's state with the config passed as
                // second.
                TaggedHolder.replaceConfig(raw.core.state, previous);
                return;
            }
            case 2: {
                PlayerHandle session = (PlayerHandle) first;
                // Acquiring and releasing the lock with an empty block makes this thread wait for
                // any thread currently holding it before the analytics event is sent.
                synchronized ((ConfigLock) second) {
                }
                PlayerWrapper raw = session.wrapper;
                String tag = PlatformUtil.INFO;
                AnalyticsDispatcher publisher = raw.core.analytics;
                // Sends event id 1013, stamped with the event time of the current period.
                publisher.send(publisher.eventTime(publisher.periods.current), 1013, new EventCallback(2));
                return;
            }
            case 3: {
                RoutingMonitor context = (RoutingMonitor) first;
                // Reads the device that audio is currently routed to. A null device means no
                // routing is known, so nothing is posted.
                AudioDeviceInfo added = ((AudioRouting) second).getRoutedDevice();
                if (added != null) {
                    // The comparison and capability update run later in a kind-4 task on the
                    // monitor's handler thread, not on the caller's thread.
                    context.handler.post(new DispatchTask(4, context, added));
                }
                return;
            }
            case 4: {
                RoutingMonitor holder = (RoutingMonitor) first;
                AudioDeviceInfo preferred = (AudioDeviceInfo) second;
                // No update happens while no listener is attached. The device comparison skips a
                // notification when the routed device has not changed, so two callbacks for the
                // same speaker give one update.
                if (holder.listener != null) {
                    CapabilitiesReceiver receiver = ((AudioOutput) holder.outputHolder.value).capabilitiesReceiver;
                    if (receiver != null && !preferred.equals(receiver.routedDevice)) {
                        // The device is stored before notifying, so later callbacks for the same
                        // device are skipped.
                        receiver.routedDevice = preferred;
                        receiver.onCapabilitiesChanged(
                                OutputCapabilities.fromDevice(receiver.context, receiver.attributes, preferred));
                    }
                }
                return;
            }
            case 5: {
                DeferredProvider handle = (DeferredProvider) first;
                ValueSource callback = (ValueSource) second;
                // The delegate is read outside the lock. A second call finds a delegate other than
                // NOT_PROVIDED and throws.
                if (handle.delegate != DeferredProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler pendingHandler;
                // Taking and clearing the handler and setting the delegate happen in one locked
                // step, which keeps them consistent for other code that synchronizes on the
                // provider. The handler itself is called after the lock is released.
                synchronized (handle) {
                    pendingHandler = handle.handler;
                    handle.handler = null;
                    handle.delegate = callback;
                }
                // With nobody waiting, the handler is DeferredProvider's no-op.
                pendingHandler.handle(callback);
                return;
            }
            case 6: {
                SetProvider handle = (SetProvider) first;
                ValueSource callback = (ValueSource) second;
                synchronized (handle) {
                    // Until the set's values exist, providers queue in pendingProviders. Once the
                    // values exist, each new provider is resolved at once by get() while the lock
                    // is held.
                    if (handle.values == null) {
                        handle.pendingProviders.add(callback);
                    } else {
                        handle.values.add(callback.get());
                    }
                }
                return;
            }
            case 7: {
                ThreadSettings emitter = (ThreadSettings) first;
                Runnable operation = (Runnable) second;
                // Priority and StrictMode policy are applied to the thread executing this task and
                // stay in effect after operation returns. A null policy leaves the thread's
                // current policy in place.
                android.os.Process.setThreadPriority(emitter.priority);
                StrictMode.ThreadPolicy policy = emitter.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                operation.run();
                return;
            }
            case 8: {
                Callable handle = (Callable) first;
                // The holder's value must already be the future by the time this runs.
                SettableResult callback = (TaskFuture) ((Holder) second).value;
                try {
                    // Any Exception from call becomes the future's failure. Errors are not caught
                    // and propagate out of run.
                    Object result = handle.call();
                    callback.set(result);
                } catch (Exception ex) {
                    callback.setException(ex);
                }
                return;
            }
            case 9: {
                PlaylistLoader handle = (PlaylistLoader) first;
                Playlist session = (Playlist) second;
                PlaylistTracker controller = handle.callback.target;
                Uri videoUri = session.uri;
                // Refreshes the tracked bundle for this playlist's URI, so a bundle is expected to
                // be registered under that URI.
                controller.registry.bundles.get(videoUri).refresh(true);
                return;
            }
            case 10: {
                PlaylistBundle holder = (PlaylistBundle) first;
                Uri source = (Uri) second;
                holder.loadPending = false;
                holder.load(source);
                return;
            }
            case 11: {
                SurfaceProcessor handle = (SurfaceProcessor) first;
                SurfaceOutput output = (SurfaceOutput) second;
                // The kind-1 SurfaceCallback binds this processor and output. The surface is then
                // registered with the renderer and recorded per output in the outputs map.
                Surface surface = output.getSurface(handle.executor, new SurfaceCallback(1, handle, output));
                handle.renderer.registerOutput(surface);
                handle.outputs.put(output, surface);
                return;
            }
            case 12: {
                SurfaceProcessor handle = (SurfaceProcessor) first;
                InputRequest frame = (InputRequest) second;
                handle.inputCount++;
                GlRenderer holder = handle.renderer;
                // Both checks require an initialized renderer and a call on its GL thread, whose
                // context owns the texture name used below.
                GlChecks.checkInitialized(holder.initialized, true);
                GlChecks.checkThread(holder.glThread);
                int textureId = holder.textureName;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                // The texture's buffers take the requested resolution, so a 1920x1080 request
                // gives 1920x1080 buffers.
                surfaceTexture.setDefaultBufferSize(frame.resolution.getWidth(), frame.resolution.getHeight());
                Surface inputSurface = new Surface(surfaceTexture);
                HandlerExecutor executor = handle.executor;
                FrameCallback listener = new FrameCallback(7, handle, frame);
                TransformationInfo transformation;
                // The listener and executor are installed and the current transformation is read
                // in one step under the request's lock, so both belong to the same moment.
                synchronized (frame.lock) {
                    frame.listener = listener;
                    frame.listenerExecutor = executor;
                    transformation = frame.transformation;
                }
                // Deliver an already known transformation to the new listener right away
                if (transformation != null) {
                    executor.execute(new ListenerTask(listener, transformation, 0));
                }
                frame.provideSurface(inputSurface, handle.executor,
                        new InputCloser(handle, frame, surfaceTexture, inputSurface));
                // Frame-available callbacks go to the processor on its handler. They are
                // registered only after the surface has been handed to the request.
                surfaceTexture.setOnFrameAvailableListener(handle, handle.handler);
                return;
            }
            case 13: {
                SurfaceOutput frame = (SurfaceOutput) first;
                AtomicReference errorRef = (AtomicReference) second;
                ((Sink) errorRef.get()).accept(new OutputEvent(frame));
                return;
            }
            case 14: {
                DualSurfaceProcessor handle = (DualSurfaceProcessor) first;
                InputRequest frame = (InputRequest) second;
                handle.inputCount++;
                DualRenderer holder = handle.renderer;
                // The primary flag picks which of the renderer's two texture names backs the new
                // SurfaceTexture and which processor field stores it.
                boolean selected = frame.primary;
                Size frameSize = frame.resolution;
                GlChecks.checkInitialized(holder.initialized, true);
                GlChecks.checkThread(holder.glThread);
                int textureId = selected ? holder.primaryTextureName : holder.secondaryTextureName;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setDefaultBufferSize(frameSize.getWidth(), frameSize.getHeight());
                Surface inputSurface = new Surface(surfaceTexture);
                frame.provideSurface(inputSurface, handle.executor,
                        new DualInputCloser(handle, surfaceTexture, inputSurface));
                // Only the secondary texture gets a frame-available listener here; the primary
                // texture is just stored.
                if (selected) {
                    handle.primaryTexture = surfaceTexture;
                } else {
                    handle.secondaryTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(handle, handle.handler);
                }
                return;
            }
            case 15: {
                DualSurfaceProcessor handle = (DualSurfaceProcessor) first;
                SurfaceOutput output = (SurfaceOutput) second;
                // Same as kind 11, but with a kind-2 SurfaceCallback and the dual processor's
                // renderer and output map.
                Surface surface = output.getSurface(handle.executor, new SurfaceCallback(2, handle, output));
                handle.renderer.registerOutput(surface);
                handle.outputs.put(output, surface);
                return;
            }
            case 16: {
                LoadTask context = (LoadTask) first;
                DispatchTask task = (DispatchTask) second;
                // The notifier is signaled before the guarded section. The nested task then runs
                // while the guard's lock is held, after enter().
                context.notifier.signal();
                Guard monitor = context.guard;
                synchronized (monitor.lock) {
                    monitor.enter();
                    task.run();
                }
                return;
            }
            case 17: {
                SourceLoader handle = (SourceLoader) first;
                TaggedHolder configurer = (TaggedHolder) second;
                // Builds with the loader's options and 0, and publishes the result through
                // pending.
                handle.pending.set(handle.build(configurer, handle.options, 0));
                return;
            }
            case 18: {
                // Handles one received RTSP message: a response to a pending request or a request from the server
                MessageHandler handle = (MessageHandler) first;
                ValueList lines = (ValueList) second;
                Client manager = handle.client;
                // Calling getClass() here, and on later values, acts as a null check that throws
                // NullPointerException.
                manager.getClass();
                Envelope rawSocket = manager.sender;
                SparseArray activeRequests = manager.pendingRequests;
                Pattern pattern = MessageUtil.STATUS_PATTERN;
                // A first line that matches the status pattern is a response; otherwise the
                // message is handled as a request further down. The pattern is matched a second
                // time so its groups can be read.
                if (pattern.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher statusMatcher = pattern.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(statusMatcher.matches());
                    String code = statusMatcher.group(1);
                    code.getClass();
                    int status = Integer.parseInt(code);
                    int bodyIndex = lines.indexOf("");
                    Checks.checkArgument(bodyIndex > 0);
                    List headerLines = lines.subList(1, bodyIndex);
                    HeaderBuilder headerBuilder = new HeaderBuilder(5);
                    headerBuilder.addLines(headerLines);
                    Headers responseHeaders = new Headers(headerBuilder);
                    String separator = MessageUtil.SEPARATOR;
                    LineJoiner responseParser = new LineJoiner(separator);
                    bodyIndex++;
                    String responseBody = responseParser.join(lines.subList(bodyIndex, lines.size()));
                    String cseqValue = responseHeaders.get("CSeq");
                    cseqValue.getClass();
                    // CSeq links the response to the request sent with that number. A missing CSeq
                    // throws NullPointerException and a non-numeric one throws
                    // NumberFormatException, both before the try below.
                    int cseq = Integer.parseInt(cseqValue);
                    SessionListener logger = manager.listener;
                    Request pending = (Request) activeRequests.get(cseq);
                    // A response whose CSeq has no pending request is dropped. A matched request
                    // is removed before handling, so a repeated response is ignored.
                    if (pending != null) {
                        activeRequests.remove(cseq);
                        int method = pending.method;
                        // ParseError and IllegalArgumentException raised while handling, including
                        // NumberFormatException, fail the client. Other exceptions propagate.
                        try {
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        // Any status other than 200, 401, 461, 301 and 302 fails
                                        // the client with the method name and the code; a 404 for
                                        // method 2 gives that method's name followed by 404.
                                        if (status != 301 && status != 302) {
                                            String transport = MessageUtil.methodName(method) + " " + status;
                                            Client.fail(manager, new u0_2(transport));
                                            return;
                                        }
                                        // On redirect the state returns to 0 unless it is -1.
                                        if (manager.state != -1) {
                                            manager.state = 0;
                                        }
                                        String location = responseHeaders.get("Location");
                                        if (location == null) {
                                            // A redirect without a Location header is reported to
                                            // the listener, and no request is sent.
                                            logger.onError("Redirection without new location.", null);
                                            return;
                                        }
                                        // The new URI replaces the client's URI. Credentials
                                        // embedded in it replace the stored ones; without any, the
                                        // old credentials stay.
                                        Credentials rtspUri = MessageUtil.credentialsFrom(manager.uri = Uri.parse(location));
                                        if (rtspUri != null) {
                                            manager.credentials = rtspUri;
                                        }
                                        Uri redirect = manager.uri;
                                        String requestValue = manager.sessionId;
                                        rawSocket.getClass();
                                        // Sends method 2 again, with Accept application/sdp and
                                        // the current session id, to the new URI.
                                        rawSocket.send(rawSocket.newRequest(2, requestValue,
                                                PairMap.of(1, new Object[]{"Accept", "application/sdp"}, null), redirect));
                                        return;
                                    }
                                    String unsupportedTransport = MessageUtil.methodName(method) + " " + status;
                                    String transportHeader = pending.headers.get("Transport");
                                    transportHeader.getClass();
                                    // A 461 reply to method 10 becomes a TransportError only when
                                    // the request's Transport header did not ask for TCP;
                                    // otherwise the client fails with the generic error.
                                    Client.fail(manager, method == 10 && !transportHeader.contains("TCP")
                                            ? new TransportError(unsupportedTransport)
                                            : new u0_2(unsupportedTransport));
                                    return;
                                }
                                // A 401 fails the client when there are no credentials or when a
                                // retry with credentials was already made. The authenticated flag
                                // marks that retry, so a second 401 ends here.
                                if (manager.credentials == null || manager.authenticated) {
                                    String authErrorMessage = MessageUtil.methodName(method) + " " + status;
                                    Client.fail(manager, new u0_2(authErrorMessage));
                                    return;
                                }
                                // Each WWW-Authenticate value is parsed in order. The loop stops
                                // at the first value with scheme 2; otherwise authInfo keeps the
                                // last one parsed. For values with schemes 1 then 2, the second is
                                // kept.
                                ValueList authHeaders = responseHeaders.values.get(Headers.normalize("WWW-Authenticate"));
                                if (authHeaders.isEmpty()) {
                                    throw ParseError.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                for (int k = 0; k < authHeaders.size(); k++) {
                                    String header = (String) authHeaders.get(k);
                                    manager.authInfo = MessageUtil.parseAuthHeader(header);
                                    if (manager.authInfo.scheme == 2) {
                                        break;
                                    }
                                }
                                // The last request is sent again, now with the parsed auth info in
                                // place.
                                rawSocket.resendLast();
                                manager.authenticated = true;
                                return;
                            }
                            // A 200 response is routed by the method of the matching request. The
                            // methods listed first need no action.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // The body is parsed as a session description and passed,
                                    // together with the headers, to onDescription.
                                    handle.onDescription(new MessageHandler(responseHeaders,
                                            DescriptionParser.parse(responseBody), 28, false));
                                    return;
                                case 10: {
                                    String sessionValue = responseHeaders.get("Session");
                                    String result = responseHeaders.get("Transport");
                                    // Both Session and Transport headers are required. A missing
                                    // one raises a ParseError, which fails the client through the
                                    // catch below.
                                    if (sessionValue == null || result == null) {
                                        throw ParseError.malformed("Missing mandatory session or transport header", null);
                                    }
                                    NumberedValue s = MessageUtil.parseSession(sessionValue);
                                    // Throws IllegalStateException if the state is -1. Otherwise
                                    // the state moves to 1, and the session id and timeout parsed
                                    // from the Session header are stored before onSessionReady
                                    // runs.
                                    Checks.checkState(manager.state != -1);
                                    manager.state = 1;
                                    manager.sessionId = (String) s.value;
                                    manager.timeoutMs = s.number;
                                    manager.onSessionReady();
                                    return;
                                }
                                case 6: {
                                    String rangeValue = responseHeaders.get("Range");
                                    // Without a Range header, TimeRange.DEFAULT is used. An
                                    // RTP-Info header that is missing or fails to parse gives an
                                    // empty track list instead of failing the client.
                                    TimeRange playback = rangeValue == null ? TimeRange.DEFAULT : TimeRange.parse(rangeValue);
                                    ArrayValueList trackHeaders;
                                    try {
                                        String rtpInfo = responseHeaders.get("RTP-Info");
                                        if (rtpInfo == null) {
                                            IndexedIterator emptyIterator = ValueList.EMPTY_ITERATOR;
                                            trackHeaders = ArrayValueList.EMPTY;
                                        } else {
                                            trackHeaders = TrackInfoParser.parse(manager.uri, rtpInfo);
                                        }
                                    } catch (ParseError ex) {
                                        IndexedIterator emptyIterator = ValueList.EMPTY_ITERATOR;
                                        trackHeaders = ArrayValueList.EMPTY;
                                    }
                                    ValueList assigned = ValueList.copyOf(trackHeaders);
                                    int lifecycle = manager.state;
                                    boolean valid = lifecycle == 1 || lifecycle == 2;
                                    // Playback is accepted only from state 1 or 2; otherwise
                                    // IllegalStateException propagates.
                                    Checks.checkState(valid);
                                    manager.state = 2;
                                    // The keep-alive is created once per client and fires at half
                                    // the session timeout, so a timeoutMs of 60000 gives a 30000
                                    // ms delay. Later play responses reuse it.
                                    if (manager.keepAlive == null) {
                                        long delay = manager.timeoutMs / 2L;
                                        KeepAliveTask keepAlive = new KeepAliveTask(manager, delay);
                                        manager.keepAlive = keepAlive;
                                        if (!keepAlive.scheduled) {
                                            keepAlive.scheduled = true;
                                            keepAlive.handler.postDelayed(keepAlive, delay);
                                        }
                                    }
                                    manager.pendingSeek = -9223372036854775807L;
                                    // The listener receives the range start converted to
                                    // milliseconds, along with the per-track info.
                                    manager.playbackListener.onPlay(PlatformUtil.toMillis(playback.start), assigned);
                                    return;
                                }
                                case 5:
                                    handle.onAcknowledged();
                                    return;
                                case 4: {
                                    // The Public header lists the method codes the server reports
                                    // as supported.
                                    ValueList published = ValueList.copyOf(MessageUtil.parseMethods(responseHeaders.get("Public")));
                                    // Once a keep-alive exists, no new description request is
                                    // sent.
                                    if (manager.keepAlive != null) {
                                        return;
                                    }
                                    // An empty list counts as supporting method 2. A non-empty
                                    // list without it is reported to the listener, and handling
                                    // stops here.
                                    if (!published.isEmpty() && !published.contains(2)) {
                                        logger.onError("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    Uri sourceUri = manager.uri;
                                    String followUpSession = manager.sessionId;
                                    rawSocket.getClass();
                                    rawSocket.send(rawSocket.newRequest(2, followUpSession,
                                            PairMap.of(1, new Object[]{"Accept", "application/sdp"}, null), sourceUri));
                                    return;
                                }
                                default:
                                    // An unknown method code throws IllegalStateException, which
                                    // the catch below does not handle.
                                    throw new IllegalStateException();
                            }
                        } catch (ParseError | IllegalArgumentException exception) {
                            Client.fail(manager, new u0_2(exception));
                            return;
                        }
                    }
                    return;
                }
                // Requests sent by the server are answered with 405
                Matcher requestMatcher = MessageUtil.REQUEST_PATTERN.matcher((CharSequence) lines.get(0));
                // The request line must match the pattern. The method name and URI are parsed only
                // so that malformed values throw; their results are not kept.
                Checks.checkArgument(requestMatcher.matches());
                String requestMethodName = requestMatcher.group(1);
                requestMethodName.getClass();
                MessageUtil.parseMethod(requestMethodName);
                String requestUri = requestMatcher.group(2);
                requestUri.getClass();
                Uri.parse(requestUri);
                int requestSeparator = lines.indexOf("");
                // As for responses, a blank line must follow at least the request line.
                Checks.checkArgument(requestSeparator > 0);
                List requestHeaderLines = lines.subList(1, requestSeparator);
                HeaderBuilder requestBuilder = new HeaderBuilder(5);
                requestBuilder.addLines(requestHeaderLines);
                Headers requestHeaders = new Headers(requestBuilder);
                new LineJoiner(MessageUtil.SEPARATOR).join(lines.subList(requestSeparator + 1, lines.size()));
                String requestCSeqValue = requestHeaders.get("CSeq");
                requestCSeqValue.getClass();
                // The server's CSeq is echoed in the reply. A missing or non-numeric value throws
                // here, outside any catch.
                int requestCSeq = Integer.parseInt(requestCSeqValue);
                Client connectionSession = (Client) rawSocket.value;
                String connectionName = connectionSession.userAgent;
                String followUpTag = connectionSession.sessionId;
                // The reply headers carry the request's CSeq, the client's user agent and its
                // session id.
                HeaderBuilder responseBuilder = new HeaderBuilder(requestCSeq, connectionName, followUpTag);
                Headers finalResponseHeaders = new Headers(responseBuilder);
                Envelope packet = new Envelope(0, 0);
                packet.number = 405;
                packet.headers = finalResponseHeaders;
                packet.value = "";
                Headers updated = (Headers) packet.headers;
                int resultCode = packet.number;
                // Every outgoing message must carry a CSeq header.
                Checks.checkArgument(updated.get("CSeq") != null);
                ListBuilder lineBuilder = new ListBuilder(4);
                String statusMessage;
                // Maps the code to its reason phrase. Here 405 yields Method Not Allowed, and a
                // code outside the listed ones throws IllegalArgumentException.
                if (resultCode != 200) {
                    if (resultCode != 461) {
                        if (resultCode != 500) {
                            if (resultCode != 505) {
                                if (resultCode != 301) {
                                    if (resultCode != 302) {
                                        if (resultCode != 400) {
                                            if (resultCode != 401) {
                                                if (resultCode != 404) {
                                                    if (resultCode != 405) {
                                                        switch (resultCode) {
                                                            case 454:
                                                                statusMessage = "Session Not Found";
                                                                break;
                                                            case 455:
                                                                statusMessage = "Method Not Valid In This State";
                                                                break;
                                                            case 456:
                                                                statusMessage = "Header Field Not Valid";
                                                                break;
                                                            case 457:
                                                                statusMessage = "Invalid Range";
                                                                break;
                                                            default:
                                                                throw new IllegalArgumentException();
                                                        }
                                                    } else {
                                                        statusMessage = "Method Not Allowed";
                                                    }
                                                } else {
                                                    statusMessage = "Not Found";
                                                }
                                            } else {
                                                statusMessage = "Unauthorized";
                                            }
                                        } else {
                                            statusMessage = "Bad Request";
                                        }
                                    } else {
                                        statusMessage = "Move Temporarily";
                                    }
                                } else {
                                    statusMessage = "Move Permanently";
                                }
                            } else {
                                statusMessage = "RTSP Version Not Supported";
                            }
                        } else {
                            statusMessage = "Internal Server Error";
                        }
                    } else {
                        statusMessage = "Unsupported Transport";
                    }
                } else {
                    statusMessage = "OK";
                }
                String info = PlatformUtil.INFO;
                Locale locale = Locale.US;
                // With code 405 this gives the status line RTSP/1.0 405 Method Not Allowed.
                String statusLine = "RTSP/1.0 " + resultCode + " " + statusMessage;
                lineBuilder.add(statusLine);
                MultiValueMap headerMap = updated.values;
                Iterator headerNames = headerMap.entries.keySet().iterate();
                // Each header value becomes its own "Name: value" line, formatted with Locale.US,
                // in the map's key order.
                while (headerNames.hasNext()) {
                    String headerName = (String) headerNames.next();
                    ValueList values = headerMap.get(headerName);
                    for (int index = 0; index < values.size(); index++) {
                        Object[] formatArgs = {headerName, values.get(index)};
                        lineBuilder.add(String.format(Locale.US, "%s: %s", formatArgs));
                    }
                }
                // A blank line ends the headers, and the empty body follows.
                lineBuilder.add("");
                String message = (String) packet.value;
                lineBuilder.add(message);
                ArrayValueList resolvedLines = lineBuilder.build();
                connectionSession.writer.send(resolvedLines);
                // The sender's number becomes the larger of its current value and the server's
                // CSeq plus one. A stored 3 and a server CSeq of 7 give 8; a stored 10 stays 10.
                int lastSequence = rawSocket.number;
                requestCSeq++;
                rawSocket.number = Math.max(lastSequence, requestCSeq);
                return;
            }
            case 19: {
                StreamWriter socket = (StreamWriter) first;
                byte[] payload = (byte[]) second;
                // Throws NullPointerException for a null writer. A write failure fails the
                // writer's client, so it waits for no reply.
                socket.getClass();
                try {
                    socket.output.write(payload);
                } catch (Exception e) {
                    Client.fail(socket.client, new u0_2(e));
                }
                return;
            }
            case 20: {
                CameraCaptureHolder holder = (CameraCaptureHolder) first;
                TotalCaptureResult result = (TotalCaptureResult) second;
                // Commands whose onResult returns true are collected first and removed after the
                // loop, because removing from the HashSet while iterating it would throw
                // ConcurrentModificationException.
                HashSet completed = new HashSet();
                HashSet commands = (HashSet) holder.commands;
                for (CaptureCommand command : (HashSet<CaptureCommand>) commands) {
                    if (command.onResult(result)) {
                        completed.add(command);
                    }
                }
                if (!completed.isEmpty()) {
                    commands.removeAll(completed);
                }
                return;
            }
            case 21: {
                CameraImpl manager = (CameraImpl) first;
                String useCaseName = (String) second;
                // Marks the use case inactive and removes its entry only when it is also not
                // attached. The session is updated in every case, even for an unknown name.
                manager.log("Use case " + useCaseName + " INACTIVE", null);
                LinkedHashMap activeUseCases = (LinkedHashMap) manager.useCases.states;
                if (activeUseCases.containsKey(useCaseName)) {
                    UseCaseState state = (UseCaseState) activeUseCases.get(useCaseName);
                    state.active = false;
                    if (!state.attached) {
                        activeUseCases.remove(useCaseName);
                    }
                }
                manager.updateSession();
                return;
            }
            case 22: {
                SessionErrorListener callback = (SessionErrorListener) first;
                SessionConfig session = (SessionConfig) second;
                // Reports the session config to the listener with the surface-needs-reset error.
                callback.onError(session, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            }
            case 23: {
                Surface surface = (Surface) first;
                SurfaceTexture texture = (SurfaceTexture) second;
                // Releases the surface before the texture that backs it.
                surface.release();
                texture.release();
                return;
            }
            case 24: {
                PresenceSource handle = (PresenceSource) first;
                ResultCallback holder = (ResultCallback) second;
                try {
                    ReplyCallback reply = handle.cameraManager;
                    // Each camera id becomes a CameraIdentifier holding a one-element id list, so
                    // ids 0 and 1 give two identifiers.
                    String[] cameraIds = reply.getCameraIdList();
                    NullChecks.checkNotNullValue(cameraIds, "getCameraIdList(...)");
                    ArrayList builder = new ArrayList(cameraIds.length);
                    int cameraCount = cameraIds.length;
                    int cameraIndex = 0;
                    while (cameraIndex < cameraCount) {
                        String[] single = new String[1];
                        NullChecks.checkNotNull(single[0] = cameraIds[cameraIndex]);
                        ArrayList bucket = new ArrayList(new ArrayCollection(single));
                        builder.add(new CameraIdentifier(bucket, null));
                        cameraIndex++;
                    }
                    Log.d("Camera2PresenceSrc",
                            "[FetchData] Refreshed camera list: " + CollectionText.join(builder, null, null, null, null, 63));
                    // The source's state is updated before the callback is told. This holds both
                    // on success, with the list, and on failure, with a PresenceError.
                    handle.update(builder, null);
                    holder.onSuccess(builder);
                    return;
                } catch (CameraAccessError exception) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", exception);
                    PresenceError presenceError = new PresenceError(exception);
                    handle.update(null, presenceError);
                    holder.onFailure(presenceError);
                    return;
                }
            }
            case 25: {
                ImageProcessor handle = (ImageProcessor) first;
                WriterState holder = (WriterState) second;
                // Stops the processor, marks the writer state inactive and closes the writer when
                // one exists.
                handle.stop();
                AtomicBoolean flag = holder.active;
                flag.set(false);
                ImageWriter imageWriter = holder.writer;
                if (imageWriter != null) {
                    imageWriter.close();
                }
                return;
            }
            case 26: {
                TagConfig context = (TagConfig) first;
                PresenceSource handle = (PresenceSource) second;
                Set configuredTags = new HashSet();
                if (context != null) {
                    configuredTags.addAll(context.tags);
                }
                QuirkSet manager = handle.quirks;
                manager.getClass();
                return;
            }
            case 27:
                ((ValueConsumer) first).accept(second);
                return;
            case 28:
                ((EventTarget) first).onEvent((Event) second);
                return;
            default: {
                String initialized = (String) first;
                Completion task = (Completion) second;
                HashMap instances = InitRegistry.instances;
                try {
                    // Looks up the instance registered under the name in first and closes it. A
                    // close that throws IllegalStateException still counts as success.
                    AppInstance app = AppInstance.getInstance(initialized);
                    try {
                        app.close();
                    } catch (IllegalStateException ignored) {
                        // an instance that is already closed needs no further work
                    }
                    task.setResult(null);
                } catch (Exception error) {
                    // Any other exception, including one from the lookup, is passed to the
                    // completion as its error.
                    task.setError(error);
                }
                return;
            }
        }
    }
}
