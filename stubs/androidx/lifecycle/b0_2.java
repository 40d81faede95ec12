// Stand-in for the androidx lifecycle library's obfuscated class b0, an observer: only the type is used.
package androidx.lifecycle;

public interface b0_2 {
}
