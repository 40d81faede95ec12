// Stand-in for the androidx lifecycle library's obfuscated class a0, the owner of a subscription: j adds an observer.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class a0_2 {
    public final List<b0_2> observers = new ArrayList<>();

    public void j(b0_2 observer) {
        observers.add(observer);
    }
}
