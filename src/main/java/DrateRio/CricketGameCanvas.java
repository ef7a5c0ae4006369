/*
 * Runs a touch-and-key cricket game on one full-screen canvas. The constructor scales every bitmap
 * to the screen and builds the sprites that the game views share through static fields. It then
 * creates those views and loads the saved power credits. The static gameState picks which screen
 * paint and the input handlers serve: 0 for team selection, STATE_GAME (1), STATE_SETUP (2) or
 * STATE_SHOP (4). During play, battingSide chooses which pair of views draws and takes presses,
 * and the taps after an innings ends step through a summary and a target dialog before the sides
 * swap. resetGame must run before play, since it starts the repaint timer and the view timers that
 * dispose later cancels.
 */
package DrateRio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdListener;
import unnamed.BallCounter;
import unnamed.BallDelivery;
import unnamed.GameScreen;
import unnamed.ScoreBoard;
import unnamed.ShotAnimator;
import unnamed.TeamSelectScreen;
import unnamed.UmpireSprite;

/**
 * Receives banner images and links through the AdListener callbacks and draws them in a 50-pixel
 * strip along the bottom of every screen except the shop.
 */
public final class CricketGameCanvas extends Canvas implements AdListener {
    /**
     * Filled from the "MAXscore" preference on each resetGame.
     */
    private String maxScore;
    /**
     * Copied once from ScreenSize when the class loads; every layout and sizeChanged compare
     * against these values.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * State codes for gameState; 0, the team selection screen, has no named constant.
     */
    public static int STATE_GAME;
    private static int STATE_SETUP;
    public static int STATE_SHOP;
    public static int gameState;
    /**
     * Index of the play area in the option cycle; firstOption + 1 is the bottom banner and 0 is
     * the top banner.
     */
    private int firstOption;
    private int selectedOption;
    /**
     * Bounds of the selectedOption cycle, derived in the constructor from adVisible.
     */
    private int minSelectable;
    private int maxSelectable;
    /**
     * Index 0 governs the top banner and index 1 the bottom banner; with {false, true} only the
     * bottom banner is drawn and selectable.
     */
    private static boolean[] adVisible;
    /**
     * Compared with INNINGS_ONE and INNINGS_TWO to choose views and team colors; any other value,
     * such as the initial 0, gives untinted player art.
     */
    public int battingSide;
    public int playerTeam;
    public int opponentTeam;
    public int totalOvers;
    public int matchGround;
    public int INNINGS_ONE;
    public int INNINGS_TWO;
    public ScoreStore gameData;
    /**
     * False while the canvas size differs from the size recorded at class load; paint then shows a
     * warning and all input is ignored.
     */
    private boolean orientationOk;
    private Image backgroundImage;
    private Image addImage;
    /**
     * Lowers the top edge of the ad strip from screenHeight - 50 to screenHeight - 35 on screens
     * shorter than 320 pixels.
     */
    public static int bottomOffset;
    private Timer timer;
    public ApplicationMidlet midlet;
    private SetupScreen setupScreen;
    /**
     * Short and long screen sides, used so that controls and figures scale the same way in either
     * orientation.
     */
    private int smallerDimension;
    private int largerDimension;
    public static int adHeight;
    private TeamSelectScreen teamSelectScreen;
    private ShopScreen shopScreen;
    public static Sprite teamSprite;
    public static Sprite opponentSprite;
    public static Sprite groundSprite;
    public static Sprite tossSprite;
    public static Image teamImage;
    public static Image selectedImage;
    public static Image leftImage;
    public static Image rightImage;
    public static Image okImage;
    private static Image groundImage;
    private static Image groundPatchImage;
    public static Image shopImage;
    /**
     * Style numbers 1 to 4 pick one of four tint palettes in loadSprites; any other value leaves
     * the figures untinted or keeps the previous tint.
     */
    public int secondInningsStyle;
    public int firstInningsStyle;
    public int fielderStyle;
    public int wicketStyle;
    private static Image pitchImage;
    public static Image backPanelImage;
    public static Image dialogBackPanelImage;
    private Sprite pitchSpriteMirror;
    private Sprite pitchSprite;
    private Image wicketImage;
    public static Sprite wicketSprite;
    public static Sprite scoreSprite;
    private Image battingStyleImage;
    public static Sprite blinkerSprite;
    public static Sprite battingStyleSprite;
    public static Sprite bowlingStyleSprite;
    public static Sprite playerSprite;
    public static Sprite bowlerSprite;
    public static Sprite ballSprite;
    public static Sprite keeperSprite;
    public static Sprite pitchBallSprite;
    private Image ballImage;
    public BallCounter batting;
    public GameScreen bowling;
    private UmpireSprite keeperView;
    public ShotAnimator fieldingView;
    public BallDelivery bowlerView;
    public ScoreBoard scoreBoard;
    private Image bowlingStyleImage;
    private Image playerImage;
    private Image bowlerImage;
    public Image scoreImage;
    private Image runnerImage;
    private Image umpireImage;
    public Image powerImage;
    private Image keeperImage;
    /**
     * True from onInningsEnd until finishInnings; while set, paint shows the innings summary
     * instead of the field.
     */
    private boolean turnOver;
    /**
     * Counts taps after an innings ends: 0 shows the player list, 1 shows the target dialog, and
     * the second tap calls finishInnings.
     */
    private int tapCount;
    /**
     * Holds the innings total plus one, the target the other side must reach.
     */
    public int firstInningsScore;
    public int secondInningsScore;
    /**
     * Becomes 1 after the first innings is finished, so the next innings end sends the game to the
     * setup screen through showRateMe.
     */
    public int rateMePending;
    /**
     * Pixel offsets added to every field element in paint, so changing them moves the whole scene
     * together.
     */
    public int offsetX;
    public int offsetY;
    public boolean powerHit;
    /**
     * Delay and period in milliseconds of the RefreshTask timer; 50 gives about 20 ticks per
     * second.
     */
    public int timerPeriod;
    /**
     * Static copies of the two targets, so they can be read without a reference to the canvas;
     * resetGame clears them.
     */
    public static int savedFirstScore;
    public static int savedSecondScore;
    private Image keeperDisplayImage;
    private Image playerDisplayImage;
    private Image runnerDisplayImage;
    private Image bowlerDisplayImage;

    static {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // Sizes are captured before any instance exists, so the image loaders and sizeChanged all
        // use the same dimensions.
        screenHeight = ScreenSize.height;
        screenWidth = ScreenSize.width;
        STATE_GAME = 1;
        STATE_SETUP = 2;
        STATE_SHOP = 4;
        gameState = 0;
        // With top false and bottom true, the constructor works out minSelectable 1 and
        // maxSelectable 2.
        adVisible = new boolean[]{false, true};
        bottomOffset = 0;
        adHeight =50;
        savedFirstScore = 0;
        savedSecondScore = 0;
    }

    /**
     * Any size other than the one captured at class load clears orientationOk; returning to that
     * exact size restores it.
     */
    protected final void sizeChanged(int w, int h) {
    	if(w != ScreenSize.width || h != ScreenSize.height){
    		orientationOk = false;
    	} else {
    		orientationOk = true;
    	}
    }
    /**
     * Sets defaults, scales all artwork to the screen, builds the sprites and the views that read
     * them, and then restores or seeds the power credits.
     */
    public CricketGameCanvas(ApplicationMidlet game) {
    	this.secondInningsStyle =1;
        this.firstInningsStyle = 1;
        this.fielderStyle = 1;
        this.wicketStyle = 1;
        this.maxScore = "";
        this.firstOption = 1;
        this.selectedOption = 1;
        this.battingSide = 0;
        this.INNINGS_ONE = 1;
        this.INNINGS_TWO = 2;
        this.orientationOk = true;
        this.tapCount = 0;
        this.firstInningsScore = 0;
        this.secondInningsScore = 0;
        this.rateMePending = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.powerHit = false;
        this.timerPeriod = 50;
        this.smallerDimension =0;
        this.largerDimension  =0;
        
        setFullScreenMode(true);
        // Example: a 240x320 screen is not below 320, so bottomOffset is 0 and the strip starts at
        // y 270; a 240x300 screen gets 15 and the strip starts at y 265.
        if(CricketGameCanvas.screenHeight < 320){
        	Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        	bottomOffset=15;
        }
        else{
        	Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        	bottomOffset =0;
        }
        
        // Example: a 320x240 landscape screen gives smallerDimension 240 and largerDimension 320,
        // the same as a 240x320 portrait screen.
        if(screenWidth<screenHeight){
        	smallerDimension = screenWidth;
        	largerDimension = screenHeight;
        	
        } else {
        	smallerDimension = screenHeight;
        	largerDimension = screenWidth;
        }
        
       
        this.midlet = game;
        this.gameData = new ScoreStore();
        this.setupScreen = new SetupScreen(this,midlet);
        this.shopScreen = new ShopScreen(midlet);
        // Each image is loaded in its own try block, so a missing resource leaves only that field
        // null and the remaining loads still run.
        try {
            backPanelImage = ImageScaler.scale(Image.createImage("/res/item/drawble/backPanel.png"),screenWidth,screenHeight);
        } catch (Exception e) {
        }
        try {
        	// Example: on 240x320 the dialog panel is scaled to 200x200, that is 0.8333 of the
        	// width by 0.625 of the height.
        	dialogBackPanelImage = ImageScaler.scale(Image.createImage("/res/item/drawble/backPanel_1.png"), (int)(screenWidth*0.8333333333333334), (int)(screenHeight*0.625));
        } catch (Exception e) {
        }
        try {
        	// Local banner sized to full width by 50 pixels; adsReceived and adsReceivedError use
        	// it when no remote banner is available.
        	this.addImage = ImageScaler.scale(Image.createImage("/res/add.png"), screenWidth, 50);
        } catch (Exception e) {
            
        }
        
        try {
        	this.backgroundImage = ImageScaler.scale(Image.createImage("/res/background.png"), screenWidth, screenHeight);
        } catch (Exception e) {
            
        }
        
        try {
        	shopImage = ImageScaler.scale(Image.createImage("/res/item/decorator/shop.png"), (int)(0.8333333333333334*screenWidth), (int)(0.625*screenHeight));
        } catch (Exception e) {
            
        }
        try {
        	// The left, ok and right buttons share one size, about a sixth of the short side by
        	// 0.103125 of the long side; for example, 66 pixels tall on a 640-pixel long side.
        	leftImage = ImageScaler.scale(Image.createImage("/res/item/controls/left.png"), (int)(0.16666666666666663*smallerDimension), (int)(0.103125*largerDimension));
        } catch (Exception e) {
            
        }
        try {
        	okImage = ImageScaler.scale(Image.createImage("/res/item/controls/ok.png"), (int)(0.16666666666666663*smallerDimension), (int)(0.103125*largerDimension));
        } catch (Exception e) {
            
        }
        try {
        	rightImage = ImageScaler.scale(Image.createImage("/res/item/controls/right.png"), (int)(0.16666666666666663*smallerDimension), (int)(0.103125*largerDimension));
        } catch (Exception e) {
            
        }
        try {
        	groundPatchImage = ImageScaler.scale(Image.createImage("/res/item/drawble/animation/ground_patch.png"), smallerDimension, largerDimension);
        } catch (Exception e) {
            
        }
       
        try {
        	pitchImage = ImageScaler.scale(Image.createImage("/res/item/drawble/animation/pitch.png"), smallerDimension/2, largerDimension);
        } catch (Exception e) {
            
        }
        try {
        	this.scoreImage = ImageScaler.scale(Image.createImage("/res/item/drawble/score.png"), smallerDimension, largerDimension/16);
        } catch (Exception e) {
            
        }
        try {
        	// The umpire is 0.2333 of the short side wide and 0.3125 x 0.75 of the long side tall;
        	// for example, 75 pixels tall when the long side is 320.
        	this.umpireImage = ImageScaler.scale(Image.createImage("/res/item/drawble/player/umpire.png"), (int)(0.2333333333333333*smallerDimension), (int)(0.3125*largerDimension*0.75));
        } catch (Exception e) {
            
        }
        try {
        	this.powerImage = ImageScaler.scale(Image.createImage("/res/item/drawble/power.png"), (int)(0.16666666666666663*smallerDimension), largerDimension/8);
        } catch (Exception e) {
            
        }
       
        
        // Unlike the loads above, these constructions are outside any try, so the constructor
        // requires the pitch image to have loaded.
        this.pitchSprite = new Sprite(pitchImage, pitchImage.getWidth(), pitchImage.getHeight());
        this.pitchSpriteMirror = new Sprite(pitchImage, pitchImage.getWidth(), pitchImage.getHeight());
      
        // Each loader catches its own failures and leaves its static sprite unset. Here
        // battingSide is still 0, so loadSprites builds untinted figures.
        loadTeamSprites();
        loadGroundSprite();
        loadWicketSprite();
        loadStyleSprites();
        loadBallSprites();
        loadSprites();
        loadScoreSprite();
        loadTossSprite();
        loadBlinkerSprite();
        shopScreen.layout(smallerDimension, largerDimension);
        
        orientationOk = true;

        // With the fixed adVisible values, minSelectable becomes 1 and maxSelectable 2, so key
        // navigation alternates between the play area and the bottom banner.
        if (adVisible[0]) {
            this.minSelectable = 0;
        } else {
            this.minSelectable = this.firstOption;
        }
        if (adVisible[1]) {
            this.maxSelectable = this.firstOption + 1;
        } else {
            this.maxSelectable = this.firstOption;
        }
        // The views are created only after every static sprite loader has run, and each one
        // receives this canvas.
        this.teamSelectScreen = new TeamSelectScreen(this);
        this.batting = new BallCounter(midlet,this);
        this.bowling = new GameScreen(midlet,this);
        this.fieldingView = new ShotAnimator(midlet,this);
        this.bowlerView = new BallDelivery(midlet,this);
        this.scoreBoard = new ScoreBoard(midlet,this);
        this.keeperView = new UmpireSprite(midlet,this);
        // When the flag is absent, empty or "true", credits reset to 3 and the flag is stored as
        // "false". Later runs then load the saved count, except "", "0" or "50", which leave
        // powerCredits as it was.
        String purchasedFlag = Preferences.get("jackpotpurchase");
        if (purchasedFlag != null && purchasedFlag.length()!= 0 && !purchasedFlag.equals("true")) {
            String credits = Preferences.get("jackpotcredits");
            
            if (credits.length() != 0 && !credits.equals("0") && !credits.equals("50")) {
                BallCounter.powerCredits = Integer.parseInt(credits);
                
            }

        } else {

        	BallCounter.powerCredits = 3;
        	Preferences.put("jackpotcredits", "" + BallCounter.powerCredits);
            Preferences.put("jackpotpurchase", "false");
            System.out.println("FIRST TIME ");
        }

    }

    /**
     * Cancels the repaint timer and stops every view timer. The timer field is cleared so that the
     * next resetGame schedules a fresh one.
     */
    public final void dispose() {
       
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            this.batting.stop();
            this.bowling.stopTimer();
            this.fieldingView.stop();
            this.bowlerView.stop();
            this.keeperView.stop();

    }

    /**
     * Returns to team selection (state 0), clears the innings counters and scores, resets the
     * views, and starts the timers that drive play.
     */
    final void resetGame() {
        gameState = 0;
        this.turnOver = false;
        this.maxScore = Preferences.get("MAXscore");
        if(this.maxScore.length() != 0){
        	try{
        		Integer.parseInt(this.maxScore);
        	} catch(Exception e){}
        	
        }
        this.tapCount = 0;
        this.firstInningsScore = 0;
        this.secondInningsScore = 0;
        this.batting.reset();
        this.bowling.reset();
        this.fieldingView.reset();
        this.bowlerView.reset();
        this.rateMePending = 0;
        this.scoreBoard.reset();
        this.teamSelectScreen.reset();
        // The null check keeps a single RefreshTask timer even when resetGame runs repeatedly
        // without dispose in between.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new RefreshTask(this), this.timerPeriod, this.timerPeriod);
        }
        this.batting.start();
        this.bowling.startTimer();
        this.fieldingView.start();
        this.bowlerView.start();
        this.keeperView.start();
        CricketGameCanvas.savedFirstScore = 0;
        CricketGameCanvas.savedSecondScore = 0;

    }

    protected final void hideNotify() {
        super.hideNotify();
    }

   

    /**
     * Reloads the keeper, runner, batsman and bowler sheets and tints them for the current
     * battingSide. It runs from the constructor and again after finishInnings swaps sides.
     */
    public final void loadSprites() {
        try {
        	// The keeper sheet has 5 frames, each 15 percent of the screen width and 22 percent of
        	// the screen height.
        	int w = (int)(screenWidth*0.15);
            keeperImage = ImageScaler.scale(Image.createImage("/res/item/drawble/Keeper/keeper.png"), w*5, (int)(screenHeight*0.2*1.1));
            // The keeper and the bowler take secondInningsStyle while INNINGS_TWO bats and
            // firstInningsStyle while INNINGS_ONE bats. A style outside 1 to 4 leaves
            // keeperDisplayImage as it was.
            if (this.battingSide == this.INNINGS_TWO) {
                if (this.secondInningsStyle == 1) {
                    // All four palettes pass the same key colors and differ only in the
                    // replacement colors.
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                } else if (this.secondInningsStyle == 2) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                } else if (this.secondInningsStyle == 3) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                } else if (this.secondInningsStyle == 4) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                }
            } else if (this.battingSide == this.INNINGS_ONE) {
                if (this.firstInningsStyle == 1) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                } else if (this.firstInningsStyle == 2) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                } else if (this.firstInningsStyle == 3) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                } else if (this.firstInningsStyle == 4) {
                    keeperDisplayImage = recolorImage(keeperImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                }
            } else {
                keeperDisplayImage = keeperImage;
            }
            // Frame width is a fifth of the sheet, matching the five frames the sheet was scaled
            // to.
            keeperSprite = new Sprite(keeperDisplayImage, keeperDisplayImage.getWidth() / 5, keeperDisplayImage.getHeight());
        } catch (Exception e) {

        }
        // The batsman sheet has 21 frames, each 31.25 percent of the screen width and height; on
        // 240x320 that gives a 1575x100 sheet.
        try {
        	int w = (int)(0.3125*screenWidth);
            
            int h =(int)(0.3125*screenHeight);
            try {
            	runnerImage = ImageScaler.scale(Image.createImage("/res/item/drawble/player/runner.png"), (int)(0.15*smallerDimension), (int)((0.24375*largerDimension)));
            } catch (Exception e) {
                
            }
            playerImage = ImageScaler.scale(Image.createImage("/res/item/drawble/player/player1.png"), w*21, h);
            // The batsman and the runner take the opposite style from the keeper and bowler: while
            // INNINGS_ONE bats they wear secondInningsStyle.
            if (this.battingSide == this.INNINGS_ONE) {
                if (this.secondInningsStyle == 1) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                    
                } else if (this.secondInningsStyle == 2) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                    
                } else if (this.secondInningsStyle == 3) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                    
                } else if (this.secondInningsStyle == 4) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                    
                }
            } else if (this.battingSide == this.INNINGS_TWO) {
                if (this.firstInningsStyle == 1) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                    
                } else if (this.firstInningsStyle == 2) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                    
                } else if (this.firstInningsStyle == 3) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                    
                } else if (this.firstInningsStyle == 4) {
                    playerDisplayImage = recolorImage(playerImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                    runnerDisplayImage = recolorImage(runnerImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                    
                }
            } else {
                playerDisplayImage = playerImage;
                runnerDisplayImage = runnerImage;
            }
            // paint draws runnerImage directly, so the field is replaced with the tinted copy; the
            // next call reloads it from the resource at the top of this block.
            runnerImage = runnerDisplayImage;
            playerSprite = new Sprite(playerDisplayImage, playerDisplayImage.getWidth() / 21, playerDisplayImage.getHeight());
        } catch (Exception e) {

        }
        try {
        	int w = (int)(0.3125*screenWidth);
        	 int h =(int)(0.234375*screenHeight);
        	 
            // The bowler sheet has 8 frames of 31.25 by 23.4375 percent of the screen; on 240x320
            // the sheet is 600x75.
            bowlerImage = ImageScaler.scale(Image.createImage("/res/item/drawble/Bowler/bowler.png"), w*8, h);
            if (this.battingSide == this.INNINGS_TWO) {
                if (this.secondInningsStyle == 1) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                } else if (this.secondInningsStyle == 2) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                } else if (this.secondInningsStyle == 3) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                } else if (this.secondInningsStyle == 4) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                }
            } else if (this.battingSide == this.INNINGS_ONE) {
                if (this.firstInningsStyle == 1) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 8445168, 0, 348000, 15988838, 348000, 10157823);
                } else if (this.firstInningsStyle == 2) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 16429981, 0, 8134917, 15988838, 8134917, 10157823);
                } else if (this.firstInningsStyle == 3) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 11140244, 0, 1135105, 15988838, 1135105, 10157823);
                } else if (this.firstInningsStyle == 4) {
                    bowlerDisplayImage = recolorImage(bowlerImage, 16777215, 16449439, 0, 733185, 15988838, 16449439, 10157823);
                }
            } else {
                bowlerDisplayImage = bowlerImage;
            }
            bowlerSprite = new Sprite(bowlerDisplayImage, bowlerDisplayImage.getWidth() / 8, bowlerDisplayImage.getHeight());
        } catch (Exception e) {

        }
    }

   

    /**
     * Builds the team badge sprites from one 4-frame sheet at half of 29 by 18.75 percent of the
     * screen. Both sprites share the sheet but can show different frames.
     */
    private static void loadTeamSprites() {
        try {
        	int w = (int) (screenWidth*0.2916666666666667);
        	int h = (int) (screenHeight*0.1875);
            teamImage = ImageScaler.scale(Image.createImage("/res/item/drawble/carsprite.png"), (w*4)/2,h/2);
            selectedImage= ImageScaler.scale(Image.createImage("/res/item/drawble/selected.png"), w/2,h/2);
            
            teamSprite = new Sprite(teamImage, (teamImage.getWidth() / 4), teamImage.getHeight());
            opponentSprite = new Sprite(teamImage, (teamImage.getWidth() / 4), teamImage.getHeight());
        } catch (Exception e) {

        }
    }

    /**
     * On 240x320 each of the 4 ground frames is 100x100, so the sheet is scaled to 400x100.
     */
    private static void loadGroundSprite() {
        try {
        	int w = (int) (screenWidth*0.4166666666666667);
        	int h = (int) (screenHeight*0.3125);
            groundImage = ImageScaler.scale(Image.createImage("/res/item/drawble/grounds.png"), w*4,h);
            groundSprite = new Sprite(groundImage, (groundImage.getWidth() / 4), groundImage.getHeight());
        } catch (Exception e) {

        }
    }

    /**
     * Two frames the same size as a ground frame, selected by frame index 0 or 1.
     */
    private static void loadTossSprite() {
        try {
        	int w = (int) (screenWidth*0.4166666666666667);
        	int h = (int) (screenHeight*0.3125);
            Image i = Image.createImage("/res/item/drawble/toss.png");
            i = ImageScaler.scale(i,w*2,h);
            tossSprite = new Sprite(i, (i.getWidth() / 2), i.getHeight());
        } catch (Exception e) {

        }
    }

    /**
     * Four frames of 5 by 9.375 percent of the screen; on 240x320 each frame is 12x30.
     */
    private void loadWicketSprite() {
        try {
        	int w = (int) (screenWidth*0.0500);
        	int h = (int) (screenHeight*0.093750);
            wicketImage = ImageScaler.scale(Image.createImage("/res/item/drawble/animation/wicket.png"), w*4,h);
            wicketSprite = new Sprite(wicketImage, (wicketImage.getWidth() / 4), wicketImage.getHeight());         
        } catch (Exception e) {

        }
    }

    /**
     * Eight frames, each the size of a ground frame, in one horizontal strip.
     */
    private static void loadScoreSprite() {
        try {
        	int w = (int) (screenWidth*0.4166666666666667);
        	int h = (int) (screenHeight*0.3125);
            Image i = Image.createImage("/res/item/drawble/animation/scoresprite.png");
            i = ImageScaler.scale(i,w*8,h);
            scoreSprite = new Sprite(i, (i.getWidth() / 8), i.getHeight());         
        } catch (Exception e) {

        }
    }

    /**
     * The batting and bowling style sheets have 6 frames each, with frames a sixth of the width by
     * an eighth of the height.
     */
    private void loadStyleSprites() {
        try {
        	int w = (int) (screenWidth*0.16666666666666663);
        	int h = (int) (screenHeight*0.125);
            battingStyleImage = ImageScaler.scale(Image.createImage("/res/item/drawble/BattingStyle.png"),w*6,h);
            battingStyleSprite = new Sprite(battingStyleImage, (battingStyleImage.getWidth() / 6), battingStyleImage.getHeight());
            bowlingStyleImage =ImageScaler.scale(Image.createImage("/res/item/drawble/bowlingStyle.png"),w*6,h);
            bowlingStyleSprite = new Sprite(bowlingStyleImage, (bowlingStyleImage.getWidth() / 6), bowlingStyleImage.getHeight());
        } catch (Exception e) {

        }
    }

    /**
     * Explicitly sets the sequence of frames 0 to 5, the same order as the six frames cut from the
     * sheet.
     */
    private static void loadBlinkerSprite() {
        int[] sequence = new int[]{0, 1, 2, 3, 4, 5};
        try {
        	int w = (int) (screenWidth*0.2041666666666667*0.9);
        	int h = (int) (screenHeight*0.153125*0.9);
            Image i = Image.createImage("/res/item/drawble/ColorBlinker.png");
            i = ImageScaler.scale(i, w*6,h);
            blinkerSprite = new Sprite(i, (i.getWidth() / 6), i.getHeight());
            blinkerSprite.setFrameSequence(sequence);
            
        } catch (Exception e) {

        }
    }

    /**
     * Swaps four key colors exactly: white becomes shirtColor, black becomes blackColor, and
     * grey and blue both become trimColor. Every other pixel, including its alpha, is copied
     * unchanged, so anti-aliased edges keep their source color.
     */
    private static Image recolorImage(Image src, int whiteKey, int shirtColor,
                                      int blackKey, int blackColor, int greyKey,
                                      int trimColor, int blueKey) {
        int width = src.getWidth();
        int height = src.getHeight();
        // One int per pixel; for the 21-frame batsman sheet on 240x320 that is 157,500 ints for
        // each tinted copy.
        int[] rgbData = new int[width * height];

        // Key colors as the device reports them
        int white = normalizeColor(16777215);
        int black = normalizeColor(0);
        int grey = normalizeColor(15988838);
        int blue = normalizeColor(10157823);

        // Extract RGB data
        src.getRGB(rgbData, 0, width, 0, 0, width, height);

        // Replace colors with exact matching
        for (int idx = 0; idx < rgbData.length; idx++) {
            if (rgbData[idx] == white) {
                // Replacement colors are passed as plain RGB, so the alpha byte is set here to
                // make the new pixels opaque.
                rgbData[idx] = shirtColor | 0xFF000000;
            } else if (rgbData[idx] == black) {
                rgbData[idx] = blackColor | 0xFF000000 ;
            } else if (rgbData[idx] == grey) {
                rgbData[idx] = trimColor | 0xFF000000;
            } else if (rgbData[idx] == blue) {
                rgbData[idx] = trimColor| 0xFF000000;
            }
          
        }

        // Return the new recolored image
        return Image.createRGBImage(rgbData, width, height, true);
    }

    /**
     * Normalize a color to the form the device reports for image pixels.
     */
    private static int normalizeColor(int color) {
        // Create a 1x1 image to process the color
        Image img = Image.createRGBImage(new int[]{color}, 1, 1, false);
        int[] temp = new int[1];
        img.getRGB(temp, 0, 1, 0, 0, 1, 1);
        return temp[0];
    }

    /**
     * Seven ball frames of 4.7 by 9.4 percent of the screen. ballSprite and pitchBallSprite share
     * the sheet so each can move and animate separately.
     */
    private void loadBallSprites() {
        try {
        	int w = (int) (screenWidth*0.0625*0.75);
        	int h = (int) (screenHeight*0.125*0.75);
            ballImage = ImageScaler.scale(Image.createImage("/res/item/drawble/Bowler/ball-sprite.png"), w*7,h);
            ballSprite = new Sprite(ballImage, (ballImage.getWidth() / 7), ballImage.getHeight());
            pitchBallSprite = new Sprite(ballImage, (ballImage.getWidth() / 7), ballImage.getHeight());
        } catch (Exception e) {

        }
    }

    /**
     * Draws either the orientation warning or the background, then the screen for the current
     * state, and finally the ad strip and the close button.
     */
    public final void paint(Graphics g) {
        if (!this.orientationOk) {
            int w = this.getWidth();
            int h = this.getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, w, h);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", w / 2, 55, Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", w / 2, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", w / 2, 95, Graphics.TOP | Graphics.HCENTER);
            g.drawString("previous screen orientation", w / 2, 115, Graphics.TOP | Graphics.HCENTER);
        } else {

            // The screen is cleared to dark grey first so that areas the background image does not
            // cover are not left with old pixels.
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, CricketGameCanvas.screenWidth, CricketGameCanvas.screenHeight);
            // offsetX and offsetY move the centered background for
            // a shake or scroll effect.
            g.drawImage(this.backgroundImage, (CricketGameCanvas.screenWidth / 2) + this.offsetX, (CricketGameCanvas.screenHeight / 2) + this.offsetY, Graphics.HCENTER | Graphics.VCENTER);
            g.setClip(0, 0, CricketGameCanvas.screenWidth, CricketGameCanvas.screenHeight);
            g.setColor(255, 255, 255);
            if (gameState == STATE_GAME) {

                // Draw order sets the layering: ground patch, the two pitch halves, keeper, runner
                // and umpire, then the side-specific views, with the scoreboard on top.
                if (!this.turnOver) {
                    // The pitch artwork is half the short side wide. It is drawn once at the left
                    // and once mirrored starting at mid-screen to form the full
                    // pitch.
                    g.drawImage(groundPatchImage, (CricketGameCanvas.screenWidth / 2) + this.offsetX, (CricketGameCanvas.screenHeight / 2) + this.offsetY, Graphics.HCENTER | Graphics.VCENTER);
                    this.pitchSprite.setFrame(0);
                    this.pitchSprite.setPosition(this.offsetX, this.offsetY);
                    this.pitchSprite.paint(g);
                    this.pitchSpriteMirror.setTransform(Sprite.TRANS_MIRROR);
                    this.pitchSpriteMirror.setFrame(0);
                    this.pitchSpriteMirror.setPosition((CricketGameCanvas.screenWidth / 2) + this.offsetX, this.offsetY);
                    this.pitchSpriteMirror.paint(g);
                    
                    this.keeperView.paint(g);
                    // The runner is anchored by its bottom-right corner at three-quarters of the
                    // width, half its own height above the ad strip.
                    g.drawImage(this.runnerImage, CricketGameCanvas.screenWidth * 3 / 4 + this.offsetX,
                          CricketGameCanvas.screenHeight -50+ bottomOffset + this.offsetY- this.runnerImage.getHeight() / 2,
                            Graphics.RIGHT | Graphics.BOTTOM);
                    g.drawImage(this.umpireImage, (CricketGameCanvas.screenWidth / 2)+this.umpireImage.getWidth() / 4 + this.offsetX,
                            CricketGameCanvas.screenHeight -50+ bottomOffset +  this.offsetY, Graphics.HCENTER | Graphics.BOTTOM);
              
                    // INNINGS_ONE pairs batting with bowlerView and INNINGS_TWO pairs bowling with
                    // fieldingView; any other value draws neither pair.
                    if (this.battingSide == this.INNINGS_ONE) {
                        this.batting.paint(g);
                        this.bowlerView.paint(g);
                    } else if (this.battingSide == this.INNINGS_TWO) {
                        this.bowling.paint(g);
                        this.fieldingView.paintScene(g);
                    }
                    this.scoreBoard.paintScoreboard(g);

                }

                if (this.turnOver) {
                    if (this.tapCount == 0) {
                        this.scoreBoard.drawPlayerList(g);
                    }
                    // The target shown is the innings total plus one; for example, 120 runs shows
                    // 121, the same value finishInnings stores.
                    if (this.tapCount == 1) {
                        String firstText = "TOUCH TO Continue";
                        String secondText ="Target Score   :" + (scoreBoard.totalRuns + 1);
                        g.drawImage(dialogBackPanelImage, CricketGameCanvas.screenWidth / 2, CricketGameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawString(secondText, CricketGameCanvas.screenWidth / 2, CricketGameCanvas.screenHeight / 2 - 20, Graphics.TOP | Graphics.HCENTER);
                        g.drawString(firstText, CricketGameCanvas.screenWidth / 2, CricketGameCanvas.screenHeight / 2 + 10, Graphics.TOP | Graphics.HCENTER);
                    }
                }
            } else if (gameState == STATE_SETUP) {
            	setupScreen.paint(g);
            }
            else if (gameState == 0) {
            	teamSelectScreen.paint(g);
            } else if (gameState == STATE_SHOP) {
            	shopScreen.paint(g);
            }

            // Until adsReceived or adsReceivedError assigns the banner images they are null, so
            // drawing them throws and the catch skips the rest of the strip.
            if (gameState != STATE_SHOP) {
                try {
                    // The yellow highlight sits 2 pixels above the strip and behind the bottom
                    // banner, marking it as the key selection.
                    if (this.selectedOption == this.firstOption + 1) {
                        g.setColor(246, 234, 46);
                        g.fillRect(0, CricketGameCanvas.screenHeight -50-2+bottomOffset, AdBanner.topAdImage.getWidth(), AdBanner.topAdImage.getHeight());
                    }
                    if (adVisible[0]) {
                        g.drawImage(AdBanner.topAdImage, 0, 50-bottomOffset, Graphics.BOTTOM | Graphics.LEFT);
                    }
                    if (adVisible[1]) {
                        g.drawImage(AdBanner.bottomAdImage, 0, CricketGameCanvas.screenHeight - 50+bottomOffset, Graphics.TOP | Graphics.LEFT);
                    }
                } catch (Exception e) {
                }
                   // The close button is drawn outside the try, at the bottom-right corner, and
                   // pointerPressed treats taps there as a return to the menu.
                   g.drawImage(ImageScaler.closeImage, screenWidth-ImageScaler.closeImage.getWidth(), screenHeight-ImageScaler.closeImage.getHeight(),Graphics.TOP | Graphics.LEFT);
            }

        }
    }

    /**
     * Marks the innings as over. A pending shop purchase switches to the shop, but when
     * rateMePending is 1 showRateMe runs later and switches to setup instead.
     */
    public final void onInningsEnd() {
    	if(ShopScreen.pendingPurchase!=null){
    		gameState = STATE_SHOP;
    	}
        this.turnOver = true;
        if (this.rateMePending == 1) {
            showRateMe();
        }
    }

    /**
     * Hands control to the midlet's rate-me check and moves the canvas to the setup screen.
     */
    private void showRateMe() {
    	midlet.checkRateMe();
        gameState = STATE_SETUP;
    }


    /**
     * serviceRepaints blocks until the queued paint has run, so the caller continues only after
     * the frame is drawn.
     */
    public final void refresh() {
        this.repaint();
        this.serviceRepaints();
    }

    /**
     * Only the game state reads key codes here; the team select, shop and setup screens receive
     * each code unchanged.
     */
    protected final void keyPressed(int keyCode) {
        if (this.orientationOk) {

            if (gameState == STATE_GAME) {

                // raw device key codes
                switch (keyCode) {
          
                    case -7:
                    	midlet.StartMenuScreen();
                        break;
                    // Moves the selection down and wraps to maxSelectable; with bounds 1 and 2,
                    // pressing at 1 gives 0, which wraps to 2.
                    case -1:
                        this.selectedOption--;
                        if (this.selectedOption < this.minSelectable) {
                            this.selectedOption = this.maxSelectable;
                        }
                        break;
                    // Moves the selection up and wraps to minSelectable; with bounds 1 and 2,
                    // pressing at 2 gives 3, which wraps to 1.
                    case -2:
                        this.selectedOption++;
                        if (this.selectedOption > this.maxSelectable) {
                            this.selectedOption = this.minSelectable;
                        }
                        break;
                    case -5:
                    	this.handleTap();
                        break;

                }
            } else if (gameState == 0) {
            	teamSelectScreen.handleKey(keyCode);
            } else if (gameState == STATE_SHOP) {
            	shopScreen.handleKey(keyCode);
            }
            else {
            	setupScreen.handleKey(keyCode);
            }

            this.refresh();
        }
    }

    protected final void keyReleased(int keyCode) {
    }

    /**
     * Options 0 and firstOption + 1 both call openAdLink. With the play area selected, a tap only
     * counts while turnOver is set, and the second counted tap finishes the innings.
     */
    private void handleTap() {
        if (this.selectedOption == 0) {
            this.openAdLink();
        } else if (this.selectedOption == this.firstOption + 1) {
            this.openAdLink();
        } else if (this.turnOver) {
            this.tapCount++;
            System.out.println("count" + this.tapCount);
            if (this.tapCount > 1) {
                this.finishInnings();
            }
        }
    }

    /**
     * If rateMePending is already 1, the setup screen takes over and the innings state stays as it
     * is. Otherwise the total plus one is stored as the target, the sides swap, and the views
     * reset.
     */
    private void finishInnings() {
        if (this.rateMePending == 1) {
            this.showRateMe();
            return;
        } else if (this.battingSide == this.INNINGS_ONE) {
            // Example: a first innings of 87 runs stores 88 in firstInningsScore and
            // savedFirstScore, then hands the bat to INNINGS_TWO.
            this.firstInningsScore = this.scoreBoard.totalRuns+1 ;
            CricketGameCanvas.savedFirstScore = this.scoreBoard.totalRuns+1;
            this.battingSide = this.INNINGS_TWO;
        } else if (this.battingSide == this.INNINGS_TWO) {
            this.secondInningsScore =this.scoreBoard.totalRuns+1 ;
            CricketGameCanvas.savedSecondScore = this.scoreBoard.totalRuns+1;
            this.battingSide = this.INNINGS_ONE;
        }
        this.tapCount = 0;
        this.turnOver = false;
        this.batting.reset();
        this.fieldingView.reset();
        this.bowling.reset();
        this.bowlerView.reset();
        this.scoreBoard.reset();
        // From here on, the next innings end leads to showRateMe instead of another side swap.
        this.rateMePending = 1;
        // Must follow the battingSide change so the figures are tinted for the new side.
        this.loadSprites();
    }

    /**
     * Checks regions in order: the close button corner, then the rest of the ad strip, then the
     * play area. Shop and setup screens receive the press after the repaint, even when it also hit
     * the strip.
     */
    protected final void pointerPressed(int x, int y) {
        if (this.orientationOk) {
           

            // On 240x320 with bottomOffset 0, a press counts as the close button when x is past
            // the button's left edge and y is past 270; neither check applies on the shop screen.
            if ((x > (screenWidth-ImageScaler.closeImage.getWidth())) && (y > (screenHeight-50+bottomOffset)) && (gameState != STATE_SHOP)) {
            	midlet.StartMenuScreen();
            }
            else if ((y >= CricketGameCanvas.screenHeight -50+bottomOffset ) && (gameState != STATE_SHOP)) {
            	System.out.println("Bottum ADS");
                // A tap on the strip selects the bottom banner so that handleTap opens its link.
                this.selectedOption = this.firstOption + 1;
                this.handleTap();
            } else if (gameState == STATE_GAME) {
                // A press in the play area moves the key selection back to it. During play the
                // press goes to the view for the batting side; after an innings ends it counts
                // toward the two taps.
                this.selectedOption = this.firstOption;
                if (!this.turnOver) {
                    if (this.battingSide == this.INNINGS_ONE) {
                        this.batting.handlePress(x, y);
                    } else {
                        this.bowling.handlePress(x, y);
                    }
                }

                if (this.turnOver) {
                    this.tapCount++;
                    System.out.println("count" + this.tapCount);
                    if (this.tapCount > 1) {
                        this.finishInnings();
                    }
                }
            }
            this.refresh();
            // Team selection works on release, so presses in state 0 stop here after the repaint.
            if (gameState == 0) {
                return;
            } else if (gameState == STATE_SHOP) {
                shopScreen.handlePointer(x, y);
            } else if (gameState == STATE_SETUP) {
                setupScreen.handlePointer(x, y);
            }
        }
    }

    /**
     * Team selection and the INNINGS_ONE batting view act on releases. For other sides, a release
     * only clears the result flag.
     */
    protected final void pointerReleased(int x, int y) {
        if (this.orientationOk) {
            if (gameState == 0) {
            	teamSelectScreen.handlePointer(x, y);
            } else if (gameState == STATE_GAME) {

                if (this.battingSide == this.INNINGS_ONE) {
                    this.batting.handleRelease(x, y);
                } else {
                    // a release in the lower right half clears the flag
                    if (ScoreBoard.showingResult
                            && (x <= 0 || x >= screenWidth / 2 - 2 || y <= screenHeight / 2 || y >= screenHeight - 50 + bottomOffset)
                            && x > screenWidth / 2 + 2 && x < screenWidth && y > screenHeight / 2 && y < screenHeight - 50 + bottomOffset) {
                        ScoreBoard.showingResult = false;
                    }
                }
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    /**
     * Element 0 of the vector is used as the image and element 1 as the link, for both the top and
     * the bottom banner.
     */
    public final void adsReceived(Vector ads) {
        AdBanner.bottomAdImage = (Image) ads.elementAt(0);
        AdBanner.bottomAdLink = (String) ads.elementAt(1);
        AdBanner.topAdImage = (Image) ads.elementAt(0);
        AdBanner.topAdLink = (String) ads.elementAt(1);

        // A missing image falls back to the local banner together with a default link, so paint
        // never has to draw a null remote banner.
        if (AdBanner.bottomAdImage == null) {
            AdBanner.bottomAdImage = this.addImage;
            AdBanner.bottomAdLink = "http://www.ads.example/";
            
        }
        if (AdBanner.topAdImage == null) {
            AdBanner.topAdImage = this.addImage;
            AdBanner.topAdLink = "http://www.ads.example/";
            
        }
        this.refresh();

    }

    /**
     * Puts the local banner and default link in both slots; no refresh is requested, so they
     * appear on the next paint.
     */
    public final void adsReceivedError(int errorCode) {
        try {
            AdBanner.bottomAdImage = this.addImage;
            AdBanner.topAdImage = this.addImage;
            AdBanner.bottomAdLink = "http://www.ads.example/";
            AdBanner.topAdLink = "http://www.ads.example/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the bottom banner link to the platform; a failed request is ignored and the game
     * carries on.
     */
    private void openAdLink() {
        try {
        	midlet.platformRequest(AdBanner.bottomAdLink);
        } catch (Exception e) {
        }

    }

  
}
