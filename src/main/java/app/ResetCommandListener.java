/*
 * Handles the Yes and No commands of the reset alert that GameApp shows from the level list,
 * matching them by identity against the commands given to the constructor.
 */
package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ResetCommandListener implements CommandListener {
    private GameApp owner;
    private final Command yesCommand;
    private final Command noCommand;

    ResetCommandListener(GameApp owner, Command yesCommand, Command noCommand) {
                    this.owner = owner;
                    this.yesCommand = yesCommand;
                    this.noCommand = noCommand;
    }

    public final void commandAction(final Command command, final Displayable alert) {

        // Yes clears the saved progress, rebuilds the level list and leaves only level index 0
        // open (firstLockedLevel 1). The flag makes the next paint of screen 2 show the confirmation.
        if (command == this.yesCommand) {
            // Sets the mode's cleared count to 0 and deletes its stored records.
            MenuCanvas.midlet.progress.resetMode(owner.game.state.getMode());

            owner.scroller.setup(owner.images.unselectImage, owner.images.lockImage, owner.screenWidth,
                    owner.screenHeight,MenuCanvas.midlet.levelListTop,
                    owner.screenHeight-MenuCanvas.midlet.levelListBottomMargin, 100);
            MenuCanvas.midlet.firstLockedLevel = 1;
            // Keeps the level list screen, so its next paint shows the confirmation.
            owner.screen = 2;
            MenuCanvas.midlet.display.setCurrent(owner.menu.modeScreen);
            owner.showResetAlert = true;
        } else {
            // Any other command does nothing and leaves the alert shown.
            if (command == this.noCommand) {
                MenuCanvas.midlet.display.setCurrent(owner.menu.modeScreen);
                owner.showResetAlert = false;
            }
        }
    }
}
