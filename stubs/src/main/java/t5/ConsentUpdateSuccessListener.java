// Stand-in for the consent SDK (not served here): the listener of a successful consent
// information update.
package t5;

public interface ConsentUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
