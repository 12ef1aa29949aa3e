// Stand-in for the ads SDK's audio routing, passed on to WG.
package com.google.android.gms.internal.ads;

public final class aH {
}
