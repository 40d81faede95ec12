/*
 * Keeps the binary messenger, which is checked for null when constructed, next to a codec constant
 * that is built lazily and shared by every instance.
 */
package app.callback;

import checks.Preconditions;

import messaging.BinaryMessenger;

public final class PigeonApiBase {
    public static final gb.LazyValue CODEC = new gb.LazyValue(new aa.CodecInitializer(3));
    public final BinaryMessenger binaryMessenger;

    public PigeonApiBase(BinaryMessenger binaryMessenger) {
        Preconditions.checkNotNull(binaryMessenger, "binaryMessenger");
        this.binaryMessenger = binaryMessenger;
    }
}
