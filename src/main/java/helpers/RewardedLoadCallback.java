package helpers;

import adsapi.AdLoadCallback;

import com.google.android.gms.internal.ads.hd;

import net.gardera.Battery.Act;

/** Keeps the loaded rewarded ad in Act, and drops it when a load fails. */
public final class RewardedLoadCallback extends AdLoadCallback<hd> {
    public final Act act;

    public RewardedLoadCallback(Act act) {
        this.act = act;
    }

    @Override
    public final void onAdLoaded(hd ad) {
        act.rewardedAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        // The old ad is dropped on failure, so callers see null rather than an earlier ad.
        act.rewardedAd = null;
    }
}
