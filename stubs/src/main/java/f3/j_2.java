// Stand-in for ExoPlayer 2.15 (not served here): the media source factory.
package f3;

import c4.q_2;
import j2.f_2;

public final class j_2 {
    public final q_2 dataSourceFactory;
    public final f_2 extractorsFactory;

    public j_2(q_2 dataSourceFactory, f_2 extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
