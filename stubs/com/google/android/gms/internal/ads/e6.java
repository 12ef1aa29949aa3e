// Stand-in for the ads SDK's app-open ad. No ad server is reached: a load hands the callback a
// plain ad for the unit id it was given, and a show tells the callback in b.e that the ad showed
// and was closed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adsapi.AdLoadCallback;
import adsapi.FullScreenContentCallback;
import adsapi.RequestSpec;

public final class e6 {
    public static final class Content {
        public FullScreenContentCallback e;
    }

    public final String adUnitId;
    public final Content b = new Content();

    public e6(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, RequestSpec request, AdLoadCallback<e6> callback) {
        callback.onAdLoaded(new e6(adUnitId));
    }

    public void b(Activity activity) {
        if (b.e != null) {
            b.e.onAdShowedFullScreenContent();
            b.e.onAdDismissedFullScreenContent();
        }
    }
}
