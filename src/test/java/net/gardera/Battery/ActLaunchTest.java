/*
 * Launches Act through Robolectric and checks that the running application is the manifest's
 * adoload class, and that after setup the views are bound, the banner is the ad container's first
 * child, the web view has loaded a fixed page, the activity is registered as the app's current
 * one, and an app-open ad is held.
 */
package net.gardera.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActLaunchTest {
    @Test
    public void launchesFromManifest() {
        assertEquals(adoload.class, RuntimeEnvironment.getApplication().getClass());
        Act act = Robolectric.buildActivity(Act.class).setup().get();
        assertNotNull(act.percentText);
        assertSame(act.adView, act.adContainer.getChildAt(0));
        assertEquals("https://site.example/ppx", shadowOf(act.webView).getLastLoadedUrl());
        adoload app = (adoload) act.getApplication();
        assertSame(act, app.currentActivity);
        assertNotNull(app.adManager.appOpenAd);
    }
}
