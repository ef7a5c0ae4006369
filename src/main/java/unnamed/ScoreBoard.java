/*
 * Keeps the score of one innings (runs, wickets, overs, balls in the current over, and each
 * batter's runs and out flag) and paints it over the game canvas each frame. update rolls the
 * random half of a ball: a delivery type in the first innings, or a shot type in the second.
 * paintScoreboard watches for the ball sprite touching the player sprite, turns the delivery or
 * region and the shot into a result frame and a run value (animationFrame, ballRuns), and then
 * shows a result dialog mid-over or the batting list at an over boundary. checkInningsEnd ends the
 * innings on 10 wickets, on the last over, or on reaching a target. Several flags are public
 * static, so they belong to the class rather than to one board, and reset clears them along with
 * the counters.
 */
package unnamed;

import DrateRio.ApplicationMidlet;
import DrateRio.CricketGameCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One instance holds the per-innings counters, while the static flags below are shared class-wide.
 * The class is final, so it cannot be subclassed.
 */
public final class ScoreBoard {

 /**
  * Eleven names, one per batting position. drawPlayerList shows this array in the first innings
  * when playerTeam is 1, with row i beside runsScored[i] and notOutFlags[i]. The loop reads
  * indices 0 to 10, so the array needs at least 11 entries.
  */
 private String[] squadNamesA = {   "R Jadeja",
            "S Raina",
            "Nehra",
            "D Bravo",
            "D Smith",
            "Mohit Sharma",
            "I Pandey",
            "Matt Henry",
            "Pawan Negi",
            "V Shankar",
            "R Ashwin"
        };
  /**
   * The first-innings list for playerTeam 2, read the same way as squadNamesA.
   */
  private String[] squadNamesB = {     "Manan Vohra",
            "Sehwag",
            "C Pujara",
            "Wriddhiman",
            "L Balaji",
            "P Awana",
            "Gurkeerat",
            "M Singh",
            "Anureet ",
            "Sandeep",
            "Rishi Dhawan"
        };
        /**
         * The first-innings list for playerTeam 3.
         */
        private String[] squadNamesC = {     "Gambhir",
            "Uthappa",
            "Yusuf Pathan",
            "Umesh Yadav",
            "Vinay Kumar",
            "Piyush ",
            "Manish ",
            "M Bisla",
            "K Yadav",
            "VP Singh",
            "S Yadav"
        };
        /**
         * The first-innings list for playerTeam 4.
         */
        private String[] squadNamesD = {     "Aaron",
            "S Dhawan",
            "Warner",
            "Irfan Pathan",
           "Ishant",
            "Dale Steyn",
            "A Reddy",
            "Amit Mishra",
            "Naman",
            "Ricky Bhui",
            "Juneja"
        };
        
        /**
         * The second-innings list for opponentTeam 1. It holds the same names as squadNamesA, but
         * it is a separate array, so editing one leaves the other as it was.
         */
        private String[] rivalNamesA = {     "R Jadeja",
            "S Raina",
            "Nehra",
            "D Bravo",
            "D Smith",
            "Mohit Sharma",
            "I Pandey",
            "Matt Henry",
            "Pawan Negi",
            "V Shankar",
            "R Ashwin"
        };
        
        /**
         * The second-innings list for opponentTeam 2, with the same names as squadNamesB.
         */
        private String[] rivalNamesB = {     "Manan Vohra",
            "Sehwag",
            "C Pujara",
            "Wriddhiman",
            "L Balaji",
            "P Awana",
            "Gurkeerat",
            "M Singh",
            "Anureet ",
            "Sandeep",
            "Rishi Dhawan"
        };
        /**
         * The second-innings list for opponentTeam 3, with the same names as squadNamesC.
         */
        private String[] rivalNamesC = {     "Gambhir",
            "Uthappa",
            "Yusuf Pathan",
            "Umesh Yadav",
            "Vinay Kumar",
            "Piyush ",
            "Manish ",
            "M Bisla",
            "K Yadav",
            "VP Singh",
            "S Yadav"
        };
        /**
         * The second-innings list for opponentTeam 4, with the same names as squadNamesD.
         */
        private String[] rivalNamesD = {     "Aaron",
            "S Dhawan",
            "Warner",
            "Irfan Pathan",
            "Ishant",
            "Dale Steyn",
            "A Reddy",
            "Amit Mishra",
            "Naman",
            "Ricky Bhui",
            "Juneja"
        };    
    /**
     * Only checkInningsEnd sets this to true, and reset sets it back to false. Being static, it is
     * shared by every ScoreBoard.
     */
    public static boolean inningsEnded = false;
    /**
     * The canvas that all sprite, batting-side, team and target reads go through. No method here
     * guards against it being null.
     */
    private CricketGameCanvas game;
    /**
     * Runs per batting position, indexed like the name rows. This class only zeroes and draws
     * these values; nothing here adds runs to them.
     */
    public int[] runsScored;
    /**
     * One flag per position: 1 means not out, and drawPlayerList shows any other value as OUT.
     * Within this class, only markLastBatterOut sets a flag to 0.
     */
    private int[] notOutFlags;
    /**
     * Bounds the loops over runsScored and notOutFlags. Those arrays are built with a literal size
     * of 11, so a value above 11 would run past their ends.
     */
    private int batsmanCount = 11;
    /**
     * checkInningsEnd compares this with the target. No method here adds ballRuns into it.
     */
    public int totalRuns = 0;
    /**
     * markLastBatterOut uses wickets - 1 as an index, and checkInningsEnd ends the innings only
     * when this is exactly 10.
     */
    int wickets = 0;
    /**
     * The innings ends when this equals game.totalOvers exactly.
     */
    int overs = 0;
     /**
      * paintScoreboard treats both 0 and 6 as an over boundary, and it sets 6 back to 0 while
      * drawing the list.
      */
     public static int ballsInOver = 0;
    /**
     * The scoreSprite frame shown by drawBallResult. It starts at 7, a frame that none of the
     * outcome tables set; the tables use only 0, 1, 3, 4, 5 and 6.
     */
    int animationFrame = 7;
    /**
     * The runs for the last hit. It is only ever set together with animationFrame, so any path
     * that sets neither keeps the previous ball's value.
     */
    public int ballRuns = 0;
    /**
     * While true, paintScoreboard draws neither the result dialog nor the list, and it is the
     * condition under which update may start the bowler in the first innings.
     */
    public static boolean isPendingBall = false;
    /**
     * Blocks update from starting the bowler. With no ball pending, it makes the first innings
     * show only the prompt and the second innings draw nothing after the hit handling.
     */
    public static boolean isOnHold = false;
    /**
     * When true, paintScoreboard skips all hit handling and dialogs and draws only the strip and
     * shopImage.
     */
    public static boolean showingResult = false;
     /**
      * Starts all 11 batters at 0 runs and not out, the same state reset restores. The other
      * counters start from their field initializers.
      */
     public ScoreBoard(ApplicationMidlet midlet, CricketGameCanvas canvas) {

        this.game = canvas;
        // The sizes are fixed at 11 here rather than taken from batsmanCount.
        runsScored = new int[11];
        notOutFlags = new int[11];
        for (int i = 0; i < batsmanCount; i++) {
            runsScored[i] = 0;
            notOutFlags[i] = 1;
        }

    }
 /**
  * Returns the board to its constructed state. Because the flags and ballsInOver are static, this
  * also clears them for any other ScoreBoard. The name arrays and game are left untouched.
  */
 public final void reset() {
        inningsEnded = false;
        showingResult = false;
        totalRuns = 0;
        wickets = 0;
        overs = 0;
        animationFrame = 7;
        isPendingBall = false;
        isOnHold = false;
        ballRuns = 0;
        ballsInOver = 0;
        for (int i = 0; i < batsmanCount; i++) {
            runsScored[i] = 0;
            notOutFlags[i] = 1;
        }
    }

    /**
     * Rolls the random part of the next ball for the side now batting. When battingSide matches
     * neither innings constant, nothing changes. paintScoreboard's first-innings table reads the
     * deliveryType this method leaves behind, and in the second innings paintScoreboard calls
     * update itself on each hit.
     */
    public final void update() {
        if (game.battingSide == game.INNINGS_ONE) {
            // A new Random is built on every call and seeded by its default constructor.
            Random randomGen = new Random();


            // One of the six deliveries, 1 to 6, picked anew on every update call.
            game.bowlerView.deliveryType = randomGen.nextInt(6) + 1;
            // The delivery starts running only here, and only with a ball pending and the play not
            // on hold.
            if ((isPendingBall == true) && (!isOnHold)) {
                game.bowlerView.running = true;
            }



        }
        if (game.battingSide == game.INNINGS_TWO) {
            // The roll is stored in fieldingView.shotType before applyFrameSequence is called.
            game.fieldingView.shotType = ShotAnimator.randomRoll();
            game.fieldingView.applyFrameSequence();
        }
    }

    /**
     * Draws the ball-result dialog: the panel first, then the scoreSprite frame chosen by
     * animationFrame on top of it. Example: on a 240 by 320 screen with a 60 by 40 sprite, the
     * sprite's top-left corner goes to (90, 130), so it is centred across the screen and its top
     * sits three quarters of its height above mid-screen.
     */
    private void drawBallResult(Graphics g) {

          g.drawImage(CricketGameCanvas.dialogBackPanelImage,CricketGameCanvas.screenWidth / 2, CricketGameCanvas.screenHeight/2 -game.scoreImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        // Sprite.setFrame throws IndexOutOfBoundsException when animationFrame is not a valid
        // frame index for scoreSprite.
        CricketGameCanvas.scoreSprite.setFrame(animationFrame);

    CricketGameCanvas.scoreSprite.setPosition(
            (CricketGameCanvas.screenWidth / 2) - (CricketGameCanvas.scoreSprite.getWidth() / 2),
            (CricketGameCanvas.screenHeight /2)-(CricketGameCanvas.scoreSprite.getHeight()*3/4)
    );

    CricketGameCanvas.scoreSprite.paint(g);
    }

   /**
    * Precondition: wickets has already been raised for this dismissal and lies between 1 and 11,
    * or the index is out of range. Example: at the third wicket, wickets is 3, so index 2 (the
    * third name row) is marked OUT.
    */
   final void markLastBatterOut() {
        notOutFlags[wickets - 1] = 0;
    }

    
    /**
     * Called with each frame's Graphics. It draws the score strip; while no result is showing, it
     * handles a ball-bat contact for the batting side and picks between the result dialog and the
     * batting list; while a result is showing, it draws shopImage. The contact test runs on every
     * paint, so the hit is handled in the first paint after the two sprites overlap.
     */
    public final void paintScoreboard(Graphics g) {

        // The strip is anchored by its bottom-left corner. Example: with a screen height of 320
        // and bottomOffset 0, its bottom edge sits at y 270, 50 pixels above the screen bottom.
        // The strip's texts use the same baseline.
        g.drawImage(game.scoreImage, 0, CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset, Graphics.BOTTOM | Graphics.LEFT);
                g.setColor(0x000000);
				// Runs/wickets sit at a quarter of the strip width and overs.balls at three
				// quarters; totalOvers is right-aligned to the strip's full width.
				g.drawString(""+ totalRuns + "/" + wickets, game.scoreImage.getWidth()/4,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset,Graphics.BOTTOM |Graphics.LEFT);
                 // The overs.balls text and the totalOvers text are drawn in white, while
                 // runs/wickets stay black.
                 g.setColor(0xFFFFFF);
                g.drawString(""+ overs + "." + ballsInOver,game.scoreImage.getWidth()*3/4 ,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset,Graphics.BOTTOM |Graphics.LEFT);
                g.drawString(" /   " + game.totalOvers ,game.scoreImage.getWidth() ,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset, Graphics.BOTTOM |Graphics.RIGHT);
           // Once showingResult is set, everything from here up to the shopImage draw is skipped,
           // including the collision check.
           if(!showingResult){
               if (game.battingSide == game.INNINGS_ONE) {
// The target line appears only when rateMePending is exactly 1, whereas checkInningsEnd acts on
// any value above 0.
if(game.rateMePending == 1){
  g.setColor(0x000000);
					// In the first innings, the target shown is secondInningsScore, the same value
					// checkInningsEnd compares against in this innings.
					g.drawString("Target Score:"+game.secondInningsScore,0,0,Graphics.TOP | Graphics.LEFT);
					
}
        // The true flag asks for pixel-level collision, so transparent pixels of either sprite do
        // not count as contact.
        if (CricketGameCanvas.ballSprite.collidesWith(CricketGameCanvas.playerSprite, true)) {


            // powerHit needs both a credit and powerMode. The 6-run outcome below depends only on
            // powerMode, and no code here lowers powerCredits.
            if (BallCounter.powerCredits > 0 && BallCounter.powerMode) {
                game.powerHit = true;
                   System.out.println("Vibration ON");
            }
            // MIDP's collidesWith returns false when a sprite is invisible, so hiding the ball
            // keeps later paints from handling the same hit again.
            CricketGameCanvas.ballSprite.setVisible(false);
            // The shot starts from the ball's point, raised by heightOffset, so it leaves from where
            // the ball met the bat.
            game.bowlerView.shotX = game.bowlerView.ballX;
            game.bowlerView.shotY = game.bowlerView.groundY - game.bowlerView.heightOffset;
         System.out.println("collidsion");
         System.out.println("bowwler frame"+game.bowlerView.deliveryType);
            // A shotType of 0 means no shot was played and leads to the else branch below.
            if (game.batting.shotType != 0) {

                // Set for any hit with a shot, before the outcome is chosen.
                game.bowlerView.shotInFlight = true;
// With power mode on, every hit skips the tables and scores 6 with frame 4.
if(BallCounter.powerMode){
animationFrame=4;
ballRuns=6;
}
else{

	// The deliveryType blocks are separate ifs, not else-ifs. Each outcome sets animationFrame and
	// ballRuns as a pair: 0 with 1 run, 1 with 2, 3 with 4, 4 with 6, and 5 or 6 with 0. A
	// deliveryType or shotType that no block matches leaves both fields as they were after the
	// previous ball.
	if (game.bowlerView.deliveryType == 1) {
                    // deliveryType 1 is the highest-scoring row: shotType 1 to 3 give 2, 4 and 6
                    // runs, shotType 4 is caught, and 5 and 6 are out, though shotType 5 is later
                    // overwritten to 1 run.
                    if (game.batting.shotType == 1) {
                        System.out.println("2 run");

                         animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 2) {
                        System.out.println("4 run");
                      animationFrame = 3;
                         ballRuns = 4;
                    }
                    if (game.batting.shotType == 3) {
                        System.out.println("6 run");
                      animationFrame = 4;
                         ballRuns = 6;
                    }
                    if (game.batting.shotType == 4) {
                        System.out.println("catch");
                       animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 5) {
                        System.out.println("out");
                    animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 6) {
                        System.out.println("out");
                    animationFrame=5;
                         ballRuns = 0;
                    }

                } if (game.bowlerView.deliveryType == 2) {
                    if (game.batting.shotType == 1) {
                        System.out.println("1 run");

                         animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 2) {
                        System.out.println("2 run");
                       animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 3) {
                        System.out.println("catch");
                     animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 6) {
                        System.out.println("4 run");
                     animationFrame = 3;
                         ballRuns = 4;
                    }
                    if (game.batting.shotType == 4) {
                        System.out.println("out");
                    animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 5) {
                        System.out.println("out");
                     animationFrame=5;
                         ballRuns = 0;
                    }
                } if (game.bowlerView.deliveryType == 3) {
                    if (game.batting.shotType == 5) {
                        System.out.println("2 run");
                      animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 2) {
                        System.out.println("2 run");
                      animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 1) {
                        System.out.println("1 run");
                      animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 6) {
                        System.out.println("catch");
                     animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 4) {
                        System.out.println("1 run");
                        animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 3) {
                        System.out.println("out");
                     animationFrame=5;
                         ballRuns = 0;
                    }

                } if (game.bowlerView.deliveryType == 4) {
                    if (game.batting.shotType == 3) {
                        System.out.println("1 run");
                     animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 4) {
                        System.out.println("2 run");
                      animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 5) {
                        System.out.println("1 run");
                      animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 1) {
                        System.out.println("OUT");
                     animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 2) {
                        System.out.println("OUT");
                    animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 6) {
                        System.out.println("OUT");
                     animationFrame=5;
                         ballRuns = 0;
                    }

                }
                // This check sits between the deliveryType 4 and 5 blocks, so for deliveryType
                // 1 to 4 a shotType of 5 always ends as 1 run, whatever those blocks set; the
                // deliveryType 5 and 6 blocks run after it and overwrite it.
                if (game.batting.shotType == 5) {
                    System.out.println("1 run");
                animationFrame = 0;
                         ballRuns = 1;
                }
                // deliveryType 5 has no out frame: only shotType 4 is caught, and shotType 5 and 6
                // give 4 and 6 runs.
                if (game.bowlerView.deliveryType == 5) {
                    if (game.batting.shotType == 1) {
                        System.out.println("1 run");
                      animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 2) {
                        System.out.println("1 run");
                    animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 3) {
                        System.out.println("2 run");
                            animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 4) {
                        System.out.println("catch");
                         animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 5) {
                        System.out.println("4 run");
                      animationFrame = 3;
                         ballRuns = 4;
                    }
                    if (game.batting.shotType == 6) {
                        System.out.println("6 run");
                       animationFrame = 4;
                         ballRuns = 6;
                    }

                }if (game.bowlerView.deliveryType == 6) {
                    if (game.batting.shotType == 1) {
                        System.out.println("1 run");
                       animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.batting.shotType == 2) {
                        System.out.println("catch");
                      animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 3) {
                        System.out.println("2 run");
                       animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 4) {
                        System.out.println("2 run");
                       animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.batting.shotType == 5) {
                        System.out.println("catch");
                     animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.batting.shotType == 6) {
                        System.out.println("6 run");
                    animationFrame=4;
                         ballRuns = 6;
                    }

                }

}


            } else {
                 // A delivery with no shot changes only the frame, and only when power mode is off;
                 // ballRuns keeps its previous value.
                 if (!BallCounter.powerMode) {
                      System.out.println("BOLD");
                      animationFrame=5;
                 }

            }
        }
        // After any hit handling, the dialog or list is drawn only once no ball is pending.
        if (!isPendingBall) {
            if (!isOnHold) {
                 // ballsInOver 1 to 5 shows the mid-over result dialog, while 0 or 6 shows the
                 // batting list. Example: after the fourth ball, ballsInOver is 4 and the dialog
                 // appears; after the sixth, the list appears.
                 if(ballsInOver !=0 && ballsInOver !=6){
                drawBallResult(g);

				 g.setColor(0xFFFFFF);
  g.drawString("Touch To Continue", CricketGameCanvas.screenWidth/2, CricketGameCanvas.screenHeight-100,Graphics.BOTTOM|Graphics.HCENTER);
 }
                 else{
drawPlayerList(g);
// Setting this to 0 while painting keeps the next paints on this same list branch, since 0 also
// fails the mid-over test, until a new ball becomes pending.
ballsInOver=0;
                g.setColor(0x000000);
				g.drawString("Touch To Continue",CricketGameCanvas.screenWidth/2, CricketGameCanvas.screenHeight-50,Graphics.BOTTOM|Graphics.HCENTER);
				
                 }
            } else {
                   // On hold, only the prompt is drawn, with no dialog or list.
                   g.setColor(0x000000);
                 g.drawString("Touch To Continue", CricketGameCanvas.screenWidth/2, CricketGameCanvas.screenHeight-100,Graphics.BOTTOM|Graphics.HCENTER);

					

            }
        }
      }

        else if (game.battingSide == game.INNINGS_TWO) {
            // In the second innings the target shown is firstInningsScore, matching
            // checkInningsEnd.
            if(game.rateMePending == 1){
			g.setColor(0x000000);
					g.drawString("Target Score:"+game.firstInningsScore,0,0,Graphics.TOP | Graphics.LEFT);
			}
            if (CricketGameCanvas.ballSprite.collidesWith(CricketGameCanvas.playerSprite, true)) {
                // In the second innings powerHit is gated by bowling.hitPending rather than by
                // powerMode.
                if (BallCounter.powerCredits > 0 && game.bowling.hitPending) {
                    game.powerHit = true;
                     System.out.println("Vibration ON");
                }
                // ShotAnimator.animating is set before update is called.
                ShotAnimator.animating = true;
                // In the second innings, ScoreBoard.update rolls fieldingView.shotType and applies
                // its frame sequence. Calling it here, before the shotType test below, makes the
                // outcome table read that fresh roll.
                game.scoreBoard.update();
                // Hiding the ball stops further collisions, so scoreBoard.update above runs once
                // per delivery; it must stay before this line.
                CricketGameCanvas.ballSprite.setVisible(false);
                // The ball is moved back to its base point, raised by scrollOffset.
                game.bowling.ballX = game.bowling.baseX;
                game.bowling.ballY = game.bowling.baseY - game.bowling.scrollOffset;
                 System.out.println("collidsion");
                 System.out.println("bowwler frame"+game.bowling.touchedRegion);
                // A shotType of 0 means no shot was played and leads to the else branch below.
                if (game.fieldingView.shotType != 0) {

                    // Set for any hit with a shot, before the outcome is chosen.
                    game.bowling.ballInFlight = true;

                  // With hitPending set, the outcome table is skipped: the frame becomes 5 and
                  // ballRuns keeps its previous value.
                  if(game.bowling.hitPending){
                               animationFrame=5;
                            }
                            else{
                                // Same delivery by shotType table as the first innings, keyed on
                                // game.bowling.touchedRegion and game.fieldingView. Keep the two tables in step
                                // when changing outcomes.
                                if (game.bowling.touchedRegion == 1) {
                    if (game.fieldingView.shotType == 1) {
                        System.out.println("2 run");
                        animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 2) {
                        System.out.println("4 run");
                      animationFrame = 3;
                         ballRuns = 4;
                    }
                    if (game.fieldingView.shotType == 3) {
                        System.out.println("6 run");
                        animationFrame = 4;
                         ballRuns = 6;
                    }
                    if (game.fieldingView.shotType == 4) {
                        System.out.println("catch");
                      animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 5) {
                        System.out.println("out");
                        animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 6) {
                        System.out.println("out");
                        animationFrame=5;
                         ballRuns = 0;
                    }

                } if (game.bowling.touchedRegion == 2) {
                    if (game.fieldingView.shotType == 1) {
                        System.out.println("1 run");
                        animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 2) {
                        System.out.println("2 run");
                        animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 3) {
                        System.out.println("catch");
                      animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 6) {
                        System.out.println("4 run");
                       animationFrame = 3;
                         ballRuns = 4;
                    }
                    if (game.fieldingView.shotType == 4) {
                        System.out.println("out");
                        animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 5) {
                        System.out.println("out");
                       animationFrame=5;
                         ballRuns = 0;
                    }
                } if (game.bowling.touchedRegion == 3) {
                    if (game.fieldingView.shotType == 5) {
                        System.out.println("2 run");
                        animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 2) {
                        System.out.println("2 run");
                    animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 1) {
                        System.out.println("1 run");
                  animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 6) {
                        System.out.println("catch");
                  animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 4) {
                        System.out.println("1 run");
                      animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 3) {
                        System.out.println("out");
                     animationFrame=5;
                         ballRuns = 0;
                    }

                } if (game.bowling.touchedRegion == 4) {
                    if (game.fieldingView.shotType == 3) {
                        System.out.println("1 run");
                     animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 4) {
                        System.out.println("2 run");
                      animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 5) {
                        System.out.println("1 run");
                      animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 1) {
                        System.out.println("OUT");
                      animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 2) {
                        System.out.println("OUT");
                     animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 6) {
                        System.out.println("OUT");
                     animationFrame=5;
                         ballRuns = 0;
                    }

                }
                // Same placement as in the first innings: for touchedRegion 1 to 4 shotType 5 always
                // ends as 1 run, while the touchedRegion 5 and 6 blocks below overwrite it.
                if (game.fieldingView.shotType == 5) {
                    System.out.println("1 run");
                animationFrame = 0;
                         ballRuns = 1;
                }
                if (game.bowling.touchedRegion == 5) {
                    if (game.fieldingView.shotType == 1) {
                        System.out.println("1 run");
                      animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 2) {
                        System.out.println("1 run");
                  animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 3) {
                        System.out.println("2 run");
                           animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 4) {
                        System.out.println("catch");
                      animationFrame = 6;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 5) {
                        System.out.println("4 run");
                        animationFrame = 3;
                         ballRuns = 4;
                    }
                    if (game.fieldingView.shotType == 6) {
                        System.out.println("6 run");
                      animationFrame = 4;
                         ballRuns = 6;
                    }

                }if (game.bowling.touchedRegion == 6) {
                    if (game.fieldingView.shotType == 1) {
                        System.out.println("1 run");
                       animationFrame = 0;
                         ballRuns = 1;
                    }
                    if (game.fieldingView.shotType == 2) {
                        System.out.println("catch");
                       animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 3) {
                        System.out.println("2 run");
                       animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 4) {
                        System.out.println("2 run");
                        animationFrame = 1;
                         ballRuns = 2;
                    }
                    if (game.fieldingView.shotType == 5) {
                        System.out.println("catch");
                     animationFrame=5;
                         ballRuns = 0;
                    }
                    if (game.fieldingView.shotType == 6) {
                        System.out.println("6 run");
                    animationFrame=4;
                         ballRuns = 6;
                    }

                }
                            }




            } else {
                   // Unlike the first innings, a delivery with no shot shows frame 5 whatever the
                   // power mode is.
                   System.out.println("BOLD");
                     animationFrame=5;
            }
        }



        // Same dialog-or-list choice as in the first innings, but with no on-hold branch: when
        // isOnHold is true, nothing more is drawn here.
        if (!isPendingBall) {
            if (!isOnHold) {
  if(ballsInOver !=0 && ballsInOver !=6){
                drawBallResult(g);

				 g.setColor(0xFFFFFF);
  g.drawString("Touch To Continue", CricketGameCanvas.screenWidth/2, CricketGameCanvas.screenHeight-100,Graphics.BOTTOM|Graphics.HCENTER);
 }
                 else{
drawPlayerList(g);
// As in the first innings, resetting to 0 keeps later paints on the list branch.
ballsInOver=0;
                g.setColor(0x000000);
				g.drawString("Touch To Continue",CricketGameCanvas.screenWidth/2, CricketGameCanvas.screenHeight-50,Graphics.BOTTOM|Graphics.HCENTER);
				
                 }
             
            }

          }
    }
    }
// shopImage is centred across the screen, with its centre a quarter of its own height above
// mid-screen. The strip drawn earlier stays beneath it.
if(showingResult){

	
	g.drawImage(game.shopImage,CricketGameCanvas.screenWidth/2,CricketGameCanvas.screenHeight / 2-game.shopImage.getHeight()/4, Graphics.HCENTER | Graphics.VCENTER);
	
}

// to display Squad list

    
}
 /**
  * Draws both team badges and the panel, then, for the batting side, 11 name rows with each
  * batter's runs and OUT or NOT OUT. Each column starts three font heights down and steps one font
  * height per row. Example: with a font height of 15, the rows sit at y 45, 60 and so on down to
  * 195.
  */
 public final void drawPlayerList(Graphics g) {

        // Team numbers are 1-based here: setFrame receives playerTeam - 1, so a team value of 0 or
        // one beyond the sprite's frames makes setFrame throw.
        CricketGameCanvas.teamSprite.setFrame(game.playerTeam - 1);
        CricketGameCanvas.teamSprite.setPosition(0, 160);
        CricketGameCanvas.teamSprite.paint(g);
        CricketGameCanvas.opponentSprite.setFrame(game.opponentTeam - 1);
        CricketGameCanvas.opponentSprite.setPosition(120, 160);
        CricketGameCanvas.opponentSprite.paint(g);
        // The panel is drawn after the badges, so it covers them wherever they overlap.
        g.drawImage(CricketGameCanvas.backPanelImage, CricketGameCanvas.screenWidth / 2, CricketGameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0x000000);
        // In the first innings the names come from playerTeam's squad arrays, and in the second
        // from opponentTeam's rival arrays. A team value outside 1 to 4 draws no names, but the
        // runs and status columns are still drawn.
        if (game.battingSide == game.INNINGS_ONE) {
if(game.playerTeam == 1){
            // Every name loop uses a literal 11, not batsmanCount.
            int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + squadNamesA[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}
else if(game.playerTeam == 2){
int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + squadNamesB[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}
else if(game.playerTeam == 3){
int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + squadNamesC[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}
else if(game.playerTeam == 4){
int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + squadNamesD[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}

        }
        else if(game.battingSide == game.INNINGS_TWO){
if(game.opponentTeam == 1){
            int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + rivalNamesA[i], 0,p, Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}
else if(game.opponentTeam == 2){
int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + rivalNamesB[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}
else if(game.opponentTeam == 3){
int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + rivalNamesC[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}
else if(game.opponentTeam == 4){
int p = Font.getDefaultFont().getHeight() * (3);
            for (int i = 0; i < 11; i++) {
                g.drawString("" + rivalNamesD[i], 0,p,Graphics.TOP |Graphics.LEFT);
                p = p + Font.getDefaultFont().getHeight();
            }
}


        }



        // Runs are right-aligned at the screen's right edge, on the same rows as the names.
        int p = Font.getDefaultFont().getHeight() * (3);
        for (int i = 0; i < batsmanCount; i++) {
            g.drawString("" + runsScored[i], CricketGameCanvas.screenWidth, p, Graphics.TOP | Graphics.RIGHT);
            p = p + Font.getDefaultFont().getHeight();
        }
        // The status column restarts at the same top, so each status lines up with its name and
        // runs.
        int p1 = Font.getDefaultFont().getHeight() * (3);
        for (int i = 0; i < batsmanCount; i++) {
            // Only a flag of exactly 1 prints NOT OUT.
            if (notOutFlags[i] == 1) {
                 g.drawString("NOT OUT", CricketGameCanvas.screenWidth / 2, p1, Graphics.TOP | Graphics.HCENTER);
            } else {
               g.drawString("OUT", CricketGameCanvas.screenWidth / 2, p1, Graphics.TOP | Graphics.HCENTER);
            }
            p1 = p1 + Font.getDefaultFont().getHeight();
        }



    }
 /**
  * Ends the innings by setting inningsEnded and then calling game.onInningsEnd, in that order. Ten
  * wickets or the last over ends it regardless of score. Otherwise, a target applies only when
  * rateMePending is above 0. Example: with totalOvers 5, reaching overs 5 ends the innings even in
  * a chase.
  */
 public final void checkInningsEnd() {

         // Both tests use exact equality, so this must run after every single increment of wickets
         // or overs; a value that jumps past 10 or totalOvers does not end the innings.
         if (wickets != 10 && overs != game.totalOvers) {
           
             // When rateMePending is 0 or below, only the wicket and over limits can end the
             // innings.
             if (game.rateMePending > 0) {
                 System.out.println("total Socre " + totalRuns);
                 System.out.println("target Socre" + game.firstInningsScore);
                  System.out.println("target Socre11" + game.secondInningsScore);

                 if (game.battingSide == game.INNINGS_ONE) {
                    
                     // This is totalRuns >= secondInningsScore. Example: with a target of 120, a
                     // total of 120 gives 120 > 119 and ends the innings, while 119 does not.
                     if (totalRuns > (game.secondInningsScore-1)) {
                         
                             // inningsEnded is set before onInningsEnd so the callee already sees
                             // the innings as over.
                             inningsEnded = true;
                             game.onInningsEnd();
                         
                     }
                 } else if (game.battingSide == game.INNINGS_TWO) {
                    
                     // Likewise totalRuns >= firstInningsScore. Example: with firstInningsScore
                     // 80, a total of 80 ends the innings.
                     if (totalRuns > (game.firstInningsScore-1)) {
                         
                             inningsEnded = true;
                             game.onInningsEnd();
                         
                     }
                 }
             }
         } else {
             // Reached when wickets is exactly 10 or overs equals totalOvers, whatever the runs or
             // rateMePending.
             inningsEnded = true;
             game.onInningsEnd();
         }
     }

}
