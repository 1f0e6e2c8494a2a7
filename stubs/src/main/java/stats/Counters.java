// Stand-in for the player library's decoder counters: only the members app.callbacks calls.
package stats;

public final class Counters {
}
