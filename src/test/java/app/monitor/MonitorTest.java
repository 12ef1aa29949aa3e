/*
 * Robolectric tests for the monitor helpers. AdLog must split a long verbose message into
 * 4000-character pieces, the first under Ads and the rest under Ads-cont, and log nothing when the
 * tag is not verbose-loggable or k8.a.value is false. GlobalLayoutWatcher must add its listener
 * once to the decor view and once to the watched view despite a repeated attach. SafeHandler must
 * report and rethrow a failure from a message callback, but log and swallow one from
 * handleMessage.
 */
package app.monitor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.r8;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import runtime.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    @After
    public void restore() {
        // The tests change these static values and the registry context, so they are put back
        // after each test to keep later tests from seeing them.
        k8.a.value = true;
        r8.b.value = true;
        ServiceRegistry.instance.appState.context = null;
    }

    @Test
    public void longMessageIsLoggedInChunks() {
        ShadowLog.setLoggable("Ads", Log.VERBOSE);
        // 9,000 characters in single-letter runs of 4,000, 4,000 and 1,000, so 4,000-character
        // pieces start at 0, 4,000 and 8,000, and a shifted boundary would show up as a mixed
        // piece.
        String msg = "a".repeat(4000) + "b".repeat(4000) + "c".repeat(1000);
        AdLog.logVerbose(msg);
        List<LogItem> first = ShadowLog.getLogsForTag("Ads"), rest = ShadowLog.getLogsForTag("Ads-cont");
        assertEquals(1, first.size());
        assertEquals(msg.substring(0, 4000), first.get(0).msg);
        assertEquals(2, rest.size());
        assertEquals(msg.substring(4000, 8000), rest.get(0).msg);
        assertEquals(msg.substring(8000), rest.get(1).msg);
    }

    @Test
    public void nothingLoggedWhenNotLoggable() {
        // This call runs before the tag is made loggable and the next one runs after k8.a.value is
        // cleared, so each gate is checked on its own.
        AdLog.logVerbose("x");
        ShadowLog.setLoggable("Ads", Log.VERBOSE);
        k8.a.value = false;
        AdLog.logVerbose("y");
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void attachAddsListenerToDecorAndViewOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        int[] calls = {0};
        GlobalLayoutWatcher w = new GlobalLayoutWatcher(activity, view, () -> calls[0]++);
        ViewTreeObserver decor = activity.getWindow().getDecorView().getViewTreeObserver();
        // The view is not attached to the window, so it has its own observer; otherwise one
        // dispatch would reach both listeners and the two counts below could not be told apart.
        assertNotSame(decor, view.getViewTreeObserver());
        w.attach();
        // A second attach must not register again on either observer, or one dispatch would raise
        // the count by two.
        w.attach();
        decor.dispatchOnGlobalLayout();
        assertEquals(1, calls[0]);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, calls[0]);
    }

    @Test
    public void failingMessageIsReportedAndRethrown() {
        Context ctx = RuntimeEnvironment.getApplication();
        ServiceRegistry.instance.appState.context = ctx;
        SafeHandler h = new SafeHandler(Looper.getMainLooper(), 0);
        IllegalStateException boom = new IllegalStateException("boom");
        // A Message carrying a Runnable makes dispatchMessage run that Runnable instead of
        // handleMessage, so this test covers the callback path.
        Message m = Message.obtain(h, () -> { throw boom; });
        // The very same exception instance must come out of dispatchMessage and also be attached
        // to the single CrashReporter log entry.
        assertSame(boom, assertThrows(IllegalStateException.class, () -> h.dispatchMessage(m)));
        List<LogItem> logs = ShadowLog.getLogsForTag("CrashReporter");
        assertEquals(1, logs.size());
        assertSame(boom, logs.get(0).throwable);
    }

    // Handler.handleMessage is a no-op, so this shadow stands in for a failing handler.
    @Implements(Handler.class)
    public static class ThrowingHandler {
        /**
         * The shadow makes Handler's handleMessage throw with the message's what in the text, so a
         * SafeHandler that reaches it fails with "bad 7" below.
         */
        @Implementation
        protected void handleMessage(Message m) {
            throw new IllegalArgumentException("bad " + m.what);
        }
    }

    @Test
    @Config(shadows = ThrowingHandler.class)
    public void handleMessageExceptionIsReportedAndSwallowed() {
        // Called directly rather than through dispatchMessage: nothing may propagate, and exactly
        // one Ads entry with the fixed text must carry the shadow's exception.
        new SafeHandler(Looper.getMainLooper(), 0).handleMessage(Message.obtain(null, 7));
        List<LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals(1, logs.size());
        assertEquals("AdMobHandler.handleMessage", logs.get(0).msg);
        assertEquals("bad 7", logs.get(0).throwable.getMessage());
    }
}
