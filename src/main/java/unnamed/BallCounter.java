/*
 * Drives the batsman sprite and the shot-selection overlay of the cricket game. A press on one of
 * six shot buttons sets shotType and the static animating flag; applyFrames maps shotType to a
 * frame sequence on the shared CricketGameCanvas.playerSprite, and a Timer running FrameTask2
 * advances frames and ends the shot by resetting shotType to 0. paint draws the sprite and, while
 * the bowler view runs, the buttons, the power blinkers and the credit count. A press outside a
 * delivery toggles ScoreBoard's hold and pending-ball flags instead.
 */
package unnamed;

import DrateRio.ApplicationMidlet;
import DrateRio.CricketGameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public final class BallCounter {

CricketGameCanvas gameScreen;

    /**
     * Null while stopped; start and stop rely on that so the task is never scheduled twice.
     */
    private Timer timer = null; // Animation timer

    // Animation frame sequences
    private int[] idleFrames      = {0,0,0,0,0,0,0,0,0,0,0,0,0,
        1,1,1,1,1,1,1,1,1,1,1,1};

/**
 * Each array is a Sprite frame sequence in which repeated indices hold one frame for several timer
 * ticks; idleFrames, for instance, holds frame 0 for 13 ticks and then frame 1 for 12.
 */
private int[] ballFrames      = {1,1,2,2,3,3,4,4,5,5};
private int[] defenseFrames   = {1,1,6,6,6,7,7,7,7};
private int[] sweepFrames     = {1,1,8,8,8};
private int[] hitFrames       = {12,12,12,13,13,13,14,14,14};
private int[] loftFrames      = {15,15,15,15,16,16,16,16,17,17,17,17};
private int[] cutFrames       = {18,18,18,18,19,19,19,19,20,20,20,20};


    /**
     * 0 means idle; values 1 to 6 select the cut, loft, hit, sweep, defense and ball sequences in
     * applyFrames.
     */
    int shotType = 0;      // Active batting style
    /** Ticks of the running shot, counted by FrameTask2 */
    int count = 0;
    public int runs = 0;
    /** Flag to indicate the player is currently animating */
    public static boolean animating = false;

    /** Flag for power mode state */
    public static boolean powerMode = false;

    /**
     * Shown as "Nx" by paint; a press turns power mode on only while this is above zero.
     */
    public static int powerCredits;
    /**
     * Constructs the counter for the given game screen.
     *
     * @param midlet Reference to the application MIDlet
     * @param gScreen Reference to the game screen
     */
    public BallCounter(ApplicationMidlet midlet, CricketGameCanvas gScreen) {
        
        // The midlet argument is not kept.
        this.gameScreen = gScreen;
    }

    /**
     * Resets the animator state.
     */
    public final void reset() {
        // shotType is left as it is, so a non-zero shotType shows its sequence again after the
        // reset.
        animating = false;
        powerMode = false;
        applyFrames();
    }

    /** Stops the animation timer */
    public final void stop() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and start builds a
        // fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Updates player sprite animation frames based on selected shot.
     */
    public final void applyFrames() {

        // Any value outside 1 to 6, including 0, falls back to idleFrames; setFrameSequence
        // restarts at the first entry, so each call starts the chosen sequence from its beginning.
        if (shotType == 1) {
            CricketGameCanvas.playerSprite.setFrameSequence(cutFrames);
        } else if (shotType == 2) {
            CricketGameCanvas.playerSprite.setFrameSequence(loftFrames);
        } else if (shotType == 3) {
            CricketGameCanvas.playerSprite.setFrameSequence(hitFrames);
        } else if (shotType == 4) {
            CricketGameCanvas.playerSprite.setFrameSequence(sweepFrames);
        } else if (shotType == 5) {
            CricketGameCanvas.playerSprite.setFrameSequence(defenseFrames);
        } else if (shotType == 6) {
            CricketGameCanvas.playerSprite.setFrameSequence(ballFrames);
        } else {
            CricketGameCanvas.playerSprite.setFrameSequence(idleFrames);
        }

    }

    /** Starts the animation timer */
    public final void start() {
        // The same timerPeriod is used as the first delay and as the period.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new FrameTask2(this), gameScreen.timerPeriod, gameScreen.timerPeriod);
        }
    }


    /**
     * Draws player sprite and batting style selection UI.
     *
     * @param g Graphics context
     */
    public final void paint(Graphics g) {
        // Centres the sprite horizontally (3/6 of its width is half) and puts 5/12 of its height
        // above y = 50 - bottomOffset, then shifts by the canvas offsets.
        CricketGameCanvas.playerSprite.setPosition(
            CricketGameCanvas.screenWidth / 2 - CricketGameCanvas.playerSprite.getWidth() * 3 / 6 + gameScreen.offsetX,
            50 - CricketGameCanvas.bottomOffset - CricketGameCanvas.playerSprite.getHeight() * 5 / 12 + gameScreen.offsetY
        );
        CricketGameCanvas.playerSprite.paint(g);


        // Buttons appear only while a delivery runs, the same condition under which handlePress
        // accepts shot presses.
        if (gameScreen.bowlerView.running) {
            int y = 0;

            // The left column shows frames 0 to 2, two button heights apart; with a 20-pixel
            // button and bottomOffset 0 the tops are at 50, 90 and 130.
            for (int i = 0; i < 3; i++) {

                if(powerMode){
                    // The blinker is drawn first, 3 pixels up and left, so it frames the button
                    // from behind.
                    CricketGameCanvas.blinkerSprite.setPosition(-3, 50 - CricketGameCanvas.bottomOffset+ y - 3);
                    CricketGameCanvas.blinkerSprite.paint(g);
                }

                CricketGameCanvas.battingStyleSprite.setFrame(i);
                CricketGameCanvas.battingStyleSprite.setPosition(0, 50 - CricketGameCanvas.bottomOffset+ y);
                CricketGameCanvas.battingStyleSprite.paint(g);

                y += 2 * CricketGameCanvas.battingStyleSprite.getHeight();
            }
            y = 0;
            for (int i = 0; i < 3; i++) {
                if(powerMode){
                    
                    CricketGameCanvas.blinkerSprite.setPosition(CricketGameCanvas.screenWidth - CricketGameCanvas.battingStyleSprite.getWidth() - 3, 50 - CricketGameCanvas.bottomOffset +  y - 3);
                    CricketGameCanvas.blinkerSprite.paint(g);
                }
                CricketGameCanvas.battingStyleSprite.setFrame(i + 3);
                
                CricketGameCanvas.battingStyleSprite.setPosition(CricketGameCanvas.screenWidth - CricketGameCanvas.battingStyleSprite.getWidth(), 50 - CricketGameCanvas.bottomOffset +  y);
                CricketGameCanvas.battingStyleSprite.paint(g);

                y += 2 * CricketGameCanvas.battingStyleSprite.getHeight();
            }
            // The power icon is right-aligned at the top-right corner, and the credit count is
            // right-aligned against the icon's left edge.
            g.drawImage(gameScreen.powerImage, CricketGameCanvas.screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
            g.drawString(""+powerCredits+"x", CricketGameCanvas.screenWidth - gameScreen.powerImage.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        }

    }

    /**
     * Handles pointer press interactions.
     *
     * @param x Touch x-coordinate
     * @param y Touch y-coordinate
     */
    public final void handlePress(int x, int y) {

        // Every press is ignored while the result overlay is showing.
        if (!ScoreBoard.showingResult) {
            
            if (gameScreen.bowlerView.running == true) {
                
                // Hit boxes use bowlingStyleSprite's size and the rows paint uses, starting at 50
                // - bottomOffset plus 0, 2 or 4 sprite heights; the left column gives shots 1 to 3
                // from top to bottom, the right column 4 to 6.
                if (x > 0 && x <  CricketGameCanvas.bowlingStyleSprite.getWidth() && y > 50 - CricketGameCanvas.bottomOffset && y < 50 -  CricketGameCanvas.bottomOffset + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                    shotType = 1;
                } else if (x > 0 && x < CricketGameCanvas.bowlingStyleSprite.getWidth() && y > 50 -  CricketGameCanvas.bottomOffset + 2 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 -  CricketGameCanvas.bottomOffset + 2 * CricketGameCanvas.bowlingStyleSprite.getHeight() + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                    shotType = 2;
                } else if (x > 0 && x < CricketGameCanvas.bowlingStyleSprite.getWidth() && y > 50 -  CricketGameCanvas.bottomOffset + 4 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 -  CricketGameCanvas.bottomOffset + 4 * CricketGameCanvas.bowlingStyleSprite.getHeight() + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                    shotType = 3;
                    
                } else if (x > CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth() && x < CricketGameCanvas.screenWidth && y > 50 -  CricketGameCanvas.bottomOffset && y < 50 -  CricketGameCanvas.bottomOffset + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                    shotType = 4;
                } else if (x > CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth() && x < CricketGameCanvas.screenWidth && y > 50 -  CricketGameCanvas.bottomOffset + 2 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 -  CricketGameCanvas.bottomOffset + 2 * CricketGameCanvas.bowlingStyleSprite.getHeight() + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                    shotType = 5;
                } else if (x > CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth() && x < CricketGameCanvas.screenWidth && y > 50 -  CricketGameCanvas.bottomOffset + 4 * CricketGameCanvas.bowlingStyleSprite.getHeight() && y < 50 -  CricketGameCanvas.bottomOffset + 4 * CricketGameCanvas.bowlingStyleSprite.getHeight() + CricketGameCanvas.bowlingStyleSprite.getHeight()) {
                    shotType = 6;
                } else if (x > CricketGameCanvas.screenWidth - gameScreen.powerImage.getWidth() && x < CricketGameCanvas.screenWidth && y > 0 && y < gameScreen.powerImage.getHeight()) {
                    // With no credits left, the press raises the result overlay instead of power
                    // mode; credits are not reduced here.
                    if(powerCredits>0){
                    powerMode = true;
                    }else{
                        ScoreBoard.showingResult=true;
                    }
                }

                // Set on any press during a delivery, even one that misses every button, so
                // FrameTask2 starts counting through the current sequence.
                animating = true;

            } else {
                // Outside a delivery each press flips the hold state, and isPendingBall always
                // takes the opposite value of isOnHold.
                if (!ScoreBoard.isOnHold) {
                    ScoreBoard.isOnHold = true;
                    ScoreBoard.isPendingBall = false;
                } else {
                    ScoreBoard.isOnHold = false;
                    ScoreBoard.isPendingBall = true;
                }

                // Returns the batsman to idle before the score board updates.
                shotType = 0;
                gameScreen.scoreBoard.update();
            }
            applyFrames();

        }

    }

    /**
     * Handles pointer release events (to dismiss result overlay).
     *
     * @param x Touch x-coordinate
     * @param y Touch y-coordinate
     */
    public final void handleRelease(int x, int y) {
        // Closes the overlay only when the release lands in the lower right area, with x strictly
        // between screenWidth/2 + 2 and screenWidth and y strictly between screenHeight/2 and
        // screenHeight - 50 + bottomOffset; e.g. at 240x320 with bottomOffset 0 that is x 122 to
        // 240 and y 160 to 270, and a release in the left half leaves the overlay open.
        if (ScoreBoard.showingResult) {
            if (!(x > 0 && x < CricketGameCanvas.screenWidth / 2 - 2 && y > CricketGameCanvas.screenHeight / 2 && y < CricketGameCanvas.screenHeight - 50 +  CricketGameCanvas.bottomOffset) && x > CricketGameCanvas.screenWidth / 2 + 2 && x < CricketGameCanvas.screenWidth  && y > CricketGameCanvas.screenHeight / 2 && y < CricketGameCanvas.screenHeight - 50 +  CricketGameCanvas.bottomOffset) {
                ScoreBoard.showingResult = false;
            }
        }

    }
}
