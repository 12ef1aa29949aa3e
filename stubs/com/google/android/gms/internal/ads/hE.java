// Stand-in for the ads SDK's audio attributes, passed on to WG.
package com.google.android.gms.internal.ads;

public final class hE {
}
