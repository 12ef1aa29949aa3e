// Stand-in for the androidx lifecycle library's ProcessLifecycleOwner: ON_START when the first
// activity starts, ON_STOP when the last one stops. The library hooks it to the process through a
// manifest provider, which Robolectric does not install: here it hooks itself to the running
// Application when the first observer is added.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements Application.ActivityLifecycleCallbacks {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    private final LifecycleRegistry registry = new LifecycleRegistry();
    private Application application;
    private int started;

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    public LifecycleRegistry getLifecycle() {
        return registry;
    }

    // A new Application is a new process: its observers and started count begin anew.
    void attach() {
        Application current = ActivityThread.currentApplication();
        if (current != application) {
            application = current;
            started = 0;
            registry.clear();
            current.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        if (++started == 1) {
            registry.dispatch(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        // ON_STOP goes out at once; androidx waits 700 ms and sends ON_PAUSE first.
        if (--started == 0) {
            registry.dispatch(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
