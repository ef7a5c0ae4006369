/*
 * Timer task whose every run advances the canvas's shared wicket sprite by one animation frame.
 */
package unnamed;

import DrateRio.CricketGameCanvas;

import java.util.TimerTask;

final class FrameTask extends TimerTask {

    private UmpireSprite umpire;

    public FrameTask(UmpireSprite umpire) {
        this.umpire = umpire;
    }

    public final void run() {
        CricketGameCanvas.wicketSprite.nextFrame();
    }
}
