/*
 * Event that calls onRebuild and then onRebuildComplete on the listener it is invoked with.
 */
package app.callbacks;

import player.Player;
import util.ListenerSet;

public final class RebuildHandler implements ListenerSet.Event {
    public RebuildHandler(int i, Player.Position oldPosition, Player.Position newPosition, EventListener.EventInfo eventInfo) {
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).onRebuild();
        ((EventListener) obj).onRebuildComplete();
    }
}
