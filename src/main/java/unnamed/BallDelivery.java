/*
 * Animates one bowled delivery: a DeliveryTimerTask changes the bowler frame and ball position
 * held in these package fields, and paint draws them. The bowler is always drawn; the ball is
 * drawn once the bowler reaches frame 7, and so is the struck ball, whose path follows the
 * scoreboard's animationFrame. reset places ballX and groundY for the next ball, start and stop
 * own the single Timer, and running gates all motion.
 */
package unnamed;

import DrateRio.ApplicationMidlet;
import DrateRio.CricketGameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public final class BallDelivery
{
	CricketGameCanvas game;
	private Timer timer = null;
	/**
	 * Chooses the per-tick ball step in DeliveryTimerTask; values 0 to 6 each have a case.
	 */
	int deliveryType=0;
	int animFrame=0;
	int spriteFrame=6;
	/**
	 * Grows by 5 per bowler frame and lifts both the bowler and the ball, which is drawn at
	 * groundY-heightOffset.
	 */
	int heightOffset=0;
	int ballX=0;
	int groundY;
	int shotX=0;
	int shotY=0;
	int bounceTicks=0;
	int tickCount=0;
	int direction=0;
	public boolean running=false;
	public boolean shotInFlight=false;
	public BallDelivery(ApplicationMidlet m,CricketGameCanvas g)
	{
		this.game = g;
	}

	/**
	 * Returns to the pre-delivery state: ball at the bowler, spriteFrame 6, animFrame 0. It also
	 * clears the pending-ball flag and uses up a power credit if a power hit is pending.
	 */
	public final void reset()
	{
		shotX=0;shotY=0;
		ScoreBoard.isPendingBall=false;
		shotInFlight=false;
		CricketGameCanvas.ballSprite.setVisible(true);
		game.batting.runs=0;
		game.batting.reset();
		running=false;heightOffset=0;bounceTicks=0;tickCount=0;direction=0;spriteFrame=6;animFrame=0;
		ballX=(CricketGameCanvas.screenWidth/2)-(CricketGameCanvas.bowlerSprite.getWidth()/2);
		groundY=(CricketGameCanvas.screenHeight/2)+(CricketGameCanvas.bowlerSprite.getHeight()/2);
		if(game.powerHit)
		{
			BallCounter.powerCredits--;
			game.powerHit=false;
		}
	}

	public final void stop()
	{
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
	public final void start()
	{
		if(timer == null)
		{
			timer = new Timer();
			DeliveryTimerTask tt = new DeliveryTimerTask(this);
			// Fixed-period schedule: the first run comes after one timerPeriod, then one per
			// period until stop cancels the Timer.
			timer.schedule(tt,game.timerPeriod,game.timerPeriod);
		}
	}
	
	public final void paint(Graphics g)
	{
		CricketGameCanvas.bowlerSprite.setFrame(animFrame);
		CricketGameCanvas.bowlerSprite.setPosition((CricketGameCanvas.screenWidth/2 -CricketGameCanvas.bowlerSprite.getWidth())+ game.offsetX,
			(CricketGameCanvas.screenHeight/2 + CricketGameCanvas.bowlerSprite.getHeight()/2)-heightOffset + game.offsetY);
		CricketGameCanvas.bowlerSprite.paint(g);

		// Frame 7 is the bowler's last frame, so the ball and the struck ball only appear after
		// the run-up.
		if(animFrame==7)
		{
			
			CricketGameCanvas.ballSprite.setFrame(spriteFrame);
			CricketGameCanvas.ballSprite.setPosition(ballX + CricketGameCanvas.ballSprite.getWidth(),groundY-heightOffset);
			CricketGameCanvas.ballSprite.paint(g);
			
			if(shotInFlight)
			{	
				CricketGameCanvas.pitchBallSprite.setFrame(spriteFrame);
				CricketGameCanvas.pitchBallSprite.setPosition(shotX,shotY);
				CricketGameCanvas.pitchBallSprite.paint(g);
				
				// The struck ball moves on every paint, not every tick, by a screen-scaled step
				// picked by animationFrame; for example frame 2 on a 240x320 screen adds 15 to
				// shotX and 1 to shotY. Frame 5 has no case, so the struck ball does not move for
				// it.
				if(game.scoreBoard.animationFrame==3)
				{
					shotX+=1;
					shotY+=CricketGameCanvas.screenHeight/32;
				}
				else if(game.scoreBoard.animationFrame==4)
				{
					shotX+=(CricketGameCanvas.screenWidth/120);
					shotY+=CricketGameCanvas.screenHeight/32;	
				}
				else if(game.scoreBoard.animationFrame==0)
				{
					shotX-=(CricketGameCanvas.screenWidth/120);
					shotY+=CricketGameCanvas.screenHeight/16;				
				}
				else if(game.scoreBoard.animationFrame==1)
				{
					shotX+=(CricketGameCanvas.screenWidth/36);
					shotY+=CricketGameCanvas.screenHeight/16;
				}
				else if(game.scoreBoard.animationFrame==2)
				{
					shotX+=(CricketGameCanvas.screenWidth/16);
					shotY+=CricketGameCanvas.screenHeight/240;
				}
				else if(game.scoreBoard.animationFrame==6)
				{
					shotX+=(CricketGameCanvas.screenWidth/36);
				    shotY+=CricketGameCanvas.screenHeight/32;
				}
				else if(game.scoreBoard.animationFrame==7)
				{
					shotY+=CricketGameCanvas.screenHeight/24;
				}
			}
		}
	}
}
