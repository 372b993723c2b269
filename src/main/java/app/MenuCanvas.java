/*
 * Draws and drives a fixed 240x320 menu canvas with three views selected by currentScreen: a main
 * menu with a pull-out slider, an options list and a share list. A touch is handled in stages:
 * pointerPressed stores the point and repaints, paint hit-tests that point while drawing and
 * records the hit in the hovered fields, and pointerReleased acts on those recorded values before
 * parking the pointer off screen. showNotify starts a Timer with a 10 ms period and hideNotify
 * cancels it, while tick slides the slider, counts ticks toward an ad refresh and repaints. Sound
 * and vibration flags are static, so they are shared by every instance and by the static vibrate
 * helper.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Platform;

public final class MenuCanvas extends Canvas {

	/**
	 * Each screen id is compared against currentScreen in paint, pointerReleased and tick to
	 * choose which view is drawn, hit-tested and animated.
	 */
	public final byte menuScreenId;

	private byte optionsScreenId;

	private byte shareScreenId;


	/**
	 * This is the currently selected screen. Valid values are 1 for Menu, 2 for
	 * options and 3 for share
	 */
	public byte currentScreen;

	private final short screenWidth;

	private final short screenHeight;

	/**
	 * Reference to the Midlet.
	 */
	public static StartMidlet midlet;

	/**
	 * Shared image holder from ImageLoader.getInstance(); the constructor fills most of its image
	 * fields, and the help and mode screens receive the same instance.
	 */
	private ImageLoader resources;

	/**
	 * Pull-out side menu. Its reference pixel is the top-left corner, so getRefPixelX() is its
	 * left edge, and tick moves it between sliderX and 0.
	 */
	Sprite sliderSprite;

	public GameApp modeScreen;

	/**
	 * Resting left edge of the slider, equal to -(slider width) + sliderBarWidth, so only a 25 px
	 * tab is visible. For example, a 200 px slider rests at x = -175 and its right edge sits at
	 * 25.
	 */
	final short sliderX;

	final short sliderY;

	/**
	 * Width of the tab at the slider's right edge. Touches inside it toggle the slider, and tick
	 * uses the same 25 to decide when retraction stops.
	 */
	private short sliderBarWidth;

	private GameCanvas2 helpScreen;

	private final short menuSpacing;

	/**
	 * Static so that vibrate() can read it without an instance; also chooses which on/off images
	 * loadButtonImages picks.
	 */
	public static boolean soundEnabled = true;

	public static boolean vibrationEnabled = true;


	private Image[] optionImages;

	private Image[] menuImages;

	private Image[] shareImages;

	private Image sharePrompt;

	/**
	 * Main-menu button under the last press: 0 play, 1 free apps, 2 exit, -1 none. Reset and set
	 * by paint, and set only while the slider is closed.
	 */
	private byte hoveredButton;

	/**
	 * Slider row under the pointer, from 0 to 2 in the order of menuImages, or -1. Unlike
	 * hoveredButton, it is tested whether or not the slider is closed.
	 */
	private byte hoveredOption;

	/**
	 * Options row under the pointer, matching the optionImages index, or 4 for the back button, or
	 * -1.
	 */
	private byte hoveredItem;

	/**
	 * Share entry under the pointer, from 0 to 2 in shareImages order, or 3 for the back button,
	 * or -1.
	 */
	private byte hoveredShare ;

	/**
	 * True means the slider should retract or stay retracted, and false means it should open.
	 * Flipped only by pointerReleased and read by paint and tick.
	 */
	boolean sliderClosed;

	private short playX, playY, freeAppsX, freeAppsY, exitX, exitY;

	/**
	 * Position of the last press. pointerReleased resets it to -100, so until the next press the
	 * hit tests of paint see an off-screen point.
	 */
	private int pointerX, pointerY;

	private Timer timer;

	/**
	 * Ticks counted since the last ad refresh. tick resets it to 0 once it reaches the Platform
	 * refresh interval times 100.
	 */
	private int idleTicks;

	/**
	 * Stores the midlet in the static field before anything else, because vibrate() and the screen
	 * switching read it through that field.
	 */
	public MenuCanvas(final StartMidlet startMidlet) {

		this.hoveredButton = -1;
		this.hoveredOption = -1;
		this.hoveredItem = -1;
		this.hoveredShare = -1;
		this.sliderClosed = true;
		this.idleTicks = 0;
		midlet = startMidlet;
		this.setFullScreenMode(true);
		this.resources = ImageLoader.getInstance();
		// A failed load is only logged, and construction goes on. The layout below reads the sizes
		// of playImage, buttonBgImage and sliderImage, so it depends on those loads having worked.
		try {
			resources.splashImage = resources.loadImage("/menu/mainmenu_screen/splash.png");
			resources.logoImage = resources.loadImage("/menu/mainmenu_screen/logo.png");
			resources.playImage = resources.loadImage("/menu/mainmenu_screen/play_un.png");
			resources.playSelectedImage = resources.loadImage("/menu/mainmenu_screen/play_s.png");
			resources.freeAppsImage = resources.loadImage("/menu/mainmenu_screen/free_apps.png");
			resources.exitImage = resources.loadImage("/menu/mainmenu_screen/exit.png");
			resources.buttonBgImage = resources.loadImage("/menu/mainmenu_screen/btn_bg_un.png");
			resources.buttonBgSelectedImage = resources.loadImage("/menu/mainmenu_screen/btn_bg_s.png");
			resources.sliderImage = resources.loadImage("/menu/mainmenu_screen/slider.png");
			resources.backSelectedImage = resources.loadImage("/menu/back_S.png");
			resources.backImage = resources.loadImage("/menu/back_US.png");
			resources.optionsTitleImage = resources.loadImage("/menu/options_screen/option.png");
			resources.optionRopeImage = resources.loadImage("/menu/options_screen/option_rope.png");
			resources.optionRowImage = resources.loadImage("/menu/options_screen/menu_UN.png");
			resources.optionRowSelectedImage = resources.loadImage("/menu/options_screen/menu_S.png");
			resources.ropeImage = resources.loadImage("/menu/mode_screen/rope.png");
			resources.modeSelectionImage = resources.loadImage("/menu/theme_screen/mode_selection.png");
			resources.levelBgImage = resources.loadImage("/menu/level_screen/bgsmsher.png");
			resources.resetSelectedImage = resources.loadImage("/menu/level_screen/reset_s.png");
			resources.resetImage = resources.loadImage("/menu/level_screen/reset_US.png");
			resources.selectImage = resources.loadImage("/menu/level_screen/select.png");
			resources.unselectImage = resources.loadImage("/menu/level_screen/unselect.png");
			AppUtil.log("Menu resources loaded successfully");
		} catch (Exception e) {
			AppUtil.log("Exp in loading menu res " + e.getMessage());
			e.printStackTrace();
		}

		// Both sub-screens get this canvas and the shared loader. modeScreen is shown by the play
		// button and helpScreen by the help row of the slider.
		this.helpScreen = new GameCanvas2(this, resources);
		this.modeScreen = new GameApp(this, resources);

		this.menuScreenId = 1;
		this.currentScreen = this.menuScreenId;
		this.optionsScreenId = 2;

		this.shareScreenId = 3;

		this.screenWidth = 240;
		this.screenHeight = 320;
		// Centres the play button on the 240x320 layout: x = 120 - width/2 and y = 160 - height/2.
		this.playX = (short) (this.screenWidth / 2 - this.resources.playImage.getWidth() / 2);
		this.playY = (short) (this.screenHeight / 2 - resources.playImage.getHeight() / 2);

		// Free apps sits 3 px from the left edge and exit 3 px from the right edge. Both sit on
		// one row whose bottom is 40 px above the bottom of the screen.
		this.freeAppsX = 3;
		this.freeAppsY = (short) (this.screenHeight - this.resources.buttonBgImage.getHeight() - 40);
		this.exitX = (short) (this.screenWidth - this.resources.buttonBgImage.getWidth() - 3);
		this.exitY = (short) (this.screenHeight - this.resources.buttonBgImage.getHeight() - 40);

		this.sliderSprite = new Sprite(this.resources.sliderImage);
		this.sliderBarWidth = 25;
		this.sliderX = (short) (-sliderSprite.getWidth() + sliderBarWidth);
		this.sliderY = 80;
		this.sliderClosed = true;

		// Starts the slider fully retracted, at the same position that both the play button and
		// the options and share actions in pointerReleased restore.
		sliderSprite.setRefPixelPosition(sliderX, sliderY);

		this.menuSpacing = 40;

	}

	/**
	 * Fills the image arrays that paint indexes for the slider rows and the options rows. The menu
	 * and options views use them, so they must be loaded before either view is painted. Options
	 * get a fourth row, Remove_ads at index 3, only when Platform offers that option. That index
	 * is the case 3 that pointerReleased sends to Platform.removeAds().
	 */
	public final void loadButtonImages() throws IOException {

		if (Platform.hasRemoveAdsOption()) {
			this.optionImages = new Image[4];
			// The on/off pictures follow the current static flags. When the user toggles a flag
			// later, pointerReleased swaps the image in place.
			if (!soundEnabled) {
				this.optionImages[0] = this.resources.loadImage("/menu/options_screen/sound_off.png");
			} else {
				this.optionImages[0] = this.resources.loadImage("/menu/options_screen/sound_on.png");
			}
			if (!vibrationEnabled) {
				this.optionImages[1] = this.resources.loadImage("/menu/options_screen/vib_off.png");
			} else {
				this.optionImages[1] = this.resources.loadImage("/menu/options_screen/vib_on.png");
			}
			optionImages[2] = resources.loadImage("/menu/options_screen/about.png");
			optionImages[3] = resources.loadImage("/menu/options_screen/Remove_ads.png");

		} else {
			this.optionImages = new Image[3];
			if (!soundEnabled) {
				this.optionImages[0] = this.resources.loadImage("/menu/options_screen/sound_off.png");
			} else {
				this.optionImages[0] = this.resources.loadImage("/menu/options_screen/sound_on.png");
			}
			if (!vibrationEnabled) {
				this.optionImages[1] = this.resources.loadImage("/menu/options_screen/vib_off.png");
			} else {
				this.optionImages[1] = this.resources.loadImage("/menu/options_screen/vib_on.png");
			}
			optionImages[2] = resources.loadImage("/menu/options_screen/about.png");
		}

		this.menuImages = new Image[3];
		menuImages[0] = resources.loadImage("/menu/mainmenu_screen/setting.png");
		menuImages[1] = resources.loadImage("/menu/mainmenu_screen/help.png");
		menuImages[2] = resources.loadImage("/menu/mainmenu_screen/share.png");

	}

	/**
	 * This method is responsible for all the drawing for the Canvas.
	 *
	 * @see #tick()
	 */
	protected final void paint(final Graphics graphics) {

		// The warning replaces all three views only when the width is not 240 and the height is
		// also not 320. If either dimension matches, the normal layout is drawn.
		if (this.getWidth() != 240 && this.getHeight() != 320) {
			AppUtil.drawLandscapeWarning(graphics);
		} else {
			int topLeftX, topLeftY;

			// Clears the whole canvas to black, so any area that the centred background does not
			// cover stays black.
			graphics.setColor(0);
			graphics.fillRect(0, 0, this.getWidth(), this.getHeight());

			if (currentScreen == menuScreenId) {
				// Cleared on every menu paint, so a release acts only on a button that the latest
				// paint found under the pointer.
				this.hoveredButton = -1;
				graphics.drawImage(resources.splashImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

				// While the slider is open, the bottom buttons are drawn unhighlighted and never
				// set hoveredButton, so taps on them do nothing until the slider closes.
				if (sliderClosed) {

					if ((pointerX > this.playX
							&& pointerX < this.playX
							+ this.resources.playImage.getWidth()
							&& pointerY > this.playY 
							&& pointerY < this.playY
							+ this.resources.playImage.getHeight())) {
						this.hoveredButton = 0;
						graphics.drawImage(this.resources.playSelectedImage, this.playX, this.playY, Graphics.LEFT | Graphics.TOP);
					} else {
						graphics.drawImage(this.resources.playImage, this.playX, this.playY, Graphics.LEFT | Graphics.TOP);
					}

				} else {
					graphics.drawImage(this.resources.playImage, this.playX, this.playY, Graphics.LEFT | Graphics.TOP);
				}


				if (Platform.hasFreeAppsOption()) {
					if (sliderClosed) {
						if ((pointerX > this.freeAppsX
								&& pointerX < this.freeAppsX
								+ this.resources.buttonBgImage.getWidth()
								&& pointerY > this.freeAppsY 
								&& pointerY < this.freeAppsY
								+ this.resources.buttonBgImage.getHeight())) {
							this.hoveredButton = 1;
							graphics.drawImage(this.resources.buttonBgSelectedImage, this.freeAppsX, this.freeAppsY, Graphics.LEFT | Graphics.TOP);
						} else {
							graphics.drawImage(this.resources.buttonBgImage, this.freeAppsX, this.freeAppsY, Graphics.LEFT | Graphics.TOP);
						}
					} else {
						graphics.drawImage(this.resources.buttonBgImage, this.freeAppsX, this.freeAppsY, Graphics.LEFT | Graphics.TOP);
					}


					// Centres the label on its background button: x = freeAppsX + bgWidth/2 -
					// labelWidth/2, and y is found the same way.
					graphics.drawImage(this.resources.freeAppsImage,
							this.freeAppsX
							+ this.resources.buttonBgImage.getWidth()
							/ 2
							- this.resources.freeAppsImage.getWidth()
							/ 2,
							this.freeAppsY
							+ this.resources.buttonBgImage.getHeight()
							/ 2
							- resources.freeAppsImage.getHeight()
							/ 2,
							Graphics.LEFT | Graphics.TOP);
				}

				if (sliderClosed) {
					if ((pointerX > this.exitX
							&& pointerX < this.exitX
							+ this.resources.buttonBgImage.getWidth()
							&& pointerY > this.exitY
							&& pointerY < this.exitY
							+ this.resources.buttonBgImage.getHeight())) {
						this.hoveredButton = 2;
						graphics.drawImage(this.resources.buttonBgSelectedImage, this.exitX, this.exitY, Graphics.LEFT | Graphics.TOP);
					} else {
						graphics.drawImage(this.resources.buttonBgImage, this.exitX, this.exitY, Graphics.LEFT | Graphics.TOP);
					}
				} else {
					graphics.drawImage(this.resources.buttonBgImage, this.exitX, this.exitY, Graphics.LEFT | Graphics.TOP);
				}

				graphics.drawImage(this.resources.exitImage,
						this.exitX
						+ this.resources.buttonBgImage.getWidth() / 2
						- resources.exitImage.getWidth() / 2, this.exitY
						+ this.resources.buttonBgImage.getHeight() / 2
						- resources.exitImage.getHeight() / 2,
						Graphics.LEFT | Graphics.TOP);
				// it is slider time
				this.sliderSprite.paint(graphics);



				// Checked for every menu paint, with no test of sliderClosed, so a row counts as
				// hovered whenever its on-screen area holds the pointer.
				this.hoveredOption = -1;

				// The slider's height is split into three equal bands, and each row's button
				// background starts 5 px into its band. If the slider were 150 px tall with a top
				// of 80, the rows would start at y = 85, 135 and 185.
				for (byte count = 0; count < 3; count++) {
					if ((pointerX > this.sliderSprite.getRefPixelX()
							&& pointerX < this.sliderSprite.getRefPixelX() + this.resources.buttonBgImage.getWidth()
							&& pointerY > this.sliderSprite.getRefPixelY() + count * this.sliderSprite.getHeight() / 3 + 5
							&& pointerY < this.sliderSprite.getRefPixelY() + count * this.sliderSprite.getHeight() / 3 + 5 + this.resources.buttonBgImage.getHeight())) {
						this.hoveredOption = count;
						graphics.drawImage(this.resources.buttonBgSelectedImage, 
								this.sliderSprite.getRefPixelX(),
								this.sliderSprite.getRefPixelY()
								+ count
								* this.sliderSprite.getHeight()
								/ 3 + 5, Graphics.LEFT | Graphics.TOP);
					} else {
						graphics.drawImage(this.resources.buttonBgImage,
								this.sliderSprite.getRefPixelX(),
								this.sliderSprite.getRefPixelY()
								+ count
								* this.sliderSprite.getHeight()
								/ 3 + 5, Graphics.LEFT | Graphics.TOP);
					}
					// Centres each row's icon inside its button background, using the same top as
					// the hit test above.
					graphics.drawImage(this.menuImages[count],
							this.sliderSprite.getRefPixelX()
							+ this.resources.buttonBgImage.getWidth() / 2
							- this.menuImages[count]
							                  .getWidth()
							                  / 2, this.sliderSprite
							                  .getRefPixelY()
							                  + count
							                  * this.sliderSprite.getHeight()
							                  / 3 + 5
							                  + this.resources.buttonBgImage.getHeight()
							                  / 2
							                  - this.menuImages[count]
							                                    .getHeight()
							                                    / 2, Graphics.LEFT
							                                    | Graphics.TOP);
				} 
			} else if (this.currentScreen == this.optionsScreenId) {
				graphics.drawImage(resources.bgImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				graphics.drawImage(resources.optionsTitleImage, this.screenWidth / 2, 40, Graphics.TOP | Graphics.HCENTER);
				// Options rows start at y = 90 and are centred horizontally. Each one moves
				// topLeftY down by the row height plus 3 px.
				topLeftY = 90;
				topLeftX = this.screenWidth / 2 - resources.optionRowImage.getWidth() / 2;

				this.hoveredItem = -1;

				// The row count follows optionImages.length (3 or 4), so the remove-ads row
				// appears only when loadButtonImages built four entries.
				for (byte count = 0; count < this.optionImages.length; count++) {
					if ((pointerX > topLeftX
							&& pointerX < topLeftX + this.resources.optionRowImage.getWidth() && pointerY > topLeftY && pointerY < topLeftY + this.resources.optionRowImage.getHeight())) {
						this.hoveredItem = count;
						graphics.drawImage(this.resources.optionRowSelectedImage, topLeftX,
								topLeftY, Graphics.LEFT | Graphics.TOP);
					} else {
						graphics.drawImage(this.resources.optionRowImage, topLeftX,
								topLeftY, Graphics.LEFT | Graphics.TOP);
					}

					graphics.drawImage(this.optionImages[count],
							this.screenWidth
							/ 2
							- this.optionImages[count].getWidth()
							/ 2,
							topLeftY
							+ this.resources.optionRowImage.getHeight()
							/ 2 - this.optionImages[count].getHeight()
							/ 2, Graphics.LEFT | Graphics.TOP);
					// The rope is drawn 10 px right of the row's left edge and 5 px above its top,
					// over the row image.
					graphics.drawImage(resources.optionRopeImage,
							topLeftX + 10, topLeftY - 5, Graphics.LEFT
							| Graphics.TOP);
					topLeftY += this.resources.optionRowImage.getHeight() + 3;
				}

				// The back button's box runs from x = 240 - backWidth to 240 and from y = 280 -
				// backHeight to 280. The last expression adds the height back, which gives 280.
				if (pointerX > this.screenWidth - resources.backImage.getWidth()
						&& pointerX < this.screenWidth
						&& pointerY > 280
						- resources.backImage.getHeight()
						&& pointerY < 280
						- resources.backImage.getHeight()
						+ resources.backImage.getHeight()) {
					// 4 lies past every possible row index (0 to 3), so pointerReleased can tell
					// back apart from a row.
					this.hoveredItem = 4;
					graphics.drawImage(resources.backSelectedImage, this.screenWidth
							- resources.backImage.getWidth(),
							280
							- resources.backImage.getHeight(),
							Graphics.LEFT | Graphics.TOP);
				} else {
					graphics.drawImage(resources.backImage, this.screenWidth
							- resources.backImage.getWidth(),
							280
							- resources.backImage.getHeight(),
							Graphics.LEFT | Graphics.TOP);
				}
			} else if (this.currentScreen == this.shareScreenId) {
				// shareImages and sharePrompt are loaded only when the share row of the slider is
				// released, and cleared when back is released. This branch needs them to be
				// non-null.
				this.hoveredShare = -1;
				graphics.drawImage(this.resources.bgImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				// Entries are centred on the width of the first image, shifted 2 px left, and
				// start 10 px above a top equal to 160 minus the first image's height. Each later
				// entry sits its own height plus 15 px below the one before.
				topLeftX = this.screenWidth / 2 - shareImages[0].getWidth() / 2;
				topLeftX -= 2;
				topLeftY = this.screenHeight / 2 - shareImages[0].getHeight();
				topLeftY -= 10;
				for (byte i = 0; i < shareImages.length; i++) {
					if (pointerX > topLeftX
							&& pointerX < topLeftX
							+ shareImages[i].getWidth()
							&& pointerY > topLeftY
							&& pointerY < topLeftY
							+ shareImages[i].getHeight()) {
						// No highlighted version is drawn for share entries; the hover only
						// records the index for pointerReleased.
						hoveredShare = i;

					}

					graphics.drawImage(this.shareImages[i], topLeftX, topLeftY,
							Graphics.LEFT | Graphics.TOP);
					topLeftY += shareImages[i].getHeight() + 10;
					topLeftY += 5;
				}
				graphics.drawImage(sharePrompt, this.screenWidth / 2
						- sharePrompt.getWidth() / 2, 40,
						Graphics.LEFT | Graphics.TOP);


				if (pointerX > this.screenWidth - resources.backImage.getWidth()
						&& pointerX < this.screenWidth
						&& pointerY > 280
						- resources.backImage.getHeight()
						&& pointerY < 280
						- resources.backImage.getHeight()
						+ resources.backImage.getHeight()) {
					// 3 follows the three share indices, so it can mean back in the switch of
					// pointerReleased.
					hoveredShare = 3;
					graphics.drawImage(resources.backSelectedImage, this.screenWidth
							- resources.backImage.getWidth(),
							280
							- resources.backImage.getHeight(),
							Graphics.LEFT | Graphics.TOP);
				} else {
					graphics.drawImage(resources.backImage, this.screenWidth
							- resources.backImage.getWidth(),
							280
							- resources.backImage.getHeight(),
							Graphics.LEFT | Graphics.TOP);
				}
			}
		}


		// Ads are drawn last, over any view and also over the landscape warning. Each banner's
		// height is capped at 25 px before drawing.
		if(Platform.isAdEnabled()) {
			Platform.layoutAds(240, 320, 0, 318);
			if (Platform.getTopAdHeight() >25) {
				Platform.setTopAdSize(Platform.getTopAdWidth(), 25);
			}
			if (Platform.getBottomAdHeight()>25) {
				Platform.setBottomAdSize(Platform.getBottomAdWidth(), 25);
			}
			// Resets the clip to the full 240x320 area so the banners are not cut by any clip left
			// from the drawing above.
			graphics.setClip(0, 0, 240, 320);
			Platform.drawTopAd(graphics);
			Platform.drawBottomAd(graphics);
		}

	}

	/**
	 * Vibrates the display for 500 ms through the static midlet, but only when vibrationEnabled is
	 * set. Every menu action calls it as feedback.
	 */
	public static void vibrate() {
		// Vibrate
		if (vibrationEnabled) {
			midlet.display.vibrate(500);
		}
	}

	/**
	 * Only records the point and the pressed state of the ads. The hit-testing happens in the
	 * paint that this repaint triggers, and that paint fills the hovered fields.
	 */
	protected final void pointerPressed(final int x, final int y) {
		this.pointerX = x;
		this.pointerY = y;
		if(Platform.isAdEnabled()) {

			// A press in the top band, from 0 to the top ad's height, marks the top ad pressed. A
			// press in the bottom band of the bottom ad's height marks the bottom ad pressed. A
			// press anywhere else clears both.
			if (this.pointerX > 0 && this.pointerX < this.getWidth() 
					&& this.pointerY >0 && this.pointerY < Platform.getTopAdHeight()) {
				if (Platform.isAdEnabled()) {
					Platform.setTopAdPressed(true);
				} 
			} else if (this.pointerX > 0 && this.pointerX < this.getWidth() 
					&& this.pointerY > this.getHeight()-(Platform.getBottomAdHeight()) 
					&& this.pointerY < this.getHeight()) {
				if (Platform.isAdEnabled()) {
					Platform.setBottomAdPressed(true);
				} 
			} else {
				Platform.setTopAdPressed(false);
				Platform.setBottomAdPressed(false);
			}
		}
		this.repaint();

	}

	/**
	 * The ad checks use the release point, but the checks that follow use the stored press point
	 * and the hovered values from the last paint. So a release acts on where the finger went down.
	 */
	protected final void pointerReleased(final int x, final int y)  {
		if (Platform.isAdEnabled()) {

			if (x >0 && x < this.getWidth() 
					&& y >0 && y < Platform.getTopAdHeight()) {
				if (Platform.isAdEnabled()) {
					Platform.openTopAd();
				}
				Platform.setTopAdPressed(false);
				Platform.setBottomAdPressed(false);
			} else if (x > 0 && x < this.getWidth() 
					&& y > this.getHeight()-(Platform.getBottomAdHeight()) 
					&& y < this.getHeight()) {
				if (Platform.isAdEnabled()) {
					Platform.openBottomAd();
				}
				Platform.setTopAdPressed(false);
				Platform.setBottomAdPressed(false);
			} else {
				Platform.setTopAdPressed(false);
				Platform.setBottomAdPressed(false);
			}
		}

		if (this.currentScreen == this.menuScreenId) {

			// This is the 25 px tab at the slider's right edge. When retracted, it spans x from 0
			// to 25 and toggles the slider open or closed.
			if (pointerX > this.sliderSprite.getRefPixelX()
					+ this.sliderSprite.getWidth() - sliderBarWidth
					&& pointerX < this.sliderSprite.getRefPixelX()
					+ this.sliderSprite.getWidth()
					&& pointerY > this.sliderY
					&& pointerY < this.sliderY + this.sliderSprite.getHeight()) {

				if (sliderClosed) {
					sliderClosed = false;
				} else {
					sliderClosed = true;
				}
				SoundPlayer.playSound(0);
				MenuCanvas.vibrate();
			} else {
				// A press on the slider body keeps it open, and a press anywhere outside the
				// slider closes it.
				if (pointerX > this.sliderSprite.getRefPixelX()
						&& pointerX < this.sliderSprite.getRefPixelX()
						+ this.sliderSprite.getWidth()
						&& pointerY > this.sliderY && pointerY < this.sliderY
						+ this.sliderSprite.getHeight()) {
					sliderClosed = false;
				} else {
					sliderClosed = true;
				}
			}

			// hoveredButton is set only when the slider was closed at paint time. Each button
			// action also snaps the slider back to its resting position, with no animation.
			if (this.hoveredButton >= 0) {
				sliderClosed = true;
				sliderSprite.setRefPixelPosition(sliderX, sliderY);
				SoundPlayer.playSound(0);
				MenuCanvas.vibrate();
				switch (this.hoveredButton) {
				case 0:
					// The mode screen is reset to screen 0 and its images are loaded before it is
					// shown, so it opens on its first screen.
					this.modeScreen.screen = 0;
					try {
						this.modeScreen.loadImages();
					} catch (final IOException e) {
						e.printStackTrace();
					}
					// The mode screen goes through Platform when ads are enabled or shown.
					// Otherwise the midlet's display shows it directly.
					if (Platform.isAdEnabled() || Platform.isAdShown()) {
						Platform.showGameScreen(this.modeScreen);
					} else {
						midlet.display.setCurrent(this.modeScreen);
					}
					break;

				case 1:
					Platform.openFreeApps();
					break;

				case 2:
					midlet.display.setCurrent(Platform.getExitScreen());
					break;

				default:
					break;
				}
			} else if (this.hoveredOption >= 0) {

				SoundPlayer.playSound(0);
				MenuCanvas.vibrate();

				switch (this.hoveredOption) {
				case 0:
					this.currentScreen = this.optionsScreenId;
					break;

				case 1:
					// Resets the TextScroller offsets so the help text opens at the top.
					TextScroller.scrollOffset = 0;
					TextScroller.thumbY=0;
					if (Platform.isAdEnabled()) {
						if (this.helpScreen != null) {
							Platform.showScreen(this.helpScreen);
						} else {
							midlet.display.setCurrent(this);
						}
					} else {
						midlet.display.setCurrent(this.helpScreen);
					}
					break;

				case 2:
					try {
						// The share images are loaded here and released when back is tapped, so
						// they take memory only while the share view is open.
						shareImages = new Image[3];
						shareImages[0] = resources.loadImage("/menu/share/g+.png");
						shareImages[1] = resources.loadImage("/menu/share/twitter.png");
						shareImages[2] = resources.loadImage("/menu/share/fb.png");
						sharePrompt = resources.loadImage("/menu/share/prompt_base.png");

					} catch (IOException e) {
						AppUtil.log("Exp in loading share img");
						e.printStackTrace();
					}
					this.currentScreen = this.shareScreenId;
					break;

				default:
					break;
				}
			}
		} else if (this.currentScreen == this.optionsScreenId) {
			// The options actions close the slider and snap it back to its resting position as
			// well, so the menu reappears with the slider retracted.
			if (this.hoveredItem >= 0) {
				try {
					this.sliderClosed = true;
					this.sliderSprite.setRefPixelPosition(sliderX, sliderY);
					switch (this.hoveredItem) {
					case 0:
						AppUtil.log("selIdxOption=" + this.hoveredItem);
						// The image and the flag change together, so the next paint shows the new
						// state. This matches how loadButtonImages picks the image from the flag.
						if (!soundEnabled) {
							this.optionImages[0] = this.resources.loadImage("/menu/options_screen/sound_on.png");
							soundEnabled = true;
						} else {
							this.optionImages[0] = this.resources.loadImage("/menu/options_screen/sound_off.png");
							soundEnabled = false;
						}
						SoundPlayer.playSound(0);
						MenuCanvas.vibrate();
						break;

					case 1:
						// Vibration feedback is given only when vibration is being turned on,
						// after the flag is set. Turning it off plays only the sound.
						if (!vibrationEnabled) {
							this.optionImages[1] = this.resources.loadImage("/menu/options_screen/vib_on.png");
							vibrationEnabled = true;
							SoundPlayer.playSound(0);
							MenuCanvas.vibrate();
						} else {
							this.optionImages[1] = this.resources.loadImage("/menu/options_screen/vib_off.png");
							SoundPlayer.playSound(0);
							vibrationEnabled = false;
						}
						break;

					case 2:
						midlet.releasePlatform();
						SoundPlayer.playSound(0);
						MenuCanvas.vibrate();

						break;
					case 3:
						Platform.removeAds();
						SoundPlayer.playSound(0);
						MenuCanvas.vibrate();

						break;

					case 4:
						this.currentScreen = this.menuScreenId;
						SoundPlayer.playSound(0);
						MenuCanvas.vibrate();
						break;

					default:
						break;
					}
				} catch (final IOException e1) {
					e1.printStackTrace();
				}
			}
		} else if (this.currentScreen == this.shareScreenId) {
			if (hoveredShare >= 0) {
				try {
					this.sliderClosed = true;
					this.sliderSprite.setRefPixelPosition(sliderX, sliderY);
					SoundPlayer.playSound(0);
					MenuCanvas.vibrate();
					switch (hoveredShare) {

					case 0:
						try {
							midlet.platformRequest("https://plus.google.com/share?url=http://www.gamestudio.example");
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					case 1:
						try {
							midlet.platformRequest("https://twitter.com/gamestudio_example");
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					case 2:
						try {
							midlet.platformRequest("http://www.facebook.com/sharer/sharer.php?u=http://www.gamestudio.example&t="
									+ Platform.getShareText());
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					case 3:
						// Leaving the share view releases its images; the share branch of paint
						// will not run again until they are reloaded.
						shareImages = null;
						sharePrompt = null;
						this.currentScreen = this.menuScreenId;
						break;
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		}
		// Moves the pointer off screen, so the repaint below finds no hovered on-screen target and
		// drops any highlight.
		this.pointerX = -100;
		this.pointerY = -100;
		this.repaint();
	}

	/**
	 * Called on each refresh. In the menu view it moves the slider 2 px per call toward its target
	 * edge. Whatever the view, it counts toward the ad refresh, and then it repaints and waits for
	 * that paint to finish.
	 */
	public final void tick() {
		if (this.currentScreen== this.menuScreenId) {

			// sliderClosed true means the slider is retracting: it moves left 2 px per tick until
			// its right edge is at most 25. When false, it moves right until its left edge reaches 0,
			// fully open.
			if (sliderClosed && (sliderSprite.getRefPixelX() + sliderSprite.getWidth()) > 25) {
				sliderSprite.move(-2, 0);

			}

			if (!sliderClosed) {
				if (sliderSprite.getRefPixelX() < 0) {
					sliderSprite.move(2, 0);

				}
			}
		}

		idleTicks++;
		// The threshold is the Platform interval times 100 ticks. When it is reached, the ad is
		// marked not shown and the count starts over.
		if (idleTicks >= Platform.getAdRefreshInterval() * 100) {
			Platform.setAdShown(false);
			idleTicks = 0;
		}

		this.repaint();

		// serviceRepaints blocks until the queued paint has run, so each tick's frame is drawn
		// before the next tick starts.
		serviceRepaints();
	}


	protected final void showNotify() {
		// The null check keeps a second Timer from starting if showNotify runs again without a
		// hideNotify in between.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new RefreshTask(this), 10L, 10L);
		}

		// loadRecord is called for every index from 0 to ItemCounter.modeCount - 1 each time the
		// canvas is shown.
		for (int i = 0; i < ItemCounter.modeCount; i++) {
			midlet.progress.loadRecord((short) i);

		}

	}

	protected final void hideNotify() {
		// A cancelled java.util.Timer cannot be scheduled again, so it is set to null and the next
		// showNotify creates a new one.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}

	}

}
