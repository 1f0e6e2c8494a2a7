/*
 * Provides a DRM backend for a scheme UUID and also acts as a load-state event for
 * PlaybackListener; neither constructor keeps any state.
 */
package app.callbacks;

import android.media.UnsupportedSchemeException;
import android.util.Log;

import java.util.UUID;

import drm.DrmBackend;
import drm.DrmUnsupportedException;
import drm.NoOpDrm;
import drm.PlatformDrm;
import listeners.ListenerRegistry;
import loading.LoadEvent;
import loading.MediaData;

public final class DrmFactory implements DrmBackend.Provider, ListenerRegistry.Event {
    @Override
    public DrmBackend acquire(UUID uuid) {
        DrmUnsupportedException failure;
        // Any Exception from PlatformDrm, checked or unchecked, is logged and a NoOpDrm is
        // returned instead, so callers always receive a backend. Errors are not caught and still
        // propagate.
        try {
            return new PlatformDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            failure = new DrmUnsupportedException(e);
        } catch (Exception e) {
            failure = new DrmUnsupportedException(e);
        }
        // The failure is not rethrown; a no-op instance is used instead.
        Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new NoOpDrm();
    }

    public DrmFactory() {
    }

    public DrmFactory(PlaybackListener.EventInfo eventInfo, LoadEvent loadEvent, MediaData mediaData) {
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onLoadStateChanged();
    }
}
