package DrateRio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu canvas: Start Game and Help between the two ad bands, and the help screen. It also
 * holds the ad images and links that the game canvas draws and opens.
 */
public final class AdBanner extends Canvas {
    public static Image topAdImage;
    public static Image bottomAdImage;
    public static String topAdLink = "";
    public static String bottomAdLink = "";
    public static final int mainScreen = 0;
    public static final int helpScreen = 1;
    public static int currentScreen = mainScreen;
    private static final String[] items = {"Start Game", "Help"};

    ApplicationMidlet midlet;
    /** The same shift of the ad bands as CricketGameCanvas.bottomOffset. */
    int adOffset;
    private int selectedItem = 0;
    private HelpScreen help;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public AdBanner(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        adOffset = CricketGameCanvas.bottomOffset;
        help = new HelpScreen(this);
        // Repaints keep the help text scrolling and show the ad bands once the ad has arrived.
        new Timer().schedule(new TimerTask() {
            public void run() {
                repaint();
            }
        }, 50, 50);
    }

    /** The top of menu item i; the items are centred on the screen, two font heights apart. */
    private int itemY(int i) {
        return ScreenSize.height / 2 - 2 * font.getHeight() + i * 2 * font.getHeight();
    }

    protected final void paint(Graphics g) {
        g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
        if (topAdImage != null) {
            g.drawImage(topAdImage, 0, 50 - adOffset, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (bottomAdImage != null) {
            g.drawImage(bottomAdImage, 0, ScreenSize.height - 50 + adOffset, Graphics.TOP | Graphics.LEFT);
        }
        if (currentScreen == helpScreen) {
            help.drawHelp(g);
            return;
        }
        g.setFont(font);
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selectedItem ? 0xF6EA2E : 0xFFFFFF);
            g.drawString(items[i], ScreenSize.width / 2, itemY(i), Graphics.TOP | Graphics.HCENTER);
        }
    }

    private void choose(int item) {
        if (item == 0) {
            midlet.startGame();
        } else {
            currentScreen = helpScreen;
        }
    }

    private void openAdLink() {
        try {
            midlet.platformRequest(bottomAdLink);
        } catch (Exception e) {
        }
    }

    protected final void keyPressed(int keyCode) {
        if (currentScreen == helpScreen) {
            help.handleKeyCode(keyCode);
        } else if (keyCode == -1 || keyCode == -2) {
            selectedItem = (selectedItem + 1) % items.length;
        } else if (keyCode == -5) {
            choose(selectedItem);
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        if (currentScreen == helpScreen) {
            help.handlePointerPressed(x, y);
        } else if (y < 50 - adOffset || y > ScreenSize.height - 50 + adOffset) {
            openAdLink();
        } else {
            for (int i = 0; i < items.length; i++) {
                if (y >= itemY(i) && y < itemY(i) + font.getHeight()) {
                    selectedItem = i;
                    choose(i);
                }
            }
        }
        repaint();
    }
}
