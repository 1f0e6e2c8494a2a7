// Stand-in for ExoPlayer 2.15 (not served here): the track groups.
package f3;

public final class q0_2 {
}
