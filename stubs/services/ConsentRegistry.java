// Stand-in for the consent SDK's per-process registry: holds the consent manager and the executor
// that runs consent requests on the main thread.
package services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentRegistry {
    private static ConsentRegistry instance;

    public final LazyProvider managerProvider = new LazyProvider(this);
    public final Executor executor = new Handler(Looper.getMainLooper())::post;

    public static synchronized ConsentRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentRegistry();
        }
        return instance;
    }
}
