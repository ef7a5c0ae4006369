package DrateRio;

import javax.microedition.lcdui.Graphics;

/**
 * Shown at an innings end while a purchase is pending: the shop picture and what is pending.
 * Any key or touch goes back to the game, where the innings-end taps go on.
 */
final class ShopScreen {
    /** What is pending; null while nothing is. */
    public static String pendingPurchase = null;
    private int centreX;
    private int centreY;

    ShopScreen(ApplicationMidlet midlet) {
    }

    /**
     * Centres the screen on the portrait-based sizes the canvas lays out with.
     */
    final void layout(int smaller, int larger) {
        centreX = smaller / 2;
        centreY = larger / 2;
    }

    final void paint(Graphics g) {
        g.drawImage(CricketGameCanvas.shopImage, centreX, centreY, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("SHOP", centreX, centreY - 40, Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + pendingPurchase, centreX, centreY, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Touch To Continue", centreX, centreY + 40, Graphics.TOP | Graphics.HCENTER);
    }

    final void handleKey(int keyCode) {
        CricketGameCanvas.gameState = CricketGameCanvas.STATE_GAME;
    }

    final void handlePointer(int x, int y) {
        CricketGameCanvas.gameState = CricketGameCanvas.STATE_GAME;
    }
}
