/*
 * Stand-in for the ad platform SDK that the game was written against (banners, interstitial, exit
 * screen, free apps, remove ads, share text). That SDK can't be had, and this class does not
 * rebuild it: it only lets the game's own code run. Its banners are blank grey rectangles, a tap on
 * one prints a line (there is no ad to open), there is no free-apps catalogue offline, and
 * remove-ads billing always answers unpaid, so the ads stay.
 *
 * The game calls the same two banners (top and bottom) by several sets of names; they all share
 * the state below. Ads are on until shutdown().
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import app.StartMidlet;

public final class Platform {

    private static final int REFRESH_SECONDS = 30;
    private static final int BANNER_HEIGHT = 30;

    private static StartMidlet midlet;
    private static Displayable mainMenu;
    private static boolean running = true;
    private static boolean adShown;
    /** Top banner: its y and size. */
    private static int topY, topWidth = 240, topHeight = BANNER_HEIGHT;
    /** Bottom banner: its lower edge and size. */
    private static int bottomEdge = 320, bottomWidth = 240, bottomHeight = BANNER_HEIGHT;
    private static boolean topPressed, bottomPressed;

    public Platform(StartMidlet startMidlet, Displayable menu) {
        midlet = startMidlet;
        mainMenu = menu;
    }

    public static boolean isRunning() { return running; }
    public static boolean isAdEnabled() { return running; }
    public static boolean hasAds() { return running; }
    public static boolean isInterstitialEnabled() { return running; }
    public static void shutdown() { running = false; }

    public static boolean isAdShown() { return adShown; }
    public static void setAdShown(boolean shown) { adShown = shown; }

    public static int getRefreshSeconds() { return REFRESH_SECONDS; }
    public static int getAdRefreshInterval() { return REFRESH_SECONDS; }
    public static int adRefreshCount() { return REFRESH_SECONDS; }
    /** There is no ad to load again: the blank banners stay as they are. */
    public static void setBannersLoaded(boolean loaded) { }
    public static void requestAds(boolean now) { }

    // layout: the top banner's y and the bottom banner's lower edge; both are as wide as the screen
    public static void setLayout(int width, int height, int top, int bottom) {
        topWidth = width;
        bottomWidth = width;
        topY = top;
        bottomEdge = bottom;
    }
    public static void placeBanners(int width, int height, int top, int bottom) { setLayout(width, height, top, bottom); }
    public static void layoutAds(int width, int height, int top, int bottom) { setLayout(width, height, top, bottom); }
    public static void setAdLayout(int width, int height, int top, int bottom) { setLayout(width, height, top, bottom); }
    public static void setScreenSize(int width, int height) {
        topWidth = width;
        bottomWidth = width;
    }

    public static int getTopBannerWidth() { return topWidth; }
    public static int getTopAdWidth() { return topWidth; }
    public static int topAdWidth() { return topWidth; }
    public static int getTopBannerHeight() { return topHeight; }
    public static int getTopAdHeight() { return topHeight; }
    public static int topAdHeight() { return topHeight; }
    public static int getTopBarHeight() { return topHeight; }
    public static int getTopBarY() { return topY; }
    public static void setTopBannerSize(int width, int height) { topWidth = width; topHeight = height; }
    public static void setTopAdSize(int width, int height) { setTopBannerSize(width, height); }
    public static void sizeTopAd(int width, int height) { setTopBannerSize(width, height); }
    public static void setTopBar(int y, int height) { topY = y; topHeight = height; }

    public static int getBottomBannerWidth() { return bottomWidth; }
    public static int getBottomAdWidth() { return bottomWidth; }
    public static int bottomAdWidth() { return bottomWidth; }
    public static int getBottomBannerHeight() { return bottomHeight; }
    public static int getBottomAdHeight() { return bottomHeight; }
    public static int bottomAdHeight() { return bottomHeight; }
    public static int getBottomBarHeight() { return bottomHeight; }
    public static int getBottomBarY() { return bottomEdge - bottomHeight; }
    public static void setBottomBannerSize(int width, int height) { bottomWidth = width; bottomHeight = height; }
    public static void setBottomAdSize(int width, int height) { setBottomBannerSize(width, height); }
    public static void sizeBottomAd(int width, int height) { setBottomBannerSize(width, height); }
    public static void setBottomBar(int y, int height) { bottomEdge = y + height; bottomHeight = height; }

    // a banner is a plain rectangle, a shade darker while it is pressed
    private static void fill(Graphics g, int y, int width, int height, boolean pressed) {
        if (running) {
            g.setColor(pressed ? 0x606060 : 0xA0A0A0);
            g.fillRect(0, y, width, height);
        }
    }
    public static void paintTopBanner(Graphics g) { fill(g, topY, topWidth, topHeight, topPressed); }
    public static void drawTopAd(Graphics g) { paintTopBanner(g); }
    public static void paintTopAd(Graphics g) { paintTopBanner(g); }
    public static void drawTop(Graphics g) { paintTopBanner(g); }
    public static void paintBottomBanner(Graphics g) { fill(g, bottomEdge - bottomHeight, bottomWidth, bottomHeight, bottomPressed); }
    public static void drawBottomAd(Graphics g) { paintBottomBanner(g); }
    public static void paintBottomAd(Graphics g) { paintBottomBanner(g); }
    public static void drawBottom(Graphics g) { paintBottomBanner(g); }

    public static void setTopBannerPressed(boolean pressed) { topPressed = pressed; }
    public static void setTopAdPressed(boolean pressed) { topPressed = pressed; }
    public static void setTopPressed(boolean pressed) { topPressed = pressed; }
    public static boolean isTopZone() { return topPressed; }
    public static boolean isTopHit() { return topPressed; }
    public static boolean isTopAdClickable() { return running; }
    public static void setBottomBannerPressed(boolean pressed) { bottomPressed = pressed; }
    public static void setBottomAdPressed(boolean pressed) { bottomPressed = pressed; }
    public static void setBottomPressed(boolean pressed) { bottomPressed = pressed; }
    public static boolean isBottomZone() { return bottomPressed; }
    public static boolean isBottomHit() { return bottomPressed; }
    public static boolean isBottomAdClickable() { return running; }

    // a tapped banner has no ad behind it to open
    private static void open(String banner) {
        System.out.println("Platform stand-in: " + banner + " banner tapped, no ad to open");
    }
    public static void openTopBanner() { open("top"); }
    public static void openTopAd() { open("top"); }
    public static void onTopAdClicked() { open("top"); }
    public static void fireTop() { open("top"); }
    public static void openBottomBanner() { open("bottom"); }
    public static void openBottomAd() { open("bottom"); }
    public static void onBottomAdClicked() { open("bottom"); }
    public static void fireBottom() { open("bottom"); }

    public static boolean hasRemoveAdsOption() { return true; }
    public static boolean hasFreeAppsOption() { return true; }

    /** Billing stand-in: the purchase is never made, so the ads stay. */
    public static boolean removeAds() {
        System.out.println("Platform stand-in: remove ads not purchased, ads stay");
        return false;
    }

    public static void openFreeApps() {
        System.out.println("Platform stand-in: no free apps catalogue offline");
    }

    public static String getShareText() {
        return "Tap+the+bugs+before+they+reach+the+top!";
    }

    /** A plain exit screen: Exit saves the settings and ends the game, Back returns to the menu. */
    public static Displayable getExitScreen() {
        final Form form = new Form("Exit");
        form.append("Exit the game?");
        final Command exit = new Command("Exit", Command.EXIT, 1);
        final Command back = new Command("Back", Command.BACK, 2);
        form.addCommand(exit);
        form.addCommand(back);
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable screen) {
                if (command == exit) {
                    midlet.destroyApp(true);
                } else {
                    showScreen(mainMenu);
                }
            }
        });
        return form;
    }

    public static void showMainMenu() { showScreen(mainMenu); }
    public static void showGameScreen(Displayable screen) { showScreen(screen); }
    public static void showInterstitial(Displayable screen) { showScreen(screen); }
    public static void showScreen(Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }
}
