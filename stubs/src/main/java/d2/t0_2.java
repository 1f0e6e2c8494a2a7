// Stand-in for ExoPlayer 2.15 (not served here): media metadata.
package d2;

public final class t0_2 {
}
