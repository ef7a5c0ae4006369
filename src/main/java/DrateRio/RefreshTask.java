package DrateRio;

import java.util.TimerTask;

/**
 * The repaint tick of the game canvas.
 */
final class RefreshTask extends TimerTask {
    private CricketGameCanvas canvas;

    public RefreshTask(CricketGameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
