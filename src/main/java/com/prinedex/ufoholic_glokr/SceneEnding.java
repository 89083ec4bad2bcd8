/*
 * Plays the game's ending sequence and then its credits on one cocos2d layer, driven by a tick
 * scheduled every 0.04 s. The shared UFO_GlovalVariable.endingState picks the mode: 0 runs
 * END_TickEnding, which scrolls four 480-wide full-screen sprites to the right through a page
 * state machine, and any other value runs END_CreditTick, which moves two credit animations and a
 * logo through pages. Once the ending reaches its last page, a touch releases the ending sprites,
 * marks the world cleared, unlocks an achievement, saves and starts the credits. In credit mode
 * any touch returns to the title scene.
 */
package com.prinedex.ufoholic_glokr;

import android.view.MotionEvent;
import android.view.View;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SceneEnding extends CCLayer 
{
	/**
	 * Ending frame counter: in page 0 it times the opening pause, and in page 2 it grows each tick
	 * and is added to the scroll step, so the scroll speeds up.
	 */
	int				cntEnding;
	/**
	 * Horizontal scroll offset in pixels; on each page change the code subtracts 480 or 4800 so
	 * that any overshoot carries into the next page.
	 */
	int				endingX;
	/**
	 * Ending page: 0 pause, 1 start image leaves, 2 looping scroll, 3 end image enters, 4 wait for
	 * a touch.
	 */
	int				pageEnding;
	/**
	 * Set only when page 3 finishes; touches in ending mode are ignored until then.
	 */
	boolean			canSkipEnding;
	
	/**
	 * Ticks spent on the current credit page; it is reset to 0 at every page change and
	 * incremented before the switch, so a page's first tick sees 1.
	 */
	int				cntCredit;
	String			strCredit = "Catch It! ver1.0.0\n\nProducer - Alex Kim / Sam Park\nProgramming - Alex Kim\nGraphics - Sam Park\nAudio/Sound - Echo Works";
	CCLabel 		lbCredit;
	/**
	 * Credit page 0 to 5; page 5 has no case, so the animations stop moving there.
	 */
	int				pageCredit;
	
	CCSprite 		sprCreditBackGround;
	CCSprite 		sprCreditLogo;
	
	CCSprite		sprEndStart;
	CCSprite		sprEndLoop1;
	CCSprite		sprEndLoop2;
	CCSprite		sprEndEnd;
	
	EF_Context	CTX;
	EF_Graphics	g;
	EF_Default	DEF;
	EF_Device	DVC;
	EF_Math		math;
	TAG_Stage	stage;
	TAG_World	world;
	TAG_Config	config;
	
	EF_Animation[] aniCredit;
	
	protected SceneEnding() 
	{
		// Android views must be changed on the UI thread, so the ad view is hidden through the
		// handler instead of from the game thread.
		UFO_GlovalVariable.mHandler.post(new Runnable() { public void run() 
		{
			UFO_GlovalVariable.adView.pause();
			UFO_GlovalVariable.adView.setVisibility( View.INVISIBLE );
		}});
		
		CTX = EF_Context.EF_GetContext();
		CTX.EF_ChangeScene(this);
		setIsTouchEnabled(true);
		g 		= EF_Graphics.EF_GetGraphics();
		DEF 	= EF_Default .EF_GetInstance();
		DVC		= EF_Device  .EF_GetInstance();
		math 	= EF_Math    .EF_GetInstance();
		
		stage	= TAG_Stage.GetStage();
		world	= TAG_World.GetWorld();
		config	= TAG_Config.GetConfig();
		
		// Slot 0 holds the front credit animation and slot 1 the second one; both are filled by
		// END_InitCredit and replaced page by page.
		aniCredit		= new EF_Animation[2];
		
		System.gc();
		
		// Intialize
		END_Initailize();
		
		// Tick
		schedule("tick", 0.04f);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneEnding();
		scene.addChild(layer);
		return scene;
	}
	
	@Override
	public void draw(GL10 gl) { }
	
    public void tick(float dt)
	{
		g.EF_NextAnimationGroup(0);
    	
    	if (UFO_GlovalVariable.endingState == 0) END_TickEnding();
    	else END_CreditTick();
	}
    
    public boolean ccTouchesBegan(MotionEvent event)
	{
		// Converts the touch to GL coordinates with the origin at bottom-left, and stores it as
		// the shared push point.
		CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.make( event.getX(), event.getY() ) );
		UFO_GlovalVariable.pushPoint = location;
		
		if (UFO_GlovalVariable.endingState == 0)
		{
			if (canSkipEnding)
			{
				// The ending sprites are released and nulled here, because END_TickEnding will no
				// longer run once endingState becomes 1.
				cntEnding = 0;
				g.EF_ReleaseCCSprite(sprEndLoop1); sprEndLoop1 = null;
				g.EF_ReleaseCCSprite(sprEndLoop2); sprEndLoop2 = null;
				g.EF_ReleaseCCSprite(sprEndStart); sprEndStart = null;
				g.EF_ReleaseCCSprite(sprEndEnd); sprEndEnd = null;
				canSkipEnding = false;
				UFO_GlovalVariable.endingState = 1;
				world.showEnding = false;
				world.allClear = true;
				
				config.UnlockAchievement(20);
				
				world.SaveWorld();
				
				// Must fill aniCredit before END_CreditTick runs, since page 0 reads aniCredit[0]
				// straight away.
				END_InitCredit();
			}
		}
		else if (UFO_GlovalVariable.endingState == 1)
		{
			// In credit mode a touch on any page, even before the credits finish, goes back to the
			// title.
			CCDirector.sharedDirector().replaceScene(SceneTitle.scene());
		}

		return true;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Credit Function
    ///////////////////////////////////////////////////////////////////////////////////////////////

    void END_CreditTick()
    {
    	cntCredit++;
    	
    	switch (pageCredit)
    	{
    	// 0 -> 1
    	case 0: 
    		// Page 0 waits for the opening animation in slot 0 to end, then swaps both slots for
    		// new animations.
    		if (g.EF_IsEndAnimation(aniCredit[0]))
    		{
    			g.EF_ReleaseAnimation(aniCredit[0]);
    			aniCredit[0] = g.EF_CreateAnimation(2, 15);
    			g.EF_FlipAnimation(aniCredit[0], 1);
    			g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.CX + 20, 10));
    			g.EF_SetAnimation(aniCredit[0], 2);
    			
    			g.EF_ReleaseAnimation(aniCredit[1]);
    			aniCredit[1] = g.EF_CreateAnimation(0, 2);
    			g.EF_SetPositionAnimation(aniCredit[1], CGPoint.ccp(CTX.CX + 108, 151));
    			g.EF_SetAnimation(aniCredit[1], 2);
    			
    			pageCredit = 1;
        		cntCredit = 0;
    		}
    		break;
    		
    	case 1:
    		// Slot 1 moves left 2 px per tick and drops 1 px per tick from y 151, held at 100.
    		// Example with CX 240: 348 - 2c < -10 first holds at c = 180.
    		if ((CTX.CX + 108) - (cntCredit * 2 ) < -10)
    		{
    			// Parks slot 1 at (-10, 100), which is where page 2 starts moving it from.
    			g.EF_SetPositionAnimation(aniCredit[1], CGPoint.ccp(-10, 100));
    			
    			g.EF_ReleaseAnimation(aniCredit[0]);
    			aniCredit[0] = g.EF_CreateAnimation(2, 30);
    			g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(-10, 10));
    			g.EF_SetAnimation(aniCredit[0], 2);
    			
    			pageCredit = 2;
        		cntCredit = 0;
    		}
    		else 
    		{
    			g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp( (CTX.CX + 20) - cntCredit * 2, 10) );
    			g.EF_SetPositionAnimation(aniCredit[1], CGPoint.ccp( (CTX.CX + 108) - cntCredit * 2, (151 - cntCredit < 100) ? 100 : 151 - cntCredit) );
    		}
    		break;
    		
    	// 2 -> 3
    	case 2:
    		// Both slots move right 2 px per tick, and slot 1 jitters by EF_GetRandom(-2, 3).
    		// Example with W 480: 2c - 50 > 664 first holds at c = 358.
    		if ((cntCredit * 2 - 50) > CTX.W + 184)
    		{
    			g.EF_ReleaseAnimation(aniCredit[0]);
    			aniCredit[0] = g.EF_CreateAnimation(2, 31);
    			g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.W + 10, 10));
    			g.EF_SetAnimation(aniCredit[0], 2);
    			
    			pageCredit = 3;
    			cntCredit = 0;
    			
    			// The 92x57 logo exists only from page 3 on; page 3 reads it on every tick.
    			sprCreditLogo = g.EF_CreateCCSprite(3, 3, g.EF_MakeRect(0, 0, 92, 57));
    		}
    		else
    		{
    			g.EF_SetPositionAnimation(aniCredit[1], CGPoint.ccp( (cntCredit * 2 - 10) + math.EF_GetRandom(-2, 3), 100 + math.EF_GetRandom(-2, 3) ) );
    			g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp( (cntCredit * 2 - 50), 10) );
    		}
    		break;
    	// 3 -> 4
    	case 3:
    		g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp( (CTX.W + 10) - (cntCredit * 4), 10) );
    		// The logo slides left 4 px per tick from W + 300 and stops at CX. With W 480 and CX
    		// 240 it stops at c = 135, before page 3 ends at c = 178 (490 - 4c < -220).
    		if (CTX.W + 300 - (cntCredit * 4) > CTX.CX)
    			sprCreditLogo.setPosition( CGPoint.ccp( CTX.W + 300 - (cntCredit * 4), CTX.CY - 20) );
    		else sprCreditLogo.setPosition( CGPoint.ccp( CTX.CX, CTX.CY - 20) );
    		
    		if (CTX.W + 10 - (cntCredit * 4) < -220)
			{
				g.EF_ReleaseAnimation(aniCredit[0]);
				aniCredit[0] = g.EF_CreateAnimation(2, 32);
				g.EF_SetAnimation(aniCredit[0], 2);
				
				pageCredit = 4;
				cntCredit = 0;
			}
    		break;
    	case 4:
    		// Stay  
    		if (cntCredit < 100)
    		{
    			// During ticks 1 to 99 the animation rises 1 px per tick from CY - 20 and is held
    			// at CY - 2 from c = 18 on.
    			if (CTX.CY - 20 + cntCredit < CTX.CY - 2)
    					g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.CX, CTX.CY - 20 + cntCredit) );
    			else g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.CX, CTX.CY - 2) );
    		}
    		else if (cntCredit == 100)
    		{
    			// At tick 100 the animation is swapped once at the held position, and ticks 101 to
    			// 125 keep it there.
    			g.EF_ReleaseAnimation(aniCredit[0]);
    			aniCredit[0] = g.EF_CreateAnimation(2, 28);
    			g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.CX, CTX.CY - 2) );
    			g.EF_SetAnimation(aniCredit[0], 2);
    		}
    		// Fall down
    		else if (cntCredit > 100 + 25)
    		{
    			// After tick 125 it falls 1 px per tick; CY + 123 - c < CY - 25 first holds at c =
    			// 149, and then the page moves to 5.
    			if (CTX.CY - 2 + (100 + 25) - cntCredit < CTX.CY - 25) 
    			{
    				pageCredit = 5;
    				cntCredit = 0;
    			}
    			else 
    				g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.CX, CTX.CY - 2 + (100 + 25) - cntCredit) );
    		}
    	}
    }
    
    void END_InitCredit()
    {
    	DVC.EF_PlayBGM(0, true);
    	
    	// BackGround
    	sprCreditBackGround = g.EF_CreateCCSprite(0, 35, g.EF_MakeRect(0, 0, 480, 320));
    	// Z order -1300 puts the background, and the label added at the same z, behind the other
    	// children.
    	g.EF_ReorderCCSprite(sprCreditBackGround, -1300);
    	sprCreditBackGround.setPosition(CGPoint.ccp(CTX.CX, CTX.CY));
		
    	// Initialize local variable
		cntCredit = 0;
		pageCredit = 0;
		
		// Credit letter
		lbCredit = CCLabel.makeLabel(strCredit, CGSize.make(400,240), CCLabel.TextAlignment.CENTER, UFO_GlovalVariable.fontContext[0], 15);
		// A top-centre anchor keeps the 400x240 text box centred, with its top edge 40 px below
		// the top of the screen.
		lbCredit.setAnchorPoint(CGPoint.ccp(0.5f,1.0f));
		lbCredit.setPosition(CGPoint.ccp(CTX.CX, CTX.H - 40)); 
		lbCredit.setColor(g.EF_MakeColor3B(0));
		CTX.curLayer.addChild(lbCredit, -1300);
		
		// Both credit animations start at (CX, 10); page 0 waits for slot 0 to end.
		aniCredit[0] = g.EF_CreateAnimation(2, 29);
		g.EF_SetPositionAnimation(aniCredit[0], CGPoint.ccp(CTX.CX, 10));
		g.EF_SetAnimation(aniCredit[0], 1);
		
		aniCredit[1] = g.EF_CreateAnimation(0, 26);
		g.EF_SetPositionAnimation(aniCredit[1], CGPoint.ccp(CTX.CX, 10));
		g.EF_SetAnimation(aniCredit[1], 1);
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Ending Function
    ///////////////////////////////////////////////////////////////////////////////////////////////
    
    void END_TickEnding()
    {
    	switch (pageEnding)
    	{
    	case 0:
    		cntEnding++;
    		// Greater than 25 means a pause of 26 ticks, about one second, before scrolling.
    		if (cntEnding > 25)
    		{
    			cntEnding = 0;
    			pageEnding = 1;
    		}
    		break;
    	case 1:
    		// The start image moves right 10 px per tick while loop 1 follows 480 px behind; after
    		// 48 ticks endingX is 480, and it carries 0 into page 2.
    		endingX += 10;
    		if (endingX >= 480)
    		{
    			pageEnding = 2;
    			endingX = endingX - 480;
    			
    			g.EF_ReleaseCCSprite(sprEndStart); sprEndStart = null;
    			sprEndLoop1.setPosition(CGPoint.ccp(CTX.CX + (endingX), CTX.CY));
    			sprEndLoop2.setPosition(CGPoint.ccp(CTX.CX - 480 + endingX, CTX.CY));
    		}
    		else {
    			sprEndStart.setPosition(CGPoint.ccp(CTX.CX + (endingX), CTX.CY));
    			sprEndLoop1.setPosition(CGPoint.ccp(CTX.CX - 480 + endingX, CTX.CY));
    		}
    		break;
    	case 2:
    		// The step grows by one each tick (10, 11, 12...). Starting from 0, the total passes
    		// 4800 after 89 ticks (4806), so page 3 starts with a carry of 6.
    		endingX += cntEnding + 10;
    		if (endingX >= 480 * 10)
    		{
    			pageEnding = 3;
    			endingX = endingX - 4800;
    			
    			sprEndLoop2.setPosition(CGPoint.ccp(CTX.CX + (endingX), CTX.CY));
    			sprEndEnd.setPosition(CGPoint.ccp(CTX.CX - 480 + endingX, CTX.CY));
    		}
    		else {
    			// The modulo 960 keeps the two loop images exactly 480 apart and wraps each one
    			// back behind the other. Example endingX 500: loop 2 sits at CX + 20 and loop 1 at
    			// CX - 460.
    			sprEndLoop1.setPosition(CGPoint.ccp(CTX.CX - 480 + (endingX + 480) % 960, CTX.CY));
    			sprEndLoop2.setPosition(CGPoint.ccp(CTX.CX - 480 + (endingX) % 960, CTX.CY));
    		}
    		cntEnding++;
    		break;
    	case 3:
    		// The end image slides in from the left while loop 2 leaves; at 480 the end image is
    		// centred and skipping is allowed.
    		endingX += 10;
    		if (endingX >= 480)
    		{
    			pageEnding = 4;
    			endingX = 0;
    			canSkipEnding = true;
    			
    			sprEndEnd.setPosition(CGPoint.ccp(CTX.CX + endingX, CTX.CY));
    		}
    		else {
    			sprEndLoop2.setPosition(CGPoint.ccp(CTX.CX + endingX, CTX.CY));
    			sprEndEnd.setPosition(CGPoint.ccp(CTX.CX - 480 + endingX, CTX.CY));
    		}
    		break;
    	}
    }
    
    void END_Initailize()
    {
    	// A nonzero state when the scene is built skips the ending and goes straight to the
    	// credits.
    	if (UFO_GlovalVariable.endingState == 0)
    	{
    		DVC.EF_PlayBGM(0, true);
    		
    		// Initialize member variables
    		canSkipEnding = false;
    		pageEnding = 0;
    		cntEnding = 0;
			endingX = 0;
			
    		// Initialize sprite
    		sprEndStart = g.EF_CreateCCSprite(8, 11, g.EF_MakeRect(0, 0, 480, 320));
    		// Z order 1 places the ending sprites in front; the credit background uses -1300.
    		g.EF_ReorderCCSprite(sprEndStart, 1);
    		sprEndStart.setPosition(CGPoint.ccp(CTX.CX, CTX.CY));
    		
    		sprEndLoop1 = g.EF_CreateCCSprite(8, 12, g.EF_MakeRect(0, 0, 480, 320));
    		g.EF_ReorderCCSprite(sprEndLoop1, 1);
    		sprEndLoop1.setPosition(CGPoint.ccp(CTX.CX - 480, CTX.CY));
    		
    		sprEndLoop2 = g.EF_CreateCCSprite(8, 13, g.EF_MakeRect(0, 0, 480, 320));
    		g.EF_ReorderCCSprite(sprEndLoop2, 1);
    		// The start image is centred and loop 1 and loop 2 wait 480 and 960 px to its left, so
    		// page 1 pulls them in behind it.
    		sprEndLoop2.setPosition(CGPoint.ccp(CTX.CX - 960, CTX.CY));
    		
    		sprEndEnd = g.EF_CreateCCSprite(8, 14, g.EF_MakeRect(0, 0, 480, 320));
    		g.EF_ReorderCCSprite(sprEndEnd, 1);
    		sprEndEnd.setPosition(CGPoint.ccp(CTX.CX - 480, CTX.CY));
    	}
    	else
    	{
    		END_InitCredit();
    	}
    }
}
