package DrateRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    static ApplicationMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.start();
    }

    @Test
    public void startShowsMenuWithAdBand() throws Exception {
        assertSame(midlet.menu, Host.current());
        Host.waitFor("the ad banner", () -> AdBanner.bottomAdImage != null);
        Image screen = Image.createImage(240, 320);
        midlet.menu.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 10, 300, 1, 1);
        assertEquals(0xE67814, pixel[0] & 0xFFFFFF);
    }
}
