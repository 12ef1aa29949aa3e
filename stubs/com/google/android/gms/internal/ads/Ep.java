// Stand-in for the ads SDK's network monitor: keeps the network type it is told.
package com.google.android.gms.internal.ads;

public final class Ep {
    public int networkType;

    public static void f(Ep ep, int type) {
        ep.networkType = type;
    }
}
