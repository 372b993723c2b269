/*
 * Holds the settings of one game level and rebuilds them each time configure is called with a mode
 * and a level number. configure chooses an inline switch or a table method by mode and by level
 * band, and writes bugArray, bugTypes, targetHit, timeout and limit. It also sets speed and the
 * static GameCanvas.difficulty. Then it derives bugArrayLength and draws one distinct random cell
 * of a 5 by 5 grid for each bug into positions. The Random and the positions Vector are created on
 * the first configure and reused after that, so configure must run before randomDelay or before
 * any getter whose value it fills. The setters change single fields and never reload a table.
 */
package app;

import java.util.Random;
import java.util.Vector;

/**
 * Instances are mutable and reused across levels. Each configure overwrites the level fields in
 * place, and any field a branch does not assign keeps the value from the previous call. For
 * example, mode 2 never writes targetHit, and the default branch writes only bugArray, mode,
 * level, timeout and the grid size.
 */
public final class LevelData {

    /**
     * Settings of a level for each mode: the bugs to show, the target hits,
     * the timeout and the random grid positions where the bugs appear.
     */

    private byte mode ;
    /**
     * Level number passed to configure. Modes 0 and 1 act only on 1 to 100, and mode 2 only on 1.
     * The short is promoted to int in level * 10, so the product for level 100 is 1000 with no
     * overflow.
     */
    private short level ;
    /**
     * Hits required for the level. In mode 0 it always ends as level * 10, because configure
     * overwrites the table value. In mode 1 every table value already equals level * 10, for
     * example 370 for level 37.
     */
    private int targetHit ;
    /**
     * Reset to 0 at the start of each configure. Only mode 1 gives it a non-zero value: level * 10
     * for levels 1 to 50 and level * 5 for levels 51 to 100, narrowed to short. So level 30 yields
     * 300 and level 80 yields 400.
     */
    private short timeout ;

    /**
     * Sequence of bug values for the level. Each configure sets it to null first and then assigns
     * a new array, so a branch that loads nothing leaves it null. Its length, 10 to 20 in these
     * tables, decides how many grid cells fillPositions draws.
     */
    private byte[] bugArray ;
    /**
     * Set of bug values allowed for the level, written by every table case. Unlike bugArray, it is
     * not cleared at the start of configure, so it can outlive a call that loads nothing. Mode 0
     * level 1 uses {1} and level 3 uses {1, 2, 3}.
     */
    private byte[] bugTypes ;
    /**
     * Copy of bugArray.length kept as a byte and refreshed by updateBugArrayLength. toString loops
     * up to this count rather than up to the array's own length.
     */
    private byte bugArrayLength ;
    /**
     * Per-level limit, written through setLimit in the tables or directly as 500 in mode 2. Most
     * cases use 70. Mode 0 levels 1 to 5 step it through 6, 12, 30, 50 and 50, and levels 26 and
     * 27 use 10 and 20.
     */
    private int limit ;
    /**
     * Created on the first configure, then cleared and refilled in place. A reference taken from
     * getPositions therefore stays the same object and sees each new level's cells. Entries are
     * the String forms of cell indices, such as "7".
     */
    private Vector positions ;//this will store random indices from grid, where bugs will come
    /**
     * Mode 0 sets 6 for levels 1 to 25 and 5 above that. Mode 1 steps through 6, 5, 4 and 3 across
     * its four bands of 25. Mode 2 level 1 sets 6, and the default branch leaves the last value.
     */
    private byte speed ;//a speed variable
    /**
     * Grid columns, set to 5 by each configure and 0 until the first call. fillPositions
     * multiplies it by gridHeight to get the cell count.
     */
    private int gridWidth;
    /**
     * Grid rows, also set to 5 by configure, giving 25 cells numbered 0 to 24. It has no getter.
     */
    private int gridHeight;
    /**
     * Random source shared by fillPositions and randomDelay. It is null until the first configure
     * creates it, so randomDelay on a fresh instance throws NullPointerException.
     */
    private Random random ;

    /**
     * Leaves every field at its default: null arrays, null positions and random, and zero numbers.
     * Nothing here is usable until configure runs.
     */
    public LevelData() {
    }

    /**
     * Loads the table for the given mode and level, then rebuilds the random bug positions. Modes
     * 0 and 1 accept levels 1 to 100 and mode 2 accepts only level 1; for these inputs bugArray is
     * set before updateBugArrayLength reads it. Any other level in modes 0, 1 or 2 leaves bugArray
     * null, and reading its length then throws NullPointerException. An unknown mode only logs and
     * returns, with bugArray null and positions still holding the previous call's cells.
     */
    public final void configure(final byte mode, final short lvl) {
        // Nulling it first means that a mode and level with no matching case end with bugArray
        // null, not with the previous level's array.
        bugArray = null;
        this.mode = mode;
        this.level = lvl;
        // Only the mode 1 branch writes timeout again, so modes 0 and 2 always finish with 0 here.
        timeout = 0;
        // The 5 by 5 grid gives 25 cells, which caps how many bugs fillPositions can place. The
        // longest bugArray, 20 entries in mode 2, fits within that.
        this.gridWidth = 5;
        this.gridHeight=5;

        // Built once and kept. fillPositions empties it with removeAllElements instead of
        // replacing it, so every caller shares one Vector.
        if (positions == null) {
            AppUtil.log("vector created");
            positions = new Vector();
        }

        // One Random per instance, made with the no-argument constructor and kept across configure
        // calls. Later levels therefore continue the same random sequence.
        if (random == null) {
            random = new Random();
        }

        // Dispatch by mode. Cases 0, 1 and 2 each end with the same three steps,
        // updateBugArrayLength, fillPositions and a log of positions, and then return. Only
        // default leaves the switch without running them.
        switch (this.mode) {
            case 0:
                // Mode 0 splits levels into four bands of 25. The bands 1 to 25 and 26 to 50 use
                // inline switches, and the upper two call loadChallenger51To75 and
                // loadChallenger76To100. A level outside 1 to 100 matches no band, so nothing is
                // loaded and difficulty and speed stay unchanged.
                if (this.level > 0 && this.level <= 25) {

                    // The targetHit written in these cases does not survive, because it is
                    // overwritten by level * 10 after the bands. Level 3 ends with 30, not 50, and
                    // level 25 with 250, not 590. bugArray, bugTypes and limit stay as written.
                    switch (this.level) {
                        case 1:
                            // Ten entries, all 1, with only value 1 allowed in bugTypes, so
                            // fillPositions draws ten distinct cells for this level.
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                            bugTypes = new byte[]{1};
                            targetHit = 10;
                            this.setLimit(6);
                            break;
                        case 2:
                            // Levels 2 and 3 have eleven entries, one more than levels 1 and 4.
                            // The entry count alone decides how many cells are drawn, so level 2
                            // draws 11.
                            bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                            bugTypes = new byte[]{1, 2};
                            targetHit = 20;
                            this.setLimit(12);
                            break;
                        case 3:
                            bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                            bugTypes = new byte[]{1, 2, 3};
                            targetHit = 50;
                            this.setLimit(30);
                            break;
                        case 4:
                            // Through levels 1 to 5, the single repeated value equals the level
                            // number and bugTypes grows by one value per level, reaching all five
                            // at level 5. Later levels keep bugTypes at 1 to 5 and mix values
                            // inside bugArray.
                            bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4};
                            targetHit = 80;
                            this.setLimit(50);
                            break;
                        case 5:
                            bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 100;
                            this.setLimit(50);
                            break;
                        case 6:
                            // From level 6 the arrays mix two or three values in blocks of equal
                            // values in ascending order. Here there are six entries of 1, then
                            // four entries of 2.
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 2, 2, 2, 2};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 150;
                            this.setLimit(70);
                            break;
                        case 7:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 3, 3, 3};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 200;
                            this.setLimit(80);
                            break;
                        case 8:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 230;
                            this.setLimit(80);
                            break;
                        case 9:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 4, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 250;
                            this.setLimit(80);
                            break;
                        case 10:
                            bugArray = new byte[]{2, 2, 2, 2, 2, 2, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 270;
                            // Limit 100 is the highest value in mode 0. Levels 11 to 50 drop back
                            // to 70, except levels 26 and 27.
                            this.setLimit(100);
                            break;
                        case 11:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 300;
                            this.setLimit(70);
                            break;
                        case 12:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 3, 3, 3};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 320;
                            this.setLimit(70);
                            break;
                        case 13:
                            bugArray = new byte[]{2, 2, 2, 2, 2, 4, 4, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 330;
                            this.setLimit(70);
                            break;
                        case 14:
                            bugArray = new byte[]{1, 1, 1, 3, 3, 3, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 350;
                            this.setLimit(70);
                            break;
                        case 15:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 375;
                            this.setLimit(70);
                            break;
                        case 16:
                            // Level 16 is the only case from 6 to 25 with eleven entries, so it
                            // draws eleven cells where its neighbours draw ten.
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 5, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 400;
                            this.setLimit(70);
                            break;
                        case 17:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 2, 2, 2, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 430;
                            this.setLimit(70);
                            break;
                        case 18:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 450;
                            this.setLimit(70);
                            break;
                        case 19:
                            bugArray = new byte[]{2, 2, 2, 2, 2, 3, 3, 3, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 460;
                            this.setLimit(70);
                            break;
                        case 20:
                            bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 500;
                            this.setLimit(70);
                            break;
                        case 21:
                            bugArray = new byte[]{2, 2, 2, 2, 3, 3, 3, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 520;
                            this.setLimit(70);
                            break;
                        case 22:
                            bugArray = new byte[]{1, 1, 1, 1, 1, 3, 3, 3, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 530;
                            this.setLimit(70);
                            break;
                        case 23:
                            bugArray = new byte[]{2, 2, 2, 4, 4, 4, 4, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 540;
                            this.setLimit(70);
                            break;
                        case 24:
                            bugArray = new byte[]{1, 1, 1, 1, 3, 3, 3, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 570;
                            this.setLimit(70);
                            break;
                        case 25:
                            bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 590;
                            this.setLimit(70);
                            break;                          
                    }
                    // difficulty is written through the class name, so it is a static field. Its
                    // value applies beyond this instance until another configure writes it. The
                    // default mode and out-of-range levels never reach this line.
                    GameCanvas.difficulty = 5;
                    // Levels 1 to 25 use speed 6, and levels 26 to 50 lower it to 5.
                    speed = 6;
                } else if (this.level > 25 && this.level <= 50) {

                    switch (this.level) {
                        case 26:
                            // Eleven entries but limit 10; level 27 uses 20, and every other level
                            // in this band uses 70.
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 600;
                            this.setLimit(10);
                            break;
                        case 27:
                            bugArray = new byte[]{1, 1, 1, 1, 3, 3, 3, 3, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 650;
                            this.setLimit(20);
                            break;
                        case 28:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 700;
                            this.setLimit(70);
                            break;
                        case 29:
                            bugArray = new byte[]{1, 1, 1, 4, 4, 4, 4, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 730;
                            this.setLimit(70);
                            break;
                        case 30:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 4, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 750;
                            this.setLimit(70);
                            break;
                        case 31:
                            bugArray = new byte[]{1, 1, 1, 1, 3, 3, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 765;
                            this.setLimit(70);
                            break;
                        case 32:
                            bugArray = new byte[]{2, 2, 2, 2, 4, 4, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 770;
                            this.setLimit(70);
                            break;
                        case 33:
                            bugArray = new byte[]{1, 1, 1, 2, 2, 2, 2, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 785;
                            this.setLimit(70);
                            break;
                        case 34:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 790;
                            this.setLimit(70);
                            break;
                        case 35:
                            bugArray = new byte[]{1, 1, 1, 2, 2, 2, 4, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 800;
                            this.setLimit(70);
                            break;
                        case 36:
                            bugArray = new byte[]{1, 1, 1, 3, 3, 3, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 820;
                            this.setLimit(70);
                            break;
                        case 37:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 830;
                            this.setLimit(70);
                            break;
                        case 38:
                            bugArray = new byte[]{1, 1, 1, 3, 3, 3, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 840;
                            this.setLimit(70);
                            break;
                        case 39:
                            bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 855;
                            this.setLimit(70);
                            break;
                        case 40:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 890;
                            this.setLimit(70);
                            break;
                        case 41:
                            bugArray = new byte[]{3, 3, 3, 3, 4, 4, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 900;
                            this.setLimit(70);
                            break;
                        case 42:
                            bugArray = new byte[]{1, 1, 1, 2, 2, 2, 4, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 1000;
                            this.setLimit(70);
                            break;
                        case 43:
                            bugArray = new byte[]{3, 3, 3, 4, 4, 4, 4, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 1200;
                            this.setLimit(70);
                            break;
                        case 44:
                            bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 3, 3, 3};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 1500;
                            this.setLimit(70);
                            break;
                        case 45:
                            bugArray = new byte[]{2, 2, 2, 4, 4, 4, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 2000;
                            this.setLimit(70);
                            break;
                        case 46:
                            bugArray = new byte[]{1, 1, 1, 3, 3, 3, 3, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 2500;
                            this.setLimit(70);
                            break;
                        case 47:
                            bugArray = new byte[]{1, 1, 1, 2, 2, 2, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 3000;
                            this.setLimit(70);
                            break;
                        case 48:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 4, 4, 4};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 3500;
                            this.setLimit(70);
                            break;
                        case 49:
                            bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 4000;
                            this.setLimit(70);
                            break;
                        case 50:
                            bugArray = new byte[]{1, 1, 1, 4, 4, 4, 5, 5, 5, 5};
                            bugTypes = new byte[]{1, 2, 3, 4, 5};
                            targetHit = 5000;
                            this.setLimit(70);
                            break;                          
                    }
                    // At level 26 difficulty doubles from 5 to 10 while speed drops by one.
                    GameCanvas.difficulty = 10;
                    speed = 5;
                } else if (this.level > 50 && this.level <= 75) {

                    // Levels 51 to 75 share case numbers with loadSurvival51To75, but mode 0 reads
                    // its own table from loadChallenger51To75.
                    this.loadChallenger51To75();

                    // The upper two bands raise difficulty to 20 and then 25, but keep speed at 5,
                    // the same as levels 26 to 50.
                    GameCanvas.difficulty = 20;
                    speed = 5;
                } else if (this.level > 75 && this.level <= 100) {
                    // The call runs only for levels 76 to 100, so every case inside
                    // loadChallenger76To100 is reachable and no level in the band is left without
                    // a bugArray.
                    this.loadChallenger76To100();
                    GameCanvas.difficulty = 25;
                    speed = 5;
                }
                // Runs after whichever band loaded and replaces every table targetHit in mode 0.
                // For example, level 60 gets 600 instead of the 9000 written in
                // loadChallenger51To75.
                targetHit = level * 10;
                // Reads bugArray, so it throws NullPointerException here when the level matched no
                // band and bugArray is still null. In that case nothing after this line runs.
                this.updateBugArrayLength();
                // Must follow the table load because it draws one cell per entry of the array just
                // loaded, for example 10 cells for level 1.
                this.fillPositions();
                // String concatenation calls the Vector's toString, which lists the drawn cell
                // strings in draw order.
                AppUtil.log("pos vect=" + positions);
                // Returning here keeps mode 0 from falling through into the mode 1 case below.
                return;

            case 1: //timed based
                // Timed mode bands follow the band tables, as in mode 0: 1 to 25, 26 to 50, 51 to
                // 75 and 76 to 100.
                if (this.level > 0 && this.level <= 25) {
                    // Mode 1 uses the loadSurvival tables for every band. Unlike mode 0, it keeps
                    // their targetHit values, which equal level * 10 anyway; for level 12 that is
                    // 120.
                    this.loadSurvival1To25();
                    // Mode 1 difficulty runs 10, 20, 25 and 50 across the bands, each higher than
                    // the mode 0 value for the same band.
                    GameCanvas.difficulty = 10;
                    speed = 6;
                    // This replaces the timeout that loadSurvival1To25 just set. Level 10 ends with
                    // 100, not the 180 in its case.
                    timeout = (short) (level * 10);

                } else if (this.level > 25 && this.level <= 50) {
                    // Levels 26 to 50 keep the level * 10 timeout, so level 40 ends with 400 even
                    // though its case writes 780.
                    this.loadSurvival26To50();

                    GameCanvas.difficulty = 20;
                    speed = 5;
                    timeout = (short) (level * 10);

                } else if (this.level > 50 && this.level <= 75) {
                    // The table writes timeouts from 1000 to 1480, all replaced by level * 5
                    // below, so level 75 ends with 375.
                    this.loadSurvival51To75();
                    GameCanvas.difficulty = 25;
                    // Speed drops to 4 here and to 3 for levels 76 to 100.
                    speed = 4;
                    // From level 51 on, the multiplier drops to five: level 60 gives 300 and level
                    // 100 gives 500. The largest product in this mode is 100 * 10 = 1000 at most,
                    // which fits in a short.
                    timeout = (short) (level * 5);

                } else if (this.level > 75 && this.level <= 100) {
                    // Last band: difficulty 50, the largest value set anywhere in this class, and
                    // a timeout of level * 5, from 380 at level 76 to 500 at level 100.
                    this.loadSurvival76To100();
                    GameCanvas.difficulty = 50;
                    speed = 3;
                    timeout = (short) (level * 5);

                }
                // Same closing steps as mode 0. A level outside 1 to 100 matched no band, so
                // bugArray is null and this call throws NullPointerException before any position
                // is drawn.
                this.updateBugArrayLength();
                // The survival tables hold 11 to 15 entries, so mode 1 draws at most 15 of the 25
                // cells.
                this.fillPositions();
                AppUtil.log("pos vect=" + positions);
                return;

            case 2:

                // Mode 2 defines only level 1. Every other level leaves bugArray null and makes
                // updateBugArrayLength throw NullPointerException.
                switch (this.level) {
                    case 1:
                        // Twenty entries, the longest array in the class. It cycles through values
                        // 1, 2, 4 and 3, with a 5 only in the last entry, and fillPositions takes
                        // 20 of the 25 cells.
                        bugArray = new byte[]{1, 2, 4, 3, 1, 2, 4, 3, 1, 2, 4, 3, 1, 2, 4, 1, 2, 3, 4, 5};
                        bugTypes = new byte[]{1, 2, 3, 4, 5};
                        // Written directly rather than through setLimit; both write the same
                        // field.
                        this.limit = 500;
                        // Difficulty and speed are set inside the case, so a mode 2 level without
                        // a case never changes them.
                        GameCanvas.difficulty = 6;
                        speed = 6;
                        break;
                }
                // Mode 2 never writes targetHit, so getTargetHit returns what the previous
                // configure left, or 0 on a new instance. timeout stays at the 0 written at the
                // top.
                this.updateBugArrayLength();
                this.fillPositions();
                AppUtil.log("pos vect=" + positions);
                return;

            // An unknown mode only logs. bugArray stays null, bugArrayLength and positions keep
            // the previous level's values, and difficulty and speed are not touched.
            default:
                AppUtil.log("Going in default level");
        }
    }

    /**
     * Mode 1 table for levels 1 to 25. Each case writes bugArray, bugTypes, targetHit, timeout and
     * limit; configure then overwrites timeout with level * 10, so only the other four reach
     * callers as written. A level outside the range matches no case and writes nothing, leaving
     * bugArray null.
     */
    private void loadSurvival1To25() {

        switch (this.level) {

            case 1:
                // Fourteen entries, all 1, with bugTypes {1}. Levels 2 to 5 follow the same
                // pattern with 12 or 13 entries of their own level value and a bugTypes that grows
                // up to that value.
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,1,1};
                this.bugTypes = new byte[]{1};
                this.targetHit = 10;
                this.timeout = 20;
                this.setLimit(5);
                break;

            case 2:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2,2,2};
                this.bugTypes = new byte[]{1, 2};
                this.targetHit = 20;
                this.timeout = 30;
                this.setLimit(10);
                break;

            case 3:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,3,3};
                this.bugTypes = new byte[]{1, 2, 3};
                this.targetHit = 30;
                this.timeout = 40;
                this.setLimit(20);
                break;

            case 4:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,4,4};
                this.bugTypes = new byte[]{1, 2, 3, 4};
                this.targetHit = 40;
                this.timeout = 60;
                this.setLimit(20);
                break;

            case 5:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,5,5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 50;
                this.timeout = 80;
                this.setLimit(30);
                break;

            case 6:
                // Level 6 starts the repeating 1 to 5 cycle. With eleven entries it ends on a 1,
                // while levels 7 to 10 hold three full cycles, 15 entries each.
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 60;
                this.timeout = 100;
                this.setLimit(30);
                break;

            case 7:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 70;
                this.timeout = 120;
                this.setLimit(40);
                break;

            case 8:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 80;
                this.timeout = 140;
                this.setLimit(40);
                break;

            case 9:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 90;
                // Here setLimit runs before the timeout write. The order has no effect, since each
                // statement writes a different field.
                this.setLimit(50);
                this.timeout = 160;
                break;

            case 10:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 100;
                this.timeout = 180;
                this.setLimit(50);
                break;

            case 11:
                // Levels 11 to 15 repeat the single-value pattern with 15 entries each. Level 11
                // keeps bugTypes {1}, while levels 12 to 15 allow all five values.
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1};
                this.targetHit = 110;
                this.timeout = 200;
                this.setLimit(70);
                break;

            case 12:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 120;
                this.timeout = 220;
                this.setLimit(70);
                break;

            case 13:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 130;
                this.timeout = 240;
                this.setLimit(70);
                break;

            case 14:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 140;
                this.timeout = 260;
                this.setLimit(70);
                break;

            case 15:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 150;
                this.timeout = 280;
                this.setLimit(70);
                break;

            case 16:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 160;
                this.timeout = 300;
                this.setLimit(70);
                break;

            case 17:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 170;
                this.timeout = 320;
                this.setLimit(70);
                break;

            case 18:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 180;
                this.timeout = 340;
                this.setLimit(70);
                break;

            case 19:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 190;
                this.timeout = 360;
                this.setLimit(70);
                break;

            case 20:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 200;
                this.timeout = 380;
                this.setLimit(70);
                break;

            case 21:
                // Fifteen entries of 5. The other levels from 16 to 25 use the 1 to 5 cycle.
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 210;
                this.timeout = 400;
                this.setLimit(70);
                break;

            case 22:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 220;
                this.timeout = 420;
                this.setLimit(70);
                break;

            case 23:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 230;
                this.timeout = 440;
                this.setLimit(70);
                break;

            case 24:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 240;
                this.timeout = 460;
                this.setLimit(70);
                break;

            case 25:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 250;
                this.timeout = 480;
                this.setLimit(70);
                break;


        }
    }

    /**
     * This loads mode 1 levels 26 to 50. As with levels 1 to 25, the timeout written in each case is
     * replaced by level * 10 in configure.
     */
    private void loadSurvival26To50() {

        // Levels 26 to 30 and 36 to 40 are single-value arrays for values 1 to 5 in order. Levels
        // 31 to 35, 41 to 45 and 47 to 50 use the 1 to 5 cycle, and level 46 is all 5. Every case
        // has 15 entries.
        switch (this.level) {


            case 26:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 260;
                // After configure, this 500 becomes 26 * 10 = 260, and level 50's 980 becomes 500.
                this.timeout = 500;
                this.setLimit(70);
                break;

            case 27:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 270;
                this.timeout = 520;
                this.setLimit(70);
                break;

            case 28:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 280;
                this.timeout = 540;
                this.setLimit(70);
                break;

            case 29:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 290;
                this.timeout = 560;
                this.setLimit(70);
                break;

            case 30:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 300;
                this.timeout = 580;
                this.setLimit(70);
                break;

            case 31:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 310;
                this.timeout = 600;
                this.setLimit(70);
                break;

            case 32:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 320;
                this.timeout = 620;
                this.setLimit(70);
                break;

            case 33:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 330;
                this.timeout = 640;
                this.setLimit(70);
                break;

            case 34:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 340;
                this.timeout = 660;
                this.setLimit(70);
                break;

            case 35:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 350;
                this.timeout = 680;
                this.setLimit(70);
                break;

            case 36:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 360;
                this.timeout = 700;
                this.setLimit(70);
                break;

            case 37:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 370;
                this.timeout = 720;
                this.setLimit(70);
                break;

            case 38:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 380;
                this.timeout = 740;
                this.setLimit(70);
                break;

            case 39:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 390;
                this.timeout = 760;
                this.setLimit(70);
                break;

            case 40:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 400;
                this.timeout = 780;
                this.setLimit(70);
                break;

            case 41:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 410;
                this.timeout = 800;
                this.setLimit(70);
                break;

            case 42:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 420;
                this.timeout = 820;
                this.setLimit(70);
                break;

            case 43:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 430;
                this.timeout = 840;
                this.setLimit(70);
                break;

            case 44:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 440;
                this.timeout = 860;
                this.setLimit(70);
                break;

            case 45:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 450;
                this.timeout = 880;
                this.setLimit(70);
                break;

            case 46:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 460;
                this.timeout = 900;
                this.setLimit(70);
                break;

            case 47:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 470;
                this.timeout = 920;
                this.setLimit(70);
                break;

            case 48:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 480;
                this.timeout = 940;
                this.setLimit(70);
                break;

            case 49:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 490;
                this.timeout = 960;
                this.setLimit(70);
                break;

            case 50:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 500;
                this.timeout = 980;
                this.setLimit(70);
                break;


        }
    }

    /**
     * Mode 1 table for levels 51 to 75, reached only from that band in configure, which then
     * overwrites each timeout with level * 5. The layout repeats that of levels 26 to 50 shifted
     * by 25: single-value arrays at 51 to 55 and 61 to 65, value 5 alone at 71, and the cycle
     * elsewhere.
     */
    private void loadSurvival51To75() {

        switch (this.level) {


            case 51:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 510;
                // After configure, this 1000 becomes 51 * 5 = 255.
                this.timeout = 1000;
                this.setLimit(70);
                break;

            case 52:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 520;
                this.timeout = 1020;
                this.setLimit(70);
                break;

            case 53:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 530;
                this.timeout = 1040;
                this.setLimit(70);
                break;

            case 54:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 540;
                this.timeout = 1060;
                this.setLimit(70);
                break;

            case 55:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 550;
                this.timeout = 1080;
                this.setLimit(70);
                break;

            case 56:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 560;
                this.timeout = 1100;
                this.setLimit(70);
                break;

            case 57:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 570;
                this.timeout = 1120;
                this.setLimit(70);
                break;

            case 58:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 580;
                this.timeout = 1140;
                this.setLimit(70);
                break;

            case 59:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 590;
                this.timeout = 1160;
                this.setLimit(70);
                break;

            case 60:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 600;
                this.timeout = 1180;
                this.setLimit(70);
                break;

            case 61:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 610;
                // In case 61 setLimit comes before the timeout write, the reverse of the cases
                // around it; the resulting fields are the same.
                this.setLimit(70);
                this.timeout = 1200;
                break;

            case 62:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 620;
                this.timeout = 1220;
                this.setLimit(70);
                break;

            case 63:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 630;
                this.timeout = 1240;
                this.setLimit(70);
                break;

            case 64:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 640;
                this.timeout = 1260;
                this.setLimit(70);
                break;

            case 65:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 650;
                this.timeout = 1280;
                this.setLimit(70);
                break;

            case 66:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 660;
                this.timeout = 1300;
                this.setLimit(70);
                break;

            case 67:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 670;
                this.timeout = 1320;
                this.setLimit(70);
                break;

            case 68:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 680;
                this.timeout = 1340;
                this.setLimit(70);
                break;

            case 69:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 690;
                this.timeout = 1360;
                this.setLimit(70);
                break;

            case 70:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 700;
                this.timeout = 1380;
                this.setLimit(70);
                break;

            case 71:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 710;
                this.timeout = 1400;
                this.setLimit(70);
                break;

            case 72:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 720;
                this.timeout = 1420;
                this.setLimit(70);
                break;

            case 73:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 730;
                this.timeout = 1440;
                this.setLimit(70);
                break;

            case 74:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 740;
                this.timeout = 1460;
                this.setLimit(70);
                break;

            case 75:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 750;
                this.timeout = 1480;
                this.setLimit(70);
                break;


        }
    }

    /**
     * Last mode 1 table, levels 76 to 100, with the same layout shifted by another 25: single
     * values at 76 to 80 and 86 to 90, and value 5 alone at 96. Every case has 15 entries and
     * bugTypes 1 to 5, and targetHit equals level * 10, from 760 to 1000.
     */
    private void loadSurvival76To100() {

        switch (this.level) {


            case 76:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 760;
                this.setLimit(70);
                this.timeout = 1500;
                break;

            case 77:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 770;
                this.setLimit(70);
                this.timeout = 1520;
                break;

            case 78:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 780;
                this.timeout = 1540;
                this.setLimit(70);
                break;

            case 79:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 790;
                this.timeout = 1560;
                this.setLimit(70);
                break;

            case 80:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 800;
                this.timeout = 1580;
                this.setLimit(70);
                break;

            case 81:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 810;
                this.timeout = 1600;
                this.setLimit(70);
                break;

            case 82:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 820;
                this.timeout = 1620;
                this.setLimit(70);
                break;

            case 83:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 830;
                this.timeout = 1640;
                this.setLimit(70);
                break;

            case 84:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 840;
                this.timeout = 1660;
                this.setLimit(70);
                break;

            case 85:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 850;
                this.timeout = 1680;
                this.setLimit(70);
                break;

            case 86:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 860;
                this.timeout = 1700;
                this.setLimit(70);
                break;

            case 87:
                this.bugArray = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 870;
                this.timeout = 1720;
                this.setLimit(70);
                break;

            case 88:
                this.bugArray = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 880;
                this.timeout = 1740;
                this.setLimit(70);
                break;

            case 89:
                this.bugArray = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 890;
                this.timeout = 1760;
                this.setLimit(70);
                break;

            case 90:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 900;
                this.timeout = 1780;
                this.setLimit(70);
                break;

            case 91:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 910;
                this.timeout = 1800;
                this.setLimit(70);
                break;

            case 92:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 920;
                this.timeout = 1820;
                this.setLimit(70);
                break;

            case 93:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 930;
                this.timeout = 1840;
                this.setLimit(70);
                break;

            case 94:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 940;
                this.timeout = 1860;
                this.setLimit(70);
                break;

            case 95:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 950;
                this.timeout = 1880;
                this.setLimit(70);
                break;

            case 96:
                this.bugArray = new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 960;
                this.timeout = 1900;
                this.setLimit(70);
                break;

            case 97:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 970;
                this.timeout = 1920;
                this.setLimit(70);
                break;

            case 98:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 980;
                this.timeout = 1940;
                this.setLimit(70);
                break;

            case 99:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 990;
                this.timeout = 1960;
                this.setLimit(70);
                break;

            case 100:
                this.bugArray = new byte[]{1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 1000;
                // Largest timeout written in any table, 1980, which fits in a short. configure
                // still replaces it with 100 * 5 = 500.
                this.timeout = 1980;
                this.setLimit(70);
                break;


        }
    }

    /**
     * Mode 0 table for levels 51 to 75. The cases write bugArray, bugTypes, targetHit and limit
     * but no timeout, so timeout keeps the 0 from configure. Their targetHit values, 5500 up to
     * 11300, are overwritten by level * 10 in configure, so level 51 ends with 510.
     */
    private void loadChallenger51To75() {

        switch (this.level) {


            case 51:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 2, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 5500;
                this.setLimit(70);
                break;

            case 52:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 6000;
                this.setLimit(70);
                break;

            case 53:
                this.bugArray = new byte[]{1, 1, 1, 3, 3, 3, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 6500;
                this.setLimit(70);
                break;

            case 54:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 7000;
                this.setLimit(70);
                break;

            case 55:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 2, 2, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 7500;
                this.setLimit(70);
                break;

            case 56:
                this.bugArray = new byte[]{1, 1, 1, 3, 3, 3, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 8000;
                this.setLimit(70);
                break;

            case 57:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 8300;
                this.setLimit(70);
                break;

            case 58:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 2, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 8500;
                this.setLimit(70);
                break;

            case 59:
                this.bugArray = new byte[]{1, 1, 1, 3, 3, 3, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 8700;
                this.setLimit(70);
                break;

            case 60:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 2, 2, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9000;
                this.setLimit(70);
                break;

            case 61:
                // Level 61 has eleven entries, as does level 74; every other level in this table
                // has ten, so these two draw eleven cells.
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9200;
                this.setLimit(70);
                break;

            case 62:
                this.bugArray = new byte[]{2, 2, 2, 4, 4, 4, 4, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9300;
                this.setLimit(70);
                break;

            case 63:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9350;
                this.setLimit(70);
                break;

            case 64:
                this.bugArray = new byte[]{2, 2, 2, 3, 3, 3, 3, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9400;
                this.setLimit(70);
                break;

            case 65:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9450;
                this.setLimit(70);
                break;

            case 66:
                this.bugArray = new byte[]{3, 3, 3, 4, 4, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9475;
                this.setLimit(70);
                break;

            case 67:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 2, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9500;
                this.setLimit(70);
                break;

            case 68:
                this.bugArray = new byte[]{2, 2, 2, 3, 3, 3, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9575;
                this.setLimit(70);
                break;

            case 69:
                this.bugArray = new byte[]{1, 1, 1, 4, 4, 4, 4, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9600;
                this.setLimit(70);
                break;

            case 70:
                this.bugArray = new byte[]{2, 2, 2, 2, 3, 3, 3, 3, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 9650;
                this.setLimit(70);
                break;

            case 71:
                this.bugArray = new byte[]{1, 1, 3, 3, 3, 3, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 10000;
                this.setLimit(70);
                break;

            case 72:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 10500;
                this.setLimit(70);
                break;

            case 73:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11000;
                this.setLimit(70);
                break;

            case 74:
                this.bugArray = new byte[]{2, 2, 3, 3, 3, 3, 3, 3, 3, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11200;
                this.setLimit(70);
                break;

            case 75:
                this.bugArray = new byte[]{1, 1, 1, 2, 2, 2, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11300;
                this.setLimit(70);
                break;


        }
    }

    /**
     * This loads mode 0 levels 76 to 100. It follows the same rules as loadChallenger51To75: no
     * timeout, and targetHit is replaced by level * 10.
     */
    private void loadChallenger76To100() {

        // Cases 76 to 100 each hold ten entries, except level 89 with eleven. Limit is 70
        // throughout.
        switch (this.level) {

            case 76:
                this.bugArray = new byte[]{1, 1, 1, 1, 3, 3, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                // The written targetHit rises by 10 per level, from 11500 at level 77 to 11730 at
                // level 100. configure replaces it, so level 76 ends with 760.
                this.targetHit = 11400;
                this.setLimit(70);
                break;

            case 77:
                this.bugArray = new byte[]{2, 2, 3, 3, 3, 3, 3, 3, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11500;
                this.setLimit(70);
                break;

            case 78:
                this.bugArray = new byte[]{1, 1, 1, 4, 4, 4, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11510;
                this.setLimit(70);
                break;

            case 79:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11520;
                this.setLimit(70);
                break;

            case 80:
                this.bugArray = new byte[]{2, 2, 3, 3, 3, 3, 3, 3, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11530;
                this.setLimit(70);
                break;

            case 81:
                this.bugArray = new byte[]{1, 1, 1, 1, 3, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11540;
                this.setLimit(70);
                break;

            case 82:
                this.bugArray = new byte[]{1, 2, 2, 2, 2, 2, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11550;
                this.setLimit(70);
                break;

            case 83:
                this.bugArray = new byte[]{3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11560;
                this.setLimit(70);
                break;

            case 84:
                this.bugArray = new byte[]{1, 1, 3, 3, 3, 3, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11570;
                this.setLimit(70);
                break;

            case 85:
                this.bugArray = new byte[]{2, 2, 2, 2, 4, 4, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11580;
                this.setLimit(70);
                break;

            case 86:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 1, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11590;
                this.setLimit(70);
                break;

            case 87:
                this.bugArray = new byte[]{1, 1, 1, 1, 1, 1, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11600;
                this.setLimit(70);
                break;

            case 88:
                this.bugArray = new byte[]{2, 2, 2, 2, 3, 3, 3, 3, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11610;
                this.setLimit(70);
                break;

            case 89:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11620;
                this.setLimit(70);
                break;

            case 90:
                this.bugArray = new byte[]{2, 2, 2, 2, 4, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11630;
                this.setLimit(70);
                break;

            case 91:
                this.bugArray = new byte[]{1, 1, 1, 3, 3, 4, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11640;
                this.setLimit(70);
                break;

            case 92:
                this.bugArray = new byte[]{1, 1, 2, 2, 2, 2, 4, 4, 4, 4};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11650;
                this.setLimit(70);
                break;

            case 93:
                this.bugArray = new byte[]{3, 3, 4, 4, 4, 4, 4, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11660;
                this.setLimit(70);
                break;

            case 94:
                this.bugArray = new byte[]{1, 1, 2, 2, 2, 2, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11670;
                this.setLimit(70);
                break;

            case 95:
                this.bugArray = new byte[]{2, 2, 2, 4, 4, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11680;
                this.setLimit(70);
                break;

            case 96:
                this.bugArray = new byte[]{1, 1, 2, 2, 2, 2, 3, 3, 3, 3};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11690;
                this.setLimit(70);
                break;

            case 97:
                this.bugArray = new byte[]{1, 1, 1, 1, 2, 2, 2, 2, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11700;
                this.setLimit(70);
                break;

            case 98:
                this.bugArray = new byte[]{1, 1, 1, 1, 3, 3, 3, 3, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11710;
                this.setLimit(70);
                break;

            case 99:
                this.bugArray = new byte[]{2, 2, 3, 3, 3, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11720;
                this.setLimit(70);
                break;

            case 100:
                this.bugArray = new byte[]{1, 1, 4, 4, 4, 5, 5, 5, 5, 5};
                this.bugTypes = new byte[]{1, 2, 3, 4, 5};
                this.targetHit = 11730;
                this.setLimit(70);
                break;

        }
    }

    /**
     * Picks bugArray.length distinct grid cells without replacement. It lists every cell index as
     * a String in a new Vector, then for each bug removes a random element from that list and
     * appends it to positions. With 25 cells and a 10-entry bugArray, the draws use bounds 25 down
     * to 16 and leave 15 cells unpicked. bugArray must be non-null and hold at most width * height
     * entries, because a 26th draw would call nextInt(0), which throws IllegalArgumentException.
     */
    private void fillPositions() {
        // Clears the shared Vector in place, so the previous level's cells are gone and any holder
        // of getPositions sees the new list.
        this.positions.removeAllElements();

        //this vector stores all the indices from 0 to lenght of grid.
        Vector grid = new Vector();

        // Indices run from 0 to width * height - 1, which is 0 to 24 for the 5 by 5 grid. i + ""
        // stores them as Strings, so positions holds Strings, not Integers.
        for (int i = 0; i < this.gridHeight*this.gridWidth; i++) {
            grid.addElement(i + "");
        }



        //selecting indexies from grid randomly and placing them into positions

        for (int i = 0; i < this.bugArray.length; i++) {
            // The bound shrinks by one each round because the chosen cell is removed. The first
            // pick uses nextInt(25), which returns 0 to 24.
            int rand = this.random.nextInt(grid.size());
            this.positions.addElement(grid.elementAt(rand));
            // Removing the picked cell keeps every pick unique. removeElementAt shifts later
            // elements down, so after the first removal an index into grid no longer equals the
            // cell value stored there.
            grid.removeElementAt(rand);
        }

    }

    /**
     * Returns a random delay for a bug, between 20 and 40.
     * The arguments are not used.
     * @param low ignored
     * @param high ignored
     * @return Random delay.
     */
    public final int randomDelay(int low, int high) {
        // nextInt(21) returns 0 to 20, so the result runs from 20 to 40 inclusive; a draw of 7
        // gives 27. It depends on the Random created by configure.
        return this.random.nextInt(21) + 20;
    }

    /**
     * Copies bugArray.length into the byte field. The byte cast keeps values up to 127 unchanged,
     * and the longest array here has 20 entries. An empty array leaves the old count in place, and
     * a null array throws NullPointerException at the length read.
     */
    private void updateBugArrayLength() {
        if (this.bugArray.length > 0) {
            this.bugArrayLength = (byte) this.bugArray.length;
        }
    }

    /**
     * @return the mode
     */
    public final byte getMode() {
        return this.mode;
    }

    /**
     * @param mod the mode to set
     */
    public final void setMode(final byte mod) {
        // Changes only the field. bugArray, timeout and positions still reflect the mode given to
        // the last configure until configure runs again.
        this.mode = mod;
    }

    /**
     * @return the level
     */
    public final short getLevel() {
        return this.level;
    }

    /**
     * @param lvl the level to set
     */
    public final void setLevel(final short lvl) {
        // Only the field changes and no table is reloaded, so toString can then show a level that
        // does not match the loaded arrays.
        this.level = lvl;
    }

    /**
     * @return the targetHit
     */
    public final int getTargetHit() {
        // In mode 0 this is always level * 10. In mode 2 it is whatever the previous configure
        // left.
        return this.targetHit;
    }

    /**
     * @return the timeout
     */
    public final short getTimeout() {
        // Non-zero only after a mode 1 configure with a level in 1 to 100, or after a setTimeout
        // call.
        return this.timeout;
    }

    /**
     * @param tm the timeout to set
     */
    public final void setTimeout(final short tm) {
        // Replaces the value configure derived. The next configure resets it to 0 and, in mode 1,
        // computes it again.
        this.timeout = tm;
    }

    /**
     * @return the bugArray
     */
    public final byte[] getBugArray() {
        // Returns the field's array itself. configure assigns a new array instead of editing this
        // one, so a kept reference still holds the old level's entries. The result is null after a
        // configure that matched no case.
        return this.bugArray;
    }

    /**
     * @return the bugArrayLength
     */
    public final byte getBugArrayLength() {
        // Equals getBugArray().length after a configure that loaded a table, and 0 before the
        // first one.
        return this.bugArrayLength;
    }

    /**
     * @return the bugTypes
     */
    public final byte[] getBugTypes() {
        // Not cleared by configure, so after an unknown mode it still returns the last loaded set.
        return this.bugTypes;
    }

    /**
     * @return the gridWidth
     */
    public final int getGridWidth() {
        // 5 after any configure and 0 before it.
        return this.gridWidth;
    }

    /**
     * @return the positions
     */
    public final Vector getPositions() {
        // The same Vector object across levels, refilled by fillPositions. Its size equals the bug
        // count, for example 15 for mode 1 level 30.
        return this.positions;
    }

    /**
     * @return the limit
     */
    public final int getLimit() {
        // 70 for most levels; the table cases show the exceptions.
        return this.limit;
    }

    /**
     * @param lmt the limit to set
     */
    public final void setLimit(final int lmt) {
        // Called by every table case, so a value set here lasts only until the next configure that
        // loads a table.
        this.limit = lmt;
    }

    /**
     * @return the speed
     */
    public final byte getSpeed() {
        return this.speed;
    }

    /**
     * @param sp the speed to set
     */
    public final void setSpeed(final byte sp) {
        // Holds only until the next configure that reaches a speed assignment.
        this.speed = sp;
    }

    /**
     * Builds a tab-separated summary that starts with a newline. It copies the first
     * bugArrayLength entries into a Vector so they print as a list. After a configure that loaded
     * a table, that count equals bugArray.length. On a fresh instance the count is 0, so the loop
     * is skipped even though bugArray is null.
     */
    public final String toString() {
        // The initial capacity bugArrayLength holds exactly the entries the loop adds.
        final Vector vect = new Vector(this.bugArrayLength);
        for (int i = 0; i < this.bugArrayLength; i++) {
            // Each byte becomes a String through + "", the same form positions uses for its cells.
            vect.addElement(this.bugArray[i] + "");
        }
        // The header is followed by tab-separated fields. speed, limit, bugTypes and positions are
        // left out of this text.
        return "\nLevel Details:"
                + "\tmode=" + this.mode
                + "\tlevel=" + this.level
                + "\ttargethit=" + this.targetHit
                + "\ttimeout=" + this.timeout
                + "\tbugarraylength=" + this.bugArrayLength
                + "\tbugarray=" + vect;
    }
}
