// Stand-in for the ads SDK's flag holder: r8.b turns crash reports on.
package com.google.android.gms.internal.ads;

public final class r8 {
    public static final k8 b = new k8(true);
}
