/*
 * Logs a failed consent-info update as a warning under the Consent tag and does nothing more.
 */
package helpers;

import android.util.Log;

import services.OnConsentInfoUpdateFailureListener;

public final class ConsentErrorListener implements OnConsentInfoUpdateFailureListener {
    @Override
    public final void onConsentInfoUpdateFailure(String error) {
        Log.w("Consent", "Consent info update failed: " + error);
    }
}
