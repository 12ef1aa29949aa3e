// Stand-in for the ads SDK's crash reporter: no report is sent, it is logged.
package crash;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    public static void report(Context context, Throwable t) {
        Log.e("CrashReporter", "Crash in " + context.getPackageName(), t);
    }
}
