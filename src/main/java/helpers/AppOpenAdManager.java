package helpers;

import adsapi.AdLoadCallback;
import adsapi.RequestSpec;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.android.gms.internal.ads.e6;

import java.util.Date;

import services.RequestBuilder;

/** Holds the app-open ad and the time it was loaded. */
public final class AppOpenAdManager {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public long loadTime;
    public e6 appOpenAd;
    public boolean isLoading;
    public boolean isShowingAd;

    /** Loads one app-open ad, unless one is loading or a fresh one (under 24 hours old) is held. */
    public final void loadAd(Context context) {
        // A held ad older than a day gets replaced; while a load runs, further calls return at
        // once.
        if (isLoading || (appOpenAd != null && new Date().getTime() - loadTime < DateUtils.DAY_IN_MILLIS)) {
            return;
        }
        isLoading = true;
        e6.a(context, AD_UNIT_ID, new RequestSpec(new RequestBuilder(5)), new AdLoadCallback<e6>() {
            @Override
            public void onAdLoaded(e6 ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                // isLoading is cleared on both outcomes, otherwise no later loadAd call would ever
                // start a load.
                isLoading = false;
            }
        });
    }
}
