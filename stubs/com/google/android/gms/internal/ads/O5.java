// Stand-in for an ads SDK state holder: keeps the state it is told.
package com.google.android.gms.internal.ads;

public final class O5 {
    public int state;

    public void c(int state) {
        this.state = state;
    }
}
