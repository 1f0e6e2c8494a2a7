// Stand-in for ExoPlayer 2.15 (not served here): the player interface, with its
// listener b_2 (every method ForegroundMusicService overrides), commands a_2 and positions c_2.
package d2;

import java.util.List;

import f3.q0_2;

public interface f1_2 {
    final class a_2 {
    }

    final class c_2 {
    }

    interface b_2 {
        void j0(boolean isPlaying);

        void y(boolean isLoading);

        void F(int reason, boolean playWhenReady);

        void I(int reason, boolean playWhenReady);

        void g();

        void Y(a_2 commands);

        void x(q0_2 trackGroups, a4.j_2 trackSelections);

        void b();

        void o(int repeatMode);

        void v(int reason, c_2 oldPosition, c_2 newPosition);

        /** The playback state changed. */
        void N(int playbackState);

        void l(int suppressionReason);

        void e();

        void c();

        /** Playback failed. */
        void b0(m_2 error);

        void U();

        void K(e1_2 playbackParameters);

        void W(t0_2 mediaMetadata);

        void Z(s0_2 mediaItem, int reason);

        void t(List metadata);
    }
}
