// Stand-in for the ads SDK's log settings: the 4000-character splitter and the log level gate.
package logging;

import android.util.Log;

import com.google.android.gms.internal.ads.Pn;

public abstract class LogConfig {
    public static final Pn splitter = new Pn(4000);

    public static boolean isEnabled(int level) {
        return Log.isLoggable("Ads", level);
    }
}
