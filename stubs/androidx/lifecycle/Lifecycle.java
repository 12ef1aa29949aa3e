// Stand-in for the androidx lifecycle library's Lifecycle: the events it sends.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        ON_START,
        ON_STOP
    }
}
