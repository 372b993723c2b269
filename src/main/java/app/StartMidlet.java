package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.Platform;

/**
 * MIDlet entry point: builds the main menu, menu and game canvases, starts the Platform engine and
 * shows the main menu first.
 */
public class StartMidlet extends MIDlet {

    public MenuCanvas game;
    private MainCanvas mainMenu;
    public Display display;

    private Platform engine;

    public ItemCounter state = new ItemCounter();
    private StateStore progressStore = new StateStore();
    int lowThreshold = 60;
    int highThreshold = 70;
    public int defaultMode = 1;

    /** Creates a new instance of StartMidlet */
    public StartMidlet() {
        this.display = Display.getDisplay(this);
        this.mainMenu = new MainCanvas(this);
        this.game = new MenuCanvas(this);
        this.engine = new Platform(this, game);
        // Layout and screen size are fixed at 240 x 320 whatever the real display reports.
        Platform.setLayout(240, 320, 2, 300);
        Platform.setScreenSize(240, 320);
       this.display.setCurrent(mainMenu);
    }

    public void destroyApp(boolean unconditional) {
        // The flags are read before the store is touched, so the saved values are the ones in use
        // at exit.
        boolean sound = MenuCanvas.soundEnabled;
        boolean vibration = MenuCanvas.vibrationEnabled;
        // write the current settings into RMS
        try {
            progressStore.load();
            // Every settings record is deleted and one is written, so the store holds exactly
            // one record: two booleans, sound then vibration.
            for (int k = 0; k < StateStore.recordIds.length; k++) {
                progressStore.deleteRecordById(StateStore.recordIds[k]);
            }
            progressStore.store = RecordStore.openRecordStore(progressStore.storeName, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(sound);
            out.writeBoolean(vibration);
            out.flush();
            byte[] data = bytes.toByteArray();
            progressStore.store.addRecord(data, 0, data.length);
            bytes.reset();
            bytes.close();
            out.close();
            progressStore.store.closeRecordStore();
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

    public final void releaseEngine() {
        Platform.shutdown();
    }

    /** Restores the saved settings if they exist.
     */
    protected void startApp() {
        progressStore.load();

        // With no saved record the flags keep their current values.
        if ((progressStore.firstFlags.length) > 0) {
            MenuCanvas.soundEnabled = progressStore.firstFlags[0];
            MenuCanvas.vibrationEnabled  = progressStore.secondFlags[0];
        }
        // the images match the flags
        try {
            game.loadButtonImages();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
