// Stand-in for Toro's cache manager (Toro is not served), in the package the app imports: the key a
// list position's player state is kept under.
package player;

public interface ItemKeyProvider {
    Object getKeyForPosition(int position);
}
