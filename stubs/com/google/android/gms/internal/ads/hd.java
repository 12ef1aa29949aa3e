// Stand-in for the ads SDK's rewarded ad. No ad server is reached: a load hands the callback a
// plain ad for the unit id it was given.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsapi.AdLoadCallback;
import adsapi.RequestSpec;

public final class hd {
    public final String adUnitId;

    public hd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, RequestSpec request, AdLoadCallback<hd> callback) {
        callback.onAdLoaded(new hd(adUnitId));
    }
}
