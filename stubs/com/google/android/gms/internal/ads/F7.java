// Stand-in for the ads SDK's flag keys: F7.a(Context) puts their defaults in the flag store.
package com.google.android.gms.internal.ads;

import android.content.Context;

import config.FlagHolder;

public final class F7 {
    // Unregistering only drops the receiver from the shared map.
    public static final String v3 = "v3";
    // Registering goes through ReceiverCompat on SDK 33 and later.
    public static final String W9 = "W9";

    public static void a(Context context) {
        FlagHolder.instance.store.values.putIfAbsent(v3, false);
        FlagHolder.instance.store.values.putIfAbsent(W9, true);
    }
}
