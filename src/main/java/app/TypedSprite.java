package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// sprite that remembers the type of its bug

public final class TypedSprite extends Sprite {
    
    /**
     * The bug type as passed in; BugLayout uses values 1 to 5 to pick frames.
     */
    private byte type;

    public TypedSprite(Image img, int width, int height, byte type) {
        super(img, width, height);
        this.type = type;
    }

    public final byte getType() {
        return type;
    }

}
