// Stand-in for the ads SDK's audio capabilities receiver: keeps the capabilities it is told.
package com.google.android.gms.internal.ads;

public final class mc {
    public hE m;
    public aH l;
    public WG capabilities;

    public void j(WG capabilities) {
        this.capabilities = capabilities;
    }
}
