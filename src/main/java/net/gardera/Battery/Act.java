/*
 * Main screen of a battery monitor. onCreate builds the views, sizes an adaptive banner and loads
 * a page into a WebView. onResume starts a consent request, loads ads when allowed, applies light
 * or dark colours and registers the battery receiver; onPause unregisters it and saves two
 * counters and a note to preferences. rcnt counts down once per resume and hides the ads while it
 * is above zero, and rvc counts resumes to decide when the review button shows. adRequested keeps
 * loadAds to one run per resume.
 */
package net.gardera.Battery;

import adsclient.AdViewCore;
import adsclient.SdkInitializer;

import app.monitor.MultiReceiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import helpers.BannerListener;
import helpers.ClickHandler;
import helpers.ConsentErrorListener;
import helpers.ConsentInfoListener;
import helpers.InterstitialLoadCallback;
import helpers.RewardedLoadCallback;

import com.google.android.gms.internal.ads.Le;
import com.google.android.gms.internal.ads.hd;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import services.ConsentManager;
import services.ConsentRegistry;
import services.RequestBuilder;

import adsapi.BannerSize;
import adsapi.RequestSpec;

import banner.BannerView;

import interstitial.Interstitial;

import params.ConsentParams;

import delegate.ThemeDelegate;

import collection.WeakRefSet;
import collection.WeakRefSetIterator;

import compat.DelegateUtils;

public class Act extends Activity {
    public static final int NONE = 0;

    /**
     * These ids are joined as "ca-app-" + publisherId + "/" + unit id to build the full ad unit
     * strings used below.
     */
    public final String publisherId = "pub-0000000000000000";
    public final String adUnitId = "0000000000";
    public final String interstitialAdUnitId = "0000000000";
    public final String rewardedAdUnitId = "0000000000";
    public LinearLayout adContainer;
    public BannerView adView;
    /**
     * Counts resumes across launches and is saved as rvc; the review button can appear once it
     * reaches 10.
     */
    public int reviewVersionCount = 0;
    public int backgroundColor;
    public int textColor;
    public Button closeButton;
    public int backgroundResId;
    public final int darkFrameRes = android.R.drawable.editbox_dropdown_dark_frame;
    public Date timeEnd, timeBegin;
    public final String privacyUrl = "https://site.example/ppx";
    public LinearLayout rootLayout;
    public final int lightFrameRes = android.R.drawable.editbox_dropdown_light_frame;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View rootView;
    public WebView webView;
    public ConsentParams requestConfig;
    public Interstitial interstitialAd;
    public RequestSpec rewardedRequest, interstitialRequest;
    public ConsentManager adsManager;
    public int lastLevel;
    public RewardedLoadCallback rewardedLoadCallback;
    public hd rewardedAd;
    public AtomicBoolean adRequested;
    public Button reviewButton;

    /**
     * Saved as rcnt. loadAds requests ads only while it is zero, and onResume hides the ad
     * container while it is above zero.
     */
    public int launchCount = 0;
    public final int adRefreshLimit = 8;
    public boolean isPaused = false;
    public boolean adLoaded = false;

    public final void loadAds() {
        // getAndSet returns the old value, so only the first call after onResume creates a new
        // flag gets past this point; later calls return here.
        if (adRequested.getAndSet(true))
            return;
        SdkInitializer.getInstance().initialize(this, null);
        // Reads launchCount as it stands when loadAds is called; onResume calls loadAds before its
        // own decrement.
        if (launchCount == 0) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            RequestBuilder builder = new RequestBuilder(5);
            builder.addExtras(extras);
            adView.loadAd(new RequestSpec(builder));
            // The interstitial is requested only when its unit id is non-empty; the rewarded
            // request below has no such check.
            if (interstitialAdUnitId.length() != 0) {
                RequestBuilder interBuilder = new RequestBuilder(5);
                interstitialRequest = new RequestSpec(interBuilder);
                String interId = "ca-app-" + publisherId + "/" + interstitialAdUnitId;
                Interstitial.load(this, interId, interstitialRequest, new InterstitialLoadCallback(this));
            }
            RequestBuilder rewardedBuilder = new RequestBuilder(5);
            rewardedRequest = new RequestSpec(rewardedBuilder);
            rewardedLoadCallback = new RewardedLoadCallback(this);
            String rewardedId = "ca-app-" + publisherId + "/" + rewardedAdUnitId;
            hd.a(this, rewardedId, rewardedRequest, rewardedLoadCallback);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        // Reset the default night mode and refresh every active delegate
        if (ThemeDelegate.defaultNightMode != -1) {
            ThemeDelegate.defaultNightMode = -1;
            synchronized (ThemeDelegate.lock) {
                WeakRefSet delegates = ThemeDelegate.activeDelegates;
                WeakRefSetIterator iterator = new WeakRefSetIterator(delegates);
                while (iterator.hasNext()) {
                    DelegateUtils.refresh(((WeakReference) iterator.next()).get());
                }
            }
        }
        rootView = getLayoutInflater().inflate(R.layout.screen, null);
        rootView.setKeepScreenOn(true);
        setContentView(rootView);

        prefs = getPreferences(MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Both counters default to 0 on a first launch.
        launchCount = prefs.getInt("rcnt", 0);
        reviewVersionCount = prefs.getInt("rvc", 0);

        rootLayout = findViewById(R.id.RootLayout);

        // A light and a dark grey that onResume uses for background and text, swapped according to
        // night mode.
        lightColor = Color.rgb(238, 238, 238);

        darkColor = Color.rgb(17, 17, 17);

        adView = new BannerView(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        int adWidthPixels = metrics.widthPixels;
        // From API 30 the width comes from the window's current bounds instead of the display
        // metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.view.WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            adWidthPixels = windowMetrics.getBounds().width();
        }
        // Converts the width to dp; for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        BannerSize adSize;
        Context context = getApplicationContext() != null ? getApplicationContext() : this;
        Resources resources = context.getResources();
        // Stays -1, which selects the invalid banner size, when resources, display metrics or
        // configuration are missing.
        int resHeightPixels = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null && resources.getConfiguration() != null) {
                // Screen height converted to dp, despite the pixel name.
                resHeightPixels = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }
        if (resHeightPixels == -1) {
            adSize = BannerSize.invalidSize;
        } else {
            // The banner may take at most 15% of the screen height and never more than 90 dp; a
            // 640 dp tall screen gives min(90, 96) = 90.
            int height = Math.min(90, Math.round(resHeightPixels * 0.15f));
            int bannerHeight;
            // Width bands pick the height: up to 432 dp scales 50 by width/320, 433 to 526 gives
            // 68, 527 to 632 scales 60 by width/468, 633 to 655 gives 81, and anything wider
            // scales 90 by width/728. For 360 dp this is 50 × 1.125 = 56.25, which rounds to 56.
            if (adWidth <= 655) {
                if (adWidth <= 632) {
                    if (adWidth <= 526) {
                        if (adWidth <= 432) {
                            float ratio = adWidth / 320.0f;
                            bannerHeight = Math.round(50.0f * ratio);
                        } else {
                            bannerHeight = 68;
                        }
                    } else {
                        float ratio = adWidth / 468.0f;
                        bannerHeight = Math.round(60.0f * ratio);
                    }
                } else {
                    bannerHeight = 81;
                }
            } else {
                float ratio = adWidth / 728.0f;
                bannerHeight = Math.round(90.0f * ratio);
            }
            int fitHeight = Math.min(bannerHeight, height);
            // The fitted height is raised to at least 50 dp, even above the 15% cap. A 360 dp
            // wide, 640 dp tall screen gives min(56, 90) = 56 and a 360 × 56 banner.
            int adHeightPixels = Math.max(fitHeight, 50);
            adSize = new BannerSize(adWidth, adHeightPixels);
        }
        // Set on the computed size and on the invalid size alike.
        adSize.fullWidth = true;
        adView.setBannerSize(adSize);
        String fullAdUnit = "ca-app-" + publisherId + "/" + adUnitId;
        AdViewCore adConfig = adView.core;
        // An ad view accepts its unit id only once; a second assignment throws.
        if (adConfig.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        adConfig.adUnitId = fullAdUnit;
        adView.setListener(new BannerListener());

        adContainer = findViewById(R.id.ad_container);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Button storeButton = findViewById(R.id.store_button);
        // Each button gets the same handler class with its own index: 0 store, 1 review, 2 close,
        // 3 keyboard close.
        storeButton.setOnClickListener(new ClickHandler(this, 0));
        reviewButton = findViewById(R.id.rvw_btn);
        reviewButton.setOnClickListener(new ClickHandler(this, 1));
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ClickHandler(this, 2));

        webView = findViewById(R.id.url_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(privacyUrl);
        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        numberFormat = NumberFormat.getInstance();
        // Matches setKeepScreenOn above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        percentText = findViewById(R.id.percentText);
        clock = findViewById(R.id.clock);
        statusText = findViewById(R.id.statusText);
        temperatureText = findViewById(R.id.temperatureText);
        healthText = findViewById(R.id.healthText);
        voltageText = findViewById(R.id.voltageText);
        technologyText = findViewById(R.id.technologyText);
        chargingText = findViewById(R.id.chargingText);
        noteInput = findViewById(R.id.et);
        // Restores the note that onPause saved under et, or an empty text if nothing was saved.
        String savedNote = prefs.getString("et", "");
        noteInput.setText(savedNote);
        Button closeKeyboard = findViewById(R.id.close_keyboard);
        closeKeyboard.setOnClickListener(new ClickHandler(this, 3));
    }

    public Act() {
        // A single receiver instance lives as long as the activity, so onResume registers and
        // onPause unregisters the same object.
        batteryReceiver = new MultiReceiver(this, 2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        adLoaded = false;
        // Counts every resume, including a return from another app, not only launches.
        reviewVersionCount = reviewVersionCount + 1;

        // A new flag on each resume lets loadAds run once more for this resume.
        adRequested = new AtomicBoolean(false);
        ConsentParams build = new ConsentParams();
        build.settings = null;
        requestConfig = new ConsentParams(build);

        adsManager = ConsentRegistry.getInstance(this).managerProvider.get();
        ConsentParams requestConfig = this.requestConfig;
        ConsentInfoListener infoListener = new ConsentInfoListener(this);
        ConsentErrorListener errorListener = new ConsentErrorListener();
        // requestPending is set under the manager's lock before the consent task is queued on the
        // registry's executor.
        synchronized (adsManager.lock) {
            adsManager.requestPending = true;
        }
        adsManager.params = requestConfig;
        ConsentRegistry registry = adsManager.registry;
        registry.executor.execute(new Le(registry, this, requestConfig, infoListener, errorListener, 3, false));
        // Ads load here only when the manager already allows requests.
        if (adsManager.canRequestAds()) {
            loadAds();
        }

        Configuration config = getResources().getConfiguration();
        int uiMode = config.uiMode;
        // Keeps only the night bits of uiMode; only UI_MODE_NIGHT_YES selects the dark scheme, so
        // an undefined mode also gets light.
        int nightMask = uiMode & Configuration.UI_MODE_NIGHT_MASK;

        int textColorValue;
        if (nightMask == Configuration.UI_MODE_NIGHT_YES) {
            backgroundColor = darkColor;
            textColorValue = lightColor;
            backgroundResId = darkFrameRes;
        } else {
            backgroundColor = lightColor;
            textColorValue = darkColor;
            backgroundResId = lightFrameRes;
        }

        rootLayout.setBackgroundColor(backgroundColor);
        textColor = textColorValue;
        statusText.setTextColor(textColor);
        clock.setTextColor(textColor);
        percentText.setTextColor(textColor);
        temperatureText.setTextColor(textColor);
        healthText.setTextColor(textColor);
        voltageText.setTextColor(textColor);
        technologyText.setTextColor(textColor);
        chargingText.setTextColor(textColor);
        noteInput.setTextColor(textColor);
        noteInput.setBackgroundResource(backgroundResId);

        // Hidden until ten resumes have been counted, and hidden again once the rvw preference is
        // true. For example, a saved count of 9 becomes 10 here and shows the button if rvw is
        // unset.
        if (reviewVersionCount < 10 || prefs.getBoolean("rvw", false)) {
            reviewButton.setVisibility(View.GONE);
        } else {
            reviewButton.setVisibility(View.VISIBLE);
        }
        // Counts down by one per resume and stops at zero. A saved 3 gives two resumes with ads
        // hidden, then the third takes it from 1 to 0 and shows them.
        if (launchCount > 0) {
            launchCount -= 1;
        }
        if (launchCount > 0) {
            adContainer.setVisibility(View.GONE);
            // INVISIBLE keeps the close button's space in the layout, while the container uses
            // GONE and gives its space up.
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state to
        // the receiver right away.
        batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, batteryFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Registered again in onResume, so broadcasts reach only a resumed activity, once each.
        unregisterReceiver(batteryReceiver);
        // commit writes synchronously, so the counters and the note are stored before onPause
        // returns.
        prefsEditor.putInt("rcnt", launchCount);
        prefsEditor.putInt("rvc", reviewVersionCount);
        String note = noteInput.getText().toString();
        prefsEditor.putString("et", note);
        prefsEditor.commit();
    }

    public final MultiReceiver batteryReceiver;
    public TextView percentText, statusText, temperatureText, healthText;
    public BatteryManager batteryManager;
    public NumberFormat numberFormat;
    public TextView voltageText, technologyText, chargingText;
    public EditText noteInput;
    public IntentFilter batteryFilter;
    public TextClock clock;
    public int darkColor;
    public int lightColor;
}
