/*
 * Advances the player sprite one frame per tick while no result is shown, and ends a running shot
 * by clearing shotType and restoring the idle sequence.
 */
package unnamed;

import DrateRio.CricketGameCanvas;

import java.util.TimerTask;

// Controls the animation of the player's action

final class FrameTickTask extends TimerTask {

    private ShotAnimator controller;

    public FrameTickTask(ShotAnimator controller) {
        this.controller = controller;
    }

    public final void run() {
        if (!ScoreBoard.showingResult) {
            if (ShotAnimator.animating) {
                controller.count++;
                // A shot lasts half its sequence length in ticks: shotSixFrames has 10 entries, so
                // it ends on tick 5.
                if (controller.count == CricketGameCanvas.playerSprite.getFrameSequenceLength() / 2) {
                    controller.shotType = 0;
                    controller.count = 0;
                    ShotAnimator.animating = false;
                    controller.applyFrameSequence();
                }
            }
            CricketGameCanvas.playerSprite.nextFrame();
        }
    }
}
