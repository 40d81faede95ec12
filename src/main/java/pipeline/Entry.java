package pipeline;

/** An entry handed to the storage cipher; compared by identity. */
public final class Entry {
}
