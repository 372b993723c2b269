/*
 * Turns a level's bug codes and cell positions into sprites. layoutBugs walks the level's bug list
 * once and fills three parallel arrays at the same index: the animated bug, its hit sprite and its
 * unhit sprite. All three are cut from the shared bug sheet in ImageLoader, so images must be
 * loaded before layout.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

// places the bugs on the game screen

public final class BugLayout {

    private LevelData level;
    private ImageLoader images;

    public BugLayout(LevelData level) {

        this.level = level;
        images = ImageLoader.getInstance();

    }

    /**
     * All three arrays and the position list need at least getBugArrayLength entries, and each
     * position's text must parse as an int cell index.
     */
    public final void layoutBugs(Bug bugArray[], Sprite hitSpriteArray[], Sprite unhitSpriteArray[]) {

// bugs sit on a grid of 40 x 120 pixel cells below the screen

        int bugYOffset = GameCanvas.screenHeight;
        int bugXOffset = 0;
        byte[] arr = level.getBugArray();
        Vector pos = level.getPositions();
        // k is a byte, so the bug count must stay below 128.
        for (byte k = 0; k < level.getBugArrayLength(); k++) {
            // Cell index 13 on a grid 6 wide gives column 1 and x 60, and row 2 and y screenHeight
            // plus 240, before the random offset from randomDelay(20, 40) is added.
            bugXOffset = Integer.parseInt(pos.elementAt(k).toString()) % level.getGridWidth();
            bugXOffset = bugXOffset * 40 + 20;
            bugYOffset = GameCanvas.screenHeight + (Integer.parseInt(pos.elementAt(k).toString()) / level.getGridWidth()) * 120;
            
            // The stored type is arr[k], read back from a TypedSprite built for that code.
            bugArray[k] = new Bug(createBugSprite(arr[k]), createBugSprite(arr[k]).getType());
            bugArray[k].getSprite().setRefPixelPosition(bugXOffset, bugYOffset + level.randomDelay(20, 40));

            Sprite sprite = new Sprite(
                    images.bugSprite,
                    images.bugSprite.getWidth() / 20,
                    images.bugSprite.getHeight());
            // The sheet has 20 equal frames, four per type t: 4(t-1) and the next one animate,
            // then come hit and unhit. Type 3 uses 8, 9, 10 and 11, and codes outside 1 to 5 keep
            // frame 0.
            switch (arr[k]) {
                case 1:
                    sprite.setFrame(2);
                    break;
                case 2:
                    sprite.setFrame(6);
                    break;
                case 3:
                    sprite.setFrame(10);
                    break;
                case 4:
                    sprite.setFrame(14);
                    break;
                case 5:
                    sprite.setFrame(18);
                    break;
            }
            hitSpriteArray[k] = sprite;

            Sprite unhitSprite = new Sprite(
                    images.bugSprite,
                    images.bugSprite.getWidth() / 20,
                    images.bugSprite.getHeight());
            switch (arr[k]) {
                case 1:
                    unhitSprite.setFrame(3);
                    break;
                case 2:
                    unhitSprite.setFrame(7);
                    break;
                case 3:
                    unhitSprite.setFrame(11);
                    break;
                case 4:
                    unhitSprite.setFrame(15);
                    break;
                case 5:
                    unhitSprite.setFrame(19);
                    break;
            }
            unhitSpriteArray[k] = unhitSprite;
        }
    }
    
    /**
     * Codes outside 1 to 5 match no case and keep the default sequence starting at frame 0.
     */
    private TypedSprite createBugSprite(byte type) {
        TypedSprite typedSprite = new TypedSprite(
                images.bugSprite,
                images.bugSprite.getWidth() / 20,
                images.bugSprite.getHeight(),
                type);
        switch (type) {
            case 1:
                typedSprite.setFrameSequence(new int[]{0, 1});
                break;
            case 2:
                typedSprite.setFrameSequence(new int[]{4, 5});
                break;
            case 3:
                typedSprite.setFrameSequence(new int[]{8, 9});
                break;
             case 4:
                typedSprite.setFrameSequence(new int[]{12, 13});
                break;
             case 5:
                typedSprite.setFrameSequence(new int[]{16, 17});
                break;
        }
        return typedSprite;
    }
}
