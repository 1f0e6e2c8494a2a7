// Stand-in for the consent SDK (not served here): the consent information.
package t5;

public final class h1_2 {
    public final p1_2 b = new p1_2();
    public final Object c = new Object();
    /** An update has been requested. */
    public boolean d;

    /** Whether ads may be requested: consent is not required, or was given. */
    public boolean a() {
        return b.consentStatus == p1_2.NOT_REQUIRED || b.consentStatus == p1_2.OBTAINED;
    }
}
