// Stand-in for the player library's load info: only the members app.callbacks calls.
package source;

public final class LoadInfo {
}
