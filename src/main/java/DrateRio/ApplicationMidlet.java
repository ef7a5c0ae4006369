package DrateRio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdLoader;

/**
 * The MIDlet the host starts: it builds the game canvas and the menu, starts the ad loader with
 * the game canvas as its listener and shows the menu.
 */
public final class ApplicationMidlet extends MIDlet {
    CricketGameCanvas canvas;
    AdBanner menu;

    protected final void startApp() {
        if (canvas == null) {
            canvas = new CricketGameCanvas(this);
            menu = new AdBanner(this);
            new AdLoader(this, "DrateRio", ScreenSize.width, CricketGameCanvas.adHeight, canvas, "other", "").startLoading();
        }
        StartMenuScreen();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        canvas.dispose();
    }

    /**
     * Shows the menu on its main screen.
     */
    public final void StartMenuScreen() {
        AdBanner.currentScreen = AdBanner.mainScreen;
        Display.getDisplay(this).setCurrent(menu);
    }

    /**
     * Shows the game canvas with a new match.
     */
    final void startGame() {
        canvas.resetGame();
        Display.getDisplay(this).setCurrent(canvas);
    }

    /**
     * Asks the player to rate the game, over the game canvas.
     */
    public final void checkRateMe() {
        Alert alert = new Alert("Rate Me", "Enjoyed the match? Please rate this game.", null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        Display.getDisplay(this).setCurrent(alert, canvas);
    }
}
