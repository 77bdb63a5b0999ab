// Stand-in for Toro's PressablePlayerSelector (Toro is not served): a selector for a container
// whose players start on a press; it hands on to the selector it wraps.
package im.ene.toro.widget;

import im.ene.toro.PlayerSelector;

public class PressablePlayerSelector implements PlayerSelector {
    private final Container container;
    private final PlayerSelector delegate;

    public PressablePlayerSelector(Container container, PlayerSelector delegate) {
        this.container = container;
        this.delegate = delegate;
    }
}
