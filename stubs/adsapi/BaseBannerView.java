// Stand-in for the ads SDK's banner view. No ad server is reached: a load keeps the request and
// tells the listener that an ad loaded.
package adsapi;

import android.content.Context;
import android.view.ViewGroup;

import adsclient.AdViewCore;

public class BaseBannerView extends ViewGroup {
    public final AdViewCore core = new AdViewCore();
    public BannerSize bannerSize;
    public AdListener listener;
    public RequestSpec lastRequest;
    public int loadCount;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setBannerSize(BannerSize size) {
        bannerSize = size;
    }

    public void setListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * The listener runs inside loadAd here; the SDK calls back later.
     */
    public void loadAd(RequestSpec request) {
        lastRequest = request;
        loadCount++;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
