// Stand-in for the ads SDK's AdListener, the banner's callback.
package adsapi;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
