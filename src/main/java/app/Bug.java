/*
 * Holds one bug's sprite together with its type number; BugLayout fills these from the level's bug
 * codes.
 */
package app;

import javax.microedition.lcdui.game.Sprite;

// bug data helper class

public final class Bug {

    private Sprite sprite;
    private int type;

    public Bug() {
    }

    public Bug(Sprite s, int type) {
        this.sprite = s;
        this.type = type;
    }

    public final Sprite getSprite() {
        return sprite;
    }

    /**
     * Reads the position and visibility from the sprite at call time.
     */
    public final String toString() {
        return ("\nBug Details : type=" + type + "\t" + "sprite=/" + sprite + "\t" + "XX="
                + sprite.getX() + "\t" + "Y=" + sprite.getY() + "\t" + "Vis=" + sprite.isVisible());
    }
}
