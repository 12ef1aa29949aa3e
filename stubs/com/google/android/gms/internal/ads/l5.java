// Stand-in for an ads SDK counter: counts the broadcasts it is told of.
package com.google.android.gms.internal.ads;

public final class l5 {
    public int count;

    public void c() {
        count++;
    }
}
