package aa;

import java.util.function.Supplier;

/** An initializer chosen by kind; kind 3, the only one used, builds the codec for plain values. */
public final class CodecInitializer implements Supplier<Object> {
    public final int kind;

    public CodecInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new qa.MessageCodec(null);
    }
}
