// Stand-in for the ads SDK's FullScreenContentCallback, told when a full-screen ad shows and closes.
package adsapi;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(String error) {
    }
}
