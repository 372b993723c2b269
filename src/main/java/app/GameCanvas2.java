/*
 * Shows the help screen: a scrolling text view, a title and a back button, with the Platform's top
 * and bottom bars drawn over them while the Platform is running. Pointer input goes through paint.
 * The pointer handlers store the position and repaint, and paint tests it against the back button
 * and sets buttonPressed. pointerReleased then acts on that flag to return to the owner menu. Keys
 * and drags scroll the text through TextScroller.handleKey.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Platform;

public final class GameCanvas2 extends Canvas {

    /**
     * Menu canvas shown again when leaving help; the back button also resets its screen and slider
     * fields.
     */
    private MenuCanvas owner;
    private ImageLoader images;
    private Font titleFont;
    private TextScroller helpView;
    /**
     * Set by paint when the last pointer position lies on the back button, and read and cleared by
     * pointerReleased.
     */
    private boolean buttonPressed;
    /**
     * Last pointer position; it is parked at -10, -10 after each release so that nothing shows as
     * pressed.
     */
    private int pointerX, pointerY;

    public GameCanvas2(MenuCanvas container, ImageLoader images) {
        this.titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        owner = container;
        this.images = images;
        // Words equal to # become line breaks in TextScroller.setText. The scroller uses 240 by
        // 320 whatever size is passed.
        helpView = new TextScroller(" #   #" +
                "    1. You have to smash all the bugs that come " +
                "crawling on your screen." +
                "  #      #" +
                "    2. Tap on each bug as quick as you " +
                "can to smash them. #       #" +
                "    3. Select from 3 modes: #" +
                "           Challenger: Smash the target bugs in the given lives. #" +
                "           Survival: Smash the target bugs in the given time duration. #" +
                "           Bonus: No targets, play freely! #       #" +
                "    4. Each mode has 4 backgrounds to select from - Wood, Grass, Sand & Wall. #      #" +
                "    5. The 1st level in each mode is unlocked, while the others remain locked till you complete the one before it. #      #" +
                "    6.  There are special power-ups given to do serious damage to the bugs: #" +
                "         Lens: Smoke the bugs. #" +
                "         Slipper: Mass Smash with slippers. #" +
                "         Hammer: Smash their heads with hammer. #" +
                "         Bubble: Group of bugs can be smashed with one tap. #" +
                "         Dynamite: Use bombs to smash them all.  #      #" +
                "    7. Collect maximum Gems, they will double your score.  #      #      #" +
                "    ", 240, 320);

        // setText wraps the text again and moves the shared scroll offset and thumb back to the
        // top.
        helpView.setText(" #   #" +
                "    1. You have to smash all the bugs that come " +
                "crawling on your screen." +
                "  #      #" +
                "    2. Tap on each bug as quick as you " +
                "can to smash them. #       #" +
                "    3. Select from 3 modes: #" +
                "           Challenger: Smash the target bugs in the given lives. #" +
                "           Survival: Smash the target bugs in the given time duration. #" +
                "           Bonus: No targets, play freely! #       #" +
                "    4. Each mode has 4 backgrounds to select from - Wood, Grass, Sand & Wall. #      #" +
                "    5. The 1st level in each mode is unlocked, while the others remain locked till you complete the one before it. #      #" +
                "    6.  There are special power-ups given to do serious damage to the bugs: #" +
                "         Lens: Smoke the bugs. #" +
                "         Slipper: Mass Smash with slippers. #" +
                "         Hammer: Smash their heads with hammer. #" +
                "         Bubble: Group of bugs can be smashed with one tap. #" +
                "         Dynamite: Use bombs to smash them all.  #      #" +
                "    7. Collect maximum Gems, they will double your score.  #      #      #" +
                "    ");
        setFullScreenMode(true);
    }

  public  final  void paint(Graphics g) {

         // The warning replaces the screen only when neither width 240 nor height 320 matches, so
         // a 240 by 400 screen still draws help.
         if (this.getWidth()!= 240 && this.getHeight() != 320) {
             AppUtil.drawLandscapeWarning(g);
             return;
         }

        // The background is centred on 120, 160, the middle of a 240 by 320 screen.
        g.drawImage(images.bgImage, 120, 160, Graphics.HCENTER | Graphics.VCENTER);

        //draw Text
        g.setFont(titleFont);
        // Centring uses the width of "Help " with its trailing space, so the title sits half a
        // space left of centre.
        g.drawString("Help", this.getWidth() / 2 - titleFont.stringWidth("Help ") / 2, 30, 0);
        helpView.paintText(g);

         g.setClip(0, 0, 240, 320);

        // The back button sits at the bottom right, 10 px above the edge, or 40 px above it while
        // the bars are shown. Its hit box uses the size of backImage. buttonPressed is set here,
        // so pointerReleased acts on where the last paint found the pointer.
        if (!Platform.isRunning()) {
            int x = this.getWidth() - images.backImage.getWidth();
            int y = this.getHeight() - images.backImage.getHeight() - 10;
            // The bounds are strict, so a pointer on the button's edge misses, and the parked -10,
            // -10 never hits.
            if (pointerX > this.getWidth() - images.backImage.getWidth() &&
                    pointerX < this.getWidth() &&
                    pointerY > this.getHeight() - images.backImage.getHeight() - 10 &&
                    pointerY < this.getHeight() - 10) {
                g.drawImage(images.backSelectedImage, this.getWidth() - images.backSelectedImage.getWidth(),
                        this.getHeight() - images.backSelectedImage.getHeight() - 10, 0);
                buttonPressed = true;
            } else {
                buttonPressed = false;
                g.drawImage(images.backImage, x, y, 0);
            }
        } else {
            // While the bars are shown, the button and its hit box sit 30 px higher than in the
            // other branch.
            int x = this.getWidth() - images.backImage.getWidth();
            int y = this.getHeight() - images.backImage.getHeight() - 40;

            if (pointerX > this.getWidth() - images.backImage.getWidth() &&
                    pointerX < this.getWidth() &&
                    pointerY > this.getHeight() - images.backImage.getHeight() - 40 &&
                    pointerY < this.getHeight() - 40) {
                g.drawImage(images.backSelectedImage, x, y, 0);
                buttonPressed = true;
            } else {
                buttonPressed = false;
                g.drawImage(images.backImage, x, y, 0);
            }
        }
        if (Platform.isRunning()) {
            g.setClip(0, 0, getWidth(), getHeight());
            // The bars are laid out for the current size, then any bar taller than 30 px is cut to
            // 30 and keeps its y.
            Platform.setLayout(getWidth(), getHeight(), 2, getHeight());
            if (Platform.getTopBarHeight() > 30) {
                Platform.setTopBar(Platform.getTopBarY(), 30);
            }
            if (Platform.getBottomBarHeight() > 30) {
                Platform.setBottomBar(Platform.getBottomBarY(), 30);
            }
            Platform.drawTop(g);
            Platform.drawBottom(g);
        }
    }


    /**
     * Key -7 returns to the menu and clears both bar presses but leaves the menu's screen and
     * slider fields alone. Every key, -7 included, still goes to the scroller and is followed by a
     * repaint.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            //back
            case -7:
                MenuCanvas.midlet.display.setCurrent(owner);
                if (Platform.isRunning()) {
                    Platform.setTopPressed(false);
                    Platform.setBottomPressed(false);
                }
                break;
        }

        helpView.handleKey(keyCode);
        repaint();
    }

    protected final void showNotify() {
    }

    protected final void hideNotify() {
    }

    /**
     * When the Platform runs, a press in the top 40 px marks the top bar and one within the bottom
     * bar's height marks the bottom bar. A press between them leaves both flags unchanged.
     */
    public final void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;

        if (Platform.isRunning()) {
            if (y > 0 && y < 40) {
                Platform.setTopPressed(true);
                Platform.setBottomPressed(false);
            } else if (y > this.getHeight() - Platform.getBottomBarHeight() && y < this.getHeight()) {
                Platform.setBottomPressed(true);
                Platform.setTopPressed(false);
            }
        }
        repaint();
    }

    public final void pointerReleased(int x, int y) {
        // The menu return runs only if the last paint found the pointer on the back button.
        if (buttonPressed) {
            buttonPressed = false;

            // Sends the menu back to its main screen with the slider closed at its rest position
            // before showing it.
            owner.currentScreen = owner.menuScreenId;
            owner.sliderClosed = true;
            owner.sliderSprite.setRefPixelPosition(owner.sliderX, owner.sliderY);
            MenuCanvas.midlet.display.setCurrent(owner);
            SoundPlayer.playSound(0);
            MenuCanvas.vibrate();
        }

        if (Platform.isRunning()) {
            if (Platform.isTopZone()) {
                if (Platform.isTopHit()) {
                    Platform.fireTop();
                }
            } else if (Platform.isBottomZone()) {
                if (Platform.isBottomHit()) {
                        Platform.fireBottom();
                }
            }
        }

        // The flags are cleared even when the Platform is not running. Parking the pointer off
        // screen lets the next paint draw the button unselected.
        Platform.setTopPressed(false);
        Platform.setBottomPressed(false);
        pointerX = -10;
        pointerY = -10;
        repaint();
    }

    /**
     * pointerY keeps the press point while it lies above textHeight - 30. Each drag event there
     * scrolls 15 px however far the finger moved: toward later text when it moves up, back when it
     * moves down. Below that line the pointer follows the drag so paint can track the back button.
     * A press exactly on the line, or no vertical change in the text area, only repaints.
     */
    public final void pointerDragged(int x, int y) {
        if (pointerY > y && pointerY < helpView.textHeight - 30) {
            helpView.handleKey(-2);
        }
        else if (pointerY < y && pointerY < helpView.textHeight - 30) {
            helpView.handleKey(-1);
        } else if (pointerY > helpView.textHeight - 30) {
            pointerX = x;
            pointerY = y;
        }
        repaint();
    }
}
