// Stand-in for the player library's player: only the members app.callbacks calls.
package player;

public interface Player {
    final class Position {
    }
}
