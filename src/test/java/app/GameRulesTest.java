/*
 * Exercises scoring and power rules inside one Bonus level, started again from the main menu
 * before each test. The game's timer is stopped, and the test steps the game by calling update
 * itself. Private fields are seeded through the emulator's reflection helpers: stock, score, tick
 * and kill counts. Stocked powers are spent by tapping slots along the bottom row, and the score
 * is read back from GameCanvas's static field.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

/** The rules of play, in Bonus mode: no target, no lives, no clock. */
public class GameRulesTest {

    /**
     * A fresh level is started for every test.
     */
    private GameCanvas game;
    /**
     * The game's own power flags and slot stock, held by reference so changes that taps make show
     * up here.
     */
    private PowerState powers;
    /**
     * Indexed by slot: slot n holds the power whose type is n + 1, as the first test checks.
     */
    private byte[] stock;

    @Before
    public void inABonusGame() {
        // Goes to mainMenu first, since an earlier test may have left a level or another screen
        // showing.
        mainMenu();
        // The Play button; play then taps the mode, the theme and, outside Bonus, a level.
        tap(120, 160);
        // Mode 2 is Bonus, so the level argument 0 is not tapped.
        game = play(2, 0, 0);
        powers = (PowerState) get(game, "powerState");
        stock = (byte[]) get(game, "powerStock");
    }

    /**
     * Slots sit 47 px apart from x = 24 along y = 300, so slot 4 is at x = 212.
     */
    private void tapSlot(int slot) {
        tap(24 + 47 * slot, 300);
    }

    private int killed() {
        return ((Integer) get(game, "bugsKilled")).intValue();
    }

    private boolean anyPower() {
        return ((Boolean) call(game, "isPowerActive")).booleanValue();
    }

    private void runUntilThePowerEnds() {
        // Stops after at most 500 updates, so a power that never ends fails the assertion instead
        // of looping.
        for (int t = 0; t < 500 && anyPower(); t++) {
            game.update();
        }
        assertFalse(anyPower());
    }

    @Test
    public void aPowerUpTakenFillsTheSlotOfThePowerItShows() {
        set(GameCanvas.class, "score", Long.valueOf(250));
        set(game, "bugHitFlag", Boolean.FALSE);
        // Score and hit flag are seeded first, so that this update brings out a power-up.
        game.update();
        int shown = ((Byte) get(game, "randomPower")).intValue();
        Power power = ((Power[]) get(game, "powers"))[shown];
        // The frame index is the type minus one, so type 1 shows frame 0.
        assertEquals(power.getType() - 1, power.getSprite().getFrame());
        // Updates until the power has moved up to y 200 or above.
        while (power.getSprite().getY() > 200) {
            game.update();
        }
        tapOn(power.getSprite());
        // Taking it puts one in the matching slot and leaves the other four at zero.
        for (int slot = 0; slot < 5; slot++) {
            assertEquals(slot == power.getType() - 1 ? 1 : 0, stock[slot]);
        }
    }

    @Test
    public void slipperAndHammerKillsScoreElevenOnePowerAtATimeAndEachSpendsItsStock() {
        stock[1] = 1;
        stock[2] = 1;
        tapSlot(1);
        assertTrue(powers.isSlipperActivated());
        tapSlot(2);
        // A second power is refused while the slipper runs, and the hammer's stock is kept for
        // later.
        assertFalse(powers.isHammerActivated());
        killBug(game);
        // A slipper kill scores 11, and the hammer kill below brings the total to 22.
        assertEquals(11, score());
        runUntilThePowerEnds();
        assertEquals(0, stock[1]);

        tapSlot(2);
        assertTrue(powers.isHammerActivated());
        killBug(game);
        assertEquals(22, score());
        runUntilThePowerEnds();
        assertEquals(0, stock[2]);
    }

    @Test
    public void bubblesPopForThreeAndFourKillsAndTheBubblePowerEndsWhenNoneIsUp() {
        stock[3] = 1;
        tapSlot(3);
        assertTrue(powers.isBubbleActivated());
        Sprite three = (Sprite) get(game, "bubble3Sprite");
        Sprite four = (Sprite) get(game, "bubble4Sprite");
        while (four.getY() > 150) {
            game.update();
        }
        tapOn(four);
        // Four kills for 24 is 6 each; the three-bubble below adds 18 for three kills, again 6
        // each.
        assertEquals(24, score());
        assertEquals(4, killed());
        while (three.getY() > 150) {
            game.update();
        }
        tapOn(three);
        assertEquals(42, score());
        assertEquals(7, killed());
        runUntilThePowerEnds();
        assertEquals(0, stock[3]);
        // Once the bubble power ends, every bug sprite is visible again.
        Bug[] bugs = (Bug[]) get(game, "bugs");
        for (int i = 0; i < bugs.length; i++) {
            assertTrue(bugs[i].getSprite().isVisible());
        }
    }

    @Test
    public void aBombPlantedInABugsWayBlastsIt() {
        stock[4] = 1;
        tapSlot(4);
        assertTrue(powers.isDynamiteActivated());
        Bug[] bugs = (Bug[]) get(game, "bugs");
        Sprite bug = null;
        while (bug == null) {
            game.update();
            for (int i = 0; i < bugs.length; i++) {
                Sprite s = bugs[i].getSprite();
                if (s.getY() > 200 && s.getY() < 260) {
                    bug = s;
                }
            }
        }
        // Taps 12 times the speed above the bug's centre, so the bug walks into the bomb as
        // updates run.
        int steps = 12 * game.state.getSpeed();
        tap(bug.getX() + bug.getWidth() / 2, bug.getY() + bug.getHeight() / 2 - steps);
        assertEquals(1, ((MovingBug[]) get(game, "bombs")).length);
        assertEquals(0, killed());
        // Allows up to 20 updates for the bug to reach the bomb.
        for (int t = 0; t < 20 && killed() == 0; t++) {
            game.update();
        }
        assertTrue(killed() > 0);
        // Each blast kill scores 6.
        assertEquals(6 * killed(), score());
        runUntilThePowerEnds();
        assertEquals(0, stock[4]);
        call(game, "keyPressed", Integer.valueOf(-6));
    }

    @Test
    public void theOtherGemDoublesAndThePepperSparesAScoreUnderTen() {
        Sprite gem = bonusAt(game, 500, "gemSprite");
        // Frame 1 is the gem that doubles: 9 becomes 18.
        gem.setFrame(1);
        set(GameCanvas.class, "score", Long.valueOf(9));
        tapOn(gem);
        assertEquals(18, score());

        set(GameCanvas.class, "score", Long.valueOf(9));
        tapOn(bonusAt(game, 510, "pepperSprite"));
        // With the score at 9, the pepper leaves it as it is.
        assertEquals(9, score());
    }

    @Test
    public void eachHigherScoreThresholdSetsItsPaceOnce() {
        long[] scores = {50000, 200000, 2500000, 5000000};
        int[] difficulty = {20, 25, 50, 100};
        int[] speed = {5, 4, 4, 4};
        for (int i = 0; i < scores.length; i++) {
            set(GameCanvas.class, "score", Long.valueOf(scores[i]));
            game.update();
            assertEquals(difficulty[i], GameCanvas.difficulty);
            assertEquals(speed[i], game.state.getSpeed());
            // The speed is forced to 9; a second update at the same score must keep it, so each
            // threshold applies only once.
            game.state.setSpeed((byte) 9);
            game.update();
            assertEquals(9, game.state.getSpeed());
        }
        // After all four thresholds, the limit reads 50000.
        assertEquals(50000, game.state.getLimit());
    }
}
