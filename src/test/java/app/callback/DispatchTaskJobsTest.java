/*
 * Tests one DispatchTask job per kind, most built as (first, second, third, kind) and run
 * synchronously. Each test wires small fakes and checks only the observable effects: listener
 * calls, maps built, pools shut down, logs written. The three-argument form on a Dispatcher or
 * Forwarder and the four-reference form on a Scheduler are also covered. A default kind is checked
 * to complete even when its handler throws. Calls are recorded in one shared list, so the expected
 * order is part of each assertion.
 */
package app.callback;

import static org.junit.Assert.*;

import analytics.Task;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioTrack;
import android.os.*;
import android.view.Surface;
import androidx.lifecycle.*;
import app.platform.bridge.AudioListener;
import audio.Pool;
import camera.*;
import channels.IntentHandler;
import com.it_nomads.fluttersecurestorage.ciphers.d_2;
import completions.Completion;
import core.*;
import emoji.*;
import events.*;
import factories.Factory;
import fonts.*;
import futures.Result;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;
import listeners.ListenerHandle;
import lists.*;
import media.PeriodId;
import monitoring.Monitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import pipeline.*;
import player.*;
import processing.Forwarder;
import requests.Request;
import scheduling.Scheduler;
import sequencing.Sequencer;
import sessions.Surfaces;
import views.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskJobsTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * Builds a four-argument task and runs it on the test thread, with no executor in between.
     */
    private static void run(Object first, Object second, Object third, int kind) {
        new DispatchTask(first, second, third, kind).run();
    }

    @Test
    public void kind2ErrorOrList() {
        ResultSink sink = new ResultSink();
        sink.listener = new ResultSink.Listener() {
            public void onError(Throwable error) { seen.add(error); }
            public void send(List<?> list) { seen.add(list); }
        };
        Throwable error = new Throwable();
        // A non-null first argument goes to onError; with null first, the list in third place is
        // sent instead.
        run(error, sink, List.of(), 2);
        run(null, sink, List.of(), 2);
        assertEquals(List.of(error, List.of()), seen);
    }

    @Test
    public void kind3FirstMatchingOwner() {
        a0_2 a = new a0_2(), b = new a0_2();
        b0_2 observer = new b0_2() {};
        ArrayList<Object> subs = new ArrayList<>(List.of(new LiveDataSubscription("x", null),
                new LiveDataSubscription("k", a), new LiveDataSubscription("k", b)));
        // Key k matches two subscriptions, but only the first owner, a, gets the observer; x
        // matches one with a null owner and none matches nothing, and neither throws.
        for (String key : List.of("k", "x", "none")) run(subs, observer, key, 3);
        assertEquals(List.of(observer), a.observers);
        assertTrue(b.observers.isEmpty());
    }

    @Test
    public void kind4CreatesOnceRebuildsEachRun() {
        PeriodId p1 = new PeriodId(), p2 = new PeriodId(), p3 = new PeriodId();
        Object[] options = {1};
        Player player = new Player();
        player.task = new Task();
        Builder builder = player.task.builder = new Builder();
        // The config accepts only p2, which is why p2 is still rebuilt once the list is emptied.
        builder.config = (env, id) -> id == p2;
        player.task.environment = (Config) () -> options[0];
        ItemList items = new ItemList();
        items.addAll(List.of(p1, p2));
        run(player, (Source) () -> items, p3, 4);
        // The first run builds both listed periods plus the third argument, each with option value
        // 1.
        assertEquals(Map.of(p1, 1, p2, 1, p3, 1), builder.built);
        items.clear();
        options[0] = 2;
        // With the list emptied and the option set to 2, p1 drops out, p2 and p3 are rebuilt with
        // 2, and first still holds p1, so the builder is not created again.
        run(player, (Source) () -> items, p3, 4);
        assertSame(p1, builder.first);
        assertEquals(Map.of(p2, 2, p3, 2), builder.built);
    }

    @Test
    public void kind5ReleaseAndPool() {
        // Two references: the pool must still be open before each of the two runs and be shut down
        // and cleared after them.
        Pool.refCount = 2;
        ExecutorService pool = Pool.executor = Executors.newSingleThreadExecutor();
        AudioTrack track = new AudioTrack.Builder().build();
        for (int i = 0; i < 2; i++) {
            assertFalse(pool.isShutdown());
            run(track, new Handler(Looper.getMainLooper()), (AudioListener) () -> seen.add(1), 5);
        }
        // Listener calls are only checked after the main looper is idled, since they may be posted
        // through the handler.
        ShadowLooper.idleMainLooper();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertEquals(List.of(1, 1), seen);
        assertTrue(pool.isShutdown());
        assertNull(Pool.executor);
    }

    @Test
    public void kinds6And10MainThreadFlag() {
        Dispatcher d = new Dispatcher();
        // Kind 6 on a Dispatcher flagged mainThread runs only its first runnable; kind 10 on a
        // Forwarder runs only its second, hence 1 and 4.
        d.mainThread = true;
        run(d, (Runnable) () -> seen.add(1), (Runnable) () -> seen.add(2), 6);
        run(new Forwarder(), (Runnable) () -> seen.add(3), (Runnable) () -> seen.add(4), 10);
        assertEquals(List.of(1, 4), seen);
    }

    @Test
    public void kinds7And9StoreOrFail() {
        Result result = new Result() {
            public void success(Object value) { seen.add("ok"); }
            public void error(Throwable error) { seen.add(error.getMessage()); }
        };
        Dispatcher d = new Dispatcher();
        Forwarder f = new Forwarder();
        // Both stores hold one request: the first request to each is accepted and the second fails
        // with "Queue full", alternating Dispatcher then Forwarder.
        d.store = new Dispatcher.Store(1);
        f.store = new Dispatcher.Store(1);
        for (Request r : List.of(new Request(), new Request())) {
            new DispatchTask(d, r, result).run();
            new DispatchTask(f, r, result).run();
        }
        assertEquals(List.of("ok", "ok", "Queue full", "Queue full"), seen);
    }

    @Test
    public void kind8CipherKeepsPair() {
        d_2 cipher = new d_2();
        Entry entry = new Entry();
        Object pair = Map.entry("k", "v");
        run(cipher, entry, pair, 8);
        // The cipher keeps the same pair object under the entry, not an equal one.
        assertSame(pair, cipher.pairs.get(entry));
    }

    @Test
    public void kind11LoadsProviderFontOrFails() throws Exception {
        Loader loader = new Loader();
        Data data = new Data();
        data.file = File.createTempFile("emoji", ".ttf");
        Files.writeString(data.file.toPath(), "font");
        FontProviders.INSTALLED.put("fonts", new FontQuery(data));
        Callback callback = new Callback() {
            public void success(byte[] font) { seen.add(new String(font)); }
            public void fail(Throwable error) { seen.add(error); }
        };
        for (String provider : List.of("fonts", "fonts", "none")) {
            loader.provider = provider;
            ThreadPoolExecutor pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
            run(loader, callback, pool, 11);
            // No test code shuts this pool down, so awaitTermination returns true only if the job
            // does; the 5 second bound keeps a hung load from stalling the test.
            assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
            // Deleting the file after each round makes the second "fonts" round fail with
            // NoSuchFileException, while "none" fails as an unavailable provider.
            data.file.delete();
        }
        assertEquals("font", seen.get(0));
        assertTrue(seen.get(1) instanceof NoSuchFileException);
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) seen.get(2)).getMessage());
    }

    @Test
    public void kind12RenamesCachesValueAndFlushes() {
        Owner owner = new Owner();
        owner.holder = new Owner.Holder();
        Delegate delegate = (Delegate) (owner.holder.target = new Delegate());
        delegate.state = new State();
        Value[] current = {new Value() {}};
        Host host = new Host() {
            public Value current() { return current[0]; }
            public Object id() { return 7; }
        };
        // Captured before the value is cleared, so it holds host id 7 mapped to the first value.
        Map<Object, Value> cached = Map.of(7, current[0]);
        run(owner, "n", host, 12);
        current[0] = null;
        // A null current value on the second run only renames to "m"; the cached entry and the
        // flushed snapshot keep the first value.
        run(owner, "m", host, 12);
        assertEquals("m", delegate.name);
        assertEquals(cached, delegate.state.saved);
        assertEquals(cached, delegate.state.cache.store.map);
    }

    @Test
    public void kind14SurfacePrepared() {
        Surfaces surfaces = new Surfaces();
        surfaces.callback = new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession session) {}
            public void onConfigureFailed(CameraCaptureSession session) {}
            public void onSurfacePrepared(CameraCaptureSession session, Surface surface) { seen.add(surface); }
        };
        Surface surface = new Surface(new SurfaceTexture(0));
        // The session argument is null; only the surface is forwarded to onSurfacePrepared.
        run(surfaces, null, surface, 14);
        assertEquals(List.of(surface), seen);
    }

    @Test
    public void kind15DropsHandle() {
        Monitor monitor = new Monitor();
        ListenerHandle handle = new ListenerHandle() {};
        monitor.list.add(handle);
        run(monitor, new CameraCaptureHolder() {}, handle, 15);
        assertTrue(monitor.list.isEmpty());
        // Dropping the handle also writes exactly one log entry under the RequestMonitor tag.
        assertEquals(1, ShadowLog.getLogsForTag("RequestMonitor").size());
    }

    @Test
    public void kind16DeliverOrUnknown() {
        Scheduler s = new Scheduler();
        s.executor = new Sequencer();
        Payload made = new Payload() {};
        s.backends.put("t", new Factory() {
            public Payload create(Payload payload) { return made; }
            public void send(Payload payload) { seen.add(payload); }
        });
        StreamHandler log = new StreamHandler() {
            public void publish(LogRecord record) { seen.add(record.getMessage()); }
        };
        Scheduler.LOGGER.addHandler(log);
        // Four reference arguments rather than an int kind: backend t sends what its factory
        // created, and the unregistered x is only logged.
        for (String name : List.of("t", "x")) new DispatchTask(s, new Event(name), null, null).run();
        Scheduler.LOGGER.removeHandler(log);
        assertEquals(List.of(made, "Transport backend 'x' is not registered"), seen);
    }

    @Test
    public void defaultKindAlwaysCompletes() {
        Intent intent = new Intent();
        Completion completion = value -> seen.add(1);
        // Kind 17 passes the intent to the handler and calls the completion; when the handler
        // throws, the completion still runs and the same exception propagates, giving intent, 1,
        // 1.
        run((IntentHandler) seen::add, intent, completion, 17);
        RuntimeException boom = new RuntimeException();
        assertSame(boom, assertThrows(RuntimeException.class,
                () -> run((IntentHandler) i -> { throw boom; }, intent, completion, 17)));
        assertEquals(List.of(intent, 1, 1), seen);
    }
}
