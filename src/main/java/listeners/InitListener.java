package listeners;

import adsclient.OnInitializationCompleteListener;

/** Handed to the ads SDK's initialize. */
public final class InitListener implements OnInitializationCompleteListener {
    /**
     * Left empty: completion of initialization triggers nothing here.
     */
    @Override
    public final void onInitializationComplete() {
    }
}
