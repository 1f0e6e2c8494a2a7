// Stand-in for ExoPlayer 2.15 (not served here): a playback error.
package d2;

public final class m_2 extends Exception {
    public m_2(Throwable cause) {
        super(cause);
    }
}
