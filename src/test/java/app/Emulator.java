package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Starts StartMidlet once per test JVM in MicroEmulator's headless launcher, and drives the
 * current screen as a player does: pointer and key events go through the emulator's event queue.
 */
final class Emulator {

    static StartMidlet midlet;

    interface Condition {
        boolean holds() throws Exception;
    }

    static synchronized StartMidlet start() {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--resizableDevice", "240", "320", "app.StartMidlet"});
            midlet = MenuCanvas.midlet;
        }
        return midlet;
    }

    /** Starts the game and waits until the splash has handed over to the main menu. */
    static MenuCanvas menu() {
        start();
        waitUntil(new Condition() {
            public boolean holds() {
                return current() != null && !(current() instanceof MainCanvas);
            }
        });
        return midlet.menu;
    }

    /** Back at the main menu, its slider closed, whatever the last test left. */
    static MenuCanvas mainMenu() {
        MenuCanvas menu = menu();
        menu.currentScreen = 1;
        menu.sliderClosed = true;
        show(menu);
        waitForClosedSlider();
        return menu;
    }

    static void waitForClosedSlider() {
        waitUntil(new Condition() {
            public boolean holds() {
                return midlet.menu.sliderSprite.getRefPixelX() == midlet.menu.sliderX;
            }
        });
    }

    /** Taps the main menu's slider handle and waits for the slider to be out. */
    static void openSlider() {
        tap(10, 150);
        waitUntil(new Condition() {
            public boolean holds() {
                return midlet.menu.sliderSprite.getRefPixelX() == 0;
            }
        });
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static void show(Displayable d) {
        if (current() != d) {
            midlet.display.setCurrent(d);
            settle();
        }
    }

    static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.holds()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits until every event queued so far has been handled. */
    static void sync() {
        final CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("event queue stuck");
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the queued events and the repaint they asked for run. */
    static void settle() {
        sync();
        Displayable d = current();
        if (d instanceof Canvas) {
            ((Canvas) d).repaint();
            ((Canvas) d).serviceRepaints();
        }
        sync();
    }

    static void press(int x, int y) {
        access().pointerPressed(x, y);
        settle();
    }

    static void release(int x, int y) {
        access().pointerReleased(x, y);
        settle();
    }

    static void drag(int x, int y) {
        access().pointerDragged(x, y);
        settle();
    }

    static void tap(int x, int y) {
        press(x, y);
        release(x, y);
    }

    /** Chooses the command with this label on the current screen, and lets it run. */
    static void command(String label) {
        fire(label);
        settle();
    }

    /** Chooses the command with this label on the current screen. */
    static void fire(String label) {
        Displayable screen = current();
        Vector commands = (Vector) call(screen, "getCommands");
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                access().commandAction(c, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    static void tapOn(Sprite sprite) {
        tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    static void key(int code) {
        access().keyPressed(code);
        settle();
    }

    /**
     * From the main menu: Play, a mode (0 Challenger, 1 Survival, 2 Bonus), a theme (0 to 3) and,
     * but in Bonus, a level index; waits for the level to show. The test drives its clock.
     */
    static GameCanvas play(int mode, int theme, int level) {
        tap(120, 138 + 40 * mode);
        tap(120, 111 + 38 * theme);
        if (mode != 2) {
            tapLevel(level);
        }
        return started();
    }

    /** Waits for the level that a tap started to show; the test drives its clock. */
    static GameCanvas started() {
        final GameCanvas game = midlet.menu.modeScreen.game;
        waitUntil(new Condition() {
            public boolean holds() {
                return current() == game;
            }
        });
        settle();
        call(game, "stopTimer");
        return game;
    }

    /** Taps a cell of the level list as it sits unscrolled: four a row, rows 50 px apart. */
    static void tapLevel(int index) {
        tap(32 + 45 * (index % 4), 82 + 50 * (index / 4));
    }

    /** Runs the game's clock until a bug is in the middle of the screen, then taps it. */
    static void killBug(GameCanvas game) {
        for (int t = 0; t < 1000; t++) {
            Bug[] bugs = (Bug[]) get(game, "bugs");
            for (int i = 0; i < bugs.length; i++) {
                Sprite s = bugs[i].getSprite();
                if (s.isVisible() && s.getY() > 100 && s.getY() + s.getHeight() < 260) {
                    tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
                    return;
                }
            }
            game.update();
        }
        throw new AssertionError("no bug came up");
    }

    /** Clears the level on the screen: all but its last target kill are counted already. */
    static void clear(GameCanvas game) {
        set(game, "bugsKilled", Integer.valueOf(game.state.getTargetHit() - 1));
        killBug(game);
    }

    /** The level saved in a mode's record store. */
    static int storedLevel(String name) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            byte[] record = store.getRecord(store.enumerateRecords(null, null, false).nextRecordId());
            return new DataInputStream(new ByteArrayInputStream(record)).readInt();
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Brings out the gem ("gemSprite") or the pepper ("pepperSprite") as the kill count reaches
     * kills. The tick is set off the beat of the difficulty, so that its five steps don't run out
     * while the taps that follow are painted.
     */
    static Sprite bonusAt(GameCanvas game, int kills, String sprite) {
        set(game, "tick", Integer.valueOf(0));
        set(game, "bugsKilled", Integer.valueOf(kills));
        game.update();
        return (Sprite) get(game, sprite);
    }

    static long score() {
        return ((Long) get(GameCanvas.class, "score")).longValue();
    }

    static int screenMode(GameCanvas game) {
        return ((Byte) get(game, "screenMode")).intValue();
    }

    /** Turns the device's screen to width x height, as resizing the emulator's window does. */
    static void resize(int width, int height) {
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayRectangle(new Rectangle(0, 0, width, height));
        access().sizeChanged();
        settle();
    }

    /** Collects what the game prints from now on. */
    static ByteArrayOutputStream printed() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        return out;
    }

    /** What the canvas shows, painted on an offscreen image. */
    static Image screen(Canvas canvas) {
        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        call(canvas, "paint", g);
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static Object get(Object target, String name) {
        try {
            return field(target, name).get(target instanceof Class ? null : target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target instanceof Class ? null : target, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Object call(Object target, String name, Object... args) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        Class c = target instanceof Class ? (Class) target : target.getClass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
