/*
 * Checks that an ad served over HTTP reaches the bottom band, that the user agent is kept in
 * Preferences and reused, that a null banner image falls back to a built-in one, and that both the
 * ad row and a touch on the ad band open the ad link.
 */
package DrateRio;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdLoader;
import unnamed.Probe;

public class AdsTest {
    static ApplicationMidlet midlet;
    static String link;
    static Image banner;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.start();
        // The link and banner are captured here because the fallback test rewrites the same static
        // fields and test order is not fixed.
        Host.waitFor("the ad", () -> AdBanner.bottomAdLink.startsWith("http://www.ads.example/offer"));
        link = AdBanner.bottomAdLink;
        banner = AdBanner.bottomAdImage;
    }

    @Test
    public void adFromServiceReachesTheBottomBand() {
        // aid carries the id "DrateRio" that startApp passes to AdLoader.
        assertEquals("http://www.ads.example/offer?aid=DrateRio", link);
        assertEquals(240, banner.getWidth());
        assertEquals(50, banner.getHeight());
    }

    @Test
    public void userAgentIsFetchedOnceThenReadFromTheStore() throws Exception {
        assertEquals(AdLoader.userAgent, Preferences.get("deviceuseragent"));
        // The agent is kept percent-encoded: spaces as %20, slashes as %2F, hyphens as %2D.
        assertEquals("MicroEmulator%20Profile%2FMIDP%2D2.0%20Configuration%2FCLDC%2D1.1", AdLoader.userAgent);
        Preferences.put("deviceuseragent", "Stored%20Agent");
        Probe.fetchUserAgent(new AdLoader(midlet, "DrateRio", 240, 50, midlet.canvas, "other", ""));
        assertEquals("Stored%20Agent", AdLoader.userAgent);
    }

    @Test
    public void bannerThatFailsToLoadFallsBackToTheBundledOne() {
        Vector ad = new Vector();
        // A null image, with a link the test expects to be replaced as well.
        ad.addElement(null);
        ad.addElement("http://www.ads.example/offer?aid=other");
        midlet.canvas.adsReceived(ad);
        assertEquals("http://www.ads.example/", AdBanner.bottomAdLink);
        int[] pixel = new int[1];
        AdBanner.bottomAdImage.getRGB(pixel, 0, 1, 5, 5, 1, 1);
        // Masking drops the alpha byte so only the colour is compared.
        assertEquals(0x4646A0, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void adRowAndBandTapOpenTheLink() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        Host.opened.clear();
        canvas.keyPressed(-5);
        assertEquals("the game row opens nothing", 0, Host.opened.size());
        canvas.keyPressed(-2);
        canvas.keyPressed(-5);
        assertEquals(AdBanner.bottomAdLink, Host.opened.lastElement());
        canvas.keyPressed(-1);
        // y 300 lies in the bottom 50 pixels of the 320-high screen, the ad band.
        canvas.pointerPressed(100, 300);
        assertEquals(2, Host.opened.size());
    }
}
