package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.Platform;

/**
 * MIDlet entry point: builds the splash and menu canvases, starts the Platform and shows the
 * splash first.
 */
public class StartMidlet extends MIDlet {

    public MenuCanvas menu;
    private MainCanvas splash;
    public Display display;

    private Platform platform;

    public ItemCounter progress = new ItemCounter();
    private StateStore settingsStore = new StateStore();
    int levelListTop = 60;
    int levelListBottomMargin = 70;
    public int firstLockedLevel = 1;

    /** Creates a new instance of StartMidlet */
    public StartMidlet() {
        this.display = Display.getDisplay(this);
        this.splash = new MainCanvas(this);
        this.menu = new MenuCanvas(this);
        this.platform = new Platform(this, menu);
        // Layout and screen size are fixed at 240 x 320 whatever the real display reports.
        Platform.setLayout(240, 320, 2, 300);
        Platform.setScreenSize(240, 320);
       this.display.setCurrent(splash);
    }

    public void destroyApp(boolean unconditional) {
        // The flags are read before the store is touched, so the saved values are the ones in use
        // at exit.
        boolean sound = MenuCanvas.soundEnabled;
        boolean vibration = MenuCanvas.vibrationEnabled;
        // write the current settings into RMS
        try {
            settingsStore.load();
            // Every settings record is deleted and one is written, so the store holds exactly
            // one record: two booleans, sound then vibration.
            for (int k = 0; k < StateStore.recordIds.length; k++) {
                settingsStore.deleteRecordById(StateStore.recordIds[k]);
            }
            settingsStore.store = RecordStore.openRecordStore(settingsStore.storeName, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(sound);
            out.writeBoolean(vibration);
            out.flush();
            byte[] data = bytes.toByteArray();
            settingsStore.store.addRecord(data, 0, data.length);
            bytes.reset();
            bytes.close();
            out.close();
            settingsStore.store.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Exception in saving record into RMS.");
        }
        try {
            System.gc();
            this.notifyDestroyed();
        } catch (Exception ex) {
        }
    }

    protected void pauseApp() {
    }

    public final void releasePlatform() {
        Platform.shutdown();
    }

    /** Restores the saved settings if they exist.
     */
    protected void startApp() {
        settingsStore.load();

        // With no saved record the flags keep their current values.
        if ((settingsStore.soundFlags.length) > 0) {
            MenuCanvas.soundEnabled = settingsStore.soundFlags[0];
            MenuCanvas.vibrationEnabled = settingsStore.vibrationFlags[0];
        }
        // the images match the flags
        try {
            menu.loadButtonImages();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
