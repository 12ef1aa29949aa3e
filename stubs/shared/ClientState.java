// Stand-in for the ads SDK's shared client state: the SDK's Handler on the main thread.
package shared;

import android.os.Looper;

import com.google.android.gms.internal.ads.Ov;

public final class ClientState {
    public static final Ov client = new Ov(Looper.getMainLooper(), 0);
}
