// Stand-in for ExoPlayer 2.15 (not served here): the default extractors factory.
package j2;

public final class f_2 {
}
