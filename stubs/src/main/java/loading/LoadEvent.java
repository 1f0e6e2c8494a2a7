// Stand-in for the player library's load event info: only the members app.callbacks calls.
package loading;

public final class LoadEvent {
}
