// Stand-in for the work library's broadcast constraint tracker: keeps the last broadcast's action.
package tracking;

import android.content.Intent;

public final class BroadcastTracker {
    public String state;

    public void onBroadcast(Intent intent) {
        state = intent.getAction();
    }
}
