/*
 * Draws and drives the batting view and turns touches into game state. paint draws the bowler
 * sprite. Once its frame is 7 it also draws the ball, and while a ball is in flight it draws a
 * pitch ball that moves each paint by a step chosen from the scoreboard's animationFrame. It then
 * draws six buttons in two columns, blinkers around them while a hit is pending, and a power image
 * with a credit count. handlePress maps a touch to a button, flips the scoreboard's hold and
 * pending flags and starts the fielding view. Most shared state lives in static fields of
 * CricketGameCanvas, ScoreBoard and BallCounter.
 */
package unnamed;

import DrateRio.ApplicationMidlet;
import DrateRio.CricketGameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public final class GameScreen {

    CricketGameCanvas canvas;
    /**
     * Null whenever no task is scheduled; startTimer and stopTimer test this to keep at most one
     * Timer alive.
     */
    private Timer timer = null;
    /**
     * handlePress sets 1 to 3 for the left column, top to bottom, and 4 to 6 for the right; a
     * press that misses every button leaves the old value, and reset does not clear it.
     */
    int touchedRegion = 0;
    /**
     * Bowler sprite frame; the ball and pitch ball are painted only when it equals 7.
     */
    int frame = 0;
    int hitFrame = 6;
    /**
     * Subtracted from the bowler and ball y positions, so a larger value draws them higher.
     */
    int scrollOffset = 0;
    /**
     * Set only by reset, so paint needs reset to have run first for the ball to land in place.
     */
    int baseX = 0;
    int baseY;
    /**
     * Pitch ball position before the canvas offset; paint adds a step to it on every call while
     * the ball is in flight.
     */
    int ballX = 0;
    int ballY = 0;
    int shotTicks = 0;
    int shotCount = 0;
    int shotIndex = 0;
    public boolean touched = false;
    public boolean ballInFlight = false;
    public boolean hitPending = false;

    public GameScreen(ApplicationMidlet applicationMidlet, CricketGameCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Example on a 240 by 320 screen with a 40 by 60 bowler sprite: baseX is 120 - 20 = 100 and
     * baseY is 160 + 30 = 190.
     */
    public final void reset() {
        ballX = 0;
        ballY = 0;
        ScoreBoard.isPendingBall = false;
        ballInFlight = false;
        CricketGameCanvas.ballSprite.setVisible(true);
        // The count is zeroed before start so the batting sequence begins again from its first
        // step.
        canvas.batting.count = 0;
        canvas.batting.start();
        touched = false;
        scrollOffset = 0;
        shotTicks = 0;
        shotCount = 0;
        shotIndex = 0;
        hitFrame = 6;
        frame = 0;
        baseX = CricketGameCanvas.screenWidth / 2 - CricketGameCanvas.bowlerSprite.getWidth() / 2;
        baseY = CricketGameCanvas.screenHeight / 2 + CricketGameCanvas.bowlerSprite.getHeight() / 2;
        canvas.fieldingView.count = 0;
        hitPending = false;
    }

    public final void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so the field is cleared and startTimer
            // builds a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // Delay and period are both timerPeriod, so the first tick comes one period after the
            // start.
            timer.schedule(new BatterTickTask(this), canvas.timerPeriod, canvas.timerPeriod);
        }
    }

    public final void paint(Graphics g) {
        CricketGameCanvas.bowlerSprite.setFrame(frame);
        // Unlike baseX, this subtracts the full sprite width, so the bowler sits a whole width
        // left of centre.
        CricketGameCanvas.bowlerSprite.setPosition(CricketGameCanvas.screenWidth / 2 - CricketGameCanvas.bowlerSprite.getWidth() + canvas.offsetX, CricketGameCanvas.screenHeight / 2 + CricketGameCanvas.bowlerSprite.getHeight() / 2 - scrollOffset + canvas.offsetY);
        CricketGameCanvas.bowlerSprite.paint(g);
        if (frame == 7) {
            CricketGameCanvas.ballSprite.setFrame(hitFrame);
            // The ball is drawn one ball width right of baseX and follows scrollOffset, while the
            // pitch ball below ignores scrollOffset.
            CricketGameCanvas.ballSprite.setPosition(baseX + canvas.offsetX + CricketGameCanvas.ballSprite.getWidth(), baseY - scrollOffset + canvas.offsetY);
            CricketGameCanvas.ballSprite.paint(g);
            if (ballInFlight) {
                CricketGameCanvas.pitchBallSprite.setFrame(hitFrame);
                CricketGameCanvas.pitchBallSprite.setPosition(ballX + canvas.offsetX, ballY + canvas.offsetY);
                CricketGameCanvas.pitchBallSprite.paint(g);
                // the ball's path per frame depends on the kind of ball
                if (canvas.scoreBoard.animationFrame == 3) {
                    // Steps use integer division, so on a 240 by 320 screen kind 3 moves 1 right
                    // and 10 down, kind 0 moves 2 left and 20 down, and kind 2 moves 15 right and
                    // 1 down; on a screen under 240 high, kind 2 gets no vertical step.
                    ballX++;
                    ballY += CricketGameCanvas.screenHeight / 32;
                } else if (canvas.scoreBoard.animationFrame == 4) {
                    ballX += CricketGameCanvas.screenWidth / 120;
                    ballY += CricketGameCanvas.screenHeight / 32;
                } else if (canvas.scoreBoard.animationFrame == 0) {
                    ballX -= CricketGameCanvas.screenWidth / 120;
                    ballY += CricketGameCanvas.screenHeight / 16;
                } else if (canvas.scoreBoard.animationFrame == 1) {
                    ballX += CricketGameCanvas.screenWidth / 36;
                    ballY += CricketGameCanvas.screenHeight / 16;
                } else if (canvas.scoreBoard.animationFrame == 2) {
                    ballX += CricketGameCanvas.screenWidth / 16;
                    ballY += CricketGameCanvas.screenHeight / 240;
                } else if (canvas.scoreBoard.animationFrame == 6) {
                    ballX += CricketGameCanvas.screenWidth / 36;
                    ballY += CricketGameCanvas.screenHeight / 32;
                } else if (canvas.scoreBoard.animationFrame == 7) {
                    // Kind 7 falls straight down; kind 5 or any other value leaves the ball where
                    // it is.
                    ballY += CricketGameCanvas.screenHeight / 24;
                }
            }
        }
        // Frames 0 to 2 form the left column and 3 to 5 the right, each row two battingStyleSprite
        // heights apart, starting at y 50 - bottomOffset; with offset 0 and height 20 the rows sit
        // at 50, 90 and 130.
        CricketGameCanvas.bowlingStyleSprite.setFrame(0);
        CricketGameCanvas.bowlingStyleSprite.setPosition(0, 50 - CricketGameCanvas.bottomOffset);
        CricketGameCanvas.bowlingStyleSprite.paint(g);
        CricketGameCanvas.bowlingStyleSprite.setFrame(1);
        CricketGameCanvas.bowlingStyleSprite.setPosition(0, (50 - CricketGameCanvas.bottomOffset) + 2 * CricketGameCanvas.battingStyleSprite.getHeight());
        CricketGameCanvas.bowlingStyleSprite.paint(g);
        CricketGameCanvas.bowlingStyleSprite.setFrame(2);
        CricketGameCanvas.bowlingStyleSprite.setPosition(0, (50 - CricketGameCanvas.bottomOffset) + 4 * CricketGameCanvas.battingStyleSprite.getHeight());
        CricketGameCanvas.bowlingStyleSprite.paint(g);
        CricketGameCanvas.bowlingStyleSprite.setFrame(3);
        CricketGameCanvas.bowlingStyleSprite.setPosition(CricketGameCanvas.screenWidth - CricketGameCanvas.battingStyleSprite.getWidth(), 50 - CricketGameCanvas.bottomOffset);
        CricketGameCanvas.bowlingStyleSprite.paint(g);
        CricketGameCanvas.bowlingStyleSprite.setFrame(4);
        CricketGameCanvas.bowlingStyleSprite.setPosition(CricketGameCanvas.screenWidth - CricketGameCanvas.battingStyleSprite.getWidth(), (50 - CricketGameCanvas.bottomOffset) + 2 * CricketGameCanvas.battingStyleSprite.getHeight());
        CricketGameCanvas.bowlingStyleSprite.paint(g);
        CricketGameCanvas.bowlingStyleSprite.setFrame(5);
        CricketGameCanvas.bowlingStyleSprite.setPosition(CricketGameCanvas.screenWidth - CricketGameCanvas.battingStyleSprite.getWidth(), (50 - CricketGameCanvas.bottomOffset) + 4 * CricketGameCanvas.battingStyleSprite.getHeight());
        CricketGameCanvas.bowlingStyleSprite.paint(g);
        // Blinkers sit 3 pixels up and left of each button, drawn only while hitPending, but
        // totalHeight advances on every pass so the rows stay aligned.
        int totalHeight = 0;
        for (int i = 0; i < 3; i++) {
            if (hitPending) {
                CricketGameCanvas.blinkerSprite.setPosition(-3, (50 - CricketGameCanvas.bottomOffset + totalHeight) - 3);
                CricketGameCanvas.blinkerSprite.paint(g);
            }
            totalHeight += 2 * CricketGameCanvas.battingStyleSprite.getHeight();
        }

        // Restarts the row offset for the right column.
        totalHeight = 0;
        for (int i = 0; i < 3; i++) {
            if (hitPending) {
                CricketGameCanvas.blinkerSprite.setPosition((CricketGameCanvas.screenWidth - CricketGameCanvas.battingStyleSprite.getWidth()) - 3, (50 - CricketGameCanvas.bottomOffset + totalHeight) - 3);
                CricketGameCanvas.blinkerSprite.paint(g);
            }
            totalHeight += 2 * CricketGameCanvas.battingStyleSprite.getHeight();
        }

        // Anchored at its top-right corner, so the image touches the screen's right edge.
        g.drawImage(canvas.powerImage, CricketGameCanvas.screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
        // The power credit count is right-aligned just left of the power image.
        g.drawString("" + BallCounter.powerCredits + "x", (CricketGameCanvas.screenWidth - canvas.powerImage.getWidth()), 0, Graphics.TOP | Graphics.RIGHT);

    }

    /**
     * Presses are ignored while a result is shown. Bounds are strict, so edge pixels miss, and
     * rows use bowlingStyleSprite's height: with offset 0 and height 20, y 60 is row one, y 80
     * falls in the gap and hits nothing, and y 100 is row two.
     */
    public final void handlePress(int x, int y) {
        if (!ScoreBoard.showingResult) {
            if (x > 0 && x < CricketGameCanvas.bowlingStyleSprite.getWidth() && y > 50 - CricketGameCanvas.bottomOffset && y < 50 - CricketGameCanvas.bottomOffset + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                touchedRegion = 1;
            } else if (x > 0 && x < CricketGameCanvas.bowlingStyleSprite.getWidth() && y > 50 - CricketGameCanvas.bottomOffset + 2 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 - CricketGameCanvas.bottomOffset + 3 * CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                touchedRegion = 2;
            } else if (x > 0 && x < CricketGameCanvas.bowlingStyleSprite.getWidth() && y > 50 - CricketGameCanvas.bottomOffset + 4 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 - CricketGameCanvas.bottomOffset + 5 * CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                touchedRegion = 3;
            } else if (x > CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth() && x < CricketGameCanvas.screenWidth && y > 50 - CricketGameCanvas.bottomOffset && y < 50 - CricketGameCanvas.bottomOffset + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                touchedRegion = 4;
            } else if (x > CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth() && x < CricketGameCanvas.screenWidth && y > 50 - CricketGameCanvas.bottomOffset + 2 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 - CricketGameCanvas.bottomOffset + 3 * CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                touchedRegion = 5;
            } else if (x > CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth() && x < CricketGameCanvas.screenWidth && y > 50 - CricketGameCanvas.bottomOffset + 4 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 - CricketGameCanvas.bottomOffset + 5 * CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                touchedRegion = 6;
            } else if (x > CricketGameCanvas.screenWidth - canvas.powerImage.getWidth() && x < CricketGameCanvas.screenWidth && y > 0 && y < canvas.powerImage.getHeight()) {
                if (BallCounter.powerCredits > 0) {
                    hitPending = true;
                } else {
                    ScoreBoard.showingResult = true;
                }
            }
            // This makes the following test always pass, so every handled press, even one that
            // misses all buttons, flips isOnHold and sets isPendingBall to the opposite of the new
            // hold state.
            touched = true;
            if (touched) {
                if (!ScoreBoard.isOnHold) {
                    ScoreBoard.isOnHold = true;
                    ScoreBoard.isPendingBall = false;
                } else {
                    ScoreBoard.isOnHold = false;
                    ScoreBoard.isPendingBall = true;
                }
            }
            // The fielding view is started on every handled press, whatever was touched.
            canvas.fieldingView.start();
        }
    }
}
