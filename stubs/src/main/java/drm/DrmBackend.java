// Stand-in for the player library's DRM backend: only the members app.callbacks calls.
package drm;

import java.util.UUID;

public interface DrmBackend {
    interface Provider {
        DrmBackend acquire(UUID uuid);
    }
}
