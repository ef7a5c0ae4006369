/*
 * Drives the menu, help screen, ad band and match canvas of the midlet that Host starts. It calls
 * their key, pointer and paint methods directly, then checks the screen Host reports as current,
 * the links recorded in Host.opened, or single pixels painted into an off-screen 240x320 image.
 * The tests share the midlet started once in start(), apart from the one that builds its own. For
 * that reason, each test that starts a match waits for the menu to be current again.
 */
package DrateRio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    static ApplicationMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.start();
    }

    /**
     * getRGB gives 0xAARRGGBB, and masking off the alpha byte lets tests compare RGB only, so an
     * opaque 0xFFE67814 reads as 0xE67814.
     */
    static int pixel(Image screen, int x, int y) {
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void startShowsMenuWithAdBand() throws Exception {
        assertSame(midlet.menu, Host.current());
        // The banner image arrives some time after start, so the test polls for it before
        // painting.
        Host.waitFor("the ad banner", () -> AdBanner.bottomAdImage != null);
        Image screen = Image.createImage(240, 320);
        midlet.menu.paint(screen.getGraphics());
        // 0xE67814 is red 230, green 120, blue 20, the fill colour of AdService's banner, so the
        // point (10, 300) shows the fetched banner drawn in the band.
        assertEquals(0xE67814, pixel(screen, 10, 300));
    }

    @Test
    public void helpOpensClosesAndOpensTheAd() throws Exception {
        midlet.menu.keyPressed(-2);
        midlet.menu.keyPressed(-5);
        assertEquals(AdBanner.helpScreen, AdBanner.currentScreen);
        midlet.menu.keyPressed(-5);
        assertEquals(AdBanner.bottomAdLink, Host.opened.lastElement());
        // Clearing first makes the next check prove that the tap itself opened the link.
        Host.opened.clear();
        midlet.menu.pointerPressed(100, 300);
        assertEquals(AdBanner.bottomAdLink, Host.opened.lastElement());
        midlet.menu.keyPressed(-7);
        assertEquals(AdBanner.mainScreen, AdBanner.currentScreen);
        midlet.menu.pointerPressed(120, 160);
        assertEquals(AdBanner.helpScreen, AdBanner.currentScreen);
        // The bottom-right corner at (235, 315) closes help, and the same point closes a match in
        // closeKeyAndCloseBoxLeaveTheMatch.
        midlet.menu.pointerPressed(235, 315);
        assertEquals(AdBanner.mainScreen, AdBanner.currentScreen);
    }

    @Test
    public void helpTallerThanTheScreenScrollsRoundAgain() {
        HelpScreen help = new HelpScreen(midlet.menu);
        help.height = 160;
        Image screen = Image.createImage(240, 320);
        int blankFrames = 0;
        for (int frame = 0; frame < 100; frame++) {
            Graphics g = screen.getGraphics();
            g.setColor(0);
            g.fillRect(0, 0, 240, 320);
            help.drawHelp(g);
            int[] area = new int[200 * 50];
            screen.getRGB(area, 0, 200, 0, 55, 200, 50);
            boolean text = false;
            for (int rgb : area) {
                text |= (rgb & 0xFFFFFF) != 0;
            }
            // Any frame with text resets the count, so only the blank run at the end of the 100
            // frames decides the test.
            blankFrames = text ? 0 : blankFrames + 1;
        }
        assertTrue("the text comes back", blankFrames < 3);
    }

    @Test
    public void helpTextWrapsToTheWidthAndBreaksAtBang() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The limit includes the space after "Start Game", so that phrase fits on one line; the
        // "!" forces a break after "Select" and does not appear in the output.
        assertArrayEquals(new String[] {"Select", "Start Game", "to begin."},
            TextLayout.wrapText("Select ! Start Game to begin.", font, font.stringWidth("Start Game ")));
    }

    @Test
    public void closeKeyAndCloseBoxLeaveTheMatch() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        canvas.keyPressed(-7);
        Host.waitFor("the menu", () -> Host.current() == midlet.menu);
        canvas = Host.startMatch(true);
        canvas.pointerPressed(235, 315);
        Host.waitFor("the menu", () -> Host.current() == midlet.menu);
    }

    @Test
    public void closingBeforeAnyMatchEndsWithoutError() {
        ApplicationMidlet second = new ApplicationMidlet();
        second.startApp();
        second.destroyApp(true);
    }

    @Test
    public void otherScreenSizeShowsNoticeAndStopsInput() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        canvas.sizeChanged(320, 240);
        canvas.keyPressed(-7);
        // Waiting for a condition cannot show that the key did nothing, so the test sleeps and
        // then checks that the match is still current.
        Thread.sleep(200);
        assertSame(canvas, Host.current());
        Image screen = Image.createImage(240, 320);
        canvas.paint(screen.getGraphics());
        assertEquals("notice background over the ad band", 0x191919, pixel(screen, 10, 300));
        canvas.sizeChanged(240, 320);
        canvas.keyPressed(-7);
        Host.waitFor("the menu", () -> Host.current() == midlet.menu);
    }
}
