package unnamed;

import DrateRio.CricketGameCanvas;

import java.util.TimerTask;

final class FrameTask2 extends TimerTask {

    private BallCounter animator;           // Reference to BallCounter
    private int ticks = 0;           // Ticks since the shot animation started

    public FrameTask2(BallCounter myM) {
        this.animator = myM;
    }

    public final void run() {

        if (BallCounter.animating) {
            ticks++;

            if (ticks == CricketGameCanvas.playerSprite.getFrameSequenceLength()/2) {
                animator.selectedShot = 0;
                ticks=0;
                BallCounter.animating = false;
                animator.applyFrames();
            }
        }

        // Always update frame animation
        CricketGameCanvas.playerSprite.nextFrame();
        CricketGameCanvas.blinkerSprite.nextFrame();
    }
}
