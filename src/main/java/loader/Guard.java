package loader;

/** Guards a section; enter() is called holding lock. */
public final class Guard {
    public final Object lock = new Object();
    public boolean entered;

    public void enter() {
        entered = true;
    }
}
