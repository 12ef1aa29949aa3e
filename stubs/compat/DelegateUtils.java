// Stand-in for the appcompat library's delegate refresh: an activity delegate is recreated so that
// it takes the new night mode.
package compat;

import android.app.Activity;

public final class DelegateUtils {
    public static void refresh(Object delegate) {
        if (delegate instanceof Activity) {
            ((Activity) delegate).recreate();
        }
    }
}
