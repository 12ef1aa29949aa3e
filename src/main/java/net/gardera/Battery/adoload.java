/*
 * Application class that initializes the ad SDK and shows an app-open ad whenever the app's
 * process comes to the foreground. onActivityStarted records the latest started activity.
 * onMoveToForeground runs on the process ON_START event and shows a loaded ad less than a day old
 * in that activity, or else reloads one. The isShowingAd flag stops both methods from acting while
 * an ad is up.
 */
package net.gardera.Battery;

import listeners.InitListener;

import adsclient.SdkInitializer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import helpers.AppOpenAdManager;
import helpers.AppOpenContentCallback;

import com.google.android.gms.internal.ads.e6;

import java.util.Date;

public class adoload extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final int NONE = 0;

    public AppOpenAdManager adManager;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        SdkInitializer.getInstance().initialize(this, new InitListener());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The manager starts with no ad, so the first foreground event loads an ad instead of
        // showing one.
        adManager = new AppOpenAdManager();
        adManager.loadTime = 0L;
        adManager.appOpenAd = null;
        adManager.isLoading = false;
        adManager.isShowingAd = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager mt = adManager;
        Activity activity = currentActivity;
        InitListener cb = new InitListener();
        if (mt.isShowingAd) {
            return;
        }
        // A missing ad, or one loaded 24 hours ago or more, is reloaded instead of shown.
        if (mt.appOpenAd == null || new Date().getTime() - mt.loadTime >= DateUtils.DAY_IN_MILLIS) {
            mt.loadAd(activity);
            return;
        }
        e6 ad = mt.appOpenAd;
        // fcb wraps the manager, a listener and the activity, and is stored on the ad before the
        // call below.
        AppOpenContentCallback fcb = new AppOpenContentCallback(mt, cb, activity);
        ad.b.e = fcb;
        // Set before ad.b(activity) is called, so another foreground event in the meantime returns
        // at the isShowingAd check above.
        mt.isShowingAd = true;
        ad.b(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, a started activity is not recorded, so currentActivity keeps the
        // one from before the ad.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }
}
