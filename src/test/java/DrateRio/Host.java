/*
 * Starts the game once in a headless MicroEmulator on a 240 x 320 device with in-memory RMS, sends
 * its HTTP through a local AdService via the proxy properties, and records each platformRequest.
 * start returns early once midlet is set, so all tests share one MIDlet, its canvases and their
 * static state. startMatch and press drive the game through keys and touches, as a player would.
 */
package DrateRio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;

import adservice.AdService;

/**
 * Starts the game in the host as its users do, headless, with the ad stand-in reached as the
 * HTTP proxy, and records the links the game asks the platform to open.
 */
public final class Host {
    /**
     * Filled by the proxy installed in start; tests clear it before counting.
     */
    public static final Vector<String> opened = new Vector<String>();
    public static ApplicationMidlet midlet;

    public static ApplicationMidlet start() throws Exception {
        if (midlet == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            // The port is the one the started AdService reports.
            System.setProperty("http.proxyPort", "" + AdService.start(0).getAddress().getPort());
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "DrateRio.ApplicationMidlet"});
            waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != null);
            midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
            waitFor("the menu", () -> current() == midlet.menu);
            final MicroEmulator host = MIDletBridge.getMicroEmulator();
            // Installed after the menu is up; every call other than platformRequest goes on to the
            // real host.
            MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Host.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest")) {
                            opened.add((String) args[0]);
                            // The URL is recorded instead of opened; FALSE tells the MIDlet it
                            // need not exit for the request.
                            return Boolean.FALSE;
                        }
                        return method.invoke(host, args);
                    }
                }));
        }
        return midlet;
    }

    public static CricketGameCanvas canvas() {
        return midlet.canvas;
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static void waitFor(String what, Condition condition) throws Exception {
        // Polls every 20 ms for up to 20 seconds; an exception from the condition ends the wait at
        // once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Starts a match from the menu by keys: the selection kept from the last match, the next team
     * as opponent, the ground's number as toss unless its parity is the wrong one.
     */
    public static CricketGameCanvas startMatch(boolean batFirst) throws Exception {
        start();
        // Resets the menu to its main screen in case a test left it on help.
        midlet.StartMenuScreen();
        // This touch lands on the Start Game row, so the menu starts the game.
        midlet.menu.pointerPressed(120, 135);
        CricketGameCanvas canvas = midlet.canvas;
        waitFor("the game", () -> current() == canvas);
        for (int key : new int[] {-5, -4, -5, -5, -5}) {
            canvas.keyPressed(key);
        }
        // Example: ground 2 with batFirst true gives (2 - 1) % 2 = 1, not 0, so -4 is pressed
        // once.
        if (((canvas.matchGround - 1) % 2 == 0) != batFirst) {
            canvas.keyPressed(-4);
        }
        canvas.keyPressed(-5);
        return canvas;
    }

    public static void press(CricketGameCanvas canvas, int x, int y) {
        // Both the press and the release are sent, as a real touch would.
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }
}
