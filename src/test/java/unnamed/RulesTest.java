/*
 * Runs single balls on the canvas Host starts, by setting fields of its scoreboard, bowler view
 * and batting or bowling view and then calling the step that acts on them. paintScoreboard
 * resolves a ball, and DeliveryTimerTask or BatterTickTask ends it. Expected outcomes come from
 * Probe.TABLE, indexed by delivery and shot, and runs from Probe.RUNS. The canvas and the static
 * BallCounter and ScoreBoard fields are shared, so newInnings returns each test to innings one
 * with three credits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import DrateRio.CricketGameCanvas;
import DrateRio.Host;
import DrateRio.Preferences;

/**
 * The rules of a ball, an innings and the power credits, on the started game with no timers
 * running: each tick task and paint is run by the test.
 */
public class RulesTest {
    static CricketGameCanvas game;
    static Graphics g;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        game = Host.canvas();
        g = Image.createImage(240, 320).getGraphics();
        game.playerTeam = 1;
        game.opponentTeam = 2;
        game.totalOvers = 5;
    }

    @Before
    public void newInnings() {
        game.scoreBoard.reset();
        game.battingSide = game.INNINGS_ONE;
        game.rateMePending = 0;
        game.powerHit = false;
        BallCounter.powerMode = false;
        BallCounter.powerCredits = 3;
    }

    /** Resolves a ball that meets the bat, as the scoreboard's paint does. */
    static int resolve() {
        // Both sprites are placed on every call, so each paint sees the ball on the bat wherever
        // earlier calls moved them.
        CricketGameCanvas.ballSprite.setVisible(true);
        CricketGameCanvas.playerSprite.setPosition(90, 10);
        CricketGameCanvas.ballSprite.setPosition(100, 50);
        game.scoreBoard.paintScoreboard(g);
        return game.scoreBoard.animationFrame;
    }

    /** Ends a ball of the batting innings with the given outcome, as DeliveryTimerTask does. */
    static void endBall(int outcome, int runs) {
        // Running with groundY -1 is the state in which DeliveryTimerTask ends the ball, scoring
        // the outcome and runs preset below.
        game.bowlerView.running = true;
        game.bowlerView.groundY = -1;
        game.scoreBoard.animationFrame = outcome;
        game.scoreBoard.ballRuns = runs;
        new DeliveryTimerTask(game.bowlerView).run();
    }

    @Test
    public void battingTableScoresEachDeliveryAndShot() {
        for (int d = 1; d <= 6; d++) {
            for (int s = 1; s <= 6; s++) {
                game.bowlerView.deliveryType = d;
                game.batting.shotType = s;
                int outcome = resolve();
                // For example, delivery 2 with shot 3 expects TABLE[1][2] = 6, caught, for RUNS[6]
                // = 0 runs.
                assertEquals("delivery " + d + " shot " + s, Probe.TABLE[d - 1][s - 1], outcome);
                assertEquals(Probe.RUNS[outcome], game.scoreBoard.ballRuns);
            }
        }
        game.batting.shotType = 0;
        assertEquals("no shot is out", 5, resolve());
        game.scoreBoard.animationFrame = 3;
        game.scoreBoard.ballRuns = 4;
        // Delivery 0 matches no row, so the preset frame 3 and its 4 runs stay.
        game.bowlerView.deliveryType = 0;
        game.batting.shotType = 1;
        assertEquals("a delivery no block matches keeps the last outcome", 3, resolve());
        assertEquals(4, game.scoreBoard.ballRuns);
        for (int i = 0; i < 200; i++) {
            game.scoreBoard.update();
            int d = game.bowlerView.deliveryType;
            assertTrue("random delivery " + d, d >= 1 && d <= 6);
        }
    }

    @Test
    public void bowlingTableScoresTheComputersRandomShot() {
        game.battingSide = game.INNINGS_TWO;
        for (int d = 1; d <= 6; d++) {
            for (int i = 0; i < 20; i++) {
                // The computer's shot is random, so each region is tried 20 times and the shot is
                // read back from fieldingView; shot 0 is expected to be out.
                game.bowling.touchedRegion = d;
                int outcome = resolve();
                int s = game.fieldingView.shotType;
                assertEquals("delivery " + d + " shot " + s, s == 0 ? 5 : Probe.TABLE[d - 1][s - 1], outcome);
            }
        }
        game.scoreBoard.animationFrame = 3;
        game.scoreBoard.paintScoreboard(g);
        assertEquals("a paint without the ball on the bat changes nothing", 3, game.scoreBoard.animationFrame);
    }

    @Test
    public void powerShotScoresSixAndPowerBallTakesTheWicketEachForACredit() {
        // Delivery 4 with shot 1 is normally TABLE[3][0] = 5, out; in power mode the same ball
        // gives frame 4 and 6 runs.
        BallCounter.powerMode = true;
        game.bowlerView.deliveryType = 4;
        game.batting.shotType = 1;
        assertEquals(4, resolve());
        assertEquals(6, game.scoreBoard.ballRuns);
        // The credit is taken when the bowler view resets for the next ball, so 3 becomes 2.
        game.bowlerView.reset();
        assertEquals(2, BallCounter.powerCredits);

        game.battingSide = game.INNINGS_TWO;
        game.bowling.reset();
        game.bowling.hitPending = true;
        game.bowling.touchedRegion = 5;
        assertEquals(5, resolve());
        // Setting touched with baseY -1 lets BatterTickTask end the ball, taking the wicket and
        // spending the credit, 2 to 1.
        game.bowling.touched = true;
        game.bowling.baseY = -1;
        new BatterTickTask(game.bowling).run();
        assertEquals(1, BallCounter.powerCredits);
        assertEquals(1, game.scoreBoard.wickets);
        game.bowlerView.reset();
        assertEquals("the power ball's credit is spent once", 1, BallCounter.powerCredits);
    }

    @Test
    public void creditsStartAtThreeAndAreReadBackOnALaterStart() {
        assertEquals("3", Preferences.get("jackpotcredits"));
        // The count is read back from the "jackpotcredits" preference when a canvas is built.
        Preferences.put("jackpotcredits", "2");
        new CricketGameCanvas(Host.midlet);
        assertEquals(2, BallCounter.powerCredits);
    }

    @Test
    public void aNewCanvasPaintsTheFieldBeforeTheToss() {
        CricketGameCanvas fresh = new CricketGameCanvas(Host.midlet);
        CricketGameCanvas.gameState = CricketGameCanvas.STATE_GAME;
        fresh.paint(g);
    }

    @Test
    public void runsGoToTheStrikerByParityAndSixBallsMakeAnOver() {
        // The expected indexes fit a striker at runsScored[wickets], plus one when the total after
        // the ball is odd. For example, the fifth ball takes the total to 8 with one wicket down,
        // so its 4 runs go to index 1, giving 3 + 4 = 7.
        endBall(0, 1);
        assertEquals(1, game.scoreBoard.runsScored[1]);
        endBall(1, 2);
        assertEquals(3, game.scoreBoard.runsScored[1]);
        endBall(0, 1);
        assertEquals(1, game.scoreBoard.runsScored[0]);
        endBall(5, 0);
        assertEquals(1, game.scoreBoard.wickets);
        endBall(3, 4);
        assertEquals(7, game.scoreBoard.runsScored[1]);
        assertEquals(0, game.scoreBoard.overs);
        // The sixth ball completes the over: ballsInOver becomes 6, overs becomes 1, and the runs
        // total 1+2+1+0+4+1 = 9.
        endBall(0, 1);
        assertEquals(1, game.scoreBoard.runsScored[2]);
        assertEquals(9, game.scoreBoard.totalRuns);
        assertEquals(6, ScoreBoard.ballsInOver);
        assertEquals(1, game.scoreBoard.overs);

        game.battingSide = game.INNINGS_TWO;
        game.scoreBoard.animationFrame = 1;
        game.scoreBoard.ballRuns = 2;
        game.bowling.touched = true;
        // BatterTickTask ends the same ball in innings two: 2 runs make the total 11, which is
        // odd, so index 1 + 1 = 2 gets them, giving 1 + 2 = 3.
        game.bowling.baseY = -1;
        new BatterTickTask(game.bowling).run();
        assertEquals("bowling innings, odd total", 3, game.scoreBoard.runsScored[2]);
    }

    @Test
    public void inningsEndsAtTenWicketsOrTheLastOver() {
        game.scoreBoard.wickets = 9;
        endBall(5, 0);
        assertTrue(ScoreBoard.inningsEnded);

        game.scoreBoard.reset();
        // With 5 overs, over index 4 is the last, so its sixth ball ends the innings.
        game.scoreBoard.overs = 4;
        ScoreBoard.ballsInOver = 5;
        endBall(0, 1);
        assertTrue(ScoreBoard.inningsEnded);
    }

    @Test
    public void bowlingFirstSwapsSidesAndTheTargetEndsTheMatch() {
        CricketGameCanvas.gameState = CricketGameCanvas.STATE_GAME;
        game.battingSide = game.INNINGS_TWO;
        game.scoreBoard.totalRuns = 20;
        game.onInningsEnd();
        // After innings two ends on 20, the two taps leave the player batting, with a target of 20
        // + 1 = 21 and rateMePending set.
        Host.press(game, 120, 200);
        Host.press(game, 120, 200);
        assertEquals(game.INNINGS_ONE, game.battingSide);
        assertEquals(21, game.secondInningsScore);
        assertEquals(1, game.rateMePending);

        // A total of 18 + 2 = 20 stays short; one more run reaches 21, ending both the innings and
        // the match.
        game.scoreBoard.totalRuns = 18;
        endBall(1, 2);
        assertFalse(ScoreBoard.inningsEnded);
        endBall(0, 1);
        assertTrue(ScoreBoard.inningsEnded);
        assertEquals("match end", 2, CricketGameCanvas.gameState);
    }
}
