/*
 * Advances one tick of the batting screen on a java.util.Timer thread, reading and writing the
 * shared GameScreen, its canvas's ScoreBoard, and the statics ScoreBoard.ballsInOver and
 * BallCounter.powerCredits. When baseY drops below zero it settles the delivery: it spends a
 * pending power hit, resets the screen, counts the ball, credits runs or a wicket by
 * animationFrame, and checks for the end of the innings. While frame is 7 it moves the base point
 * by a step chosen by touchedRegion. After a touch it steps frame up to 7 and then swings hitFrame
 * back and forth.
 */
package unnamed;

import DrateRio.CricketGameCanvas;

import java.util.TimerTask;

// Periodic tick for the bowling screen: advances positions, scoring and animation frames

final class BatterTickTask extends TimerTask {
    private GameScreen batter;

    public BatterTickTask(GameScreen batter) {
        this.batter = batter;
    }

    /**
     * Nothing runs until the screen has been touched, not even the blinker.
     */
    public final void run() {
        if (batter.touched) {
            // baseY below zero ends the delivery; the steps run in this order so that
            // checkInningsEnd sees this ball's runs, overs and wickets.
            if (batter.baseY < 0) {

                // A flagged power hit costs one credit, and both flags are cleared so the next
                // ball is not charged again.
                if (batter.hitPending) {
                    BallCounter.powerCredits--;
                    batter.hitPending = false;
                    batter.canvas.powerHit = false;
                }

                batter.reset();
                ScoreBoard.ballsInOver++;

                // Runs are credited only before animationFrame 5. An even running total goes to
                // runsScored[wickets] and an odd total to runsScored[wickets + 1], so both indices
                // must be in range.
                if (batter.canvas.scoreBoard.animationFrame < 5) {
                    batter.canvas.scoreBoard.totalRuns += batter.canvas.scoreBoard.ballRuns;
                    // Example: totalRuns 3 plus ballRuns 2 gives 5, which is odd, so the 2 runs go
                    // to runsScored[wickets + 1]; ballRuns 1 from 3 gives 4 and goes to
                    // runsScored[wickets].
                    if (batter.canvas.scoreBoard.totalRuns % 2 == 0) {
                        batter.canvas.scoreBoard.runsScored[batter.canvas.scoreBoard.wickets] += batter.canvas.scoreBoard.ballRuns;
                    } else {
                        batter.canvas.scoreBoard.runsScored[batter.canvas.scoreBoard.wickets + 1] += batter.canvas.scoreBoard.ballRuns;
                    }
                }

                // Once ballsInOver passes 5, every further ball increments overs.
                if (ScoreBoard.ballsInOver > 5) {
                    batter.canvas.scoreBoard.overs++;
                }

                // Frames 5 and 6 fail the runs test above, so such a ball scores nothing and costs
                // a wicket; frames 7 and up do neither.
                if (batter.canvas.scoreBoard.animationFrame == 5 || batter.canvas.scoreBoard.animationFrame == 6) {
                    batter.canvas.scoreBoard.wickets++;
                    batter.canvas.scoreBoard.markLastBatterOut();
                }

                batter.touchedRegion = 0;
                batter.canvas.scoreBoard.checkInningsEnd();
            }

            // Step per tick is screen size over a region constant with integer division, e.g.
            // region 4 on a 240x320 screen moves 320/26 = 12 up and 240/120 = 2 right; regions 0
            // and 1 share a step, and any other region does not move.
            if (batter.frame == 7) {
                if (batter.touchedRegion == 2) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 64;
                    batter.baseX += CricketGameCanvas.screenWidth / 240;
                } else if (batter.touchedRegion == 1) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 40;
                    batter.baseX += CricketGameCanvas.screenWidth / 120;
                } else if (batter.touchedRegion == 3) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 54;
                    batter.baseX += CricketGameCanvas.screenWidth / 240;
                } else if (batter.touchedRegion == 4) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 26;
                    batter.baseX += CricketGameCanvas.screenWidth / 120;
                } else if (batter.touchedRegion == 6) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 46;
                    batter.baseX += CricketGameCanvas.screenWidth / 120;
                } else if (batter.touchedRegion == 5) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 36;
                    batter.baseX += CricketGameCanvas.screenWidth / 80;
                } else if (batter.touchedRegion == 0) {
                    batter.baseY -= CricketGameCanvas.screenHeight / 40;
                    batter.baseX += CricketGameCanvas.screenWidth / 120;
                }
            }

            // Before frame 7, every fifth tick raises frame by one and scrollOffset by 5, and a
            // frame above 7 is pulled back to 7; at frame 7, every second tick moves hitFrame one
            // step, down to 0 and then up to 6, reversing at each end.
            if (batter.touchedRegion != 0) {
                if (batter.frame != 7) {
                    batter.shotTicks++;
                    if (batter.shotTicks == 5) {
                        if (batter.frame < 7) {
                            batter.scrollOffset += 5;
                            batter.frame++;
                        } else {
                            batter.frame = 7;
                        }
                        batter.shotTicks = 0;
                    }
                } else {
                    batter.shotCount++;
                    if (batter.shotCount == 2) {
                        if (batter.shotIndex == 0) {
                            batter.hitFrame--;
                            if (batter.hitFrame <= 0) {
                                batter.shotIndex = 1;
                            }
                        } else if (batter.shotIndex == 1) {
                            batter.hitFrame++;
                            if (batter.hitFrame > 5) {
                                batter.shotIndex = 0;
                            }
                        }
                        batter.shotCount = 0;
                    }
                }
            }

            // The blinker advances on every touched tick, whether or not a ball is in play.
            CricketGameCanvas.blinkerSprite.nextFrame();
        }
    }
}
