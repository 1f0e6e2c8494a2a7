// Stand-in for the player library's track format: only the members app.callbacks calls.
package media;

public final class TrackFormat {
}
