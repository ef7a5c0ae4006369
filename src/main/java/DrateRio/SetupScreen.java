package DrateRio;

import javax.microedition.lcdui.Graphics;

/**
 * The match end: the target, the chasing side's runs and who won. Fire or a touch sets up the
 * next match, -7 goes to the menu.
 */
final class SetupScreen {
    private CricketGameCanvas canvas;
    private ApplicationMidlet midlet;

    SetupScreen(CricketGameCanvas canvas, ApplicationMidlet midlet) {
        this.canvas = canvas;
        this.midlet = midlet;
    }

    final void paint(Graphics g) {
        // The side batting now chased the target that finishInnings stored for it; the player
        // bats in INNINGS_ONE.
        boolean playerChased = canvas.battingSide == canvas.INNINGS_ONE;
        int target = playerChased ? canvas.secondInningsScore : canvas.firstInningsScore;
        int runs = canvas.scoreBoard.totalRuns;
        String result;
        if (runs == target - 1) {
            result = "MATCH TIED";
        } else if ((runs >= target) == playerChased) {
            result = "YOU WON";
        } else {
            result = "YOU LOST";
        }
        int x = CricketGameCanvas.screenWidth / 2;
        int y = CricketGameCanvas.screenHeight / 4;
        g.drawImage(CricketGameCanvas.dialogBackPanelImage, x, CricketGameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        canvas.gameData.drawText(g, "MATCH OVER", x, y, 5, 1, 0, 1);
        canvas.gameData.drawText(g, "Target Score:" + target, x, y + 2 * ScoreStore.font.getHeight(), 5, 1, 0, 1);
        canvas.gameData.drawText(g, "Runs:" + runs, x, y + 3 * ScoreStore.font.getHeight(), 5, 1, 0, 1);
        canvas.gameData.drawText(g, result, x, y + 5 * ScoreStore.font.getHeight(), 5, 1, 0, 1);
        canvas.gameData.drawText(g, "Touch For New Match", x, y + 7 * ScoreStore.font.getHeight(), 5, 1, 0, 1);
    }

    final void handleKey(int keyCode) {
        if (keyCode == -5) {
            canvas.resetGame();
        } else if (keyCode == -7) {
            midlet.StartMenuScreen();
        }
    }

    /**
     * Touches in the ad band are the canvas's own: they open the ad or the menu.
     */
    final void handlePointer(int x, int y) {
        if (y < CricketGameCanvas.screenHeight - 50 + CricketGameCanvas.bottomOffset) {
            canvas.resetGame();
        }
    }
}
