/*
 * Drives the main menu's jobs through the emulator as a player would: the slider, settings, help,
 * share and free-apps screens, tap sounds and vibration, the landscape warning and the ad banners.
 * Each test starts at the main menu with its slider closed. Most checks read colours from an
 * offscreen paint of the current canvas, text captured from System.out, or what the emulator's
 * message and device hooks receive. Where a test forces a static switch directly, a finally block
 * turns it back on for later tests.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class MenuJobsTest {

    /**
     * The banner fill colour, and the darker colour drawn while a banner is held down.
     */
    private static final int BANNER = 0xA0A0A0, PRESSED_BANNER = 0x606060;

    private MenuCanvas menu;

    @Before
    public void atTheMainMenu() {
        menu = mainMenu();
    }

    @Test
    public void sliderOpensOnItsHandleAndClosesOnTheHandleOrATapOutside() {
        openSlider();
        assertFalse(menu.sliderClosed);
        // With the slider out, its handle sits at (112, 150); (200, 60) is a spot outside the
        // slider.
        tap(112, 150);
        assertTrue(menu.sliderClosed);
        // sliderClosed flips at once, but the sprite slides back over later frames, so the test
        // waits before opening it again.
        waitForClosedSlider();
        openSlider();
        tap(200, 60);
        assertTrue(menu.sliderClosed);
        waitForClosedSlider();
    }

    @Test
    public void settingsFlipSoundAndVibrationWithTheirImagesAndBackReturns() {
        openSlider();
        tap(50, 105);
        assertEquals(2, menu.currentScreen);
        // The sound switch at (120, 107) shows green when on and red when off. The vibration
        // switch at (120, 145) shows another colour when off and blue once it is back on.
        assertEquals(0x40C040, pixel(screen(menu), 120, 107));
        tap(120, 107);
        assertFalse(MenuCanvas.soundEnabled);
        assertEquals(0xC04040, pixel(screen(menu), 120, 107));
        tap(120, 145);
        assertFalse(MenuCanvas.vibrationEnabled);
        assertEquals(0xE0A040, pixel(screen(menu), 120, 145));
        tap(120, 107);
        tap(120, 145);
        assertTrue(MenuCanvas.soundEnabled);
        assertTrue(MenuCanvas.vibrationEnabled);
        assertEquals(0x40A0E0, pixel(screen(menu), 120, 145));
        // (210, 265) is Back on this screen, as it is on the help and share screens.
        tap(210, 265);
        assertEquals(1, menu.currentScreen);
    }

    @Test
    public void removeAdsIsNotPurchasedAndTheBannersStay() {
        openSlider();
        tap(50, 105);
        ByteArrayOutputStream out = printed();
        // (120, 221) is the remove-ads button. With no purchase made, the game prints a note and
        // (5, 5) keeps the banner colour.
        tap(120, 221);
        assertTrue(out.toString().contains("remove ads not purchased"));
        assertEquals(BANNER, pixel(screen(menu), 5, 5));
        tap(210, 265);
    }

    @Test
    public void helpScrollsByKeysAndDragsWithinItsTextAndGoesBack() {
        openSlider();
        tap(50, 155);
        assertTrue(current() instanceof GameCanvas2);
        // Key -2 scrolls the text down 15 px and -1 scrolls it back up. A second -1 at the top
        // leaves the offset at 0.
        key(-2);
        assertEquals(15, TextScroller.scrollOffset);
        key(-1);
        key(-1);
        assertEquals(0, TextScroller.scrollOffset);
        press(100, 200);
        // A 50 px drag upward also moves the text by 15.
        drag(100, 150);
        assertEquals(15, TextScroller.scrollOffset);
        release(100, 150);
        int last;
        int keys = 0;
        // Presses -2 until the offset stops growing. The text must end past 100 px and within 200
        // presses.
        do {
            last = TextScroller.scrollOffset;
            key(-2);
        } while (TextScroller.scrollOffset > last && ++keys < 200);
        assertTrue(last > 100 && keys < 200);
        // Key -7 leaves help for the menu with the slider still out.
        key(-7);
        assertSame(menu, current());
        assertFalse(menu.sliderClosed);

        tap(50, 155);
        tap(50, 155);
        // Help opened again starts from offset 0.
        assertEquals(0, TextScroller.scrollOffset);
        tap(210, 265);
        assertSame(menu, current());
        assertEquals(1, menu.currentScreen);
    }

    @Test
    public void shareButtonsHandTheirAddressesToThePhoneAndBackDropsTheImages() {
        final Vector messages = new Vector();
        // Collects the emulator's message texts; each share button's request shows up in one that
        // names its address.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        openSlider();
        tap(50, 205);
        assertEquals(3, menu.currentScreen);
        String[] urls = {"https://plus.google.com/share?url=http://www.gamestudio.example",
                "https://twitter.com/gamestudio_example",
                "http://www.facebook.com/sharer/sharer.php?u=http://www.gamestudio.example&t="
                        + unnamed.Platform.getShareText()};
        // The share buttons sit 55 px apart from y = 130, and each waits up to 20 s for its
        // message.
        for (int i = 0; i < 3; i++) {
            tap(118, 130 + 55 * i);
            final String url = urls[i];
            waitUntil(new Condition() {
                public boolean holds() {
                    return messages.toString().contains("the following URL: " + url);
                }
            });
        }
        tap(210, 265);
        assertEquals(1, menu.currentScreen);
        // Leaving the share screen sets shareImages to null.
        assertNull(get(menu, "shareImages"));
    }

    @Test
    public void freeAppsAsksThePlatformForItsCatalogue() {
        ByteArrayOutputStream out = printed();
        // (53, 260) is the free-apps button. With no catalogue, the platform prints a note and the
        // menu stays current.
        tap(53, 260);
        assertTrue(out.toString().contains("no free apps catalogue"));
        assertSame(menu, current());
    }

    @Test
    public void tapsPlayTheirSoundOnlyWhileSoundIsOn() {
        // The sound player's static cache is emptied so that the entry one tap adds can be
        // counted.
        Vector cache = (Vector) get(SoundPlayer.class, "cachedPlayers");
        cache.removeAllElements();
        tap(53, 260);
        assertEquals(1, cache.size());
        // The tap sound is index 0.
        assertEquals(0, ((CachedSound) cache.elementAt(0)).soundIndex);
        cache.removeAllElements();
        // With sound off, the same tap adds nothing to the cache; finally turns sound back on.
        MenuCanvas.soundEnabled = false;
        try {
            tap(53, 260);
            assertEquals(0, cache.size());
        } finally {
            MenuCanvas.soundEnabled = true;
        }
    }

    @Test
    public void tapsVibrateOnlyWhileVibrationIsOn() {
        final Device device = DeviceFactory.getDevice();
        final Vector vibrations = new Vector();
        // A proxy device forwards every call to the real one and records the argument of each
        // vibrate call.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Device.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("vibrate")) {
                            vibrations.addElement(args[0]);
                        }
                        return method.invoke(device, args);
                    }
                }));
        try {
            tap(53, 260);
            assertEquals(1, vibrations.size());
            // One tap gives one vibration of 500; with vibration off, a second tap adds none.
            assertEquals(Integer.valueOf(500), vibrations.elementAt(0));
            MenuCanvas.vibrationEnabled = false;
            tap(53, 260);
            assertEquals(1, vibrations.size());
        } finally {
            MenuCanvas.vibrationEnabled = true;
            // Puts back vibration and the real device whatever the outcome.
            DeviceFactory.setDevice(device);
        }
    }

    /**
     * Turns the screen to 320 × 240 and expects black at (5, 100). It also expects a light pixel
     * somewhere in the band y 120–134 across x 0–239, taken as the warning text, then turns the
     * screen back.
     */
    private static void warnsInLandscape() {
        Canvas canvas = (Canvas) current();
        resize(320, 240);
        try {
            assertEquals(320, canvas.getWidth());
            Image image = screen(canvas);
            assertEquals(0, pixel(image, 5, 100));
            boolean text = false;
            for (int x = 0; x < 240; x++) {
                for (int y = 120; y < 135; y++) {
                    // A pixel counts as light when each channel has its top bit set, such as
                    // 0x808080 or brighter.
                    text |= (pixel(image, x, y) & 0x808080) == 0x808080;
                }
            }
            assertTrue(canvas.getClass().getName(), text);
        } finally {
            resize(240, 320);
        }
        assertEquals(240, canvas.getWidth());
    }

    @Test
    public void everyCanvasWarnsWhenTheScreenIsNot240By320() {
        // Checks in turn the main menu, the screen after Play, help and a started Challenger
        // level.
        warnsInLandscape();
        tap(120, 160);
        warnsInLandscape();
        tap(210, 265);
        openSlider();
        tap(50, 155);
        warnsInLandscape();
        // Key -7 leaves help, and (200, 60) closes the slider before Play is tapped.
        key(-7);
        tap(200, 60);
        waitForClosedSlider();
        tap(120, 160);
        play(0, 0, 0);
        warnsInLandscape();
    }

    @Test
    public void bannersArePlacedCappedDrawnAndTappedOnTheMenuAndInPlay() {
        Image image = screen(menu);
        // On the menu the top banner covers y 24 but not y 26; the bottom banner covers y 317 but
        // not y 291.
        assertEquals(BANNER, pixel(image, 5, 24));
        assertFalse(BANNER == pixel(image, 5, 26));
        assertEquals(BANNER, pixel(image, 5, 317));
        assertFalse(BANNER == pixel(image, 5, 291));
        // Pressing the top banner darkens it; the release prints the tap and restores the colour.
        press(120, 10);
        assertEquals(PRESSED_BANNER, pixel(screen(menu), 5, 5));
        ByteArrayOutputStream out = printed();
        release(120, 10);
        assertTrue(out.toString().contains("top banner tapped"));
        assertEquals(BANNER, pixel(screen(menu), 5, 5));

        tap(120, 160);
        GameCanvas game = play(0, 0, 0);
        image = screen(game);
        // In play the top banner covers y 19 but not y 21, and (5, 310) shows no banner.
        assertEquals(BANNER, pixel(image, 5, 19));
        assertFalse(BANNER == pixel(image, 5, 21));
        assertFalse(BANNER == pixel(image, 5, 310));
    }
}
