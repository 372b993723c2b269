package app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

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
                return current() == midlet.game;
            }
        });
        return midlet.game;
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static void show(Displayable d) {
        midlet.display.setCurrent(d);
        settle();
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

    static void key(int code) {
        access().keyPressed(code);
        settle();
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
