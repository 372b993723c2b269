/*
 * Runs one round of a tap-the-bug game on a fixed 240x320 canvas, in three modes read from state:
 * lives, timed and an endless mode 2. Each update call advances one tick: it counts down time,
 * raises the mode 2 pace, times bonuses and power durations, and moves bugs and power-ups upward,
 * then repaints. paint draws the frame and also applies the player's current touch, doing the hit
 * tests, scoring, power activation and the level-clear and game-over checks. The pointer callbacks
 * only store coordinates, and pointerReleased sets them back to -100. screenMode picks play (0),
 * pause (1), level complete (2) or game over (3), and reset must run before the first paint or
 * update because it builds every array those loops read.
 */
package app;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Platform;

/**
 * Game state lives in instance fields read by both update and paint, plus a few statics (size,
 * score, difficulty, shown) that are shared by all instances. update and refreshAds end with
 * serviceRepaints, so each of those calls returns only after the queued paint has run.
 */
public final class GameCanvas extends Canvas {
   
    /**
     * Logical width. It is set to 240 in the constructor whatever the real canvas size, and all
     * layout math assumes it.
     */
    private static short screenWidth;
    /**
     * Logical height, set to 320 in the constructor. The bug reset grid and the bubble start
     * positions count from it.
     */
    public static short screenHeight;
    /**
     * Built by reset through bugSpawner.layoutBugs. Index i here, in bugHitSprites and in
     * bugAltSprites all describe the same bug, so the three arrays must keep one length.
     */
    private Bug[] bugs;
    /**
     * One Power per bug type of the current level. Each one stays parked at x -100 until update
     * moves a randomly chosen one onto the screen.
     */
    private Power[] powers;
    /**
     * Five-frame sheet that is only used as the template copied into each Power sprite. A power's
     * frame is its type minus 1.
     */
    private Sprite powerSheet;
    /**
     * A single sprite reused for all five power-menu icons by changing its frame before each
     * paint.
     */
    private Sprite powerIcon;
    /**
     * Two-frame bonus sprites. Each is parked at x -100 while inactive, which puts it outside
     * every touch test.
     */
    private Sprite gemSprite,  pepperSprite;
    /**
     * Static, so it carries over between canvas instances until reset sets it back to zero.
     */
    private static long score;
    /**
     * Hit effect drawn at a bug's spot when it is tapped, blasted or struck with slipper or
     * hammer.
     */
    private Sprite[] bugHitSprites;
    /**
     * Alternate bug image that is shown while the lens power strikes a bug.
     */
    private Sprite[] bugAltSprites;
    /**
     * Size of one power-menu slot, taken from the unselected slot background. slotHeight also sets
     * the height of the menu strip at the bottom.
     */
    private short slotHeight,  slotWidth;
    public LevelData state;
    private BugLayout bugSpawner;
    private PowerState powerState;
    private ImageLoader resources;
    /**
     * Growing list of placed dynamite. The bombs array below is a copy of it, and that copy is
     * what paint and update loop over.
     */
    private Vector bombList;
    /**
     * Snapshot of bombList. reset, activating dynamite and ending dynamite each replace it with an
     * empty array, so the bomb loops never see null after reset.
     */
    private MovingBug[] bombs;
    private GameApp owner;
    private Image pausePrompt,  menuNormal,  menuSelected,  gameOverImage,  levelCompleteImage,  scoreBadge,  hammerImage;
    private Image[] pauseButtons,  levelCompleteButtons,  gameOverButtons;
    /**
     * Set the first time the kill target is met, so checkLevelClear saves progress and plays its
     * sound once per round.
     */
    private boolean levelClearing;
    /**
     * 0 play, 1 pause, 2 level complete, 3 game over. It selects both the drawing in paint and the
     * handling in the pointer methods.
     */
    private byte screenMode;
    /**
     * The play area runs from hudBottom to menuTop. Touches above it hover the pause button,
     * touches below it pick powers, and paint clips bugs and bonuses to it.
     */
    private short hudBottom,  menuTop;
    /**
     * Static flag set by showNotify and cleared by hideNotify. paint draws the game only while it
     * is true.
     */
    private static boolean shown;
    /**
     * Vertical span that the ads occupy. paint sets it for each screen mode, and the pointer
     * methods use it to tell ad taps from game taps.
     */
    private int adTop;
    private int adBottom;
    private int adMargin = 5;
    /**
     * Index of the overlay button under the pointer, or -1. The overlay draw methods set it during
     * paint, and pointerReleased acts on it and then clears it.
     */
    private byte selectedButton = -1;
    /**
     * Text buffers that are emptied and refilled on each paint instead of building new strings.
     */
    private StringBuffer timeText = new StringBuffer();
    /**
     * Set when a gem bonus times out. From then on the gem banner is not drawn.
     */
    private boolean gemDone;
    /**
     * Set by paint when the last press landed on the pause button. pointerReleased pauses the game
     * on it.
     */
    private boolean pauseHovered;
    /**
     * Count of stored uses for each of the five menu slots: lens, slipper, hammer, bubble and
     * dynamite. A collected power of type t adds to entry t-1.
     */
    private byte[] powerStock;
    /**
     * Slot of the running power, or -1. update spends one unit of powerStock at this index when
     * the power ends.
     */
    private byte activePower = -1;
    /**
     * x of the active slot, so drawPowerMenu can draw its highlighted background there.
     */
    private int activePowerX;
    /**
     * Bugs that reached the top in mode 0. Three of them end the game.
     */
    private short missedBugs;
    /**
     * Bugs killed this round, counted against the level target. update also uses it to time the
     * gem and pepper bonuses.
     */
    private int bugsKilled;
    private StringBuffer scoreText = new StringBuffer();
    private StringBuffer levelText = new StringBuffer();
    private StringBuffer bugsText = new StringBuffer();
    /**
     * Where the last power strike landed, so the strike image keeps being drawn there after the
     * bug has moved away.
     */
    private int lastHitX;
    private int lastHitY;
    /**
     * Top-left corner of the pause button, set in reset at the right edge just above hudBottom.
     */
    private int pauseX,  pauseY;
    private Sprite bubble3Sprite,  bubble4Sprite;
    /**
     * Bug struck by the current power, or -1. It is valid only while hitActive is true.
     */
    private int hitIndex = -1;
    private boolean hitActive;
    /**
     * Steps the current power has run. update ends the power at 5.
     */
    private short powerSteps;
    private Random random;
    /**
     * Counts update calls since the last reset or power activation. Everything timed with tick %
     * difficulty happens about once a second.
     */
    private int tick;
    /**
     * Raised by update once per second while a power runs. Each raise is turned into one
     * powerSteps step during paint.
     */
    private short powerFlag;
    /**
     * One flag per mode 2 score band, so each band's difficulty and speed are applied only once.
     */
    public boolean[] thresholdReached = new boolean[5];
    /**
     * In mode 2 it is set when update spawns a power-up and cleared by any bug tap. This blocks a
     * new spawn until the player hits a bug again.
     */
    private boolean bugHitFlag;
    /**
     * Counts refreshAds calls, so new ads are requested only every Platform.adRefreshCount()
     * calls.
     */
    private int adCounter;
    private boolean gemActive,  pepperActive;
    /**
     * Seconds each bonus has been on screen. At 5 the bonus is removed.
     */
    private byte gemSteps,  pepperSteps;
    /**
     * Ticks per second. Both the timer period (1000 / difficulty ms) and every tick % difficulty
     * test divide by it, so it must be nonzero before startTimer or update runs.
     */
    public static byte difficulty;
    /**
     * Index of the last power-up sent onto the screen, or -1 once one is collected.
     */
    private byte randomPower;
    // touch points
    private int touchX,  touchY;
    /**
     * Last press inside the power menu strip. It is consumed by drawPowerMenu and cleared on
     * release.
     */
    private int powerTouchX,  powerTouchY;
    /**
     * Last press above hudBottom. paint uses it to highlight the pause button.
     */
    private int hoverX,  hoverY;
    /**
     * Last press on an overlay screen. The overlay draw methods test it against the button column.
     */
    private int pointerX,  pointerY;
    /**
     * Latched when the round is lost, so the game-over sound and screen switch happen once.
     */
    private boolean gameOver;
    /**
     * tickTimer drives update and is null while stopped. adTimer exists only while the canvas is
     * shown and ads are on.
     */
    private Timer tickTimer,  adTimer;

    /* Game Constructor */
    public GameCanvas(GameApp app) {
        // Builds the parts that last across rounds: images, sprite templates and the play-area
        // layout. The round itself is set up later by reset.
        owner = app;
        setFullScreenMode(true);
        state = new LevelData();
        resources = ImageLoader.getInstance();
        resources.loadImages();
        bugSpawner = new BugLayout(state);
        bubble3Sprite = new Sprite(resources.bubble3Image);
        bubble4Sprite = new Sprite(resources.bubble4Image);
        // The power sheet is cut into five equal frames, one per power type. The gem and pepper
        // sheets below are cut into two.
        powerSheet = new Sprite(resources.powersSpriteImage, resources.powersSpriteImage.getWidth() / 5, resources.powersSpriteImage.getHeight());
        powerIcon = new Sprite(resources.powersSpriteImage, resources.powersSpriteImage.getWidth() / 5, resources.powersSpriteImage.getHeight());
        powerState = new PowerState(false, false, false, false, false);
        gemSprite = new Sprite(resources.gemsImage, resources.gemsImage.getWidth() / 2, resources.gemsImage.getHeight());
        pepperSprite = new Sprite(resources.paperSaltImage, resources.paperSaltImage.getWidth() / 2, resources.paperSaltImage.getHeight());
        // Fixed logical screen size. paint shows a warning instead of the game when the canvas
        // does not match it.
        screenWidth = 240;
        screenHeight = 320;
        random = new Random();
        // Play-area bounds come from image sizes. For example, a 40 px score board gives hudBottom
        // 50, and a 50 px slot image gives menuTop 320 - 50 = 270.
        slotWidth = (short) resources.powerBgUnselectedImage.getWidth();
        slotHeight = (short) resources.powerBgUnselectedImage.getHeight();
        hudBottom = (short) (10 + resources.scoreBoardImage.getHeight());
        menuTop = (short) (screenHeight - slotHeight);
        bombList = new Vector();
        AppUtil.log("#######Game Loaded Successfully#########");
        // load menu and overlay images
        try {
            // An IOException stops the remaining loads at that point, and it is only printed.
            pauseButtons = new Image[2];
            gameOverButtons = new Image[2];
            pauseButtons[0] = resources.loadImage("/gamescreen/pauseScreen/resume.png");
            pauseButtons[1] = resources.loadImage("/gamescreen/pauseScreen/main_menu.png");
            gameOverButtons[0] = resources.loadImage("/gamescreen/levelclear/repaly.png");
            gameOverButtons[1] = resources.loadImage("/gamescreen/pauseScreen/main_menu.png");
            pausePrompt = resources.loadImage("/gamescreen/pauseScreen/pause_prompt.png");
            menuNormal = resources.loadImage("/gamescreen/pauseScreen/menu_un.png");
            menuSelected = resources.loadImage("/gamescreen/pauseScreen/menu_s.png");
            gameOverImage = resources.loadImage("/gamescreen/gameover/game_over.png");
            levelCompleteImage = resources.loadImage("/gamescreen/levelclear/level_complete.png");
            scoreBadge = resources.loadImage("/gamescreen/bg.png");
            hammerImage = resources.loadImage("/gamescreen/powers/hammer.png");
            AppUtil.log("Pause Screen Img loaded");
        } catch (IOException e) {
            e.printStackTrace();
        }
    
    }

    /**
     * Starts the current level over. It clears score, counters, bonus and power state and stored
     * power counts, parks all sprites, reloads the level from state and rebuilds the power and bug
     * arrays. It does not touch either timer, and it sets screenMode to 0.
     */
    public final void reset() {
        score = 0;
        gameOver = false;
        levelClearing = false;
        screenMode = 0;
        gemActive = false;
        // Parking at x -100 hides the sprite and takes it out of touch tests, because those checks
        // use strict greater-than.
        gemSprite.setRefPixelPosition(-100, gemSprite.getY());
        pepperActive = false;
        pepperSprite.setRefPixelPosition(-100, gemSprite.getY());
        tick = 0;
        powerSteps = 0;
        powerFlag = 0;
        missedBugs = 0;
        activePower = -1;
        bombs = null;
        bombList.removeAllElements();
        // After this, bombs is an empty array that mirrors bombList, never null.
        bombs = new MovingBug[bombList.size()];
        pauseX = screenWidth - resources.pauseUnselectedImage.getWidth();
        pauseY = hudBottom - resources.pauseUnselectedImage.getHeight() - 10;
        bugsKilled = 0;
        // Stored power counts start at zero on every replay or new level.
        powerStock = new byte[5];
        clearPowers();
        // Reloads speed, target, timeout and layout for the mode and level currently held in
        // state. To move to another level, call state.setLevel before reset.
        state.configure(state.getMode(), state.getLevel());// resetting level
        bubble3Sprite.setRefPixelPosition(screenWidth / 2, screenHeight + 2 * bubble3Sprite.getHeight());
        bubble4Sprite.setRefPixelPosition(0, screenHeight);
        powers = null;
        powers = new Power[state.getBugTypes().length];
        // power up slots
        for (byte i = 0; i < powers.length; i++) {
            powers[i] = new Power(new Sprite(powerSheet), state.getBugTypes()[i]);
            // Power-ups wait off to the left at a random height between menuTop and 1.5 screens
            // down. movePowersUp keeps lifting them even while they are hidden.
            powers[i].getSprite().setRefPixelPosition(-100, nextRandomRange(screenHeight - slotHeight, screenHeight + screenHeight / 2));
        }
        bugs = null;
        bugs = new Bug[state.getBugArrayLength()];
        bugHitSprites = new Sprite[state.getBugArrayLength()];
        bugAltSprites = new Sprite[state.getBugArrayLength()];
        // The spawner fills all three bug arrays in place. They must already have the length state
        // reports.
        bugSpawner.layoutBugs(bugs, bugHitSprites, bugAltSprites);
        state.setTimeout(state.getTimeout());
        try {
            // Level 100 has no Next button, so its completion overlay has two buttons instead of
            // three. pointerReleased repeats this check to map button indices.
            if (state.getLevel() == 100) {
                levelCompleteButtons = new Image[2];
                levelCompleteButtons[0] = resources.loadImage("/gamescreen/levelclear/repaly.png");
                levelCompleteButtons[1] = resources.loadImage("/gamescreen/pauseScreen/main_menu.png");
            } else {
                levelCompleteButtons = new Image[3];
                levelCompleteButtons[0] = resources.loadImage("/gamescreen/levelclear/next.png");
                levelCompleteButtons[1] = resources.loadImage("/gamescreen/levelclear/repaly.png");
                levelCompleteButtons[2] = resources.loadImage("/gamescreen/pauseScreen/main_menu.png");
            }
        } catch (Exception e) {
            AppUtil.log("exp in loading level complete img");
        }
        AppUtil.log("--------------Game Initialized Successfully-----------------");
    }

  /**
   * Ends the level once bugsKilled reaches the target. It saves progress only when this level is
   * at or past the first locked level, then reloads the record and refreshes firstLockedLevel from
   * the cleared counts. Finally it stops the tick timer and switches to the level complete
   * overlay. Any error during the save is logged and play moves on; any other error shows a modal
   * alert.
   */
  private void checkLevelClear(){
        try{
            if (bugsKilled >= state.getTargetHit()&&!levelClearing){
                levelClearing =true;
                SoundPlayer.playSound(6);
                MenuCanvas.vibrate();
                try {
                    AppUtil.log("level_sel_idx==/"+owner.selectedLevel);
                    // Replaying a level that was already cleared does not save again.
                    if (state.getLevel() >= MenuCanvas.midlet.firstLockedLevel){
                            MenuCanvas.midlet.progress.saveRecord((short)state.getMode(), state.getLevel());
                            MenuCanvas.midlet.progress.loadRecord((short)state.getMode());
                            MenuCanvas.midlet.firstLockedLevel = ItemCounter.levelsCleared[state.getMode()];
                            AppUtil.log(" *********************Level....Saved***************");
                        }
                    }catch (Exception e){
                    AppUtil.log("Exception in saving level clred in game canvas "
                    +e);
                }
                // It is set after the save attempt, so a failed save still shows the level
                // complete screen.
                screenMode = 2;// level clear       
                stopTimer();
                repaint();
                AppUtil.log("checking level comp");
            }
        }catch(Exception exception){
            Alert alert = new Alert("Exp:", "Exception in checkForLevelClear \n "+exception.getMessage(),null, AlertType.INFO);
            alert.setTimeout(Alert.FOREVER);
            MenuCanvas.midlet.display.setCurrent(alert);
        }
    }
 
    /**
     * Draws the current screen mode, and in play mode also applies the held touch to gems, pepper,
     * bubbles, bugs and power-ups. Then it lays out and paints the ads. The landscape warning
     * appears only when both the width and the height differ from 240x320.
     */
    protected final void paint(Graphics g) {
        if (getWidth() != 240 && getHeight() != 320) {
            //draw landscape warning
            AppUtil.drawLandscapeWarning(g);
        } else if (shown) {
            // do paint
            switch (screenMode) {
                case 0:
                    // draw background image
                    g.setColor(0x00000000);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    //draw user background
                    if (owner.backgroundImage != null) {
                        g.drawImage(owner.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    //menu-btn 
                    if (hoverX > pauseX && hoverX < screenWidth && hoverY > pauseY && hoverY < (pauseY + resources.pauseUnselectedImage.getHeight())) {
                        pauseHovered = true;
                        g.drawImage(resources.pauseSelectedImage, pauseX, pauseY, 0);
                    } else {
                        g.drawImage(resources.pauseUnselectedImage, pauseX, pauseY, 0);
                    }
                    // paint score image
                    if (resources.scoreBoardImage != null) {
                        g.drawImage(resources.scoreBoardImage, screenWidth / 2 - 10, 10, Graphics.HCENTER | Graphics.TOP);
                    }
                    // paint score,level  and time   
                    g.setFont(AppUtil.smallFont);
                    g.setColor(0x00000000);
                    // With width 240, the bug counter icon is centred at x 240 - 60 + 10 = 190.
                    int bugCountX = screenWidth - screenWidth / 4 + 10;
                    scoreText.delete(0, scoreText.length());
                    levelText.delete(0, levelText.length());
                    bugsText.delete(0, bugsText.length());
                    // Each buffer is emptied before it is appended to, so the text from the last
                    // frame does not build up.
                    g.drawString(scoreText.append("SCORE:").append(score).toString(), screenWidth / 2 - 10, 20, Graphics.HCENTER | Graphics.TOP);
                    //paint level info                  
                    if (state.getMode() != 2) {
                        g.drawString(levelText.append("LEVEL:").append(state.getLevel()).toString(), screenWidth / 4 - 10 + 2, 40, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (state.getMode() != 2) {
                        // The count is shifted 5 px left per character. For example, "12/30" is 5
                        // characters, so it sits at 190 - 25 = 165. The mode 2 branch below shifts
                        // 6 px per character.
                        g.drawString(bugsText.append(bugsKilled).append("/").append(state.getTargetHit()).toString(), bugCountX - 5 * bugsText.length(), 40, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawString(bugsText.append(bugsKilled).toString(), bugCountX - 6 * bugsText.length(), 40, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.drawImage(resources.bugImage, bugCountX, 43, Graphics.HCENTER | Graphics.TOP);
                    // paint remaining lives
                    if (state.getMode() == 0) {
                        g.drawImage(resources.lifeBgImage, screenWidth - screenWidth / 4 - 20 + 2, resources.scoreBoardImage.getHeight() - 3 - 10, Graphics.HCENTER | Graphics.TOP);//hearts
                        int xpos = screenWidth - screenWidth / 4 - 10;
                        g.setColor(0xffffff);
                        // One heart per life left. At 3 or more misses the loop draws nothing.
                        for (byte i = 0; i < (3 - missedBugs); i++) {
                            // one icon per remaining life
                            g.drawImage(resources.lifeImage, xpos - 20, resources.scoreBoardImage.getHeight() - 10, Graphics.HCENTER | Graphics.TOP);
                            xpos += resources.lifeImage.getWidth() + 2;
                        }
                        // Game over is found here in paint, not in update, so it happens only when
                        // a frame is drawn.
                        if (missedBugs >= 3) {
                            if (!gameOver) {
                                gameOver = true;
                                // Score is zeroed on a loss before the game-over screen is shown.
                                score = 0;
                                stopTimer();
                                AppUtil.log("game over");
                                screenMode = 3;//Game Over
                                repaint();//calling for refresh                       
                                SoundPlayer.playSound(7);
                                MenuCanvas.vibrate();
                            }
                        }
                    } else if (state.getMode() == 1) {
                        // display time          
                        int seconds;
                        short min = state.getTimeout();
                        timeText.delete(0, timeText.length());
                        // Seconds left are written as m:ss. For example, 75 gives "1:15" and 65
                        // gives "1:05".
                        if ((seconds = min % 60) < 10) {
                            timeText.append(min / 60).append(":0").append(seconds);
                        } else {
                            timeText.append(min / 60).append(":").append(seconds);
                        }
                        g.drawString(timeText.toString(), screenWidth / 4 - 10, resources.scoreBoardImage.getHeight() - 10 - 2, Graphics.HCENTER | Graphics.TOP);
                        if (state.getTimeout() == 0 && !gameOver) {
                            gameOver = true;
                            SoundPlayer.playSound(7);
                            MenuCanvas.vibrate();
                            score = 0;
                            screenMode = 3;
                            stopTimer();
                            AppUtil.log("Game Over");
                            repaint();
                        }
                    }
                    // bugs and bonus should come only in below clip area
                    g.setClip(0, hudBottom, screenWidth, menuTop - hudBottom);
                    // bonus sprite
                    if (!gemDone && gemActive) {
                        drawBanner(g, "Collect Gems to increase score!");
                    }
                    // bonus sprite
                    if (touchX > gemSprite.getX() && touchX < gemSprite.getX() + gemSprite.getWidth() && touchY > gemSprite.getY() && touchY < gemSprite.getY() + gemSprite.getHeight()) {
                        gemSprite.setRefPixelPosition(-100, gemSprite.getY());
                        //score mode
                        if (gemSprite.getFrame() == 0) {
                            score = score * 3;
                        } else if (gemSprite.getFrame() == 1) {
                            score = score << 1;
                        }
                        SoundPlayer.playSound(8);
                    }
                    gemSprite.paint(g);
                    //animate
                    if (gemActive) {
                        // gemSteps rises every difficulty ticks, about once a second. After
                        // five steps the bonus is parked off-screen and its banner stops.
                        if (tick % difficulty == 0) {
                            gemSteps += 1;
                        }
                        if (gemSteps == 5) {
                            gemSteps = 0;
                            gemDone = true;
                            gemActive = false;                        // check for dismisal
                            gemSprite.setRefPixelPosition(-100, gemSprite.getY());
                        }
                    }
                    // Negative Bonus Sprite
                    if (touchX > pepperSprite.getX() && touchX < pepperSprite.getX() + pepperSprite.getWidth() && touchY > pepperSprite.getY() && touchY < pepperSprite.getY() + pepperSprite.getHeight()) {
                        pepperSprite.setRefPixelPosition(-100, pepperSprite.getY());
                        //score mode
                        if (score >= 10) {
                            score -= 10;
                        }
                    }
                    pepperSprite.paint(g);
                    //animate
                    if (pepperActive) {
                        if (tick % difficulty == 0) {
                            pepperSteps += 1;
                        }
                        if (pepperSteps == 5) {
                            pepperSteps = 0;
                            pepperActive = false;
                            pepperSprite.setRefPixelPosition(-100, gemSprite.getY());
                        }
                    }
                    // Lens, slipper and hammer replace the normal tap path with applyPowers.
                    // Bubble and dynamite keep normal taps and add their own objects on top.
                    if (!powerState.isLensActivated() && !powerState.isSlipperActivated() && !powerState.isHammerActivated()) {
                        moveBugs(g);
                        if (powerState.isDynamiteActivated()) {

                            // Dynamite counts its steps here instead of through endPowerUse, once
                            // per flag raised by update.
                            if (powerFlag == 1) {
                                powerFlag = 0;
                                powerSteps += 1;
                                AppUtil.log("counter=" + powerSteps);
                            }
                            if (bombs != null && bombs.length > 0) {
                                drawBombs(g);
                            }
                        } else if (powerState.isBubbleActivated()) {
                            // Tapping a bubble pops it, and popBubble repositions the bubble
                            // instead of painting it this frame.
                            if (touchX > bubble3Sprite.getX() && touchX < bubble3Sprite.getX() + bubble3Sprite.getWidth() && touchY > bubble3Sprite.getY() && touchY < bubble3Sprite.getY() + bubble3Sprite.getHeight())
                            {
                                popBubble(bubble3Sprite, (byte) 3);
                            } else {
                                bubble3Sprite.paint(g);
                            }
                            if (touchX > bubble4Sprite.getX() && touchX < bubble4Sprite.getX() + bubble4Sprite.getWidth() && touchY > bubble4Sprite.getY() && touchY < bubble4Sprite.getY() + bubble4Sprite.getHeight()) {
                                popBubble(bubble4Sprite, (byte) 4);
                            } else {
                                bubble4Sprite.paint(g);
                            }
                            if (powerFlag == 1) {
                                powerFlag = 0;
                                powerSteps += 1;
                            }
                        }
                    } else {
                        applyPowers(g);
                    }
                    // Power-ups are drawn and collected inside the play-area clip. The banner
                    // names the running power, and only one power runs at a time.
                    if (powers.length > 0) {
                        drawPowers(g);
                        // draw banner for power mode
                        String mode = null;
                        if (powerState.isLensActivated()) {
                            mode = "Lens activated";
                        } else if (powerState.isSlipperActivated()) {
                            mode = "Slipper activated";
                        } else if (powerState.isHammerActivated()) {
                            mode = "Hammer activated";
                        } else if (powerState.isBubbleActivated()) {
                            mode = "Bubble Mode activated";
                        } else if (powerState.isDynamiteActivated()) {
                            mode = "Dynamite activated";
                        }
                        if (mode != null) {
                            drawBanner(g, mode);
                        }
                    }
                    // menu panel
                    g.setClip(0, 0, screenWidth, screenHeight);
                    drawPowerMenu(g);
                    // Mode 2 has no level target, so it is never checked for clearing.
                    if (state.getMode() != 2) {
                        checkLevelClear();
                    }
                    break;
                case 1:
                    drawPauseScreen(g);
                    break;
                case 2:
                    drawLevelCompleteScreen(g);
                    break;
                case 3:
                    drawGameOverScreen(g);
                    break;
                default:
                    AppUtil.log("default case");
                    break;
            }
        }
        // Ad bounds depend on the mode. During play the bottom bound is pushed past the screen, so
        // no bottom ad area is hit-tested. The overlays place the top ad above the title and the
        // bottom ad under the buttons.
        if (Platform.hasAds()) {
            if (screenMode == 0) {
                adTop = 0;
                adBottom = screenHeight + 100;
            } else if (screenMode == 1) {
                adTop = screenHeight / 3 - Platform.topAdHeight() - 10;
                adBottom = screenHeight - screenHeight / 4 + adMargin + 5 + 20;
            } else if (screenMode == 3) {
                adTop = screenHeight / 3 - Platform.topAdHeight() - 10;
                adBottom = screenHeight - screenHeight / 4 + adMargin + 5 + 20;
            } else if (screenMode == 2) {
                adTop = screenHeight / 3 - Platform.topAdHeight() - 10;
                adBottom = screenHeight - screenHeight / 8 + 20;
            }
        }
        Platform.setAdLayout(screenWidth, screenHeight, adTop, adBottom);
        // paint the ad
        if (Platform.hasAds()) {
            // clamp height
            if (Platform.topAdHeight() > 20) {
                Platform.sizeTopAd(Platform.topAdWidth(), 20);
            }
            if (Platform.bottomAdHeight() > 25) {
                Platform.sizeBottomAd(Platform.bottomAdWidth(), 25);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            Platform.paintTopAd(g);
            // The bottom ad is painted only on the overlays, where paint set bottom bounds for it.
            if (screenMode != 0) {
                Platform.paintBottomAd(g);
            }
        }
    }
 
    private void drawLevelCompleteScreen(Graphics g) {
        // Stacks the buttons downward from mid-screen, each as tall as menuNormal, and records the
        // one under the pointer. Here the button images are drawn 10 px higher than the area that
        // is hit-tested.
        selectedButton = -1;
        g.drawImage(owner.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        int xStart = screenWidth / 2 - menuNormal.getWidth() / 2;
        int startYPos = screenHeight / 2;
        // This loop runs two or three times, matching the button set that reset chose for the
        // level.
        for (byte i = 0; i < levelCompleteButtons.length; i++) {
            if (pointerX > xStart && pointerX < xStart + menuNormal.getWidth() && pointerY > startYPos && pointerY < startYPos + menuNormal.getHeight()) {
                selectedButton = i;
                g.drawImage(menuSelected, xStart, startYPos - 10, 0);
            } else {
                // paint menu bg
                g.drawImage(menuNormal, xStart, startYPos - 10, 0);
            }
            // boxes
            g.drawImage(levelCompleteButtons[i], screenWidth / 2 - levelCompleteButtons[i].getWidth() / 2, startYPos + menuNormal.getHeight() / 2 - levelCompleteButtons[i].getHeight() / 2 - 10, 0);
            startYPos += menuNormal.getHeight();
        }
        g.drawImage(levelCompleteImage, screenWidth / 2 - levelCompleteImage.getWidth() / 2, screenHeight / 3 - 20, 0);
    }
 

    // draws the pause screen
    private void drawPauseScreen(Graphics g) {
        // Resume is index 0 and Main Menu is index 1. pointerReleased relies on this order.
        selectedButton = -1;
        g.drawImage(owner.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        int xStart = screenWidth / 2 - menuNormal.getWidth() / 2;
        int startYPos = screenHeight / 2;
        for (byte i = 0; i < 2; i++) {
            if (pointerX > xStart && pointerX < xStart + menuNormal.getWidth() && pointerY > startYPos && pointerY < startYPos + menuNormal.getHeight()) {
                selectedButton = i;
                g.drawImage(menuSelected, xStart, startYPos, 0);
            } else {
                // paint menu bg
                g.drawImage(menuNormal, xStart, startYPos, 0);
            }
            // boxes
            g.drawImage(pauseButtons[i], screenWidth / 2 - pauseButtons[i].getWidth() / 2, startYPos + menuNormal.getHeight() / 2 - pauseButtons[i].getHeight() / 2, 0);
            startYPos += menuNormal.getHeight();
        }
        g.drawImage(pausePrompt, screenWidth / 2 - pausePrompt.getWidth() / 2, screenHeight / 3 - 10, 0);
    }

    // draws game over message
    private void drawGameOverScreen(Graphics g) {
        // Replay is index 0 and Main Menu is index 1. The buttons are laid out the same way as on
        // the pause screen.
        selectedButton = -1;
        g.drawImage(owner.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        int xStart = screenWidth / 2 - menuNormal.getWidth() / 2;
        int startYPos = screenHeight / 2;
        for (byte i = 0; i < 2; i++) {
            if (pointerX > xStart && pointerX < xStart + menuNormal.getWidth() && pointerY > startYPos && pointerY < startYPos + menuNormal.getHeight()) {
                selectedButton = i;
                g.drawImage(menuSelected, xStart, startYPos, 0);
            } else {
                // paint menu bg
                g.drawImage(menuNormal, xStart, startYPos, 0);
            }
            // boxes
            g.drawImage(gameOverButtons[i], screenWidth / 2 - gameOverButtons[i].getWidth() / 2, startYPos + menuNormal.getHeight() / 2 - gameOverButtons[i].getHeight() / 2, 0);
            startYPos += menuNormal.getHeight();
        }
        g.drawImage(gameOverImage, screenWidth / 2 - gameOverImage.getWidth() / 2, screenHeight / 3 - 10, 0);
    }

    /**
     * Collects any power-up under the held touch, using a margin of 5 px around the sprite. It
     * adds one stored use to slot type-1; for example, type 3 adds to powerStock[2], the hammer
     * slot. Uncollected power-ups are painted.
     */
    private void drawPowers(Graphics g) {
        for (int i = 0; i < powers.length; i++) {
            if (touchX > powers[i].getSprite().getX() - 5 && touchX < powers[i].getSprite().getX() + powers[i].getSprite().getWidth() + 5 && touchY > powers[i].getSprite().getY() - 5 && touchY < powers[i].getSprite().getY() + powers[i].getSprite().getHeight() + 5) {
                powers[i].getSprite().setRefPixelPosition(-100, powers[i].getSprite().getY());
                powerStock[powers[i].getType() - 1] += 1;
                SoundPlayer.playSound(8);
                randomPower = -1;
            } else {
                powers[i].getSprite().paint(g);
            }
        }
    }

    // draws the given message as a banner on top of the game panel
    private void drawBanner(Graphics g, String string) {
        // draw round rect
        g.setColor(0xff8000);// orange
        // The banner is right-aligned. For text 100 px wide, the box starts at x 120 and is 130 px
        // wide, which reaches 10 px past the right edge, and the text starts at x 130.
        g.setFont(AppUtil.smallFont);
        g.fillRoundRect(screenWidth - AppUtil.smallFont.stringWidth(string) - 20, hudBottom - 5, AppUtil.smallFont.stringWidth(string) + 30, 20, 2, 2);
        g.setColor(0xffffff);
        g.drawString(string, screenWidth - g.getFont().stringWidth(string) - 10, hudBottom - 2, Graphics.TOP | Graphics.LEFT);
    }

    // draws power menu panel
    private void drawPowerMenu(Graphics g) {
        // Draws the five slots along the bottom, starting at x 3 and stepping slotWidth + 5. A
        // slot starts its power when it has stock, no power is running, and the last menu press
        // lies inside it.
        int startX = 3;
        g.setColor(0xffffff);
        g.setFont(AppUtil.smallFont);
        // if power is active, draw it glowing until timeout
        if (activePower >= 0) {
            g.drawImage(resources.powerBgSelectedImage, activePowerX, screenHeight - slotHeight, Graphics.TOP | Graphics.LEFT);
        }
        for (byte i = 0; i < 5; i++) {
            if (activePower != i) {
                g.drawImage(resources.powerBgUnselectedImage, startX, screenHeight - slotHeight, Graphics.TOP | Graphics.LEFT);
            }
            // The isPowerActive check stops a second power from starting, and a slot with no stock
            // cannot be started.
            if (powerStock[i] > 0 && !isPowerActive() && powerTouchX > startX && powerTouchX < startX + slotWidth && powerTouchY > screenHeight - slotHeight && powerTouchY < screenHeight) {
                clearPowers();
                // unsetting all power mode
                switch (i) {
                    case 0:
                        powerState.setLensActivated(true);
                        break;
                    case 1:
                        powerState.setSlipperActivated(true);
                        break;
                    case 2:
                        powerState.setHammerActivated(true);
                        break;
                    case 3:
                        powerState.setBubbleActivated(true);
                        break;
                    case 4:
                        // Bombs from an earlier dynamite use are dropped, so placement starts with
                        // an empty list and array.
                        if (bombList.size() > 0) {
                            bombList.removeAllElements();
                        }
                        bombs = new MovingBug[bombList.size()];
                        powerState.setDynamiteActivated(true);
                        break;
                }
                // Restarting tick and the step counters makes every power run its full five steps
                // from activation.
                tick = 0;
                powerSteps = 0;
                powerFlag = 0;
                hitActive = false;
                // activePower is the slot index 0 to 4. It is the entry of powerStock that update
                // decrements when the power ends.
                activePower = i;
                SoundPlayer.playSound(0);
                activePowerX = startX;
                // The menu press is consumed, so the same touch does not re-trigger on the next
                // frame.
                powerTouchX = -100;
                powerTouchY = -100;
            }
            // A lock badge marks each empty slot, and a count badge marks each stocked one.
            if (powerStock[i] <= 0) {
                g.drawImage(resources.lockImage, (int) (startX + slotWidth - 1.5 * resources.lockImage.getWidth()), (int) (screenHeight - 1.5 * resources.lockImage.getHeight()), Graphics.TOP | Graphics.LEFT);
            }
            powerIcon.setFrame(i);
            powerIcon.setRefPixelPosition(startX + 5, screenHeight - powerIcon.getHeight() - 5);
            powerIcon.paint(g);
            //paint power counts
            if (powerStock[i] > 0) {
                g.drawImage(scoreBadge, startX + slotWidth - scoreBadge.getWidth() / 2, screenHeight - slotHeight - scoreBadge.getHeight() / 2, 0);
                g.drawString(String.valueOf(powerStock[i]), startX + slotWidth - scoreBadge.getWidth() / 2 + scoreBadge.getWidth() / 2 - g.getFont().stringWidth(String.valueOf(powerStock[i])) / 2 - 3, screenHeight - slotHeight - scoreBadge.getHeight() / 2 + 3, 0);
            }
            startX += slotWidth + 5;
        }
    }
 
    /**
     * Turns all five powers off. drawPowerMenu calls it before turning one on, so at most one is
     * ever active.
     */
    private void clearPowers() {
        powerState.setLensActivated(false);
        powerState.setSlipperActivated(false);
        powerState.setHammerActivated(false);
        powerState.setBubbleActivated(false);
        powerState.setDynamiteActivated(false);
    }

    protected final void sizeChanged(int w, int h) {
        // Only repaints. paint itself decides whether to show the landscape warning.
        repaint();
    }

    // draw bombs
    private void drawBombs(Graphics g) {
        // While its fuse is 10 or less, a bomb is drawn as a dynamite image centred on its point;
        // after that its explosion sprite is drawn.
        for (byte i = 0; i < bombs.length; i++) {
            if (bombs[i].getSprite().isVisible()) {
                if (bombs[i].getFuse() <= 10) {
                    g.drawImage(resources.dynamiteImage, bombs[i].getPosX() - resources.dynamiteImage.getWidth() / 2, bombs[i].getPosY() - resources.dynamiteImage.getHeight() / 2, 0);
                } else {
                    // exploding bomb
                    bombs[i].getSprite().paint(g);
                }
            }
        }
        //paint dynamite blast
        for (byte i = 0; i < bombs.length; i++) {
            // A bug dies from a blast only once it is fully below the HUD and its sprite overlaps
            // the explosion sprite. collidesWith is false when a sprite is hidden, so finished
            // explosions stop killing.
            for (byte j = 0; j < bugs.length; j++) {
                // bugs caught in a dynamite blast
                if (bugs[j].getSprite().getY() > hudBottom + bugs[j].getSprite().getHeight() && bugs[j].getSprite().collidesWith(bombs[i].getSprite(), false)) {
                    bugsKilled += 1;
                    score += 6;
                    bugHitSprites[j].setRefPixelPosition(bugs[j].getSprite().getX(), bugs[j].getSprite().getY());
                    bugHitSprites[j].paint(g);
                    // Killed bugs drop by menuTop + slotHeight, sending them below the screen to
                    // rise again.
                    bugs[j].getSprite().setRefPixelPosition(bugs[j].getSprite().getX(), (bugs[j].getSprite().getY()) + menuTop + slotHeight);
                }
            }
        }
    }

    /**
     * A pop is worth its bubble number: bubble 3 gives 18 points and 3 kills, and bubble 4 gives
     * 24 points and 4 kills. Before step 5 the bubble returns below the menu to rise again. After
     * that it moves to x -1000, so isBubbleVisible can turn false and the bubble power can end.
     */
    private void popBubble(Sprite sprite, byte points) {
        score += points * 6;
        bugsKilled += points;
        if (powerSteps < 5) {
            sprite.setRefPixelPosition(sprite.getX(), menuTop + sprite.getHeight());
        } else {
            sprite.setRefPixelPosition(-1000, menuTop + sprite.getHeight());
        }
        SoundPlayer.playSound(3);
    }


    private void moveBugs(Graphics g) {
        for (byte i = 0; i < bugs.length; i++) {
            // The hit box is widened by 5 px on each side. The touch is held until release, so a
            // bug rising into a held finger also dies.
            if (touchX > bugs[i].getSprite().getX() - 5 && touchX < bugs[i].getSprite().getX() + bugs[i].getSprite().getWidth() + 5 && touchY > bugs[i].getSprite().getY() - 5 && touchY < bugs[i].getSprite().getY() + bugs[i].getSprite().getHeight() + 5) {
                //show collision
                bugHitSprites[i].setRefPixelPosition(bugs[i].getSprite().getX(), bugs[i].getSprite().getY());
                // Any tap hit re-arms the mode 2 power-up spawn.
                bugHitFlag = false;
                bugHitSprites[i].paint(g);
                bugsKilled += 1;
                score += 6;
                // Instead of being hidden, the bug is pushed down by menuTop + slotHeight to
                // re-enter from below.
                bugs[i].getSprite().setRefPixelPosition(bugs[i].getSprite().getX(), (bugs[i].getSprite().getY()) + menuTop + slotHeight);
                try {
                    SoundPlayer.playSound(1);

                } catch (Exception e) {
                    AppUtil.log("exp in playing sound=" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                bugs[i].getSprite().paint(g);
            }
        }
    }

 
    /**
     * power mode-call for all objects
     */
    private void applyPowers(Graphics g) {
        // Applies the tap power to any bug under the held touch, for 11 points each. Each
        // untouched bug in the loop draws the last strike and calls endPowerUse. Because of that
        // flag, only one step is counted per second, however many bugs are untouched.
        for (byte i = 0; i < bugs.length; i++) {
            if (touchX > bugs[i].getSprite().getX() - 5 && touchX < bugs[i].getSprite().getX() + bugs[i].getSprite().getWidth() + 5 && touchY > bugs[i].getSprite().getY() - 5 && touchY < bugs[i].getSprite().getY() + bugs[i].getSprite().getHeight() + 5) {
                if (powerState.isSlipperActivated() || powerState.isHammerActivated()) {
                    hitIndex = i;
                    bugHitSprites[i].setRefPixelPosition(bugs[i].getSprite().getX(), bugs[i].getSprite().getY());
                    bugHitSprites[i].paint(g);
                } else if (powerState.isLensActivated()) {
                    hitIndex = i;
                    bugAltSprites[i].setRefPixelPosition(bugs[i].getSprite().getX(), bugs[i].getSprite().getY());
                }
                bugHitFlag = false;
                hitActive = true;
                lastHitX = bugs[i].getSprite().getX();
                lastHitY = bugs[i].getSprite().getY();
                bugsKilled += 1;
                score += 11;
                if (!powerState.isBubbleActivated()) {
                    bugs[i].getSprite().setRefPixelPosition(bugs[i].getSprite().getX(), (bugs[i].getSprite().getY()) + menuTop + slotHeight);
                } else {
                    bugs[i].getSprite().setRefPixelPosition(-100, bugs[i].getSprite().getY());
                }
                // play sound according to power
                if (powerState.isLensActivated()) {
                    SoundPlayer.playSound(2);
                } else if (powerState.isSlipperActivated()) {
                    SoundPlayer.playSound(9);
                } else if (powerState.isHammerActivated()) {
                    SoundPlayer.playSound(5);
                }
            } else {
                // paint according to power state                  
               
                if (powerState.isLensActivated()) {

                    // The strike picture stays at the last hit point until endPowerUse clears
                    // hitActive on the next flag.
                    if (hitActive) {
                        bugAltSprites[hitIndex].paint(g);
                        // draw animation   
                        g.drawImage(resources.lensImage, lastHitX - 5, lastHitY - resources.lensImage.getHeight() + 25, 0);
                    }
                    endPowerUse();
                } else if (powerState.isSlipperActivated()) {
                   
                    if (hitActive) {
                        bugHitSprites[hitIndex].paint(g);
                        // draw animation
                     g.drawImage(resources.slipperImage, lastHitX - 5, lastHitY - resources.slipperImage.getHeight() + 40, 0);
                    }
                    endPowerUse();
                } else if (powerState.isHammerActivated()) {
                    if (hitActive) {
                        bugHitSprites[hitIndex].paint(g);
                        // draw animation
                        g.drawImage(hammerImage, lastHitX + 10, lastHitY - resources.slipperImage.getHeight() + 30, 0);
                    }
                    endPowerUse();
                }
                bugs[i].getSprite().paint(g);
            }
        }
    }

    /**
     * Consumes the flag raised by update: it clears the last hit effect and adds one step to
     * powerSteps. It can be called once per untouched bug in a frame, but the flag check lets only
     * the first call count.
     */
    private void endPowerUse() {
        if (powerFlag == 1) {
            hitIndex = -1;
            hitActive = false;
            powerSteps += 1;
            powerFlag = 0;
        }
    }

    // moves bugs upwards; bugs that reach the top are counted as missed
    private void moveBugsUp() {
        // Raises each visible bug by the level speed on each tick. A bug whose top rises past
        // hudBottom minus its height has escaped. In mode 0 it is hidden and counted as a miss.
        // Hidden bugs are skipped on later ticks, and only the end of the bubble power makes them
        // visible again.
        for (byte i = 0; i < bugs.length; i++) {
            if (bugs[i].getSprite().isVisible()) {
                if (bugs[i].getSprite().getY() >= hudBottom - bugs[i].getSprite().getHeight()) {
                    bugs[i].getSprite().move(0, -state.getSpeed());
                } else {
                    if (bugs[i].getSprite().isVisible() && state.getMode() == 0) {
                        bugs[i].getSprite().setVisible(false);
                        missedBugs += 1;
                        //making bugs invisible
                    }
                    AppUtil.log("missed_Bugs=/" + missedBugs);
                    // In other modes, or for a bug already hidden, the escaped bug is dropped
                    // below the menu to rise again. During bubble mode it is left in place.
                    if (!powerState.isBubbleActivated()) {
                        bugs[i].getSprite().setRefPixelPosition(bugs[i].getSprite().getX(), (bugs[i].getSprite().getY()) + menuTop + slotHeight);
                    }
                }
                bugs[i].getSprite().nextFrame();
                // animate
            }
        }
    }

    /**
     * Power-ups rise at half the bug speed; for example, speed 5 gives a move of -5 / 2 = -2 px
     * per tick. They stop just above the HUD, outside the clip, where they are no longer drawn.
     */
    private void movePowersUp() {
        for (int i = 0; i < powers.length; i++) {
            if (powers[i].getSprite().getY() >= hudBottom - powers[i].getSprite().getHeight()) {
                powers[i].getSprite().move(0, -state.getSpeed() / 2);
            }
        }
    }

    // returns next random number
    private int nextRandom(int range) {
        // Returns 0 to range - 1, so range must be positive.
        return random.nextInt(range);
    }

    // returns next random number
    private int nextRandomRange(int min, int max) {
        // Both ends are included; for example, (270, 480) can return 270 or 480.
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Advances one tick. It counts down time in mode 1 and steps the difficulty band in mode 2. It
     * spawns bonuses by kill count, runs the active power's timing or spawns power-ups, moves
     * everything upward, and then paints at once.
     */
    public final void update() {
        tick += 1;
        if (state.getMode() == 1) {
            // The timer loses one second every difficulty ticks and stops at zero. paint sees the
            // zero and ends the game.
            if (tick % difficulty == 0 && state.getTimeout() > 0) {
                state.setTimeout((short) (state.getTimeout() - 1));
            }
            
        } else if (state.getMode() == 2) {
            // Score bands in mode 2, each applied once. For example, reaching 6000 sets difficulty
            // 10, limit 500 and speed 5, and restarts the timer at 1000 / 10 = 100 ms. The top two
            // bands keep the previous limit.
            if (score > 5000 && score < 50000 && !thresholdReached[0]) {
                thresholdReached[0] = true;                        // set difficulty
                difficulty = 10;
                // set speed
                state.setLimit(500);
                state.setSpeed((byte) 5);
                resetTimer();
            } else if (score >= 50000 && score < 200000 && !thresholdReached[1]) {
                thresholdReached[1] = true;                        // set difficulty
                difficulty = 20;
                // set speed
                state.setLimit(5000);
                state.setSpeed((byte) 5);
                resetTimer();
            } else if (score >= 200000 && score < 2500000 && !thresholdReached[2]) {
                thresholdReached[2] = true;                        // set difficulty
                difficulty = 25;
                // set speed
                state.setLimit(50000);
                state.setSpeed((byte) 4);
                resetTimer();
            } else if (score >= 2500000 && score < 5000000 && !thresholdReached[3]) {
                thresholdReached[3] = true;                        // set difficulty
                difficulty = 50;
                // set speed           
                state.setSpeed((byte) 4);
                resetTimer();
            } else if (score >= 5000000 && !thresholdReached[4]) {
                thresholdReached[4] = true;                        // set difficulty
                difficulty = 100;
                // set speed
                state.setSpeed((byte) 4);
                resetTimer();
            }
        }//end of else if;
        // A gem appears whenever kills are a nonzero multiple of the limit; with limit 500, that
        // is at 500 and 1000. getLimit must be nonzero. If kills have not changed after the gem
        // times out, the same count brings it back.
        if (bugsKilled % state.getLimit() == 0 && bugsKilled != 0 && !gemActive && !powerState.isDynamiteActivated()) {
            gemActive = true;
            gemSprite.setFrame(nextRandom(2));
            // A random spot inside the play area: x from 0 to width minus gem width minus 1, and y
            // from hudBottom to menuTop minus gem height.
            gemSprite.setRefPixelPosition(nextRandom(screenWidth - gemSprite.getWidth()), nextRandomRange(hudBottom, menuTop - gemSprite.getHeight()));
        }
        // Pepper uses a spacing of limit + 10, so with limit 500 it appears at 510, 1020 and so
        // on.
        if (bugsKilled % (state.getLimit() + 10) == 0 && bugsKilled != 0 && !pepperActive && !powerState.isDynamiteActivated()) {
            pepperActive = true;
            pepperSprite.setFrame(nextRandom(2));
            pepperSprite.setRefPixelPosition(nextRandom(screenWidth - gemSprite.getWidth()), nextRandomRange(hudBottom, menuTop - gemSprite.getHeight()));
        }
        if (isPowerActive()) {
            // hide bugs that reached the power menu while bubbles are active
            if (powerState.isBubbleActivated()) {
                // During bubble mode, bugs that sink into the menu strip are hidden and parked off
                // to the left.
                for (byte i = 0; i < bugs.length; i++) {
                    if (bugs[i].getSprite().getY() >= menuTop) {
                        bugs[i].getSprite().setVisible(false);
                        bugs[i].getSprite().setRefPixelPosition(-100, bugs[i].getSprite().getY());
                    }
                }
            }
            // float bubbles upwards
            if (powerState.isBubbleActivated() && bubble3Sprite.getY() + bubble3Sprite.getHeight() > hudBottom) {
                bubble3Sprite.move(0, -5);
            } else {
                bubble3Sprite.setRefPixelPosition(bubble3Sprite.getX(), screenHeight + 2 * bubble3Sprite.getHeight());
            }
            if (powerState.isBubbleActivated() && bubble4Sprite.getY() + bubble4Sprite.getHeight() > hudBottom) {
                bubble4Sprite.move(0, -5);
            } else {
                bubble4Sprite.setRefPixelPosition(bubble4Sprite.getX(), screenHeight);
            }
            // advance dynamite fuses and explosions
            if (powerState.isDynamiteActivated()) {
                // Each bomb's fuse counts up one per tick. After 10 the explosion plays one frame
                // per tick, the first of those ticks plays the blast sound, and the bomb is hidden
                // once the sequence ends. At difficulty 10 the fuse lasts about 1.1 s.
                for (byte i = 0; i < bombs.length; i++) {
                    if (bombs[i].getSprite().isVisible()) {
                        if (bombs[i].getFuse() <= 10) {
                            bombs[i].setFuse(bombs[i].getFuse() + 1);
                        } else {
                            if (bombs[i].getFrameCount() == 0) {
                               AppUtil.log("Going to play sound");
                                SoundPlayer.playSound(4);
                            }
                            bombs[i].getSprite().setRefPixelPosition(bombs[i].getPosX() - bombs[i].getSprite().getWidth() / 2, bombs[i].getPosY() - bombs[i].getSprite().getHeight() / 2);
                            bombs[i].getSprite().nextFrame();
                            bombs[i].setFrameCount(bombs[i].getFrameCount() + 1);
                            if (bombs[i].getFrameCount() >= bombs[i].getSprite().getFrameSequenceLength()) {
                                bombs[i].getSprite().setVisible(false);
                            }
                        }
                    }
                }
            }
            // Lens, slipper and hammer use a two-step count. Every difficulty ticks this raises
            // powerFlag, which is about once a second because the tick period is 1000 / difficulty
            // ms. The paint pass then turns each flag into one powerSteps step. At 5 steps the
            // power ends and one unit of its stock is spent, so a power lasts about five seconds
            // and counts down only while frames are painted.
            if (powerState.isLensActivated() && tick % difficulty == 0 && tick != 0) {
                powerFlag += 1;
                // powerSteps reaches 5 only through the paint pass, so the power ends on the flag
                // tick after the fifth step.
                if (powerSteps == 5) {
                    powerSteps = 0;
                    powerStock[activePower] -= 1;  // decrease count                      
                    activePower = -1;
                    powerState.setLensActivated(false);
                }
            } else if (powerState.isSlipperActivated() && tick % difficulty == 0 && tick != 0) {
                powerFlag += 1;
                if (powerSteps == 5) {
                    powerSteps = 0;
                    powerStock[activePower] -= 1; // decrease count                     
                    activePower = -1;
                    powerState.setSlipperActivated(false);
                }
            } else if (powerState.isHammerActivated() && tick % difficulty == 0 && tick != 0) {
                powerFlag += 1;
                if (powerSteps == 5) {
                    powerSteps = 0;
                    powerStock[activePower] -= 1;  // decrease count                     
                    activePower = -1;
                    powerState.setHammerActivated(false);
                }
            } else if (powerState.isBubbleActivated() && tick % difficulty == 0 && tick != 0) {
                powerFlag += 1;
                // The bubble power ends only once powerSteps reaches 5 and neither bubble is on
                // screen, so a bubble still in flight can be popped.
                if (powerSteps >= 5 && !isBubbleVisible()) {
                    powerSteps = 0;
                    powerState.setBubbleActivated(false);
                    // reset generator
                    Vector positions = state.getPositions();
                    AppUtil.log("positions==$$$=" + positions);
                    for (byte i = 0; i < state.getBugArrayLength(); i++) {
                        // Each stored position is a cell index in a grid of getGridWidth() columns.
                        // With 5 columns, index 7 gives row 1 and column 2, placed at x 100 and y
                        // screenHeight + 120. Every bug is made visible again, including those
                        // hidden as missed.
                        int row = Integer.parseInt(positions.elementAt(i).toString()) / state.getGridWidth();
                        int col = Integer.parseInt(positions.elementAt(i).toString()) % state.getGridWidth();
                        bugs[i].getSprite().setVisible(true);
                        bugs[i].getSprite().setRefPixelPosition(col * 40 + 20, screenHeight + row * 120);
                    }

                    AppUtil.log("bug_Generator resetted");
                    // decrease count                     
                    powerStock[activePower] -= 1;
                    activePower = -1;
                    bubble3Sprite.setRefPixelPosition(screenWidth / 2, screenHeight + 2 * bubble3Sprite.getHeight());
                    bubble4Sprite.setRefPixelPosition(0, screenHeight);
                }
            } else if (powerState.isDynamiteActivated() && tick % difficulty == 0 && tick != 0) {
                powerFlag++;
                // Clearing the list and emptying the array happen together with turning dynamite
                // off, so the bomb loops never see null.
                if (powerSteps >= 5) {
                    powerSteps = 0;                            // decrease count                     
                    powerStock[activePower] -= 1;
                    activePower = -1;
                    bombList.removeAllElements();
                    bombs = new MovingBug[bombList.size()];
                    powerState.setDynamiteActivated(false);
                }
            }
        } else if (state.getMode() != 2) {
            // spawn power-ups                
            // With no power active, modes 0 and 1 release one power-up every 150 ticks. It appears
            // just above the power menu at a random x.
            if (tick % 150 == 0 && tick != 0) {
                AppUtil.log("comming............n setting");
                randomPower = (byte) nextRandom(powers.length);
                AppUtil.log("randomPowerIdx=/" + randomPower);
                // Frames are numbered from 0 and types from 1, so type t shows frame t-1.
                powers[randomPower].getSprite().setFrame(powers[randomPower].getType() - 1);// offset
                // The power-up starts on the menuTop line at a random x from 0 to width -
                // slotHeight - 11, then rises.
                powers[randomPower].getSprite().setRefPixelPosition(nextRandom(screenWidth - slotHeight - 10), screenHeight - slotHeight);
            }
        } else {             
            // Mode 2 releases a power-up when the score is 0 to 5 past a multiple of 250; for
            // example, 500 to 505. The window is six points wide, so a run of +6 taps cannot step
            // over it. bugHitFlag limits this to one release per window until a bug is tapped.
            if ((((score % 250 == 0)
                    || (score % 250 == 1)
                    || (score % 250 == 2)
                    || (score % 250 == 3)
                    || (score % 250 == 4)
                    || (score % 250 == 5)
                    ) && score != 0) && !bugHitFlag) {
                bugHitFlag = true;
               AppUtil.log("comming......bonus mode......n setting");
                randomPower = (byte) nextRandom(powers.length);
                AppUtil.log("randomPowerIdx=/" + randomPower);
                powers[randomPower].getSprite().setFrame(powers[randomPower].getType() - 1);// offset
                powers[randomPower].getSprite().setRefPixelPosition(nextRandom(screenWidth - slotHeight - 10), screenHeight - slotHeight);
            }
        }
        // Power-ups rise on every tick, whether or not one is on screen.
        if (powers.length > 0) {
            movePowersUp(); //slow mode
        }
        moveBugsUp();
        // serviceRepaints makes update wait until this tick's frame is drawn, which is where hits,
        // powerSteps and game over are applied.
        repaint();//calling for refresh
        serviceRepaints();
        
    }
  
    /**
     * Restarts the tick timer so a new difficulty takes effect. If the timer is stopped, as in
     * pause, nothing is restarted.
     */
    private void resetTimer() {
        if (tickTimer != null) {
            stopTimer();
            startTimer();
        }
        AppUtil.log("Timer resetted ");
    }

    /**
     * Counts calls and asks for new ads every adRefreshCount calls. During play only the top ad
     * strip is repainted, because the bottom ad is painted only on overlays.
     */
    protected final void refreshAds() {
        adCounter += 1;
        if (adCounter >= Platform.adRefreshCount()) {
            Platform.requestAds(false);
            adCounter = 0;
            System.out.println("ADDS UPDATED ###############Game Canvas####################");
        }
        if (screenMode == 0) {
            // top ad
            repaint(0, 0, Platform.topAdWidth(), Platform.topAdHeight());
        } else {
            // both ads
            repaint();
        }
        serviceRepaints();
        
    }

    // checks if either bubble is visible on screen
    private boolean isBubbleVisible() {
        // True while either bubble lies inside the play area. The bubble power waits for this to
        // turn false before it ends.
        if ((bubble3Sprite.getX() > 10 && bubble3Sprite.getX() < screenWidth && bubble3Sprite.getY() > hudBottom && bubble3Sprite.getY() < menuTop) || ((bubble4Sprite.getX() >= 0 && bubble4Sprite.getX() < screenWidth && bubble4Sprite.getY() > hudBottom && bubble4Sprite.getY() < menuTop))) {
            return true;
        }
        return false;
    }

    // returns true if any power is active
    private boolean isPowerActive() {
        // True when any of the five powers is on. It blocks choosing another power, and in update
        // it switches between power timing and power-up spawning.
        if (powerState.isLensActivated() || powerState.isSlipperActivated() || powerState.isHammerActivated() || powerState.isBubbleActivated() || powerState.isDynamiteActivated()) {
            return true;
        }
        return false;
    }

    /**
     * First marks an ad as pressed when the press falls in an ad strip. Then it records the press
     * in the field for its region or screen mode, for paint and update to act on.
     */
    protected final void pointerPressed(int pointerX, int pointerY) {
        // check pointer press on ad banners
        if (Platform.hasAds()) {
            if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > adTop && pointerY < adTop + Platform.topAdHeight() + adMargin)) {
                //top  ad pressed
                if (Platform.hasAds()) {
                    Platform.setTopAdPressed(true);
                }
            } else if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > (adBottom - Platform.bottomAdHeight() - adMargin) && pointerY < adBottom)) {
                //bottom ad pressed   
                if (Platform.hasAds()) {
                    Platform.setBottomAdPressed(true);
                }
            } else {
                Platform.setTopAdPressed(false);
                Platform.setBottomAdPressed(false);
            }
        }
        switch (screenMode) {
            case 0:
                //bugs
                if (pointerY < hudBottom) {
                    hoverX = pointerX;
                    hoverY = pointerY;
                } else if (pointerY >= hudBottom && pointerY <= menuTop) {
                    // Bombs can be placed only while powerSteps is below difficulty - 2. With
                    // difficulty 4 that means only during the first two steps.
                    if (powerState.isDynamiteActivated() && powerSteps < difficulty - 2) {
                        // dynamite bombs
                        bombList.addElement(new MovingBug(new Sprite(resources.fireSpriteImage, resources.fireSpriteImage.getWidth() / 3, resources.fireSpriteImage.getHeight()), pointerX, pointerY, 0));
                        // The array is rebuilt from the vector after every placement, because
                        // paint and update loop over the array rather than the vector. It is
                        // filled before it is set, as update reads it on the timer thread.
                        MovingBug[] placed = new MovingBug[bombList.size()];
                        bombList.copyInto(placed);
                        bombs = placed;
                    } else {
                        touchX = pointerX;
                        touchY = pointerY;
                    }
                } else if (pointerY > menuTop) {                    
                   // A press in the menu strip is kept for drawPowerMenu, which starts the slot
                   // under it.
                   powerTouchX = pointerX;
                  powerTouchY = pointerY;  
                   AppUtil.log("Pointer Pressed power menu");                 
                }
                break;
            case 1: // paused screen
            case 2:// level completed screen
            case 3:// game over screen
                // On overlays, the press is tested against the buttons during the next paint.
                this.pointerX = pointerX;
                this.pointerY = pointerY;
                break;
        }
        repaint();
    }

    protected final void pointerDragged(int pointerX, int pointerY) {
        // Dragging moves the touch point, so sliding a finger across bugs hits each of them. It is
        // ignored during dynamite, so bombs are placed only by presses.
        if (screenMode == 0 && (!powerState.isDynamiteActivated() && (pointerY >= hudBottom && pointerY <= menuTop))) {
            touchX = pointerX;
            touchY = pointerY;
        }
    }

    /**
     * Completes an ad click when the release falls in an ad strip. It then acts on the pause hover
     * or the overlay button chosen during paint, and clears every stored touch point.
     */
    protected final void pointerReleased(int pointerX, int pointerY) {
        // check pointer press on ad banners
        if (Platform.hasAds()) {
            if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > adTop && pointerY < adTop + Platform.topAdHeight() + adMargin)) {
                //top  ad clicked
                if (Platform.hasAds() && Platform.isTopAdClickable()) {
                    Platform.onTopAdClicked();
                }
                // reset indicator
                Platform.setTopAdPressed(false);
                Platform.setBottomAdPressed(false);
            } else if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > (adBottom - Platform.bottomAdHeight() - adMargin) && pointerY < adBottom)) {
                // bottom ad clicked
                if (Platform.hasAds() && Platform.isBottomAdClickable()) {
                    Platform.onBottomAdClicked();
                }               
                Platform.setTopAdPressed(false);
                Platform.setBottomAdPressed(false);
            } else {
                Platform.setTopAdPressed(false);
                Platform.setBottomAdPressed(false);
            }
        }
        switch (screenMode) {
            case 0: // playing mode         
                // Pausing stops the tick timer, so update stops and the round freezes until Resume
                // restarts it.
                if (pauseHovered) {
                    pauseHovered = false;
                    SoundPlayer.playSound(0);
                    MenuCanvas.vibrate();
                    stopTimer();
                    screenMode = 1;
                }
                break;
            case 1: // pause screen
                if (selectedButton >= 0) {                    
                    if (selectedButton == 0) {                       
                        // Resume                   
                        screenMode = 0;
                        SoundPlayer.playSound(0);
                        MenuCanvas.vibrate();
                        startTimer();                    
                    } else if (selectedButton == 1) {
                        //Main Menu                    
                        SoundPlayer.playSound(0);
                        MenuCanvas.vibrate();
                        // Leaving for the menu does not stop any timer here. The timers stop
                        // through hideNotify when the canvas is hidden.
                        owner.menu.currentScreen = owner.menu.menuScreenId;
                        MenuCanvas.midlet.display.setCurrent(owner.menu);
                    }
                }
                break;
            case 2:// level completed
                if (selectedButton >= 0) {
                    // go to next level
                    AppUtil.log("level completed pointer rel");                   
                    // At level 100 the buttons are Replay and Main Menu; on other levels they are
                    // Next, Replay and Main Menu.
                    if (state.getLevel() == 100) {
                        if (selectedButton == 0) {
                            // Replay
                            SoundPlayer.playSound(0);
                            MenuCanvas.vibrate();                           
                            startTimer();
                            reset();
                            screenMode = 0;
                        } else if (selectedButton == 1) {
                            // Main Menu
                            SoundPlayer.playSound(0);
                            MenuCanvas.vibrate();
                            owner.menu.currentScreen = owner.menu.menuScreenId;
                            MenuCanvas.midlet.display.setCurrent(owner.menu);
                        }
                    } else {
                        if (selectedButton == 0) {
                            // go to next level
                            state.setLevel((short) (state.getLevel() + 1));
                            SoundPlayer.playSound(0);
                            MenuCanvas.vibrate();                          
                            reset();
                            screenMode = 0;                           
                            startTimer();
                        } else if (selectedButton == 1) {
                            // Replay said level_Idx
                            SoundPlayer.playSound(0);
                            MenuCanvas.vibrate();                            
                            startTimer();
                            reset();
                            screenMode = 0;
                        } else if (selectedButton == 2) {
                            // Main Menu
                            SoundPlayer.playSound(0);
                            MenuCanvas.vibrate();
                            owner.menu.currentScreen = owner.menu.menuScreenId;
                            MenuCanvas.midlet.display.setCurrent(owner.menu);
                        }
                    }
                }
                break;
            case 3: // gameover screen
                if (selectedButton >= 0) {
                    if (selectedButton == 0) {
                        // Replay                    
                        SoundPlayer.playSound(0);
                        MenuCanvas.vibrate();                 
                        // reset puts screenMode back to 0 and clears the game-over latch, so play
                        // resumes right away.
                        reset();
                        startTimer();
                    } else if (selectedButton == 1) {
                        // Main Menu
                        SoundPlayer.playSound(0);
                        MenuCanvas.vibrate();
                        owner.menu.currentScreen = owner.menu.menuScreenId;
                        MenuCanvas.midlet.display.setCurrent(owner.menu);
                    }
                }
                break;
        }
        // -100 fails every strict hit test, even against sprites parked at x -100, so a lifted
        // finger hits nothing.
        touchX = -100;
        touchY = -100;
        powerTouchX = -100;
        powerTouchY = -100;
        hoverX = -100;
        hoverY = -100;
        this.pointerX = -100;
        this.pointerY = -100;
        selectedButton = -1;
        repaint();
    }

    protected final void keyPressed(int keyCode) {
        // Key codes -6 and -7 only log the bomb array, or the bugs and bubble visibility, and then
        // repaint.
        if (keyCode == -6) {
            AppUtil.log("dynPosArray.isEmpty()=/" + bombs.length);
            for (int i = 0; i < bombs.length; i++) {
                AppUtil.log(bombs[i] + "");
            }
        } else if (keyCode == -7) {
            for (byte i = 0; i < bugs.length; i++) {
                AppUtil.log(bugs[i] + "");
            }
            AppUtil.log("isBubbleVisible=/" + isBubbleVisible());
        }
        repaint();
    }

 

    /**
     * Marks the canvas as shown and calls owner.releaseImages. It restarts the tick timer unless
     * the game is paused. With ads on, it starts an ad task every second after a 10 ms delay.
     */
    protected final void showNotify() {
        shown = true;
        owner.releaseImages();
        AppUtil.log("show nofity Game play");
        if (screenMode != 1) {
            // do not resume when game is paused
            startTimer();
        }
        if (Platform.hasAds() && adTimer == null) {
            adTimer = new Timer();
            adTimer.schedule(new GameTickTask(this), 10, 1000);
        }
        for (int i = 0; i < ItemCounter.levelsCleared.length; i++) {
           AppUtil.log("level clr ==" + ItemCounter.levelsCleared[i]);
        }
    }

    /**
     * A game in play is switched to pause, so showNotify will not restart it and the player
     * returns to the pause screen.
     */
    protected final void hideNotify() {
        shown = false;
        if (screenMode == 0) {
            screenMode = 1;
        }
        stopTimer();
        if (Platform.hasAds() && adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
    }

    /**
     * Only one tick timer exists at a time. Its period is 1000 / difficulty ms, so difficulty 10
     * gives 100 ms, or ten ticks a second.
     */
    private void startTimer() {
        // create timer tasks
        if (tickTimer == null) {
            tickTimer = new Timer();
            tickTimer.schedule(new TickTask(this), 10, 1000 / difficulty);
            AppUtil.log("Timer scheduled at " + 1000 / difficulty);
        }
        System.out.println("GamePlayCanvas.startTimer()");			
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the field is set to null and
     * startTimer builds a new one.
     */
    private void stopTimer() {
        // cancel the tick timer
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
    }

 

}
