/*
 * Each test drives a running game through the Emulator helpers, which tap screen points, advance
 * the game with update() and read or overwrite private and static fields by name. Screen modes
 * checked here are 0 while playing, 1 paused, 2 level complete and 3 game over. A test either
 * loops update() under a fixed cap until the mode changes, or sets a counter directly and lets the
 * next update or settle() react. Taps on the end screens show the button layout: after an ordinary
 * level, Next is at y 180, Replay at 220 and Main Menu at 260; after the last level, Replay is at
 * 180 and Main Menu at 220.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

public class PlayJobsTest {

    private MenuCanvas menu;

    /**
     * Opens the main menu and taps its Play point, so every test starts on mode selection with
     * `menu` kept for later identity checks.
     */
    @Before
    public void atTheModeScreen() {
        menu = mainMenu();
        tap(120, 160);
    }

    /**
     * The field holds an Integer, so it is unboxed here; a missing or differently typed field
     * makes the cast fail.
     */
    private static int killed(GameCanvas game) {
        return ((Integer) get(game, "bugsKilled")).intValue();
    }

    @Test
    public void challengerScoresSixAKillAndEndsAfterThreeMisses() {
        GameCanvas game = play(0, 0, 0);
        killBug(game);
        assertEquals(6, score());
        assertEquals(1, killed(game));
        // The 1000-update cap turns a game that never ends into a failed assertion instead of a
        // hung test.
        for (int t = 0; t < 1000 && screenMode(game) == 0; t++) {
            game.update();
        }
        assertEquals(3, screenMode(game));
        assertTrue(((Short) get(game, "missedBugs")).intValue() >= 3);
        assertEquals(0, score());
    }

    @Test
    public void survivalClockCountsDownToGameOverAndTheTargetSavesProgress() throws Exception {
        GameCanvas game = play(1, 1, 0);
        assertEquals(10, game.state.getTimeout());
        // Ten updates take the clock from 10 to 9, so one clock unit passes every ten updates.
        for (int t = 0; t < 10; t++) {
            game.update();
        }
        assertEquals(9, game.state.getTimeout());
        for (int t = 0; t < 1000 && screenMode(game) == 0; t++) {
            game.update();
        }
        assertEquals(3, screenMode(game));
        assertEquals(0, game.state.getTimeout());

        tap(120, 180); // Replay
        // Replay starts the game's timer again; stopping it leaves the test's own calls as the
        // only thing advancing the game.
        call(game, "stopTimer");
        assertEquals(0, screenMode(game));
        assertEquals(10, game.state.getTimeout());
        clear(game);
        assertEquals(2, screenMode(game));
        assertEquals(1, storedLevel("Mode_1"));
    }

    @Test
    public void bonusHasNoTargetAndRaisesItsPaceOnceAndDealsPowersAt250() {
        GameCanvas game = play(2, 2, 0);
        Power[] powers = (Power[]) get(game, "powers");
        set(GameCanvas.class, "score", Long.valueOf(250));
        game.update();
        int placed = 0;
        for (int i = 0; i < powers.length; i++) {
            placed += powers[i].getSprite().getX() >= 0 ? 1 : 0;
        }
        assertEquals(1, placed);

        set(GameCanvas.class, "score", Long.valueOf(5001));
        game.update();
        assertEquals(10, GameCanvas.difficulty);
        assertEquals(5, game.state.getSpeed());
        game.state.setSpeed((byte) 6);
        game.update();
        assertEquals(6, game.state.getSpeed());

        set(game, "bugsKilled", Integer.valueOf(1000));
        killBug(game);
        assertEquals(0, screenMode(game));
    }

    @Test
    public void aPowerUpTakenFillsItsSlotAndTheSlotPowersKillsForFiveSteps() {
        GameCanvas game = play(1, 0, 0);
        game.state.setTimeout((short) 100);
        set(game, "tick", Integer.valueOf(149));
        game.update();
        Sprite power = ((Power[]) get(game, "powers"))[0].getSprite();
        while (power.getY() > 200) {
            game.update();
        }
        tapOn(power);
        byte[] stock = (byte[]) get(game, "powerStock");
        assertEquals(1, stock[0]);

        // Tapping slot 0 at (24,300) spends the stocked power; while the lens is on, a kill adds
        // 11 rather than 6, and once it wears off the slot's stock is back to 0.
        tap(24, 300);
        PowerState powers = (PowerState) get(game, "powerState");
        assertTrue(powers.isLensActivated());
        long before = score();
        killBug(game);
        assertEquals(before + 11, score());
        for (int t = 0; t < 200 && powers.isLensActivated(); t++) {
            game.update();
        }
        assertFalse(powers.isLensActivated());
        assertEquals(0, stock[0]);
    }

    @Test
    public void theGemMultipliesTheScoreAndThePepperTakesTen() {
        GameCanvas game = play(2, 0, 0);
        // Frame 0 is forced so the gem acts as the multiplier: 10 becomes 30, and the pepper then
        // takes 10 away, leaving 20.
        Sprite gem = bonusAt(game, 500, "gemSprite");
        gem.setFrame(0);
        set(GameCanvas.class, "score", Long.valueOf(10));
        tapOn(gem);
        assertEquals(30, score());

        tapOn(bonusAt(game, 510, "pepperSprite"));
        assertEquals(20, score());
    }

    @Test
    public void pauseStopsTheClockResumeRestartsItAndMainMenuLeaves() {
        GameCanvas game = play(0, 0, 0);
        call(game, "startTimer");
        // Pausing drops the timer to null and resuming creates a new one. Leaving for the menu and
        // coming back keeps the game paused without a timer, so only the Main Menu button leaves.
        tap(225, 55);
        assertEquals(1, screenMode(game));
        assertNull(get(game, "tickTimer"));
        tap(120, 180);
        assertEquals(0, screenMode(game));
        assertNotNull(get(game, "tickTimer"));

        show(menu);
        assertEquals(1, screenMode(game));
        assertNull(get(game, "tickTimer"));
        show(game);
        assertEquals(1, screenMode(game));
        assertNull(get(game, "tickTimer"));
        tap(120, 220);
        assertSame(menu, current());
    }

    @Test
    public void levelCompleteReplaysAndTheLastLevelOffersOnlyReplayAndMainMenu() {
        GameCanvas game = play(0, 0, 0);
        clear(game);
        // The button colour at (45,250) tells the two end screens apart: 0x8B5A2B after level 1
        // and grey 0x7A7A7A after level 100.
        assertEquals(0x8B5A2B, pixel(screen(game), 45, 250));
        tap(120, 220); // Replay
        assertEquals(0, screenMode(game));
        assertEquals(1, game.state.getLevel());
        assertEquals(0, killed(game));

        // Ninety-nine cleared levels open level 100. Seven upward drags scroll the level list to
        // its end so the tap at (167,230) lands on that level.
        midlet.progress.saveRecord((short) 0, 99);
        show(menu);
        tap(120, 160);
        tap(120, 138);
        tap(120, 149);
        for (int i = 0; i < 7; i++) {
            press(100, 235);
            drag(100, 65);
            release(100, 65);
        }
        tap(167, 230);
        game = started();
        assertEquals(100, game.state.getLevel());
        clear(game);
        assertEquals(2, screenMode(game));
        assertEquals(0x7A7A7A, pixel(screen(game), 45, 250));
        tap(120, 180); // Replay
        assertEquals(0, screenMode(game));
        assertEquals(100, game.state.getLevel());
        clear(game);
        tap(120, 220); // Main Menu
        assertSame(menu, current());
    }

    @Test
    public void gameOverReplaysOrLeavesForTheMainMenu() {
        GameCanvas game = play(0, 0, 0);
        set(game, "missedBugs", Short.valueOf((short) 3));
        settle();
        assertEquals(3, screenMode(game));
        tap(120, 180);
        call(game, "stopTimer");
        assertEquals(0, screenMode(game));
        assertEquals(0, ((Short) get(game, "missedBugs")).intValue());
        set(game, "missedBugs", Short.valueOf((short) 3));
        settle();
        tap(120, 220);
        assertSame(menu, current());
    }
}
