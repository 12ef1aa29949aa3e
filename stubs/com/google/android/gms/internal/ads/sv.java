// Stand-in for the ads SDK's request source: the bytes of the request to send.
package com.google.android.gms.internal.ads;

public final class sv {
    private final byte[] bytes;

    public sv(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] d() {
        return bytes;
    }
}
