// Stand-in for ExoPlayer 2.15 (not served here): its assertions.
package d4;

public final class a_2 {
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
