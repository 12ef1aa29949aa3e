/*
 * Puts each interstitial delivered to onAdLoaded into the activity's interstitialAd field,
 * replacing whatever ad was stored there before.
 */
package helpers;

import adsapi.AdLoadCallback;

import interstitial.Interstitial;

import net.gardera.Battery.Act;

/** Keeps the loaded interstitial in Act. */
public final class InterstitialLoadCallback extends AdLoadCallback<Interstitial> {
    public final Act act;

    public InterstitialLoadCallback(Act act) {
        this.act = act;
    }

    @Override
    public final void onAdLoaded(Interstitial ad) {
        act.interstitialAd = ad;
    }
}
