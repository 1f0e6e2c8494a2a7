// Stand-in for the player library's playback settings: only the members app.callbacks calls.
package player;

public final class PlaybackSettings {
}
