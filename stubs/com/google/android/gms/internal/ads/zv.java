// Stand-in for the ads SDK's request service proxy.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class zv extends F5 {
    public static final String DESCRIPTOR = "ads.internal.IRequestService";

    public zv(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
