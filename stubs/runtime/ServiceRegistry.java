// Stand-in for the ads SDK's runtime registry: its app state.
package runtime;

import android.content.Context;
import android.util.Log;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final AppState appState = new AppState();

    public static final class AppState {
        public Context context;

        public void reportException(String where, Throwable t) {
            Log.e("Ads", where, t);
        }
    }
}
