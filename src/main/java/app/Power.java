package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Pairs a sprite with an integer type that tells powers apart.
 */
public final class Power {

    /** Sprite of power. */
    private Sprite sprite;
    /** Type of power which allow to distinguish between power. */
    private int type;

    /**
     * Creates an instance of the <code>Power</code> class.
     *
     *
     */
    public Power() {

    }

    /**
     * Creates an instance of the <code>Power</code> class.
     *
     *
     * @param s The sprite of power.
     * @param t The type of power.
     */
    public Power(final Sprite s, final int t) {
        sprite = s;
        type = t;
    }

    /**
     * Returns the sprite of this power.
     *
     * @return the sprite.
     */
    public final Sprite getSprite() {
        return sprite;
    }

    /**
     * Returns the type of this power.
     *
     * @return the type.
     */
    public final int getType() {
        return type;
    }
    /**
     * Returns power details such as x,y location, type and visibility.
     *
     * @return The power as string.
     */
    public final String toString() {
        // Needs a sprite. A Power made with the no-argument constructor has none, and this throws
        // NullPointerException.
        return new StringBuffer("\nPower Details : type=").append(type)
        .append("\tsprite=/")
        .append(sprite).append("\tXX=")
        .append(sprite.getX()).append("\tY=")
        .append(sprite.getY()).append("\tVisibility=")
        .append(sprite.isVisible()).toString();
    }
}
