// Stand-in for the ads SDK's runtime registry: its layout observer, device status and app state.
package runtime;

import android.content.Context;
import android.util.Log;

import app.monitor.DeviceStatus;

import com.google.android.gms.internal.ads.ya;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final ya layoutObserver = new ya();
    public final DeviceStatus deviceStatus = new DeviceStatus();
    public final AppState appState = new AppState();

    public static final class AppState {
        public Context context;

        public void reportException(String where, Throwable t) {
            Log.e("Ads", where, t);
        }
    }
}
