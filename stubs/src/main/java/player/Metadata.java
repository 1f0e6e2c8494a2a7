// Stand-in for the player library's stream metadata: only the members app.callbacks calls.
package player;

public final class Metadata {
}
