// Stand-in for the ads SDK's Handler: every message is dispatched through a(Message).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Ov extends Handler {
    public Ov(Looper looper, int kind) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message message) {
        a(message);
    }

    public void a(Message message) {
        super.dispatchMessage(message);
    }
}
