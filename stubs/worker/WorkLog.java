// Stand-in for the work library's logger.
package worker;

import android.util.Log;

public final class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();

    public static WorkLog get() {
        return INSTANCE;
    }

    /**
     * Always logs here; WorkManager's logger drops messages below its set level.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
