/*
 * Drives the real menu through the emulator and reads painted pixels to check that a tap on the
 * settings screen takes both banners away.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutReleasesTheAdEngineSoTheBannersGo() {
        MenuCanvas menu = menu();
        assertEquals(0xA0A0A0, pixel(screen(menu), 5, 5));
        openSlider();
        tap(50, 105);
        // The screen stays at 2 after this tap, so both banners are read from the same settings
        // paint.
        tap(120, 183);
        assertEquals(2, menu.currentScreen);
        assertFalse(0xA0A0A0 == pixel(screen(menu), 5, 5));
        assertFalse(0xA0A0A0 == pixel(screen(menu), 5, 310));
    }
}
