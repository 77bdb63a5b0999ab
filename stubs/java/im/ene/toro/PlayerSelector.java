// Stand-in for Toro's player selector (Toro is not served): picks which of a container's players
// play. This stand-in's containers hold plain views, so there is nothing to pick.
package im.ene.toro;

public interface PlayerSelector {
    PlayerSelector DEFAULT = new PlayerSelector() {
    };
}
