// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package services;

public interface OnConsentInfoUpdateFailureListener {
    /**
     * Takes a String here, unlike the UMP SDK, which passes a FormError.
     */
    void onConsentInfoUpdateFailure(String error);
}
