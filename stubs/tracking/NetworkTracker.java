// Stand-in for the work library's network state tracker: whether a network is connected.
package tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTracker {
    public static final String TAG = "NetworkStateTracker";

    public final Context context;
    public boolean state;

    public NetworkTracker(Context context) {
        this.context = context;
    }

    /**
     * Only connectivity here; the work library also reports validated, metered, roaming.
     */
    public boolean readState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void setState(boolean connected) {
        state = connected;
    }
}
