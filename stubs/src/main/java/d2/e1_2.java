// Stand-in for ExoPlayer 2.15 (not served here): playback parameters.
package d2;

public final class e1_2 {
}
