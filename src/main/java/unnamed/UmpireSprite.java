/*
 * Draws the keeper and the wicket on each paint and animates the keeper only while the ball sprite
 * overlaps the wicket. During pixel-level contact frameIndex climbs one step per paint up to 3,
 * and it drops to 0 when contact ends. start and stop own one Timer running FrameTask at the
 * canvas timerPeriod.
 */
package unnamed;

import DrateRio.ApplicationMidlet;
import DrateRio.CricketGameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public final class UmpireSprite
{
	CricketGameCanvas canvas;
	private Timer timer = null;
	private int frameIndex = 0;
	public UmpireSprite(ApplicationMidlet m,CricketGameCanvas ca)
	{
		canvas = ca;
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
		// Only a call with no timer running schedules a task; repeated calls do nothing.
		if(timer == null)
		{
			timer = new Timer();
			FrameTask tt = new FrameTask(this);
			timer.schedule(tt,canvas.timerPeriod,canvas.timerPeriod);
		}
	}

	public final void paint(Graphics g)
	{
	
		CricketGameCanvas.keeperSprite.setFrame(frameIndex);
		
		CricketGameCanvas.keeperSprite.setPosition((CricketGameCanvas.screenWidth/2 -CricketGameCanvas.keeperSprite.getWidth())+ canvas.offsetX,
		(CricketGameCanvas.keeperSprite.getHeight()/16) + canvas.offsetY);

        CricketGameCanvas.keeperSprite.paint(g);
			   CricketGameCanvas.wicketSprite.setPosition((CricketGameCanvas.screenWidth/2 -CricketGameCanvas.wicketSprite.getWidth()/2)+ canvas.offsetX,
		(CricketGameCanvas.screenHeight/4 - CricketGameCanvas.wicketSprite.getHeight()*3/4) + canvas.offsetY);

        CricketGameCanvas.wicketSprite.paint(g);
		// The true argument requests pixel-level collision rather than a bounding-box test.
		if(CricketGameCanvas.ballSprite.collidesWith(CricketGameCanvas.wicketSprite,true))
		{
			if(frameIndex<3)
			frameIndex+=1;
		}
		else
		{
			frameIndex=0;
		}
	}

}
