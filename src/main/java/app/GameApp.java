/*
 * Draws and drives three menu screens on one full-screen canvas: mode buttons, theme buttons and a
 * scrollable level list, with optional ad banners on top. The screen field picks what paint draws
 * and how pointerReleased reacts. Hit testing happens in paint, which compares the position stored
 * by pointerPressed with each button's rectangle, highlights the match and records its index in
 * hoveredMode, hoveredTheme or scroller.selectedIndex; pointerReleased then acts on that index. A
 * timer started in showNotify calls refresh every 100 ms to repaint and periodically mark the
 * banners for reload, and hideNotify cancels it.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Platform;

public final class GameApp extends Canvas {
    /** Width and height of the screen in pixels. */
    final short screenWidth, screenHeight;
    /** Current screen: 0 = mode selection, 1 = theme selection, 2 = level selection. */
    public byte screen;
    /** Loads and holds the shared images. */
    ImageLoader images;
    /**
     * Shown again when the back button of the mode screen is released; ResetCommandListener
     * returns to its modeScreen.
     */
    public MenuCanvas menu;
    public GameCanvas game;
    /**
     * Draws and scrolls the level list of screen 2 and reports the touched entry through
     * selectedIndex, where 100 means back and 101 means reset.
     */
    public LevelScroller scroller;
    /** Selected mode image. */
    private Image[] modeSelectedImages;
    /** Normal mode image. */
    private Image[] modeImages;
    /** Selected Theme image. */
    private Image[] themeSelectedImages;
    /** Normal Theme image. */
    private Image[] themeImages;
    /** The current mode image that the pointer is over. */
    private byte hoveredMode;
    /**
     * Index of the theme button under the pointer in the last paint of screen 1: 0 to 3 for
     * themes, 4 for back, -1 for none.
     */
    private byte hoveredTheme;
    /**
     * The x margin from the edges for the button images.
     */
    private final short buttonMarginX;
    /**
     * The y margin from the edges for the button images.
     */
    private final short buttonMarginY;
    /** Number of timer ticks since the banners were last refreshed. */
    private int frameCount = 0;
    /**
     * Last pressed position; pointerDragged leaves it unchanged and pointerReleased moves it to
     * -100.
     */
    private int pointerX;
    private int pointerY;
    /**
     * Index of the level last started from the list, before LevelLoadTask turns it into a 1-based
     * level.
     */
    short selectedLevel;
    /**
     * Set by ResetCommandListener after a confirmed reset and consumed by the next paint of screen
     * 2.
     */
    boolean showResetAlert;
    /**
     * Background of the chosen theme, loaded when a theme is released and drawn behind the level
     * list.
     */
    public Image backgroundImage;

    /**
     * Creates the mode selection canvas.
     */
    public GameApp(MenuCanvas menu, ImageLoader images) {
        // The images are stored first because LevelScroller is built from them a few lines later.
        this.images = images;
        game = new GameCanvas(this);
        setFullScreenMode(true);
        this.menu = menu;
        // Read after setFullScreenMode(true) so the stored size is the full-screen size that paint
        // and the hit tests rely on.
        screenWidth = (short) getWidth();
        screenHeight = (short) getHeight();
        scroller = new LevelScroller(images, MenuCanvas.midlet);
        buttonMarginX = 40;
        buttonMarginY = 40;

    }

    /**
     * Loads the mode and theme button images and shows the mode selection screen.
     */
    public final void loadImages() throws IOException {

        // Resets to the mode screen, whose buttons need the arrays filled below.
        this.screen = 0;
        // Three modes and four themes; array indices match the values paint stores in hoveredMode
        // and hoveredTheme.
        modeSelectedImages = new Image[3];
        modeImages = new Image[3];
        themeSelectedImages = new Image[4];
        themeImages = new Image[4];

        modeSelectedImages[0] = this.images.loadImage("/menu/mode_screen/challenger_S.png");
        modeImages[0] = this.images.loadImage("/menu/mode_screen/challenger_UN.png");
        modeSelectedImages[1] = this.images.loadImage("/menu/mode_screen/survival_btn_s.png");
        modeImages[1] = this.images.loadImage("/menu/mode_screen/survival_btn_un.png");
        modeSelectedImages[2] = this.images.loadImage("/menu/mode_screen/bonus_S.png");
        modeImages[2] = this.images.loadImage("/menu/mode_screen/bonus_un.png");

        themeImages[0] = this.images.loadImage("/menu/theme_screen/wood_un.png");
        themeSelectedImages[0] = this.images.loadImage("/menu/theme_screen/wood_s.png");
        themeImages[1] = this.images.loadImage("/menu/theme_screen/wall_un.png");
        themeSelectedImages[1] = this.images.loadImage("/menu/theme_screen/wall_s.png");
        themeImages[2] = this.images.loadImage("/menu/theme_screen/sand_un.png");
        themeSelectedImages[2] = this.images.loadImage("/menu/theme_screen/sand_s.png");
        themeImages[3] = this.images.loadImage("/menu/theme_screen/grass_un.png");
        themeSelectedImages[3] = this.images.loadImage("/menu/theme_screen/grass_s.png");

    }

    /**
     * Also does the hit testing: the indices it stores are what pointerReleased acts on, so a
     * press must be painted before its release is handled.
     */
    protected final void paint(final Graphics g) {
        // The menu is drawn only when the width is 240 or the height is 320; any other size shows
        // the landscape warning instead.
        if((getWidth() == 240 || getHeight() == 320)){
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());


        // Hover is cleared each frame and set again only if the pointer lies inside a button.
        if (screen == 0) {
            hoveredMode = -1;
            g.drawImage(images.bgImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

            // Top of the first mode button; with a height of 320 it is 320 / 3 + 12 = 118.
            int startY = screenHeight / 3 + 10 + 2;
            int startX;

            for(byte i = 0; i < 3; i++){

                // Each button is centred horizontally on its own width.
                startX = screenWidth / 2 - modeImages[i].getWidth() / 2;

                // Strict comparisons, so a press exactly on a button edge selects nothing.
                if (pointerX > startX &&
                        pointerX < startX + modeImages[i].getWidth() &&
                        pointerY > startY && pointerY < startY + modeImages[i].getHeight()) {

                    hoveredMode = i;
                    g.drawImage( modeSelectedImages[i], startX, startY, Graphics.LEFT | Graphics.TOP);
                }
                else{
                    g.drawImage(modeImages[i], startX, startY, Graphics.LEFT | Graphics.TOP);
                }

                // Buttons are stacked with no gap, each starting where the previous one ends.
                startY += modeImages[i].getHeight();
            }

            g.drawImage(images.ropeImage, screenWidth / 2 - images.ropeImage.getWidth()/2, 50,
                    Graphics.LEFT | Graphics.TOP);

            // Back button sits at the right edge, buttonMarginY above the bottom; with a height of
            // 320, margin 40 and a 40-pixel image it covers y 240 to 280.
            if (pointerX > screenWidth-images.backImage.getWidth() &&
                    pointerX < screenWidth &&
                    pointerY > screenHeight - buttonMarginY -
                    images.backImage.getHeight() && pointerY < screenHeight - buttonMarginY -
                    images.backImage.getHeight() + images.backImage.getHeight()) {

                // 3 is the back button, one past the last mode index.
                hoveredMode = 3;
                g.drawImage(images.backSelectedImage, screenWidth-images.backImage.getWidth(),
                        screenHeight - buttonMarginY - images.backImage.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
            }
            else{
               g.drawImage(images.backImage,screenWidth-images.backImage.getWidth(),
                       screenHeight - buttonMarginY - images.backImage.getHeight(),
                       Graphics.LEFT | Graphics.TOP);

            }

        }else if(screen == 1){
            // Hover is cleared each frame, as on the mode screen.
            hoveredTheme = -1;
            g.drawImage(images.bgImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

            // Themes start higher than modes because there are four of them; with a height of 320
            // the first is at 320 / 4 + 12 = 92.
            int startY = screenHeight / 4 + 10 + 2;
            int startX;

            for(byte i = 0; i < 4; i++){

                startX = screenWidth / 2 - themeImages[i].getWidth() / 2;

                if (pointerX > startX &&
                        pointerX < startX + themeImages[i].getWidth() &&
                        pointerY > startY && pointerY < startY + themeImages[i].getHeight()) {

                    hoveredTheme = i;
                    g.drawImage(themeSelectedImages[i], startX, startY, Graphics.LEFT | Graphics.TOP);
                }
                else{
                    g.drawImage(themeImages[i], startX, startY, Graphics.LEFT | Graphics.TOP);
                }

                startY += themeImages[i].getHeight();
            }

            // The x position is computed from the rope image's width, not from the width of the
            // image drawn here.
            g.drawImage(images.modeSelectionImage, screenWidth / 2 - images.ropeImage.getWidth()/2, 15,
                    Graphics.LEFT | Graphics.TOP);

            if (pointerX > screenWidth-images.backImage.getWidth() &&
                    pointerX < screenWidth && pointerY > screenHeight -
                    buttonMarginY - images.backImage.getHeight() && pointerY < screenHeight -
                    buttonMarginY - images.backImage.getHeight() + images.backImage.getHeight()) {

                // 4 is the back button, one past the last theme index.
                hoveredTheme = 4;
                g.drawImage(images.backSelectedImage, screenWidth-images.backImage.getWidth(),
                        screenHeight - buttonMarginY - images.backImage.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
            }
            else{
                g.drawImage(images.backImage,screenWidth-images.backImage.getWidth(),
                        screenHeight - buttonMarginY - images.backImage.getHeight(),
                        Graphics.LEFT | Graphics.TOP);
            }

        }else if(screen == 2){
                // Screen 2 draws the chosen theme background, the header image and then the list.
                g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(images.levelBgImage,screenWidth/2, 0, Graphics.TOP | Graphics.HCENTER);

                scroller.paint(g);

                // Unlike screens 0 and 1, this back button has no margin and sits at the
                // bottom-right corner.
                if (pointerX > screenWidth - images.backImage.getWidth() &&
                        pointerX < screenWidth && pointerY > screenHeight - images.backImage.getHeight() &&
                        pointerY < screenHeight){
                    // Overrides whatever the scroller selected during its own paint, so back wins
                    // over a list entry.
                    scroller.selectedIndex = 100;
                   g.drawImage(images.backSelectedImage,	screenWidth - images.backSelectedImage.getWidth(),
                           screenHeight - images.backSelectedImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                }else{
                    g.drawImage(images.backImage,	screenWidth - images.backImage.getWidth(),
                            screenHeight - images.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

                }

                if (pointerX > 0 && pointerX < images.resetImage.getWidth()
                        && pointerY > screenHeight - images.resetImage.getHeight()
                        && pointerY < screenHeight) {

                    // Reset button at the bottom-left corner; 101 tells pointerReleased to start
                    // the reset flow.
                    scroller.selectedIndex = 101;
                    g.drawImage(images.resetSelectedImage, 0, screenHeight - images.resetSelectedImage.getHeight(),
                            Graphics.TOP | Graphics.LEFT);
                } else
                    g.drawImage(images.resetImage, 0, screenHeight - images.resetImage.getHeight(),
                            Graphics.TOP | Graphics.LEFT);

                // The flag is cleared before the alert is shown so it appears only once; the
                // one-second timeout makes it close by itself.
                if(showResetAlert){
                    showResetAlert = false;
                    final Alert resetAlert = new Alert("INFORMATION", "Game reset successfully!", null, AlertType.INFO);
                    resetAlert.setTimeout(1000);
                    MenuCanvas.midlet.display.setCurrent(resetAlert);
                }
            }
        } else {
            // Only drawn when the size check above fails.
            AppUtil.drawLandscapeWarning(g);
        }
        // Banners are drawn after the screen so they stay on top.
        if (Platform.isAdEnabled()) {
                // On screen 2 the bottom banner is placed 10 pixels above the back button's height
                // from the bottom; the pointer handlers test the same offset.
                if (screen == 2)
                    Platform.placeBanners(screenWidth,screenHeight, 0,
                        screenHeight - images.backImage.getHeight() - 10);
                else
                    Platform.placeBanners(screenWidth, screenHeight, 0,
                            screenHeight - 2);
                // Both banners are capped at 25 pixels high and keep their width.
                if (Platform.getTopBannerHeight() > 25)
                    Platform.setTopBannerSize(Platform.getTopBannerWidth(), 25);

                // for bottom banner
                if (Platform.getBottomBannerHeight() > 25)
                    Platform.setBottomBannerSize(Platform.getBottomBannerWidth(),	25);

                // Restores a full-screen clip before the banners are painted.
                g.setClip(0, 0, screenWidth, screenHeight);

                // The level screen shows no top banner, only the bottom one.
                if (screen != 2)
                    Platform.paintTopBanner(g);

                Platform.paintBottomBanner(g);
            }
    }

    /**
     * Called by the timer; refreshes the banners periodically and repaints.
     */
    public final void refresh() {
        // Runs every 100 ms, so ten ticks make one second.
        frameCount++;
        // With a refresh of 30 seconds the banners are marked for reload every 300 ticks, about
        // every 30 seconds.
        if (frameCount >= Platform.getRefreshSeconds() * 10) {
            Platform.setBannersLoaded(false);
            frameCount = 0;
            System.out.println("ADDS UPDATED ###############Mode Canvas####################");

        }

        // serviceRepaints makes the paint finish before the timer thread returns.
        repaint();
        serviceRepaints();
    }

    protected final void pointerPressed(final int x,
            final int y) {

        // Only stored here; the hover indices are computed from it by the repaint at the end.
        this.pointerX = x;
        this.pointerY = y;

        // A press inside a banner only marks it pressed; the banner opens on release.
        if (Platform.isAdEnabled()) {
            // The top band is the top banner's height from y 0.
            if (pointerX > 0 && pointerX < getWidth() && pointerY > 0
                    && pointerY < Platform.getTopBannerHeight()) {

                if (Platform.isAdEnabled())
                    Platform.setTopBannerPressed(true);
            } else if ((screen != 2) && pointerX > 0 && pointerX < getWidth()
                    && pointerY > (getHeight() - Platform.getBottomBannerHeight()) && pointerY < getHeight()) {

                if (Platform.isAdEnabled())
                    Platform.setBottomBannerPressed(true);
            } else if((screen == 2) && pointerX > 0 && pointerX < getWidth()
                    && pointerY > (screenHeight - images.backImage.getHeight() - 10 - Platform.getBottomBannerHeight())
                    && pointerY < (screenHeight - images.backImage.getHeight() - 10 + Platform.getBottomBannerHeight())){

                if (Platform.isAdEnabled())
                    Platform.setBottomBannerPressed(true);
            }else {
                // A press outside both banners clears any pressed state left from before.
                Platform.setTopBannerPressed(false);
                Platform.setBottomBannerPressed(false);
            }
        }

        // Level list presses go to the scroller so it can start a drag or select an entry.
        if(this.screen == 2){
            scroller.press(x,y);
        }

        repaint();
    }

    protected final void pointerDragged(final int x,
            final int y) {

        // Only the vertical position matters because the level list scrolls vertically.
        if(this.screen == 2){
            scroller.drag(y);
        }
        repaint();
    }

    protected final void pointerReleased(final int x,
            final int y) {

        // Banner hit areas mirror those in pointerPressed; each branch opens the touched banner
        // and clears both pressed flags.
        if (Platform.isAdEnabled()) {
            if (x > 0 && x < getWidth() && y > 0
                    && y < Platform.getTopBannerHeight()) {

                if (Platform.isAdEnabled()) {
                    Platform.openTopBanner();
                }
                Platform.setTopBannerPressed(false);
                Platform.setBottomBannerPressed(false);

            } else if ((screen != 2) && (x > 0) && (x < getWidth())
                    && (y > (getHeight() - Platform.getBottomBannerHeight())) && (y < getHeight())) {

                if (Platform.isAdEnabled()) {
                    Platform.openBottomBanner();
                }
                Platform.setTopBannerPressed(false);
                Platform.setBottomBannerPressed(false);

            } else if((screen == 2) && x > 0 && x < getWidth()
                    && y > (screenHeight - images.backImage.getHeight() - 10 - Platform.getBottomBannerHeight())
                    && y < (screenHeight - images.backImage.getHeight() - 10 + Platform.getBottomBannerHeight())){

                if (Platform.isAdEnabled()) {
                    Platform.openBottomBanner();
                }
                Platform.setTopBannerPressed(false);
                Platform.setBottomBannerPressed(false);
            }else {
                Platform.setTopBannerPressed(false);
                Platform.setBottomBannerPressed(false);

            }
        }

        // The banner handling above does not stop the checks below, so a release can open a banner
        // and act on a button in one step.
        if (screen == 0) {

            // hoveredMode holds the button found by the last paint, or -1 when the release is not
            // over a button.
            if(hoveredMode >= 0){
                SoundPlayer.playSound(0);
                MenuCanvas.vibrate();
                // Modes 0 and 1 load saved progress and rebuild the level list through selectMode;
                // both then show the theme screen.
                switch(hoveredMode){
                    case 0:
                        screen = 1;
                        selectMode(hoveredMode);
                        break;

                    case 1:
                        screen = 1;
                        selectMode(hoveredMode);
                        break;

                    // Mode 2 sets its mode and a new array of five flags, without loading progress
                    // or rebuilding the level list.
                    case 2:
                        screen = 1;
                        game.thresholdReached = new boolean[5];
                        game.state.setMode(hoveredMode);

                    break;
                    // The back button returns the display to the menu.
                    case 3:
                        MenuCanvas.midlet.display.setCurrent(menu);
                    break;
                }
            }
        } else if (screen == 1) {

            // Each theme loads its own background image; all of them go to the level list except
            // in mode 2, which loads level index 0 at once.
            if(hoveredTheme >= 0){
                SoundPlayer.playSound(0);
                MenuCanvas.vibrate();
                // A failed image load is only printed, and the screen stays as it was.
                try {
                switch(hoveredTheme){
                    case 0:
                        backgroundImage = images.loadImage("/gamescreen/bg.jpg");
                        if(game.state.getMode() != 2) {
                            screen = 2;
                        }else{
                            startLoading((byte) 0);
                        }
                        break;

                    case 1:
                        backgroundImage = images.loadImage("/gamescreen/wall.jpg");
                        if(game.state.getMode() != 2) {
                            screen = 2;
                        }else{
                            startLoading((byte) 0);
                        }
                        break;

                    case 2:
                        backgroundImage = images.loadImage("/gamescreen/mud.jpg");
                        if(game.state.getMode() != 2) {
                            screen = 2;
                        }else{
                            startLoading((byte) 0);
                        }

                        break;

                    case 3:
                        backgroundImage = images.loadImage("/gamescreen/grass.jpg");
                        if(game.state.getMode() != 2) {
                            screen = 2;
                            }else{
                            startLoading((byte) 0);
                            }

                        break;

                    // Back from themes returns to the mode screen.
                    case 4:
                        screen = 0;
                        break;
                }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else if(screen == 2){

            // The scroller ends its drag first, and selectedIndex is read after that.
            scroller.release();
            // A negative index means the release was over no entry or button.
            if(scroller.selectedIndex >= 0){
                SoundPlayer.playSound(0);
                MenuCanvas.vibrate();

                // The byte cast keeps the index values this code uses, 0 to 99, 100 and 101.
                byte level = (byte) scroller.selectedIndex;
                if(level < 100) {
                    // Only levels up to the next uncleared one are open. With firstLockedLevel 5,
                    // indices 0 to 4 can be started.
                    if (level < MenuCanvas.midlet.firstLockedLevel) {
                        selectedLevel = level;
                        startLoading(level);
                    }
                }else if(level == 100){
                    // Back from the level list returns to theme selection.
                    screen = 1;
                }else if(level == 101){
                    // Mode 2 has no saved progress to reset and always shows the already-reset
                    // alert.
                    if(game.state.getMode() != 2){
                        MenuCanvas.midlet.progress.loadRecord((short) game.state.getMode());
                        // The record is reloaded first so the check sees stored progress; with no
                        // cleared levels there is nothing to reset.
                        if(ItemCounter.levelsCleared[game.state.getMode()] != 0) {
                            final Command yesCommand;
                            final Command noCommand;
                            final Alert resetAlert = new Alert("WARNING",
                                    "Do you want to reset game ?", null, AlertType.WARNING);
                            resetAlert.addCommand(yesCommand = new Command("Yes",
                                    Command.OK, 1));
                            resetAlert.addCommand(noCommand = new Command("No",
                                    Command.CANCEL, 2));
                            // The listener is given the two command objects so it can match the
                            // answer by identity.
                            resetAlert.setCommandListener(new ResetCommandListener(this, yesCommand, noCommand));
                            MenuCanvas.midlet.display.setCurrent(resetAlert);
                        }else{
                           showAlreadyReset();
                        }

                    }else{
                        showAlreadyReset();
                    }
                }
            }
        }
        // Places the pointer off-screen so the next paint highlights nothing and sets the hover
        // indices to -1.
        pointerX = -100;
        pointerY = -100;
        repaint();
    }

    private void startLoading(final byte levelId) {
        // The level is loaded on a new thread, so this handler does not wait for the game reset or
        // the one-second sleep in LevelLoadTask.
        new Thread(new LevelLoadTask(this, levelId)).start();
    }

    /**
     * After this, loadImages must run again before screens 0 or 1 are painted, because paint reads
     * these arrays.
     */
    final void releaseImages() {
        modeSelectedImages = null;
        modeImages = null;
        themeSelectedImages = null;
        themeImages = null;
        scroller.numberSprite = null;
        AppUtil.log("resources get free");
    }
    /**
     * Shown without a timeout, so it stays until dismissed.
     */
    private static void showAlreadyReset(){
        final Alert resetAlert = new Alert("WARNING",
                "Already Reset !", null, AlertType.WARNING);
        MenuCanvas.midlet.display.setCurrent(resetAlert);
    }

    /**
     * The first open level is one past the saved count; with 4 cleared levels it is 5, both as the
     * game level and as firstLockedLevel.
     */
    private void selectMode(byte mode) {
        game.state.setMode(mode);
        MenuCanvas.midlet.progress.loadRecord((short) mode);

        short l = (short) ( ItemCounter.levelsCleared[mode] + 1);
        game.state.setLevel(l);
        MenuCanvas.midlet.firstLockedLevel = l;

        // The list is rebuilt from levelListTop down to levelListBottomMargin above the bottom,
        // with 100 entries.
        scroller.setup(images.unselectImage, images.lockImage, screenWidth,
                screenHeight,MenuCanvas.midlet.levelListTop,
                screenHeight-MenuCanvas.midlet.levelListBottomMargin, 100);
    }

    /** Instance of {@link Timer}. */
    private Timer timer;

    /*
     * (non-Javadoc)
     *
     * @see javax.microedition.lcdui.Canvas#showNotify()
     */
    protected final void showNotify() {
        // The null check keeps repeated show events from starting a second timer; the first tick
        // comes after 100 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new AdRefreshTask(this), 100L, 100L);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.microedition.lcdui.Canvas#hideNotify()
     */
    protected final void hideNotify() {
        // Setting the field to null lets the next showNotify create a new timer, since a cancelled
        // Timer cannot be scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
