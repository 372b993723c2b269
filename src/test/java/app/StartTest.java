package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuJobsTest {

    @Test
    public void splashHandsOverToTheMainMenuAndPlayOpensModeSelection() {
        start();
        waitUntil(new Condition() {
            public boolean holds() {
                return current() instanceof MainCanvas;
            }
        });
        MenuCanvas menu = menu();
        assertEquals(1, menu.currentScreen);
        tap(120, 160);
        assertSame(menu.optionsScreen, current());
        assertEquals(0, menu.optionsScreen.screen);
    }
}
