// Stand-in for the ads SDK's initializer (MobileAds): no SDK is started, it only marks itself started.
package adsclient;

import android.content.Context;

import runtime.ServiceRegistry;

public final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public boolean started;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Listener runs at once, unlike MobileAds, which calls it later.
     */
    public void initialize(Context context, OnInitializationCompleteListener listener) {
        ServiceRegistry.instance.appState.context = context.getApplicationContext();
        started = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}
