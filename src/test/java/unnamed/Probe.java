package unnamed;

import DrateRio.CricketGameCanvas;

/**
 * Reads and sets the match state that the views keep package-private, for the tests in DrateRio.
 */
public final class Probe {
    public static final int[][] TABLE = {
        {1, 3, 4, 6, 0, 5},
        {0, 1, 6, 5, 0, 3},
        {0, 1, 5, 0, 0, 6},
        {5, 5, 0, 1, 0, 5},
        {0, 0, 1, 6, 3, 4},
        {0, 5, 1, 1, 5, 4},
    };
    /** Runs of each outcome frame: 0 one run, 1 two, 3 four, 4 six, 5 out, 6 caught, 7 none. */
    public static final int[] RUNS = {1, 2, 0, 4, 6, 0, 0, 0};

    public static int outcome(CricketGameCanvas c) {
        return c.scoreBoard.animationFrame;
    }

    public static int wickets(CricketGameCanvas c) {
        return c.scoreBoard.wickets;
    }

    /** Puts the innings at its last ball. */
    public static void lastBall(CricketGameCanvas c) {
        c.scoreBoard.overs = c.totalOvers - 1;
        ScoreBoard.ballsInOver = 5;
    }

    /** The top of the bowled ball in the batting innings. */
    public static int ballTop(CricketGameCanvas c) {
        return c.bowlerView.groundY - c.bowlerView.heightOffset;
    }

    public static int delivery(CricketGameCanvas c) {
        return c.bowlerView.deliveryType;
    }

    public static void fetchUserAgent(AdLoader loader) {
        AdLoader.fetchUserAgent(loader);
    }
}
