// Stand-in for Toro's Container (Toro is not served): the RecyclerView that holds the feed's players.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import im.ene.toro.PlayerSelector;
import player.ItemKeyProvider;

public class Container extends RecyclerView {
    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;

    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
    }

    private ItemKeyProvider cacheManager;

    /** Gives the container the keys its rows' player states are kept under. */
    public void setCacheManager(ItemKeyProvider cacheManager) {
        this.cacheManager = cacheManager;
    }
}
