/*
 * Drives each kind of DispatchTask by running it on the test thread with two arguments, then
 * checks the plain fields, listeners and futures it should touch. The instance initializer links
 * one PlayerHandle to a shared core and gives both surface processors a handler and executor on
 * the main looper. Work a kind posts there runs only when a test idles the shadow looper, so tests
 * idle it before asserting. Callbacks, proxies and listeners record into `seen`, and most tests
 * end by comparing that list with the values they expect.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.media.metrics.*;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import android.util.Size;
import android.view.Surface;
import app.platform.bridge.TaggedHolder;
import audio.*;
import core.*;
import dual.*;
import effects.*;
import events.*;
import executor.*;
import function.Sink;
import inject.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import loader.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import player.PlayerHandle;
import provider.ValueSource;
import routing.RoutingMonitor;
import source.PeriodKey;
import stream.*;
import threads.HandlerExecutor;
import tracking.PlaylistBundle;
import util.Holder;

@RunWith(RobolectricTestRunner.class)
public class MediaTasksTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time and holds
     * only what the current test recorded, in order.
     */
    private final List<Object> seen = new ArrayList<>();
    private final PlayerHandle player = new PlayerHandle();
    private final PlayerWrapper.Core core = new PlayerWrapper.Core();
    private final SurfaceProcessor single = new SurfaceProcessor();
    private final DualSurfaceProcessor dual = new DualSurfaceProcessor();

    /**
     * The task runs on the calling thread, so anything it does not post to a looper or another
     * thread is finished before the next assertion.
     */
    private static void run(int kind, Object first, Object second) {
        new DispatchTask(kind, first, second).run();
    }

    {
        player.wrapper = new PlayerWrapper();
        player.wrapper.core = core;
        // Both processors share one main-looper handler and an executor over it, so their posted
        // steps wait for the test to idle the looper.
        single.handler = dual.handler = new Handler(Looper.getMainLooper());
        single.executor = dual.executor = new HandlerExecutor(single.handler);
        // Kind 12 rejects a renderer that is uninitialized or bound to another thread, so both
        // renderers start out usable from the test thread.
        single.renderer = ready(new GlRenderer());
        dual.renderer = ready(new DualRenderer());
    }

    @Test
    public void kind0ReportsStateToPlaybackSession() {
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IMediaMetricsManager.class}, (p, m, a) -> seen.add(a[1]) ? null : null);
        MetricsReporter reporter = new MetricsReporter();
        reporter.session = new PlaybackSession("s", new MediaMetricsManager((IMediaMetricsManager) service, 0));
        PlaybackStateEvent event = new PlaybackStateEvent.Builder().setState(PlaybackStateEvent.STATE_PLAYING).build();
        run(0, reporter, event);
        assertEquals(List.of(event), seen);
    }

    @Test
    public void kinds1And17ReplaceConfigThenBuildSourceWithIt() throws Exception {
        core.state = new TaggedHolder();
        // The config joins options and flags with a slash, so the loader's result shows it was the
        // one stored by kind 1: "hd/0" is options "hd" with flags 0.
        PlayerConfig config = (options, flags) -> options + "/" + flags;
        run(1, player, config);
        SourceLoader loader = new SourceLoader();
        loader.options = "hd";
        run(17, loader, core.state);
        assertEquals("hd/0", loader.pending.get());
    }

    @Test
    public void kind2SendsEventOnceConfigLockIsFree() throws Exception {
        core.analytics = new AnalyticsDispatcher();
        PeriodKey period = core.analytics.periods.current = new PeriodKey();
        core.analytics.listeners.add((time, id, callback) -> seen.addAll(List.of(time.period, id, callback.kind)));
        ConfigLock lock = new ConfigLock();
        // The sender blocks on the lock the test holds, which shows kind 2 needs that monitor
        // before it can send anything.
        Thread sender = new Thread(() -> run(2, player, lock));
        synchronized (lock) {
            sender.start();
            // Spins until the sender is blocked on the monitor; the isAlive check ends the wait if
            // the thread has already finished instead.
            while (sender.isAlive() && sender.getState() != Thread.State.BLOCKED) {
                Thread.yield();
            }
            assertTrue(seen.isEmpty());
        }
        sender.join();
        // The listener flattened the period, the id and the callback kind into `seen`, so this is
        // one event sent after the lock was released.
        assertEquals(List.of(period, 1013, 2), seen);
    }

    @Test
    public void kinds3And4DeliverCapabilitiesOncePerRoutedDevice() {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().build();
        RoutingMonitor monitor = new RoutingMonitor();
        monitor.handler = new Handler(Looper.getMainLooper());
        monitor.listener = new AudioListener() {};
        monitor.outputHolder = new Holder();
        AudioOutput output = new AudioOutput();
        monitor.outputHolder.value = output;
        CapabilitiesReceiver receiver = output.capabilitiesReceiver = new CapabilitiesReceiver();
        receiver.context = RuntimeEnvironment.getApplication();
        receiver.attributes = new AudioAttributes.Builder().build();
        // The shadow reports this device as routed for the track built below, which is what kind 3
        // passes on to the receiver.
        ShadowAudioTrack.setRoutedDevice(device);
        run(3, monitor, new AudioTrack.Builder().build());
        // The capabilities arrive through the monitor's main-looper handler, so the looper must
        // run before they can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(device, receiver.routedDevice);
        assertNotNull(receiver.capabilities);
        receiver.capabilities = null;
        // Kind 4 with the device that is already routed leaves the cleared capabilities null, so
        // they are delivered only once per device.
        run(4, monitor, device);
        assertNull(receiver.capabilities);
    }

    @Test
    public void kinds5And6TakeValueSources() {
        DeferredProvider provider = new DeferredProvider();
        List<ValueSource> handed = new ArrayList<>();
        provider.handler = handed::add;
        ValueSource source = () -> "v";
        run(5, provider, source);
        assertEquals(List.of(source), handed);
        // A provider with no waiting handler still accepts the source without an error.
        run(5, new DeferredProvider(), source); // nobody waits
        // The provider that already took a source rejects a second one with this message.
        Exception e = assertThrows(IllegalStateException.class, () -> run(5, provider, source));
        assertEquals("provide() can be called only once.", e.getMessage());
        SetProvider set = new SetProvider();
        // While the set provider has no value set yet, the source is queued in pendingProviders;
        // once `values` exists, the source's value is added to it directly.
        run(6, set, source);
        assertEquals(List.of(source), set.pendingProviders);
        set.values = new HashSet<>();
        run(6, set, source);
        assertEquals(Set.of("v"), set.values);
    }

    @Test
    public void kind7AppliesThreadSettingsBeforeOperation() {
        ThreadSettings settings = new ThreadSettings();
        settings.priority = Process.THREAD_PRIORITY_BACKGROUND;
        settings.threadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        // The runnable records the priority and thread policy in force while it runs, which shows
        // the settings were applied before it was called.
        run(7, settings, (Runnable) () -> seen.addAll(List.of(Process.getThreadPriority(Process.myTid()),
                StrictMode.getThreadPolicy().toString())));
        // StrictMode policy belongs to the thread, so it is reset here to keep the detecting
        // policy out of later tests on this thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        assertEquals(List.of(settings.priority, settings.threadPolicy.toString()), seen);
    }

    @Test
    public void kind8CompletesFutureWithValueOrException() throws Exception {
        Holder holder = new Holder();
        TaskFuture done = new TaskFuture();
        holder.value = done;
        // Kind 8 calls the callable and completes the future held in the holder; a thrown
        // exception reaches get() as the cause of an ExecutionException.
        run(8, (Callable<Object>) () -> "value", holder);
        assertEquals("value", done.get());
        TaskFuture failed = new TaskFuture();
        holder.value = failed;
        IOException error = new IOException();
        run(8, (Callable<Object>) () -> { throw error; }, holder);
        assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
    }

    @Test
    public void kinds9And10RefreshBundleThenLoadIt() {
        Uri uri = Uri.parse("https://example.com/list.m3u8");
        PlaylistBundle bundle = new PlaylistBundle();
        bundle.loader = seen::add;
        PlaylistLoader loader = new PlaylistLoader();
        loader.callback = new PlaylistLoader.Callback();
        loader.callback.target = new PlaylistTracker();
        // The tracker finds the bundle by the playlist's URI, so both must use the same URI.
        loader.callback.target.registry.bundles.put(uri, bundle);
        Playlist playlist = new Playlist();
        playlist.uri = bundle.uri = uri;
        run(9, loader, playlist);
        // Kind 9 only marks the load as pending and posts kind 10; nothing is loaded until the
        // looper runs.
        assertTrue(bundle.loadPending && seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle(); // kind 10
        assertFalse(bundle.loadPending);
        assertEquals(List.of(uri), seen);
    }

    /**
     * Marks a renderer initialized and bound to the test thread, the two conditions kind 12
     * checks.
     */
    private <R extends GlRenderer> R ready(R renderer) {
        renderer.initialized = true;
        renderer.glThread = Thread.currentThread();
        return renderer;
    }

    /**
     * The primary flag decides which of the dual processor's two inputs a request is for.
     */
    private static InputRequest request(boolean primary) {
        InputRequest request = new InputRequest();
        request.resolution = new Size(640, 480);
        request.primary = primary;
        return request;
    }

    private static boolean listens(SurfaceTexture texture) {
        // SurfaceTexture keeps the handler for its frame-available listener in this private field,
        // so a non-null value means a listener was set.
        return ReflectionHelpers.getField(texture, "mOnFrameAvailableHandler") != null;
    }

    @Test
    public void kinds11And15RegisterOutputSurfaces() {
        Surface surface = new Surface(new SurfaceTexture(1));
        // The output records its close callback and returns the surface, so the test can later run
        // the callbacks to act as the output closing.
        SurfaceOutput output = (executor, callback) -> seen.add(callback) ? surface : null;
        run(11, single, output);
        run(15, dual, output);
        assertSame(surface, single.outputs.get(output));
        assertSame(surface, dual.outputs.get(output));
        assertTrue(single.renderer.outputSurfaces.contains(surface) && dual.renderer.outputSurfaces.contains(surface));
        // Running each recorded callback must drop the output from both maps and its surface from
        // both renderers.
        seen.forEach(callback -> ((Runnable) callback).run()); // the output closes
        assertTrue(single.outputs.isEmpty() && dual.outputs.isEmpty());
        assertTrue(single.renderer.outputSurfaces.isEmpty() && dual.renderer.outputSurfaces.isEmpty());
    }

    @Test
    public void kind12ProvidesSurfaceOnlyFromInitializedRendererOnItsThread() {
        InputRequest request = request(true);
        TransformationInfo info = request.transformation = new TransformationInfo();
        run(12, single, request);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener created for the request carries the request's transformation, and the
        // closer's texture has a frame listener.
        assertSame(info, request.listener.transformation);
        assertTrue(listens(((InputCloser) request.closer).texture));
        // Each failing case is set up separately: first an uninitialized renderer, then an
        // initialized one bound to another thread.
        single.renderer.initialized = false;
        assertThrows(IllegalStateException.class, () -> run(12, single, request(true)));
        single.renderer.initialized = true;
        single.renderer.glThread = new Thread();
        assertThrows(IllegalStateException.class, () -> run(12, single, request(true)));
    }

    @Test
    public void kind14ListensOnlyToSecondaryTexture() {
        run(14, dual, request(true));
        run(14, dual, request(false));
        // Both inputs are handled, but only the secondary texture gets a frame listener.
        assertFalse(listens(dual.primaryTexture));
        assertTrue(listens(dual.secondaryTexture));
    }

    @Test
    public void kind16RunsKind13InsideGuardAfterSignal() {
        LoadTask load = new LoadTask();
        SurfaceOutput output = (executor, callback) -> null;
        // The sink records the event only when it is called while holding the guard lock, after
        // the guard was entered and the start latch reached 0; otherwise it adds null, and the
        // cast below fails.
        Sink sink = event -> seen.add(Thread.holdsLock(load.guard.lock) && load.guard.entered
                && load.notifier.started.getCount() == 0 ? event : null);
        // Kind 16 is handed a kind 13 task that wraps the output and a reference to the sink, and
        // must run it inside the load's guard.
        run(16, load, new DispatchTask(13, output, new AtomicReference<>(sink)));
        assertSame(output, ((OutputEvent) seen.get(0)).output);
    }
}
