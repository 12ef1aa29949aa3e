// Stand-in for the ads SDK's AdLoadCallback, told of a full-screen ad's load.
package adsapi;

public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public void onAdFailedToLoad(String error) {
    }
}
