package DrateRio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {

    // ───── Scrolling Text ─────
    private String[] lines;
    private Font font;
    private int lineY;
    private int lineIndex;
    private int scrollOffset = 0;
    private String helpText = "How to use application : !1. Launch application by clicking the app ico n. ! 2. Select Start Game to begi n. ! 3. Select batting or balling  mode ! 5. Play Different shots or Ball Different mode which will be displayed on screen ! 6.Press power button to enable power shoot and power ball. ";
    private AdBanner canvas;
    int height = ScreenSize.height;
    private int width = ScreenSize.width;

    public HelpScreen(AdBanner canvas) {
        this.canvas = canvas;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    final void drawHelp(Graphics g) {
        
        // Render static text with word wrapping
        lines = TextLayout.wrapText(helpText, font, width);
        lineY = 55;
        lineIndex = 0;
        g.setFont(font);
        g.setColor(0xFFFFFF); // White text
        
        // Clip to content area to prevent text from appearing in ad areas
        g.setClip(0, 55 - canvas.adOffset, width, height - 2*(55 - canvas.adOffset));
        
        while (lineIndex < lines.length) {
            g.drawString(lines[lineIndex], 2, lineY - scrollOffset, Graphics.LEFT | Graphics.TOP);
            lineY += font.getHeight();
            lineIndex++;
        }
        
        // Auto-scroll the text upward
        if (lineY > height - 50 + canvas.adOffset) { // If text goes beyond the visible area
            scrollOffset += 5; // Adjust the scroll speed here

            // Once the last line has left the top, the text starts again from the first.
            if (lineY - scrollOffset < 55 - canvas.adOffset) {
                scrollOffset = 0;
            }
        }

        // Reset clipping to full screen for ads
        g.setClip(0, 0, width, height);

        // ───── Draw Ad Borders ─────
        try {
            if (AdBanner.topAdImage != null) {
                g.setColor(0xF6EA2E); // Top banner border (Yellow)
                g.fillRect(0, 50 - canvas.adOffset, width, 2);
            }
            if (AdBanner.bottomAdImage != null) {
                g.setColor(0x000000); // Bottom banner border (Black)
                g.fillRect(0, (height - 50 + canvas.adOffset) - 2, width, 2);
            }
        } catch (Exception e) {
        }

        // ───── Draw Back Icon ─────
        g.drawImage(ImageScaler.closeImage, width - ImageScaler.closeImage.getWidth(),
                height - ImageScaler.closeImage.getHeight(),
                Graphics.TOP | Graphics.LEFT);
    }

    protected final void handleKeyCode(int keyCode) {
        switch (keyCode) {
            case -6: // Left soft key
                break;

            case -7: // Right soft key (Back)
                AdBanner.currentScreen = AdBanner.mainScreen;
                break;

            case -5: // Center / Fire key
                try {
                    canvas.midlet.platformRequest(AdBanner.bottomAdLink);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;

            case -1: // Up arrow
                break;

            case -2: // Down arrow
                break;
        }
    }

    protected final void handlePointerPressed(int x, int y) {
        if ((x > 0 && x < width) && (y > height - 50) && (y < height - ImageScaler.closeImage.getHeight())
                || (x > 0 && x < width - ImageScaler.closeImage.getWidth()) && (y > height - 50) && (y < height)) {
            handleKeyCode(-5); // Trigger fire/center key
        } else if ((x > 0 && x < width) && (y > 0 && y < 50)) {
            handleKeyCode(-5);
        } else if ((x > width - ImageScaler.closeImage.getWidth()) && (y > height - ImageScaler.closeImage.getHeight())) {
            AdBanner.currentScreen = AdBanner.mainScreen;
        }
    }
}
