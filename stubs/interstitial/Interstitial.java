// Stand-in for the ads SDK's InterstitialAd. No ad server is reached: a load hands the callback a
// plain ad for the unit id it was given.
package interstitial;

import android.content.Context;

import adsapi.AdLoadCallback;
import adsapi.RequestSpec;

public final class Interstitial {
    public final String adUnitId;

    public Interstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The callback runs inside load; the SDK calls back later.
     */
    public static void load(Context context, String adUnitId, RequestSpec request, AdLoadCallback<Interstitial> callback) {
        callback.onAdLoaded(new Interstitial(adUnitId));
    }
}
