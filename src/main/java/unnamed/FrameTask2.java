/*
 * Timer task for BallCounter: each tick advances the player and blinker sprites and, while a shot
 * animates, counts ticks up to half the sequence length, then returns the batsman to idle.
 */
package unnamed;

import DrateRio.CricketGameCanvas;

import java.util.TimerTask;

final class FrameTask2 extends TimerTask {

    private BallCounter animator;           // Reference to BallCounter

    public FrameTask2(BallCounter counter) {
        this.animator = counter;
    }

    public final void run() {

        if (BallCounter.animating) {
            animator.count++;

            // E.g. the 12-entry cutFrames ends on tick 6.
            if (animator.count == CricketGameCanvas.playerSprite.getFrameSequenceLength()/2) {
                animator.shotType = 0;
                animator.count=0;
                BallCounter.animating = false;
                animator.applyFrames();
            }
        }

        // Always update frame animation
        CricketGameCanvas.playerSprite.nextFrame();
        CricketGameCanvas.blinkerSprite.nextFrame();
    }
}
