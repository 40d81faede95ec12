package core;

/** One subscription: its key and the observable that owns it (null when it has none). */
public record LiveDataSubscription(Object key, androidx.lifecycle.a0_2 owner) {
}
