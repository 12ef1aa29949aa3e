package app.service.tasks;

import android.os.Binder;
import android.os.Bundle;

/**
 * Receives a task's result, and wakes whoever waits for it.
 */
public final class TaskCallback extends Binder {
    public Bundle result;
    public boolean completed;

    /**
     * Synchronized so a waiter sees result once completed is set; a null bundle also counts as
     * done.
     */
    public synchronized void complete(Bundle bundle) {
        this.result = bundle;
        this.completed = true;
        notifyAll();
    }
}
