/*
 * Checks LevelData.configure directly across modes 0 to 2 and levels 1 to 100, with the emulator
 * started once for the class. Each test reads back the bug layout, target, clock and speed. Each
 * test also reads the static GameCanvas.difficulty that configure sets.
 */
package app;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelDataTest {

    /**
     * One instance is reused for every configure call in a test, so each call must replace what
     * the level before it left.
     */
    private final LevelData data = new LevelData();

    /**
     * BeforeClass runs before JUnit builds the test instance, so the emulator is up before this
     * class's LevelData is created.
     */
    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    @Test
    public void everyLevelOfChallengerAndSurvivalPutsItsBugsOnDistinctGridCells() {
        for (byte mode = 0; mode <= 1; mode++) {
            for (short level = 1; level <= 100; level++) {
                data.configure(mode, level);
                String at = "mode " + mode + " level " + level;
                assertNotNull(at, data.getBugArray());
                assertEquals(at, data.getBugArray().length, data.getBugArrayLength());
                Vector cells = data.getPositions();
                assertEquals(at, data.getBugArrayLength(), cells.size());
                // The grid has 25 cells, indices 0 to 24; a repeated index fails the level.
                boolean[] taken = new boolean[25];
                for (int i = 0; i < cells.size(); i++) {
                    // Positions are held as decimal strings.
                    int cell = Integer.parseInt((String) cells.elementAt(i));
                    assertFalse(at, taken[cell]);
                    taken[cell] = true;
                }
                // Bug types run from 1 to 5.
                for (int i = 0; i < data.getBugTypes().length; i++) {
                    assertTrue(at, data.getBugTypes()[i] >= 1 && data.getBugTypes()[i] <= 5);
                }
            }
        }
    }

    @Test
    public void challengerTargetsTenTimesTheLevelAndSpeedsUpBandByBand() {
        // The edge levels of each band: 1–25, 26–50, 51–75 and 76–100.
        short[] levels = {1, 25, 26, 50, 51, 75, 76, 100};
        int[] difficulty = {5, 5, 10, 10, 20, 20, 25, 25};
        int[] speed = {6, 6, 5, 5, 5, 5, 5, 5};
        for (int i = 0; i < levels.length; i++) {
            data.configure((byte) 0, levels[i]);
            // The target is the level times 10, for example 260 at level 26. Challenger has no
            // clock, so the timeout is 0.
            assertEquals(levels[i] * 10, data.getTargetHit());
            assertEquals(0, data.getTimeout());
            assertEquals(difficulty[i], GameCanvas.difficulty);
            assertEquals(speed[i], data.getSpeed());
        }
    }

    @Test
    public void survivalBandsEndAt25And50And75WithTheirClocks() {
        short[] levels = {1, 25, 26, 50, 51, 75, 76, 100};
        // Level 1 gives 10 and level 25 gives 250, 10 a level, up to 500 at 50. Levels 51 to 100
        // give 5 a level: 255 at 51, 375 at 75 and 500 at 100.
        int[] timeout = {10, 250, 260, 500, 255, 375, 380, 500};
        int[] difficulty = {10, 10, 20, 20, 25, 25, 50, 50};
        int[] speed = {6, 6, 5, 5, 4, 4, 3, 3};
        for (int i = 0; i < levels.length; i++) {
            data.configure((byte) 1, levels[i]);
            assertEquals(timeout[i], data.getTimeout());
            assertEquals(difficulty[i], GameCanvas.difficulty);
            assertEquals(speed[i], data.getSpeed());
        }
        // At these two levels, Survival targets match Challenger's ten per level.
        data.configure((byte) 1, (short) 25);
        assertEquals(250, data.getTargetHit());
        data.configure((byte) 1, (short) 1);
        assertEquals(10, data.getTargetHit());
    }

    @Test
    public void bonusHasOneLevelOfTwentyBugs() {
        // Bonus at level 1 gives 20 bugs in 20 positions, a limit of 500 and difficulty 6.
        data.configure((byte) 2, (short) 1);
        assertEquals(20, data.getBugArrayLength());
        assertEquals(20, data.getPositions().size());
        assertEquals(500, data.getLimit());
        assertEquals(6, GameCanvas.difficulty);
    }
}
