/*
 * Starts the app, waits for the splash to give way to the main menu, then taps Play and checks
 * that mode selection opens on its first screen.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashHandsOverToTheMainMenuAndPlayOpensModeSelection() {
        start();
        // The splash hands over on its own schedule, so the test polls for MainCanvas to appear
        // instead of waiting a fixed time.
        waitUntil(new Condition() {
            public boolean holds() {
                return current() instanceof MainCanvas;
            }
        });
        MenuCanvas menu = menu();
        assertEquals(1, menu.currentScreen);
        assertEquals(0x2E5E2E, pixel(screen(menu), 200, 150));
        tap(120, 160);
        assertSame(menu.modeScreen, current());
        assertEquals(0, menu.modeScreen.screen);
    }
}
