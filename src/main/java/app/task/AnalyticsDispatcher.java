package app.task;

import android.os.SystemClock;

import source.PeriodKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends analytics events to its listeners. */
public final class AnalyticsDispatcher {
    public final Periods periods = new Periods();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Receives each event: when and in which period, its id and the callback that handles it. */
    public interface Listener {
        void onEvent(EventTime time, int eventId, EventCallback callback);
    }

    /** The period tracking; current is the key of the playing period, or null. */
    public static final class Periods {
        public PeriodKey current;
    }

    /** When an event happened (elapsed realtime) and in which period (may be null). */
    public static final class EventTime {
        public final long realtimeMs = SystemClock.elapsedRealtime();
        public final PeriodKey period;

        EventTime(PeriodKey period) {
            this.period = period;
        }
    }

    public EventTime eventTime(PeriodKey period) {
        return new EventTime(period);
    }

    public void send(EventTime time, int eventId, EventCallback callback) {
        for (Listener listener : listeners) {
            listener.onEvent(time, eventId, callback);
        }
    }
}
