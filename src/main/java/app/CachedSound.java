/*
 * Pairs a sound index with its prefetched player for lookup by index.
 */
package app;

import javax.microedition.media.Player;

final class CachedSound {
    public final int soundIndex;
    public final Player player;

    public CachedSound(int index, Player audio) {
        soundIndex = index;
        player = audio;
    }
}
