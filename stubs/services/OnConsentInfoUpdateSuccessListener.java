// Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener.
package services;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
