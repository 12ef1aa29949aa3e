/*
 * Resets the shared AppOpenAdManager when an app-open ad stops showing. Dismissal and show failure
 * both run the same reset, which clears the held ad and the showing flag and then asks for a new
 * load on the stored activity.
 */
package helpers;

import adsapi.FullScreenContentCallback;

import android.app.Activity;

import listeners.InitListener;

/** Drops the app-open ad once it closed or failed to show, and loads the next one. */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final InitListener initListener;
    public final Activity activity;

    public AppOpenContentCallback(AppOpenAdManager manager, InitListener initListener, Activity activity) {
        this.manager = manager;
        this.initListener = initListener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        reload();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(String error) {
        reload();
    }

    private void reload() {
        // loadAd returns early while a fresh ad is held, so the ad has to be cleared before the
        // reload or no new ad would be requested.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd(activity);
    }
}
