package DrateRio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the set-up screens' headings and values.
 */
public final class ScoreStore {
    public static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    /**
     * Draws the text in font, centred on x with its top at y. The last four arguments are the
     * same 5, 1, 0, 1 at every call and change nothing.
     */
    public final void drawText(Graphics g, String text, int x, int y, int a, int b, int c, int d) {
        g.setFont(font);
        g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
    }
}
