// Stand-in for the player library's no-op DRM: only the members app.callbacks calls.
package drm;

public final class NoOpDrm implements DrmBackend {
}
