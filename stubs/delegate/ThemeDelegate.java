// Stand-in for the appcompat library's AppCompatDelegate: the default night mode and the live delegates.
package delegate;

import collection.WeakRefSet;

public final class ThemeDelegate {
    public static int defaultNightMode = -100;
    public static final Object lock = new Object();
    public static final WeakRefSet activeDelegates = new WeakRefSet();
}
