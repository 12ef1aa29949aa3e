// Stand-in for the consent SDK's consent request. No consent server is reached: consent is not
// required here, so ads may be requested from then on.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import params.ConsentParams;
import services.ConsentManager;
import services.ConsentRegistry;
import services.OnConsentInfoUpdateFailureListener;
import services.OnConsentInfoUpdateSuccessListener;

public final class Le implements Runnable {
    private final ConsentRegistry registry;
    private final OnConsentInfoUpdateSuccessListener onSuccess;

    public Le(ConsentRegistry registry, Activity activity, ConsentParams params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure,
            int kind, boolean debug) {
        this.registry = registry;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ConsentManager manager = (ConsentManager) registry.managerProvider.get();
        synchronized (manager.lock) {
            manager.consentAnswered = true;
            manager.requestPending = false;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
