// Stand-in for ExoPlayer 2.15 (not served here): the selected tracks.
package a4;

public final class j_2 {
}
