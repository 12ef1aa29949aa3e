// Stand-in for the ads SDK's fixed-length splitter, handed on to Guava's Splitter.
package com.google.android.gms.internal.ads;

import com.google.common.base.Splitter;

public final class Pn {
    public final Splitter splitter;

    public Pn(int length) {
        splitter = Splitter.fixedLength(length);
    }
}
