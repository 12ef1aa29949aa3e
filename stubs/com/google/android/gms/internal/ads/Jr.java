// Stand-in for the ads SDK's platform level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class Jr {
    public static int a = Build.VERSION.SDK_INT;
}
