// Stand-in for the player library's metadata frame decoder: only the members app.callbacks calls.
package frames;

public interface FrameDecoder {
    /** Decides from the version and the four id characters whether a frame is decoded. */
    interface FramePredicate {
        boolean evaluate(int version, int id0, int id1, int id2, int id3);
    }
}
