// Stand-in for the player library's decoder reuse evaluation: only the members app.callbacks calls.
package decoding;

public final class ReuseEvaluation {
}
