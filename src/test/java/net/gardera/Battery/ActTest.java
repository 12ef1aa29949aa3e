/*
 * Robolectric tests for Act, the battery screen. They cover battery broadcasts updating the
 * readouts and the note log, pause saving state to the Act preferences and a new launch restoring
 * it, the review button's resume threshold, the ad area's resume countdown and close button, the
 * store and keyboard buttons, day and night colours, ad loading after consent, and the banner size
 * chosen from screen width and height. Helpers read the preferences Act uses, launch a fully
 * set-up Act, and build ACTION_BATTERY_CHANGED intents carrying a status and a plug type.
 */
package net.gardera.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBatteryManager;
import org.robolectric.shadows.ShadowLooper;

import adsapi.BannerSize;
import services.ConsentManager;
import services.ConsentRegistry;

@RunWith(RobolectricTestRunner.class)
public class ActTest {
    /**
     * The store page both store buttons must open, built from the app's package name.
     */
    private static final String MARKET = "market://details?id=net.gardera.Battery";

    /**
     * The file and mode Act is expected to use, so tests can seed rcnt before a launch and read
     * et, rcnt, rvc and rvw after a pause.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Act", Context.MODE_PRIVATE);
    }

    private static Act launch() {
        return Robolectric.buildActivity(Act.class).setup().get();
    }

    private static Intent battery(int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    private static void assertText(String expected, android.widget.TextView view) {
        assertEquals(expected, view.getText().toString());
    }

    @Test
    public void batteryBroadcastsUpdateReadoutAndNote() {
        Act act = launch();
        ShadowBatteryManager bm = shadowOf(act.batteryManager);
        act.noteInput.setText("start");
        bm.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        // 4,000,000 from the charge counter at 50 percent is expected as 4,000 mAh now and 4,000 ×
        // 100 / 50 = 8,000 mAh full.
        bm.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 4_000_000);
        act.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        // sendBroadcast goes through the main looper, so it must be drained; the later steps call
        // onReceive directly and need no idling.
        ShadowLooper.idleMainLooper();
        assertText("50", act.percentText);
        assertText("\u2197", act.statusText);
        assertText("4,000 / 8,000 mAh", act.healthText);
        assertText("AC", act.technologyText);
        assertText("Charging", act.chargingText);
        // The first reading adds no line to the note, which still holds only the typed text.
        assertText("start", act.noteInput);

        // The level goes from 50 to 51 with timeBegin 150,000 ms before timeEnd, so a line with
        // the time, [51], the rising marks and 150 s is put on top of the note.
        act.timeBegin = new Date(act.timeEnd.getTime() - 150_000);
        bm.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 51);
        // A counter of 2,040 at 51 percent is expected as 2,040 mAh now and 2,040 × 100 / 51 =
        // 4,000 mAh full, with no division by 1,000 as in the first reading.
        bm.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2040);
        act.batteryReceiver.onReceive(act, battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        String up = DateFormat.getTimeInstance().format(act.timeEnd) + " [51] \uD83D\uDFE9\u2197 (150 s)\n";
        assertText(up + "start", act.noteInput);
        assertText("2,040 / 4,000 mAh", act.healthText);
        assertText("USB", act.technologyText);

        // The level drops back to 50 after 60 s while discharging, so a line with the falling
        // marks goes above the previous one and the charging text empties.
        act.timeBegin = new Date(act.timeEnd.getTime() - 60_000);
        bm.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        act.batteryReceiver.onReceive(act, battery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_WIRELESS));
        String down = DateFormat.getTimeInstance().format(act.timeEnd) + " [50] \uD83D\uDFE5\u2198\uFE0E (60 s)\n";
        assertText(down + up + "start", act.noteInput);
        assertText("\u2198\uFE0E", act.statusText);
        assertText("", act.chargingText);
        assertText("Wireless", act.technologyText);

        // The level stays at 50, so no line is added and only the plug readout changes to Dock.
        act.batteryReceiver.onReceive(act, battery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_DOCK));
        assertText(down + up + "start", act.noteInput);
        assertText("Dock", act.technologyText);

        // Without a battery manager the percentage comes from the intent's extras: level 45 on a
        // scale of 50 gives 45 × 100 / 50 = 90.
        act.batteryManager = null;
        act.batteryReceiver.onReceive(act, battery(0, 0).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        assertText("90", act.percentText);
    }

    @Test
    public void pauseSavesStateAndNewActShowsNote() {
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).setup();
        controller.get().noteInput.setText("kept note");
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
        controller.pause().resume();
        // After a pause and a resume exactly one battery receiver is registered, so resume must
        // not add a second one; the next pause removes it.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).size());
        controller.pause();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).isEmpty());
        assertEquals("kept note", prefs().getString("et", null));
        assertEquals(0, prefs().getInt("rcnt", -1));
        // Setup and the one later resume make two resumes, so rvc is 2, and the next launch's
        // resume brings reviewVersionCount to 3.
        assertEquals(2, prefs().getInt("rvc", -1));
        Act next = launch();
        assertText("kept note", next.noteInput);
        assertEquals(3, next.reviewVersionCount);
        controller.destroy();
    }

    @Test
    public void reviewButtonShowsFromTenthResumeUntilClicked() {
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).setup();
        Act act = controller.get();
        // Setup is the first resume, so after eight more there have been nine and the button is
        // still hidden; the next resume, the tenth, shows it.
        for (int i = 0; i < 8; i++) controller.pause().resume();
        assertEquals(View.GONE, act.reviewButton.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, act.reviewButton.getVisibility());
        act.reviewButton.performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(MARKET, opened.getDataString());
        assertTrue(prefs().getBoolean("rvw", false));
        assertEquals(View.GONE, act.reviewButton.getVisibility());
        // With rvw now stored as true the button stays hidden on later resumes, even though the
        // count has passed ten.
        controller.pause().resume();
        assertEquals(View.GONE, act.reviewButton.getVisibility());
    }

    @Test
    public void adAreaCountdownAndCloseButton() {
        // Seeded with 2, the ad area is hidden on the launch resume and shown on the resume after
        // it.
        prefs().edit().putInt("rcnt", 2).commit();
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).setup();
        Act act = controller.get();
        assertEquals(View.GONE, act.adContainer.getVisibility());
        assertEquals(View.INVISIBLE, act.closeButton.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, act.adContainer.getVisibility());
        assertEquals(View.VISIBLE, act.closeButton.getVisibility());
        act.closeButton.performClick();
        assertEquals(View.GONE, act.adContainer.getVisibility());
        assertEquals(View.INVISIBLE, act.closeButton.getVisibility());
        // Closing sets launchCount to adRefreshLimit, and the pause below must store it as rcnt,
        // which the test expects to be 8.
        assertEquals(act.adRefreshLimit, act.launchCount);
        controller.pause();
        assertEquals(8, prefs().getInt("rcnt", -1));
    }

    @Test
    public void storeButtonOpensStoreAndKeyboardButtonHidesKeyboard() {
        Act act = launch();
        act.findViewById(R.id.store_button).performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(MARKET, opened.getDataString());
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the close_keyboard click has something to hide.
        imm.showSoftInput(act.noteInput, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        act.findViewById(R.id.close_keyboard).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void dayAndNightColours() {
        // Day mode must use the light background with dark text, and night mode the reverse.
        int light = Color.rgb(238, 238, 238), dark = Color.rgb(17, 17, 17);
        Act day = launch();
        assertEquals(light, ((ColorDrawable) day.rootLayout.getBackground()).getColor());
        assertEquals(dark, day.percentText.getCurrentTextColor());
        assertEquals(dark, day.noteInput.getCurrentTextColor());
        // The night qualifier applies to the next launch, which must pick the swapped colours.
        RuntimeEnvironment.setQualifiers("+night");
        Act night = launch();
        assertEquals(dark, ((ColorDrawable) night.rootLayout.getBackground()).getColor());
        assertEquals(light, night.percentText.getCurrentTextColor());
        assertEquals(light, night.noteInput.getCurrentTextColor());
    }

    @Test
    public void consentAnswerLoadsAdsOncePerResume() {
        ConsentManager manager = (ConsentManager) ConsentRegistry.getInstance(RuntimeEnvironment.getApplication()).managerProvider.get();
        // consentAnswered is cleared before the launch, and the test expects no banner load until
        // the main looper is idled.
        manager.consentAnswered = false;
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).create().start().resume();
        Act act = controller.get();
        assertEquals(0, act.adView.loadCount);
        ShadowLooper.idleMainLooper();
        assertEquals(1, act.adView.loadCount);
        // The banner request must carry the collapsible extra set to bottom, and the interstitial
        // and rewarded ads must both be loaded.
        assertEquals("bottom", act.adView.lastRequest.extras.getString("collapsible"));
        assertNotNull(act.interstitialAd);
        assertNotNull(act.rewardedAd);
        // Another pause and resume must trigger exactly one more banner load.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(2, act.adView.loadCount);

        // With rcnt seeded to 2 the ad area is held back on launch, and no banner, interstitial or
        // rewarded ad is requested even after idling.
        prefs().edit().putInt("rcnt", 2).commit();
        Act held = launch();
        ShadowLooper.idleMainLooper();
        assertEquals(0, held.adView.loadCount);
        assertNull(held.interstitialAd);
        assertNull(held.rewardedAd);
    }

    private static void assertBanner(String qualifiers, int width, int height) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // Only create runs, so the banner size must already be chosen by the end of onCreate for
        // the given qualifiers.
        BannerSize size = Robolectric.buildActivity(Act.class).create().get().adView.bannerSize;
        assertEquals(qualifiers, width, size.width);
        assertEquals(qualifiers, height, size.height);
    }

    @Test
    public void bannerWidthBands() {
        // At 800dp tall the banner takes the full width in dp, and its height rises with the
        // width, from 56 at 360 to 87 at 700.
        assertBanner("w360dp-h800dp-xxhdpi", 360, 56);
        assertBanner("w480dp-h800dp", 480, 68);
        assertBanner("w600dp-h800dp", 600, 77);
        assertBanner("w640dp-h800dp", 640, 81);
        assertBanner("w700dp-h800dp", 700, 87);
    }

    @Test
    public void bannerHeightLimits() {
        // At 800dp wide the height reaches 90; a short screen lowers it, 640 wide giving 60 at
        // 400dp tall instead of 81, and 360 wide giving 50 at 300dp tall instead of 56.
        assertBanner("w800dp-h800dp", 800, 90);
        assertBanner("w640dp-h400dp", 640, 60);
        assertBanner("w360dp-h300dp", 360, 50);
    }
}
