// Stand-in for the player library's framework DRM: only the members app.callbacks calls.
package drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** Opens the platform MediaDrm for the scheme UUID. */
public final class PlatformDrm implements DrmBackend {
    public final MediaDrm mediaDrm;

    public PlatformDrm(UUID uuid) throws UnsupportedSchemeException {
        mediaDrm = new MediaDrm(uuid);
    }
}
