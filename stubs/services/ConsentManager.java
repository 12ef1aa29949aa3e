// Stand-in for the consent SDK's ConsentInformation: whether ads may be requested.
package services;

import params.ConsentParams;

public final class ConsentManager {
    public final Object lock = new Object();
    public final ConsentRegistry registry;
    public boolean requestPending;
    public ConsentParams params;
    public boolean consentAnswered;

    ConsentManager(ConsentRegistry registry) {
        this.registry = registry;
    }

    public boolean canRequestAds() {
        synchronized (lock) {
            return consentAnswered;
        }
    }
}
