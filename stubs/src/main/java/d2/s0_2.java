// Stand-in for ExoPlayer 2.15 (not served here): a media item, with its builder b_2.
package d2;

import android.net.Uri;

public final class s0_2 {
    public final Uri uri;

    public s0_2(Uri uri) {
        this.uri = uri;
    }

    public static final class b_2 {
        public Uri b;

        public s0_2 a() {
            return new s0_2(b);
        }
    }
}
