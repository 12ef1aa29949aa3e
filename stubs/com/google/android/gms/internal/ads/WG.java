// Stand-in for the ads SDK's audio capabilities, read from the HDMI audio plug intent.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

public final class WG {
    public final int[] encodings;
    public final int maxChannels;

    public WG(int[] encodings, int maxChannels) {
        this.encodings = encodings;
        this.maxChannels = maxChannels;
    }

    /**
     * Context, attributes and routing are ignored in this stub, unlike the player library, whose
     * result also depends on device settings.
     */
    public static WG c(Context context, Intent intent, hE attributes, aH routing) {
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new WG(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new WG(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);
    }
}
