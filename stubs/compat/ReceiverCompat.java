// Stand-in for the androidx core library's ContextCompat.registerReceiver.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverCompat {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Always exported here, where ContextCompat takes the caller's flags.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
