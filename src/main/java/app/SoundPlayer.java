/*
 * Plays short WAV effects by index into soundFiles, caching prefetched players for reuse and
 * limiting how many play at once. playSound first tries replayCached, which rewinds and restarts a
 * cached player. Otherwise trimCache evicts the least recently used entries, and playSound builds,
 * prefetches and starts a new player. cachedPlayers runs from least to most recently used and is
 * capped by maxPlayers. activePlayers holds started players, is capped by maxMixedPlayers, and is
 * kept in step by startPlayer and stopPlayer.
 */
package app;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundPlayer {
    /**
     * Cache cap; each failed player creation while players are cached lowers it by one, never
     * below 1.
     */
    private static int maxPlayers = 8;
    private static int maxMixedPlayers;
    private static final Vector cachedPlayers;
    private static final Vector activePlayers;
    private static final String[] soundFiles;

    static {
        String value = System.getProperty("supports.mixing");
        // Three players may sound together only when the device reports mixing and is not detected
        // as Symbian; otherwise each new sound stops the last.
        maxMixedPlayers = value != null && value.equalsIgnoreCase("true") && !isSymbianPlatform() ? 3 : 1;
        cachedPlayers = new Vector();
        activePlayers = new Vector();
        soundFiles = new String[]{"/sound/Tap.wav", "/sound/Bug Tap.wav", "/sound/Lens.wav", "/sound/Bubble.wav", "/sound/Dynamite.wav", "/sound/Hammer.wav", "/sound/Level Complete.wav", "/sound/game over.wav", "/sound/Gems_Collect.wav", "/sound/Slipper.wav"};
    }

    /**
     * Treats the platform as Symbian when the platform string holds either S60 marker or a
     * Symbian-only class loads; a missing property becomes an empty string.
     */
    private static boolean isSymbianPlatform() {
        String platform = System.getProperty("microedition.platform");
        if (platform == null) {
            platform = "";
        }

        if (platform.indexOf("sw_platform=S60") > 0) {
            return true;
        } else if (platform.indexOf("/S60_") > 0) {
            return true;
        } else {
            try {
                Class.forName("com.symbian.gcf.NativeInputStream");
                return true;
            } catch (ClassNotFoundException err) {
                return false;
            }
        }
    }

    public static void playSound(int index) {
        // Does nothing while sound is off; the loop repeats only for the retry below.
        while (MenuCanvas.soundEnabled) {
            if (replayCached(index)) {
                return;
            }

            InputStream stream = SoundPlayer.class.getResourceAsStream(soundFiles[index]);

            try {
                trimCache();
                Player player = Manager.createPlayer(stream, "audio/x-wav");
                player.realize();
                player.prefetch();
                synchronized (cachedPlayers) {
                    cachedPlayers.addElement(new CachedSound(index, player));
                    startPlayer(player);
                }
            } catch (Exception err) {
                // shrink the cache and try again while other players still hold resources
                if (!cachedPlayers.isEmpty() && maxPlayers > 1) {
                    // Example: with a full cache and maxPlayers 8, a failure drops it to 7 and the
                    // retry's trimCache evicts down to 6 entries.
                    --maxPlayers;
                    continue;
                }
            }
            break;
        }
    }

    private static boolean replayCached(int soundType) {
        synchronized (cachedPlayers) {
            for (int i = 0; i < cachedPlayers.size(); ++i) {
                CachedSound cached = (CachedSound) cachedPlayers.elementAt(i);
                if (cached.soundIndex == soundType) {
                    // Moving the entry to the end marks it most recently used, so trimCache evicts
                    // it last.
                    cachedPlayers.removeElement(cached);
                    cachedPlayers.addElement(cached);
                    stopPlayer(cached.player);

                    try {
                        // A failed rewind is ignored and the player is started anyway.
                        cached.player.setMediaTime(0L);
                    } catch (Exception err) {
                        ;
                    }

                    startPlayer(cached.player);
                    return true;
                }
            }

            return false;
        }
    }

    private static void trimCache() {
        synchronized (cachedPlayers) {
            try {
                // Evicts from the front, the least recently used, until a slot is free for the new
                // player.
                while (cachedPlayers.size() >= maxPlayers) {
                    CachedSound p = (CachedSound) cachedPlayers.firstElement();
                    synchronized (cachedPlayers) {
                        cachedPlayers.removeElement(p);
                        stopPlayer(p.player);

                        try {
                            p.player.deallocate();
                            p.player.close();
                        } catch (Exception err) {
                            ;
                        }
                    }
                }
            } catch (Exception err) {
                ;
            }

        }
    }

    private static void startPlayer(Player player) {
        synchronized (activePlayers) {
            try {
                // Stops the oldest started players so the new one fits under maxMixedPlayers.
                while (activePlayers.size() >= maxMixedPlayers) {
                    Player p = (Player) activePlayers.firstElement();
                    activePlayers.removeElementAt(0);
                    stopPlayer(p);
                }
            } catch (Exception err) {
                ;
            }

            activePlayers.addElement(player);

            try {
                player.start();
            } catch (Exception err) {
                ;
            }

        }
    }

    private static void stopPlayer(Player player) {
        synchronized (activePlayers) {
            activePlayers.removeElement(player);

            try {
                // Only a started player is stopped, but every player is dropped from
                // activePlayers.
                if (player.getState() == Player.STARTED) {
                    try {
                        player.stop();
                    } catch (Exception err) {
                        ;
                    }
                }
            } catch (Exception err) {
                ;
            }

        }
    }
}
