package core;

import java.util.List;

/** Delivers one outcome, an error or a list, to its listener. */
public final class ResultSink {
    public Listener listener;

    public interface Listener {
        void onError(Throwable error);

        void send(List<?> list);
    }
}
