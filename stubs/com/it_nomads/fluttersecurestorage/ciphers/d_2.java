// Stand-in for the secure-storage library's obfuscated cipher helper d: m keeps each (entry, map entry) pair.
package com.it_nomads.fluttersecurestorage.ciphers;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public final Map<Object, Map.Entry<?, ?>> pairs = new HashMap<>();

    public void m(Object entry, Map.Entry<?, ?> mapEntry) {
        pairs.put(entry, mapEntry);
    }
}
