/*
 * Runs one remote call as a Runnable: run skips the work when the service has stopped, otherwise
 * calls the subclass's doWork and passes any Exception to the service's error report. Both the
 * skip and the failure end in onRunFailed, which subclasses override to settle pending callbacks.
 */
package app.service.tasks;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class BaseRemoteTask implements Runnable {
    public final boolean reportErrors;
    public final RemoteService service;
    public final long startTime;
    public final long startRealtime;

    public BaseRemoteTask(RemoteService remoteService, boolean reportErrors) {
        this.service = remoteService;
        // Calling getClass on config throws NullPointerException when config is null, so a service
        // without a config fails while the task is being built.
        remoteService.config.getClass();
        // Both times are taken when the task is built, not when it runs, so a queued task keeps
        // its creation time.
        this.startTime = System.currentTimeMillis();
        remoteService.config.getClass();
        this.startRealtime = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    public abstract void doWork() throws RemoteException;

    public void onRunFailed() {
    }

    @Override
    public final void run() {
        if (this.service.isStopped) {
            onRunFailed();
            return;
        }
        try {
            doWork();
        } catch (Exception e) {
            this.service.reportError(e, false, this.reportErrors);
            onRunFailed();
        }
    }
}
