// Stand-in for the player library's unsupported-DRM exception: only the members app.callbacks calls.
package drm;

public final class DrmUnsupportedException extends Exception {
    public DrmUnsupportedException(Throwable cause) {
        super(cause);
    }
}
