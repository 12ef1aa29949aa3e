// Stand-in for the ads SDK's telephony callback: tells Ep whether the cellular network is 5G (9)
// or LTE (5).
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class bp extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final Ep ep;

    public bp(Ep ep) {
        this.ep = ep;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nr = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        Ep.f(ep, nr ? 9 : 5);
    }
}
