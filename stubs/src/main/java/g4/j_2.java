// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the error of a failed ad load.
package g4;

public final class j_2 {
    public final String message;

    public j_2(String message) {
        this.message = message;
    }
}
