package app.service.tasks;

import android.os.Bundle;
import android.util.Log;

/**
 * The remote service that the tasks run against. The tasks check that config is present.
 */
public final class RemoteService {
    public Bundle config;
    public boolean isStopped;
    public ServiceProxy proxy;

    /**
     * With stop set, later tasks complete their callbacks with null and send nothing; the error is
     * logged either way.
     */
    public void reportError(Exception e, boolean stop, boolean report) {
        // The mode-0 task does not report its own failures, so this does not recurse.
        if (report) {
            new RemoteCallTask(this, e).run();
        }
        if (stop) {
            this.isStopped = true;
        }
        Log.e("RemoteService", "Remote call failed", e);
    }
}
