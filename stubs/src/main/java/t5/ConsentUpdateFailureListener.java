// Stand-in for the consent SDK (not served here): the listener of a failed consent
// information update.
package t5;

public interface ConsentUpdateFailureListener {
    void onConsentInfoUpdateFailure(String message);
}
