/*
 * When a consent-info update succeeds, asks the activity's ads manager whether ads may be
 * requested, and starts the activity's ad loading only if it says yes.
 */
package helpers;

import net.gardera.Battery.Act;

import services.OnConsentInfoUpdateSuccessListener;

/** Loads the ads once the consent answer allows them. */
public final class ConsentInfoListener implements OnConsentInfoUpdateSuccessListener {
    public final Act act;

    public ConsentInfoListener(Act act) {
        this.act = act;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (act.adsManager.canRequestAds()) {
            act.loadAds();
        }
    }
}
