// Stand-in for the ads SDK's split text: the pieces of a text cut by a Pn.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class yw implements Iterable<String> {
    private final Pn pn;
    private final String text;

    public yw(Pn pn, String text) {
        this.pn = pn;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return pn.splitter.split(text).iterator();
    }
}
