// Stand-in for the androidx lifecycle library's LifecycleRegistry: sends each event to the
// generated adapter (<observer class>_LifecycleAdapter) of every observer.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;

import calls.CallLogger;

public final class LifecycleRegistry {
    private final ArrayList<Object> adapters = new ArrayList<>();
    private final ArrayList<Method> dispatchers = new ArrayList<>();

    /**
     * Unlike androidx, a new observer is not brought up to the current state here, and one added
     * twice gets events twice.
     */
    public synchronized void addObserver(LifecycleObserver observer) {
        ProcessLifecycleOwner.get().attach();
        try {
            Class<?> adapterClass = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
            adapters.add(adapterClass.getConstructor(observer.getClass()).newInstance(observer));
            dispatchers.add(adapterClass.getMethod("dispatchEvent", Lifecycle.Event.class, boolean.class, CallLogger.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass().getName(), e);
        }
    }

    synchronized void clear() {
        adapters.clear();
        dispatchers.clear();
    }

    synchronized void dispatch(Lifecycle.Event event) {
        for (int i = 0; i < adapters.size(); i++) {
            try {
                dispatchers.get(i).invoke(adapters.get(i), event, false, new CallLogger());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
