package DrateRio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen size of the device, read once from a full-screen canvas before any view lays
 * itself out.
 */
public final class ScreenSize extends Canvas {
    public static int width;
    public static int height;

    static {
        ScreenSize probe = new ScreenSize();
        probe.setFullScreenMode(true);
        width = probe.getWidth();
        height = probe.getHeight();
    }

    private ScreenSize() {
    }

    protected final void paint(Graphics g) {
    }
}
