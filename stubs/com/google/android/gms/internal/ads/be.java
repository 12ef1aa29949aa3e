// Stand-in for the ads SDK's layout tracker: holds the view weakly and puts the listener on an observer.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class be {
    public final WeakReference<View> e;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;

    public be(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.e = new WeakReference<>(view);
        this.listener = listener;
    }

    public void v1(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(listener);
    }
}
