// Stand-in for the ads SDK's layout observer.
package com.google.android.gms.internal.ads;

public final class ya {
}
