package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Holds a start position, a counter and a stage alongside an animated sprite.
 */
final class MovingBug {

    private int posX;
    private int posY;
    private int counter;
    private Sprite sprite;
    private int stage;

    public MovingBug(Sprite sprite, int x, int y, int offset) {
        this.posX = x;
        this.posY = y;
        // Each of frames 0 to 2 is listed twice, so the animation advances once per two nextFrame
        // calls.
        sprite.setFrameSequence(new int[]{0, 0, 1, 1, 2, 2});
        this.sprite = sprite;
        // The offset argument is not stored; the counter starts at 0 and is changed only through
        // setCounter.
        counter = 0;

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

    public final int getCounter() {
        return this.counter;
    }

    public final void setCounter(int offset) {
        this.counter = offset;
    }

    public final int getStage() {
        return this.stage;
    }

    public final void setStage(int s) {
        this.stage = s;
    }

    public final String toString() {
        // Prints an empty line as a side effect of building the string.
        System.out.println();
        return ("X=" + posX + "\t"
                + "Y=" + posY + "\t"
                + "counter=" + counter + "\t"
                + "sprite=" + sprite + "\t "
                + "visible=" + sprite.isVisible());
    }
}
