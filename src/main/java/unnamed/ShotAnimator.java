/*
 * Holds the player's frame sequences and selects one by shotType: values 1 to 6 pick a shot, and
 * any other value picks the idle loop. start schedules a FrameTickTask that steps the sprite and,
 * while the static animating flag is set, ends the shot after half its sequence length by
 * resetting shotType and calling applyFrameSequence. paintScene draws the player near the
 * horizontal centre, with two columns of bowlingStyleSprite frames along the screen edges.
 */
package unnamed;

import DrateRio.ApplicationMidlet;
import DrateRio.CricketGameCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;

// Drives the player's shot animation and draws the player with the side sprites

public final class ShotAnimator {
    CricketGameCanvas game;

    private Timer timer = null;

    private int[] idleFrames = {
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 1, 1, 1,
        1, 1, 1, 1,
        1, 1, 1, 1,
        1
    };

    /**
     * Frames repeat so that each one is held across ticks; because a shot ends after length / 2
     * ticks, these 10 entries run 5 ticks and shotFourFrames runs only 2.
     */
    private int[] shotSixFrames  = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5}; 
    private int[] shotFiveFrames = {1, 1, 6, 6, 6, 7, 7, 7, 7};
    private int[] shotFourFrames = {1, 1, 8, 8, 8};
    private int[] shotThreeFrames = {12, 12, 12, 13, 13, 13, 14, 14, 14};
    private int[] shotTwoFrames   = {15, 15, 15, 15, 16, 16, 16, 16, 17, 17, 17, 17};
    private int[] shotOneFrames   = {18, 18, 18, 18, 19, 19, 19, 19, 20, 20, 20, 20};

    public int shotType = 0;
    /**
     * Static, so it is shared with FrameTickTask, which clears it when the shot ends.
     */
    public static boolean animating = false;
    /** Ticks of the running shot, counted by FrameTickTask */
    int count = 0;

    public ShotAnimator(ApplicationMidlet midlet, CricketGameCanvas game) {
        this.game = game;
    }

    /**
     * shotType is left unchanged, so a nonzero shotType still selects its shot sequence here.
     */
    public final void reset() {   
        animating = false; 
        applyFrameSequence();
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets start build a new Timer, since a cancelled java.util.Timer
            // accepts no more tasks.
            timer = null;
        }
    }

    public static int randomRoll() {
        Random random = new Random();
        return random.nextInt(6);
    }

    public final void applyFrameSequence() {
        // On a MIDP Sprite, setFrameSequence also restarts at the first entry of the new sequence.
        if (shotType == 1) 
            CricketGameCanvas.playerSprite.setFrameSequence(shotOneFrames);
        else if (shotType == 2) 
            CricketGameCanvas.playerSprite.setFrameSequence(shotTwoFrames);
        else if (shotType == 3) 
            CricketGameCanvas.playerSprite.setFrameSequence(shotThreeFrames);
        else if (shotType == 4) 
            CricketGameCanvas.playerSprite.setFrameSequence(shotFourFrames);
        else if (shotType == 5) 
            CricketGameCanvas.playerSprite.setFrameSequence(shotFiveFrames);
        else if (shotType == 6) 
            CricketGameCanvas.playerSprite.setFrameSequence(shotSixFrames);
        else 
            CricketGameCanvas.playerSprite.setFrameSequence(idleFrames);
    }

    /**
     * Only a call with no timer running creates one, so repeated calls do not stack tick tasks.
     * game.timerPeriod is both the initial delay and the interval.
     */
    public final void start() {
        if (timer == null) {
            timer = new Timer();
            FrameTickTask tickTask = new FrameTickTask(this);
            timer.schedule(tickTask, game.timerPeriod, game.timerPeriod);
        }
    }

    /**
     * The player's x is half the screen width minus half the sprite width (width * 3 / 6) plus
     * game.offsetX; the player's y is 50 less bottomOffset, raised by 5/12 of the sprite height,
     * plus offsetY.
     */
    public final void paintScene(Graphics g) {
        // *** PLAYER ANIMATION ***
        CricketGameCanvas.playerSprite.setPosition(
            CricketGameCanvas.screenWidth / 2 - (CricketGameCanvas.playerSprite.getWidth() * 3) / 6 + game.offsetX, 
            50 - CricketGameCanvas.bottomOffset - (CricketGameCanvas.playerSprite.getHeight() * 5) / 12 + game.offsetY
        );
        CricketGameCanvas.playerSprite.paint(g);

        // *** LEFT SHEET ***
        int yOffset = 0;
        // One sprite is reused, so frame and position are set before each paint.
        for (int i = 0; i < 3; i++) {
            CricketGameCanvas.bowlingStyleSprite.setFrame(i);
            CricketGameCanvas.bowlingStyleSprite.setPosition(
                0, 
                50 - CricketGameCanvas.bottomOffset + yOffset
            );
            CricketGameCanvas.bowlingStyleSprite.paint(g);
            // Advancing by twice the height leaves a gap of one sprite height, e.g. 20-pixel
            // frames sit 0, 40 and 80 below the top line.
            yOffset += 2 * CricketGameCanvas.bowlingStyleSprite.getHeight();
        }

        // *** RIGHT SHEET ***
        yOffset = 0;
        for (int i = 0; i < 3; i++) {
            // Frames 3 to 5 go flush against the right edge.
            CricketGameCanvas.bowlingStyleSprite.setFrame(i + 3);
            CricketGameCanvas.bowlingStyleSprite.setPosition(
                CricketGameCanvas.screenWidth - CricketGameCanvas.bowlingStyleSprite.getWidth(), 
                50 - CricketGameCanvas.bottomOffset + yOffset
            );
            CricketGameCanvas.bowlingStyleSprite.paint(g);
            yOffset += 2 * CricketGameCanvas.bowlingStyleSprite.getHeight();
        }
    }
}
