// Stand-in for ExoPlayer 2.15 (not served here): the HTTP data source factory.
package c4;

public final class s_2 {
    public final String userAgent;

    public s_2(String userAgent) {
        this.userAgent = userAgent;
    }
}
