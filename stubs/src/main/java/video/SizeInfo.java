// Stand-in for the player library's video size: only the members app.callbacks calls.
package video;

public final class SizeInfo {
    public int width;
}
