// Stand-in for the player library's media load data: only the members app.callbacks calls.
package source;

public final class MediaData {
}
