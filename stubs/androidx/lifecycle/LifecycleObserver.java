// Stand-in for the androidx lifecycle library's LifecycleObserver.
package androidx.lifecycle;

public interface LifecycleObserver {
}
