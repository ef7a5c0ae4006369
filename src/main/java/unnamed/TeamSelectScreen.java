/*
 * Runs the pre-match menu as five stages kept in menuStage: own team, opponent, overs, ground and
 * toss. Each confirmed OK press writes the chosen value onto the game canvas, moves to the next
 * stage and turns loading back on, so paint shows a progress bar filling 10 pixels per call before
 * that stage appears. Left and right change selectedIndex in a 0-3 ring and slide a highlight box
 * by selectorOffset, which paint wraps. handlePointer maps touches on the arrow and OK images to
 * the same key codes, and the last stage switches the canvas to STATE_GAME.
 */
package unnamed;

import DrateRio.AdBanner;
import DrateRio.CricketGameCanvas;
import DrateRio.ScoreStore;

import javax.microedition.lcdui.Graphics;

//TeamSelect Screen Operation
public final class TeamSelectScreen
{
	private CricketGameCanvas game;
	/**
	 * Horizontal shift of the yellow highlight box; each arrow key moves it by a quarter of
	 * teamImage's width, and the end of paint wraps it.
	 */
	private int selectorOffset=0;
	private int selectedIndex=0;
	/**
	 * Static, so every instance shares the stage; reset returns it to 0.
	 */
	private static int menuStage=0;
	private int loadProgress;
	/**
	 * The overs chosen are oversPerStep times (selectedIndex+1): 5, 10, 15 or 20.
	 */
	private int oversPerStep=5;
	private boolean loading=true;

	private int baseLimit=1;
	/**
	 * cursor decides what OK does: 1 advances the menu, while 0 or baseLimit+1 calls openUrl. Up
	 * and down move it between minCursor and maxCursor with wrap-around.
	 */
	private int cursor = 1;
	private int minCursor;
	private int maxCursor;
	/**
	 * Enable the lower (index 0) and upper (index 1) cursor positions; with {false, true} the
	 * constructor gives minCursor 1 and maxCursor 2.
	 */
	private static boolean[] choiceFlags = { false, true };
	public TeamSelectScreen(CricketGameCanvas g)
	{
		this.game = g;
		 // cursor starts at 1 whatever these bounds are, so by default OK confirms the stage.
		 if (choiceFlags[0])
         { minCursor = 0; }
        else
        { minCursor = 1;}
		if (choiceFlags[1]) 
		{ maxCursor = baseLimit + 1; }
       	else
       	{ maxCursor = baseLimit;}
	   	reset();
	}

    public final void reset()
	{
		// Only the stage and the bar width are cleared; selectedIndex, selectorOffset, cursor and
		// loading keep their values.
		menuStage=0;loadProgress=0;
	}
	
	
	
	
	
	public final void paint(Graphics g)
	{
		
		// The bar is checked before it grows. On a 240-wide screen it is drawn at 0, 10 and so on
		// up to 250 pixels, and on that 26th paint loading turns false, so the stage below is
		// drawn in the same call.
		if(loading)
		{

			g.setColor(0,0,0);
			g.fillRect(0,0,CricketGameCanvas.screenWidth,CricketGameCanvas.screenHeight);
			g.setColor(255,255,255);

			game.gameData.drawText(g,"Loading",
			CricketGameCanvas.screenWidth/2,
			CricketGameCanvas.screenHeight*3/4-ScoreStore.font.getHeight()/4,
			5,1,0,1);

			// The bar is loadProgress pixels wide and 10 pixels tall, placed at three quarters of
			// the screen height.
			g.fillRect(0,CricketGameCanvas.screenHeight*3/4,loadProgress,10);

			if(loadProgress>CricketGameCanvas.screenWidth)
			{
				
				loading=false;loadProgress=0;
			}
			else
			{
				
				loadProgress+=10;
			}
		}
		if(menuStage==0&&loading==false)
		{
			game.gameData.drawText(g,"SELECT YOUR TEAM",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +ScoreStore.font.getHeight()/4,
			5,1,0,1);
			g.drawImage(CricketGameCanvas.teamImage,CricketGameCanvas.screenWidth/2,(CricketGameCanvas.screenHeight/2)-CricketGameCanvas.teamImage.getHeight(),Graphics.HCENTER|Graphics.VCENTER);
			CricketGameCanvas.teamSprite.setFrame(selectedIndex);
			CricketGameCanvas.teamSprite.setPosition(CricketGameCanvas.screenWidth/2 - CricketGameCanvas.teamSprite.getWidth()/2,CricketGameCanvas.screenHeight/2);
			CricketGameCanvas.teamSprite.paint(g);
			g.setColor(255,255,0);
			// The highlight starts at a quarter of the screen width, is shifted right by
			// selectorOffset and back by a twelfth of teamImage's width.
			g.drawRect((CricketGameCanvas.screenWidth/4+selectorOffset)-(CricketGameCanvas.teamImage.getWidth()/12),(CricketGameCanvas.screenHeight/2)-CricketGameCanvas.teamImage.getHeight()*3/2,CricketGameCanvas.teamImage.getWidth()/4,CricketGameCanvas.teamImage.getHeight());
			g.drawImage(CricketGameCanvas.leftImage,0,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.LEFT);
			g.drawImage(CricketGameCanvas.rightImage,CricketGameCanvas.screenWidth,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.RIGHT);
			g.drawImage(CricketGameCanvas.okImage,CricketGameCanvas.screenWidth/2,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset-CricketGameCanvas.okImage.getHeight(),
			Graphics.HCENTER|Graphics.VCENTER);
		}
		else if(menuStage==1&&loading==false)
		{
			game.gameData.drawText(g,"SELECT OPPONENT TEAM",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +ScoreStore.font.getHeight()/4,
			5,1,0,1);
			g.drawImage(CricketGameCanvas.teamImage,CricketGameCanvas.screenWidth/2,(CricketGameCanvas.screenHeight/2)-CricketGameCanvas.teamImage.getHeight(),(Graphics.HCENTER)|(Graphics.VCENTER));

			CricketGameCanvas.opponentSprite.setFrame(selectedIndex);
			CricketGameCanvas.opponentSprite.setPosition(CricketGameCanvas.screenWidth/2 - CricketGameCanvas.teamSprite.getWidth()/2,CricketGameCanvas.screenHeight/2);
			CricketGameCanvas.opponentSprite.paint(g);

			// Marks the team already taken as the player's side; handleKey refuses that team as
			// the opponent.
			if((selectedIndex+1)==game.playerTeam)
			{
				g.drawImage(CricketGameCanvas.selectedImage,CricketGameCanvas.screenWidth/2 - CricketGameCanvas.teamSprite.getWidth()/2,CricketGameCanvas.screenHeight/2,(Graphics.TOP)|(Graphics.LEFT));
			}
			g.setColor(255,255,0);
			g.drawRect((CricketGameCanvas.screenWidth/4+selectorOffset)-(CricketGameCanvas.teamImage.getWidth()/12),(CricketGameCanvas.screenHeight/2)-CricketGameCanvas.teamImage.getHeight()*3/2,CricketGameCanvas.teamImage.getWidth()/4,CricketGameCanvas.teamImage.getHeight());
			g.drawImage(CricketGameCanvas.leftImage,0,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.LEFT);
			g.drawImage(CricketGameCanvas.rightImage,CricketGameCanvas.screenWidth,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.RIGHT);
			g.drawImage(CricketGameCanvas.okImage,CricketGameCanvas.screenWidth/2,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset-CricketGameCanvas.okImage.getHeight(),
			Graphics.HCENTER|Graphics.VCENTER);
		}
		else if(menuStage==2&&loading==false)
		{
			 // Stored teams are 1-based, so subtracting 1 gives the sprite frame.
			 CricketGameCanvas.teamSprite.setFrame(game.playerTeam-1);
			 

			 CricketGameCanvas.teamSprite.setPosition(CricketGameCanvas.screenWidth/2 - CricketGameCanvas.teamSprite.getWidth()/2,50 - CricketGameCanvas.bottomOffset+(CricketGameCanvas.teamSprite.getHeight()/2));
			 CricketGameCanvas.teamSprite.paint(g);
		
			 game.gameData.drawText(g,"VS",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +CricketGameCanvas.teamSprite.getHeight()+ScoreStore.font.getHeight()/4+(CricketGameCanvas.teamSprite.getHeight()/2),
			5,1,0,1);            
			 CricketGameCanvas.opponentSprite.setFrame(game.opponentTeam-1);	
			 CricketGameCanvas.opponentSprite.setPosition(CricketGameCanvas.screenWidth/2 - CricketGameCanvas.teamSprite.getWidth()/2,50 - CricketGameCanvas.bottomOffset+CricketGameCanvas.teamSprite.getHeight()
			 +(ScoreStore.font.getHeight()/2)+(CricketGameCanvas.teamSprite.getHeight()/2));
			 CricketGameCanvas.opponentSprite.paint(g);

			game.gameData.drawText(g,"SELECT OVERS",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +2*CricketGameCanvas.teamSprite.getHeight()+ScoreStore.font.getHeight()/2+CricketGameCanvas.teamSprite.getHeight(),
			5,1,0,1);

			// The overs label follows handleKey's formula: indices 0 to 3 show 5 to 20.
			if(selectedIndex==0)
			{
				game.gameData.drawText(g,"5",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +2*CricketGameCanvas.teamSprite.getHeight()+2*ScoreStore.font.getHeight()/2+CricketGameCanvas.teamSprite.getHeight(), 
				5,1,0,1);
			}
			else if(selectedIndex==1)
			{
				game.gameData.drawText(g,"10",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +2*CricketGameCanvas.teamSprite.getHeight()+2*ScoreStore.font.getHeight()/2+CricketGameCanvas.teamSprite.getHeight(), 
			5,1,0,1);
			}

			else if(selectedIndex==2)
			{
				game.gameData.drawText(g,"15",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset + 2*CricketGameCanvas.teamSprite.getHeight()+2*ScoreStore.font.getHeight()/2 + CricketGameCanvas.teamSprite.getHeight(), 
			5,1,0,1);
			}
			else if(selectedIndex==3)
			{
				game.gameData.drawText(g,"20",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +2*CricketGameCanvas.teamSprite.getHeight()+2*ScoreStore.font.getHeight()/2 + CricketGameCanvas.teamSprite.getHeight(), 
			5,1,0,1);
			}
			
		    g.drawImage(CricketGameCanvas.leftImage,0,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.LEFT);		
			g.drawImage(CricketGameCanvas.rightImage,CricketGameCanvas.screenWidth,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.RIGHT);
			g.drawImage(CricketGameCanvas.okImage,CricketGameCanvas.screenWidth/2,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset-CricketGameCanvas.okImage.getHeight(),
			Graphics.HCENTER|Graphics.VCENTER);
		}
		else if(menuStage==3&&loading==false)
		{
			game.gameData.drawText(g,"SELECT GROUND",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +ScoreStore.font.getHeight()/4,
			5,1,0,1);
			CricketGameCanvas.groundSprite.setFrame(selectedIndex);
			CricketGameCanvas.groundSprite.setPosition(CricketGameCanvas.screenWidth/2 - CricketGameCanvas.groundSprite.getWidth()/2,50 - CricketGameCanvas.bottomOffset+(CricketGameCanvas.groundSprite.getHeight()/2));
			CricketGameCanvas.groundSprite.paint(g);
			g.setColor(255,255,0);
			g.drawImage(CricketGameCanvas.leftImage,0,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.LEFT);		
			g.drawImage(CricketGameCanvas.rightImage,CricketGameCanvas.screenWidth,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.RIGHT);
			g.drawImage(CricketGameCanvas.okImage,CricketGameCanvas.screenWidth/2,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset-CricketGameCanvas.okImage.getHeight(),
			Graphics.HCENTER|Graphics.VCENTER);
		}
		else if(menuStage==4&&loading==false)
		{
			game.gameData.drawText(g,"SELECT TOSS",
			CricketGameCanvas.screenWidth/2,
			50 - CricketGameCanvas.bottomOffset +ScoreStore.font.getHeight()/4,
			5,1,0,1);

			// Even indices show toss frame 0 and odd ones frame 1, matching INNINGS_ONE and
			// INNINGS_TWO in handleKey.
			if(selectedIndex%2==0)
			{
				CricketGameCanvas.tossSprite.setFrame(0);
			}
			else
			{
				CricketGameCanvas.tossSprite.setFrame(1);
			}

			CricketGameCanvas.tossSprite.setPosition(CricketGameCanvas.screenWidth/2 - CricketGameCanvas.groundSprite.getWidth()/2,50 - CricketGameCanvas.bottomOffset+(CricketGameCanvas.groundSprite.getHeight()/2));
			CricketGameCanvas.tossSprite.paint(g);

			g.drawImage(CricketGameCanvas.leftImage,0,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.LEFT);		
			g.drawImage(CricketGameCanvas.rightImage,CricketGameCanvas.screenWidth,CricketGameCanvas.screenHeight/2,
			Graphics.TOP|Graphics.RIGHT);
			g.drawImage(CricketGameCanvas.okImage,CricketGameCanvas.screenWidth/2,CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset-CricketGameCanvas.okImage.getHeight(),
			Graphics.HCENTER|Graphics.VCENTER);

		}
		
	// Keeps the highlight within four slots. With a 200-wide teamImage the step is 50 and the
	// limit 150, so moving right from 150 to 200 returns to slot 0, and moving left from 0 to -50
	// jumps to 150 and index 3.
	if(selectorOffset>(CricketGameCanvas.teamImage.getWidth()*3/4))
	{
		selectedIndex=0;
		selectorOffset=0;
	}
	else if(selectorOffset<0)
	{
		selectorOffset=(CricketGameCanvas.teamImage.getWidth()*3/4);
		selectedIndex=3;
	}
	}

/**
 * Asks the platform to open AdBanner.bottomAdLink; any exception from platformRequest is dropped
 * and the screen stays as it is.
 */
private void openUrl() 
    {
        try 
        {
        	game.midlet.platformRequest(AdBanner.bottomAdLink);
        } 
        catch(Exception e) 
        {
        }
    }


	public final void handleKey(int key)
	{
	switch (key) 
     {
        // Up and down only move cursor, wrapping between minCursor and maxCursor.
        case -1:// up
            if (--cursor < minCursor)
            { cursor = maxCursor;}
            break;
        case -2: // down
            if (++cursor > maxCursor)
            { cursor = minCursor; }
            break;
        // Left shifts the highlight back one slot and steps selectedIndex down, wrapping from 0 to
        // 3.
        case -3:
		selectorOffset-=(CricketGameCanvas.teamImage.getWidth()/4);
			if(selectedIndex<=0)
			{
			selectedIndex=3;	
			}
			else
			{
			selectedIndex--;			
			}
		break;
		// Right steps selectedIndex up, wrapping from 3 to 0.
		case -4:
			selectorOffset+=(CricketGameCanvas.teamImage.getWidth()/4);
			if(selectedIndex>2)
			{
			selectedIndex=0;				
			}
			else
			{
			selectedIndex++;
			}
		break;
		// With cursor at 0 or baseLimit+1, OK opens the ad link instead of confirming; any other
		// cursor value confirms the current stage.
		case -5:
			if(cursor == 0)
            {
                openUrl();
            }
            else if (cursor == (baseLimit+1))
            {
                openUrl();
            }
			else{
				if(menuStage==0)
				{
					// Team numbers are selectedIndex+1, so they run from 1 to 4.
					game.playerTeam=selectedIndex+1;
					System.out.println("Actor Contrty"+game.playerTeam );
					loading=true;menuStage++;
				}
				else if(menuStage==1)
				{
					// Picking the player's own team as opponent leaves the stage unchanged.
					if((selectedIndex+1)==game.playerTeam)
					{
					}
					else
					{						
						game.opponentTeam=selectedIndex+1;
						System.out.println("enemyContry Contrty"+game.opponentTeam);
						loading=true;menuStage++;
					}
				}
				else if(menuStage==2)
				{
					// Example: selectedIndex 2 gives 5*3 = 15 overs.
					game.totalOvers=oversPerStep*(selectedIndex+1);
					System.out.println("No Of OVers"+game.totalOvers);
					loading=true;menuStage++;
				}
				else if(menuStage==3)
				{
					game.matchGround=(selectedIndex+1);
					System.out.println("matchGround "+game.matchGround);
					loading=true;menuStage++;
				}
				else if(menuStage==4)
				{
					// At the last stage, toss parity picks the batting side, then the canvas
					// leaves the menu for STATE_GAME and loads sprites; menuStage stays at 4.
					if(selectedIndex%2==0)
					{
						game.battingSide=game.INNINGS_ONE;
					}
					else
					{
						game.battingSide=game.INNINGS_TWO;
					}
					loading=true;
					CricketGameCanvas.gameState=CricketGameCanvas.STATE_GAME;
					game.loadSprites();
				}
			}
			break;
	}	
	
	}

public final void handlePointer(int x,int y)
{
// A touch at the left edge, within one arrow height above or below mid-screen, acts as key -3.
if(x>0&&x<CricketGameCanvas.leftImage.getWidth()&&y>CricketGameCanvas.screenHeight/2-CricketGameCanvas.rightImage.getHeight()&&y<CricketGameCanvas.screenHeight/2+CricketGameCanvas.rightImage.getHeight())
{
	handleKey(-3);
}
else if(x>CricketGameCanvas.screenWidth-CricketGameCanvas.rightImage.getWidth()&&y>CricketGameCanvas.screenHeight/2-CricketGameCanvas.rightImage.getHeight()&&y<CricketGameCanvas.screenHeight/2+CricketGameCanvas.rightImage.getHeight())
{
	// A band as wide as rightImage at the right edge, at the same height, acts as key -4.
	handleKey(-4);
}
else if((x>(CricketGameCanvas.screenWidth/2)-(CricketGameCanvas.leftImage.getWidth()/2))&&(x<(CricketGameCanvas.screenWidth/2)+(CricketGameCanvas.leftImage.getWidth()/2))&&y>CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset-(2*CricketGameCanvas.okImage.getHeight())&&y<CricketGameCanvas.screenHeight-50+CricketGameCanvas.bottomOffset)
{
	// The OK band is centred horizontally using leftImage's width and spans two okImage heights
	// above the bottom line. The press uses the current cursor, which is then set back to 1.
	handleKey(-5);
	cursor=1;
}
}
}
