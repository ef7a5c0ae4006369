/*
 * Drives a BallDelivery one tick at a time, but only while no result is shown and the delivery is
 * running. Each tick first checks whether groundY has dropped below zero; if so, it resets the
 * delivery and books the ball on the scoreboard. It then moves the ball by deliveryType, steps the
 * bowler animation every 5 ticks, and once the bowler is at frame 7 swings spriteFrame every 2
 * ticks.
 */
package unnamed;

import DrateRio.CricketGameCanvas;

import java.util.TimerTask;

final class DeliveryTimerTask extends TimerTask
{
	private BallDelivery delivery;
	public DeliveryTimerTask(BallDelivery d)
	{
		delivery= d;		
	}
	
	public final void run()
	{
		if(ScoreBoard.showingResult==false)
		{
			if(delivery.running)
			{
				if(delivery.groundY<0){
					delivery.reset();
					ScoreBoard.ballsInOver++;
					// Scoreboard animationFrame decides the outcome: below 5 adds ballRuns, while
					// 5 or 6 adds a wicket and marks the batter out.
					if(delivery.game.scoreBoard.animationFrame<5){
						delivery.game.scoreBoard.totalRuns+=delivery.game.scoreBoard.ballRuns;
						// The parity of the running total picks the slot. An even total credits
						// wickets and an odd one credits wickets+1, so wickets+1 must stay
						// inside runsScored.
						if(delivery.game.scoreBoard.totalRuns % 2 == 0){
							delivery.game.scoreBoard.runsScored[delivery.game.scoreBoard.wickets]+=delivery.game.scoreBoard.ballRuns;
						}
						else{
							delivery.game.scoreBoard.runsScored[delivery.game.scoreBoard.wickets+1]+=delivery.game.scoreBoard.ballRuns;
						}
					}
					if(ScoreBoard.ballsInOver>5){
						delivery.game.scoreBoard.overs++;
					}
					if(delivery.game.scoreBoard.animationFrame==5||delivery.game.scoreBoard.animationFrame==6){
						delivery.game.scoreBoard.wickets++;
						delivery.game.scoreBoard.markLastBatterOut();
					}
					delivery.game.scoreBoard.update();
					delivery.game.scoreBoard.checkInningsEnd();
				}
				if(delivery.animFrame==7)
				{
					if(delivery.deliveryType==2)
					{
						delivery.groundY-=CricketGameCanvas.screenHeight/64;
						delivery.ballX+=CricketGameCanvas.screenWidth/240;
					}
					else if(delivery.deliveryType==1)
					{
						delivery.groundY-=CricketGameCanvas.screenHeight/40;
						delivery.ballX+=CricketGameCanvas.screenWidth/120;
					}
					else if(delivery.deliveryType==3)
					{
						delivery.groundY-=CricketGameCanvas.screenHeight/54;
						delivery.ballX+=CricketGameCanvas.screenWidth/240;
					}
					else if(delivery.deliveryType==4)
					{
						// Example: type 4 on a 320-high screen subtracts 12 per tick; from a
						// groundY of 180 it reaches 0 after 15 ticks, goes to -12 on the 16th, and
						// the ball ends on the 17th tick.
						delivery.groundY-=CricketGameCanvas.screenHeight/26;
						delivery.ballX+=CricketGameCanvas.screenWidth/120;
					}
					else if(delivery.deliveryType==6)
					{
						delivery.groundY-=CricketGameCanvas.screenHeight/46;
						delivery.ballX+=CricketGameCanvas.screenWidth/120;
					}
					else if(delivery.deliveryType==5)
					{
						delivery.groundY-=CricketGameCanvas.screenHeight/36;
						delivery.ballX+=CricketGameCanvas.screenWidth/80;
					}
					else if(delivery.deliveryType==0)
					{
						delivery.groundY-=CricketGameCanvas.screenHeight/40;
						delivery.ballX+=CricketGameCanvas.screenWidth/120;
					}
				}
				if(delivery.animFrame!=7)
				{
					// Bowler run-up: every 5th tick advances animFrame and adds 5 to heightOffset,
					// so frame 7 comes after 35 ticks with heightOffset at 35.
					delivery.bounceTicks++;
					if(delivery.bounceTicks==5)
					{
						if(delivery.animFrame<7)
						{
							delivery.heightOffset+=5;
							delivery.animFrame++;
						}
						else
						{
							delivery.animFrame=7;
						}
						delivery.bounceTicks=0;
					}
				}
				else
				{
					delivery.tickCount++;
					if(delivery.tickCount==2)
					{
						// spriteFrame runs from 6 down to 0 and back up to 6, one step every 2
						// ticks.
						if(delivery.direction==0)
						{
							delivery.spriteFrame--;
							if(delivery.spriteFrame<=0)
							delivery.direction=1;
						}
						else if(delivery.direction==1)
						{
							delivery.spriteFrame++;
							if(delivery.spriteFrame>5)
							delivery.direction=0;
						}
						delivery.tickCount=0;
					}
				}	
			}
		}
	}
}
