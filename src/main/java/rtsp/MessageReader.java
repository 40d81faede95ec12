package rtsp;

import app.task.DispatchTask;
import callbacks.MessageHandler;
import collect.ListBuilder;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the server's messages from input on its own thread: each (start line, header lines, empty line, then a body
 * of Content-Length bytes) goes to the client's handler as a kind-18 DispatchTask, until the stream ends. Interleaved
 * frames ('$', a channel byte, a two-byte length and that many bytes) between messages are dropped.
 */
public final class MessageReader extends Thread {
    private final Client client;
    private final DataInputStream input;
    /** Takes each dropped frame's bytes; a frame's two-byte length caps it. */
    private final byte[] frame = new byte[0xFFFF];

    public MessageReader(Client client, InputStream input) {
        this.client = client;
        this.input = new DataInputStream(new BufferedInputStream(input));
    }

    @Override
    public void run() {
        try {
            while (true) {
                input.mark(1);
                if (input.read() == '$') {
                    input.readUnsignedByte();
                    input.readFully(frame, 0, input.readUnsignedShort());
                    continue;
                }
                input.reset();
                ListBuilder lines = new ListBuilder(8);
                int length = 0;
                String line;
                do {
                    line = readLine();
                    if (line == null) {
                        return;
                    }
                    lines.add(line);
                    if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                } while (!line.isEmpty());
                if (length > 0) {
                    byte[] body = new byte[length];
                    input.readFully(body);
                    lines.add(new String(body, StandardCharsets.UTF_8));
                }
                client.handler.post(new DispatchTask(18, new MessageHandler(client), lines.build()));
            }
        } catch (IOException e) {
            // The connection ended mid-message or failed: nothing more to read.
        }
    }

    /** The next line without its CRLF; null at the end of the stream. */
    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = input.read(); b != '\n'; b = input.read()) {
            if (b < 0) {
                return null;
            }
            line.write(b);
        }
        String text = line.toString(StandardCharsets.UTF_8);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
