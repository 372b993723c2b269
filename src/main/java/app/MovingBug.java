package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * A planted bomb: its position, its fuse and the frames its explosion has played, alongside an
 * animated sprite.
 */
final class MovingBug {

    private int posX;
    private int posY;
    private int fuse;
    private Sprite sprite;
    private int frameCount;

    public MovingBug(Sprite sprite, int x, int y, int offset) {
        this.posX = x;
        this.posY = y;
        // Each of frames 0 to 2 is listed twice, so the animation advances once per two nextFrame
        // calls.
        sprite.setFrameSequence(new int[]{0, 0, 1, 1, 2, 2});
        this.sprite = sprite;
        // The offset argument is not stored; the fuse starts at 0 and is changed only through
        // setFuse.
        fuse = 0;

    }

    public final Sprite getSprite() {
        return sprite;
    }

    public final int getPosX() {
        return this.posX;
    }

    public final int getPosY() {
        return this.posY;
    }

    public final int getFuse() {
        return this.fuse;
    }

    public final void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public final int getFrameCount() {
        return this.frameCount;
    }

    public final void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public final String toString() {
        // Prints an empty line as a side effect of building the string.
        System.out.println();
        return ("X=" + posX + "\t"
                + "Y=" + posY + "\t"
                + "fuse=" + fuse + "\t"
                + "sprite=" + sprite + "\t "
                + "visible=" + sprite.isVisible());
    }
}
