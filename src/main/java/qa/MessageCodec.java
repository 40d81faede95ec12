/*
 * Turns a value into a byte message and back. encode writes one tagged value depth first into a
 * byte buffer, and decode reads it back in the same tag order, so the two switch ladders must stay
 * in step. Integers come back as Long and lists as ArrayList. Any other object goes through the
 * shared instance manager: write registers it and read looks it up by identifier.
 */
package qa;

import app.callback.InstanceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The message codec: null, booleans, whole numbers, doubles, strings and lists are written as
 * tagged values; any other object (a native instance) as its identifier in the instance manager,
 * where it is added if new. With no instance manager it is a codec for plain values only.
 */
public final class MessageCodec {
    public final InstanceManager instances;

    public MessageCodec(InstanceManager instances) {
        this.instances = instances;
    }

    public byte[] encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), value);
        } catch (IOException e) {
            // A string over 65535 encoded bytes makes writeUTF throw UTFDataFormatException, which
            // reaches the caller unchecked.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public Object decode(byte[] message) {
        try {
            return read(new DataInputStream(new ByteArrayInputStream(message)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Example: encode(List.of(7)) writes tag 5, the count 1 as four bytes, tag 2, then 7 as eight
     * bytes, which makes 14 bytes.
     */
    private void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write(1);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
            out.write(2);
            out.writeLong(((Number) value).longValue());
        } else if (value instanceof Double) {
            out.write(3);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.write(4);
            out.writeUTF((String) value);
        } else if (value instanceof List) {
            out.write(5);
            // The count goes first so that read knows how many items to pull back.
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else {
            out.write(6);
            out.writeLong(instances.add(value));
        }
    }

    private Object read(DataInputStream in) throws IOException {
        switch (in.read()) {
            case 0:
                return null;
            case 1:
                return in.readBoolean();
            case 2:
                return in.readLong();
            case 3:
                return in.readDouble();
            case 4:
                return in.readUTF();
            case 5:
                List<Object> list = new ArrayList<>();
                for (int n = in.readInt(); n > 0; n--) {
                    list.add(read(in));
                }
                return list;
            // Any tag other than 0 to 5, including 6, is read as an instance identifier. On an
            // empty message, read returns -1 and readLong then throws EOFException.
            default:
                return instances.get(in.readLong());
        }
    }
}
