/*
 * Plays matches end to end on the shared headless host, touching the 240 x 320 screen at fixed
 * points. The helpers pace each test against the timer-driven ball by polling bowlerView.running,
 * the ball's position and ScoreBoard.ballsInOver rather than sleeping a fixed time. Each test
 * starts its own match through Host.startMatch, but ScoreBoard, BallCounter and the game state are
 * static, so a test sets values it depends on, such as power credits, itself.
 */
package DrateRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.BallCounter;
import unnamed.Probe;
import unnamed.ScoreBoard;

public class MatchTest {
    /**
     * (120, 200) lies between the two 50-pixel ad bands.
     */
    static final int PLAY_X = 120;
    static final int PLAY_Y = 200;

    /** Starts a ball of the batting innings: a touch to hold, a touch to bowl. */
    static void bowlToBatter(CricketGameCanvas canvas) throws Exception {
        // Waits for the previous ball to stop before touching.
        Host.waitFor("the ball to settle", () -> !canvas.bowlerView.running);
        // The hold touch is skipped when the score board already holds, leaving one touch to bowl.
        if (!ScoreBoard.isOnHold) {
            Host.press(canvas, PLAY_X, PLAY_Y);
        }
        Host.press(canvas, PLAY_X, PLAY_Y);
        Host.waitFor("the delivery", () -> canvas.bowlerView.running);
    }

    /** Plays shot button (x, y) when the ball is about to reach the bat, then waits for the ball's end. */
    static void playShot(CricketGameCanvas canvas, int x, int y) throws Exception {
        int balls = ScoreBoard.ballsInOver;
        // The ball's top must pass above the top band's lower edge, 50 - bottomOffset, plus 7/12
        // of the sprite's height plus 15; with offset 0 and a 120-pixel sprite that is 50 + 70 +
        // 15 = 135.
        int bat = 50 - CricketGameCanvas.bottomOffset + CricketGameCanvas.playerSprite.getHeight() * 7 / 12 + 15;
        Host.waitFor("the ball near the bat", () -> Probe.ballTop(canvas) < bat);
        Host.press(canvas, x, y);
        // Any change in ballsInOver marks the ball's end; the 100 ms pause follows before callers
        // read the score.
        Host.waitFor("the ball's end", () -> ScoreBoard.ballsInOver != balls);
        Thread.sleep(100);
    }

    static void assertScoredAsShown(CricketGameCanvas canvas) {
        int outcome = Probe.outcome(canvas);
        // One ball has been played, so the total equals that outcome's entry in Probe.RUNS.
        assertEquals(Probe.RUNS[outcome], canvas.scoreBoard.totalRuns);
        // Outcomes 5 and 6 each take one wicket; every other outcome takes none.
        assertEquals(outcome == 5 || outcome == 6 ? 1 : 0, Probe.wickets(canvas));
    }

    /** Bowls delivery button 1 in the bowling innings and waits for the ball's end. */
    static void bowlDelivery(CricketGameCanvas canvas) throws Exception {
        int balls = ScoreBoard.ballsInOver;
        // (20, 60) is delivery button 1, just under the top ad band.
        Host.press(canvas, 20, 60);
        Host.waitFor("the ball's end", () -> ScoreBoard.ballsInOver != balls);
        Thread.sleep(100);
    }

    @Test
    public void matchSetUpByTouch() throws Exception {
        ApplicationMidlet midlet = Host.start();
        midlet.menu.pointerPressed(120, 135);
        CricketGameCanvas canvas = midlet.canvas;
        Host.waitFor("the game", () -> Host.current() == canvas);
        // The OK button sits right above the bottom ad band: 320 - 50 - its height.
        int ok = 320 - 50 - CricketGameCanvas.okImage.getHeight();
        // Cleared so the refused press below can be seen to leave it at 0.
        canvas.opponentTeam = 0;
        Host.press(canvas, 120, ok);
        int team = canvas.playerTeam;
        // OK on the player's own team is expected to leave the opponent unset.
        Host.press(canvas, 120, ok);
        assertEquals("own team refused", 0, canvas.opponentTeam);
        // (230, 170) steps to the next team, wrapping after four: team 4 gives 4 % 4 + 1 = 1.
        Host.press(canvas, 230, 170);
        Host.press(canvas, 120, ok);
        assertEquals(team % 4 + 1, canvas.opponentTeam);
        Host.press(canvas, 120, ok);
        // Overs follow the opponent: opponent 3 gives 15 overs.
        assertEquals(5 * canvas.opponentTeam, canvas.totalOvers);
        Host.press(canvas, 120, ok);
        assertEquals(canvas.opponentTeam, canvas.matchGround);
        // The left touch at (10, 170) turns the toss only for an even ground.
        if (canvas.matchGround % 2 == 0) {
            Host.press(canvas, 10, 170);
        }
        Host.press(canvas, 120, ok);
        assertEquals("even toss bats first", canvas.INNINGS_ONE, canvas.battingSide);
        assertEquals(CricketGameCanvas.STATE_GAME, CricketGameCanvas.gameState);
    }

    @Test
    public void battingInningsScoresTheShot() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        bowlToBatter(canvas);
        playShot(canvas, 20, 60);
        assertEquals(1, ScoreBoard.ballsInOver);
        assertScoredAsShown(canvas);
    }

    @Test
    public void bowlingInningsScoresTheRandomShot() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(false);
        assertEquals("odd toss bowls first", canvas.INNINGS_TWO, canvas.battingSide);
        bowlDelivery(canvas);
        assertEquals(1, ScoreBoard.ballsInOver);
        assertTrue(Probe.outcome(canvas) != 7 && Probe.outcome(canvas) != 2);
        assertScoredAsShown(canvas);
    }

    @Test
    public void powerShotScoresSixAndUsesACredit() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        // A new match starts with three power credits.
        assertEquals(3, BallCounter.powerCredits);
        bowlToBatter(canvas);
        // (230, 10) is the power button at the top right.
        Host.press(canvas, 230, 10);
        assertTrue(BallCounter.powerMode);
        playShot(canvas, 20, 60);
        assertEquals(4, Probe.outcome(canvas));
        assertEquals(6, canvas.scoreBoard.totalRuns);
        assertEquals(2, BallCounter.powerCredits);

        // With no credits left, the power button shows the shop picture instead of a power shot.
        BallCounter.powerCredits = 0;
        bowlToBatter(canvas);
        Host.press(canvas, 230, 10);
        assertTrue("shop picture", ScoreBoard.showingResult);
        // A touch at (200, 220) dismisses the shop picture.
        Host.press(canvas, 200, 220);
        assertTrue(!ScoreBoard.showingResult);
    }

    @Test
    public void inningsChangeAndMatchEnd() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        Probe.lastBall(canvas);
        bowlToBatter(canvas);
        playShot(canvas, 20, 60);
        assertTrue(ScoreBoard.inningsEnded);
        int runs = canvas.scoreBoard.totalRuns;
        // Two taps after the innings end: the first shows the target, the second starts the second
        // innings.
        Host.press(canvas, PLAY_X, PLAY_Y);
        assertEquals("the target shows first", canvas.INNINGS_ONE, canvas.battingSide);
        Host.press(canvas, PLAY_X, PLAY_Y);
        assertEquals(canvas.INNINGS_TWO, canvas.battingSide);
        // The stored target is one above the first innings' runs; SetupScreen calls a total of
        // target - 1 a tie.
        assertEquals(runs + 1, canvas.firstInningsScore);
        assertEquals(0, canvas.scoreBoard.totalRuns);
        // Paints the player sprite off screen to read the batting team's colour at pixel (1, 1).
        Image player = Image.createImage(CricketGameCanvas.playerSprite.getWidth(), CricketGameCanvas.playerSprite.getHeight());
        CricketGameCanvas.playerSprite.setPosition(0, 0);
        CricketGameCanvas.playerSprite.paint(player.getGraphics());
        int[] pixel = new int[1];
        player.getRGB(pixel, 0, 1, 1, 1, 1, 1);
        assertEquals("team colour", 8445168, pixel[0] & 0xFFFFFF);

        Probe.lastBall(canvas);
        bowlDelivery(canvas);
        assertEquals(2, CricketGameCanvas.gameState);
        // The rate-me Alert shows over the canvas once the match ends.
        assertTrue("rate-me prompt", Host.current() instanceof Alert);
        // Fire on the match-end screen goes back to the set-up screens.
        canvas.keyPressed(-5);
        assertEquals("next match set-up", 0, CricketGameCanvas.gameState);
    }

    @Test
    public void matchesPlayOnAfterTheTimersWereStopped() throws Exception {
        CricketGameCanvas canvas = Host.start().canvas;
        // dispose is also what destroyApp calls; matches started after it must still play.
        canvas.dispose();
        canvas = Host.startMatch(true);
        bowlToBatter(canvas);
        playShot(canvas, 20, 60);
        canvas.dispose();
        canvas = Host.startMatch(false);
        bowlDelivery(canvas);
        assertEquals(1, ScoreBoard.ballsInOver);
    }

    @Test
    public void pendingPurchaseShowsShopAtInningsEnd() throws Exception {
        CricketGameCanvas canvas = Host.startMatch(true);
        // Set before the last ball so the innings end opens the shop, and cleared before the
        // asserts so later tests see no purchase even if one fails.
        ShopScreen.pendingPurchase = "power credits";
        Probe.lastBall(canvas);
        bowlToBatter(canvas);
        playShot(canvas, 20, 60);
        ShopScreen.pendingPurchase = null;
        assertEquals(CricketGameCanvas.STATE_SHOP, CricketGameCanvas.gameState);
        // Any key leaves the shop and returns to STATE_GAME.
        canvas.keyPressed(-7);
        assertEquals(CricketGameCanvas.STATE_GAME, CricketGameCanvas.gameState);
        // The innings-end taps then change the innings, as in inningsChangeAndMatchEnd.
        Host.press(canvas, PLAY_X, PLAY_Y);
        Host.press(canvas, PLAY_X, PLAY_Y);
        assertEquals("innings-end taps go on", canvas.INNINGS_TWO, canvas.battingSide);
    }
}
