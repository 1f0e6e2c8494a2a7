// Stand-in for the player library's DRM event dispatcher: only the members app.callbacks calls.
package drm;

public interface DrmEvents {
    interface Dispatcher {
        void dispatch();
    }
}
