package rtsp;

import android.os.Handler;
import app.task.DispatchTask;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import text.LineJoiner;

/** Writes RTSP messages to output on the handler's thread. */
public final class StreamWriter {
    public final OutputStream output;
    private final Handler handler;
    /** The client that a failed write fails; the Client constructor sets it. */
    public Client client;

    public StreamWriter(OutputStream output, Handler handler) {
        this.output = output;
        this.handler = handler;
    }

    /** Writes the lines, joined with MessageUtil.SEPARATOR, as UTF-8 (a kind-19 DispatchTask). */
    public void send(List lines) {
        byte[] bytes = new LineJoiner(MessageUtil.SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        handler.post(new DispatchTask(this, bytes, lines));
    }
}
