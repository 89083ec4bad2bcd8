/*
 * Runs a two-logo splash as a state machine ticked every 0.04 s. The first sprite is held, faded
 * out, and replaced by a second that is faded in, held and faded out, after which SceneTitle
 * replaces this scene. States advance in the order of the STA_ constants. cntLogo serves both as
 * the hold counter and as the opacity being faded.
 */
package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class SceneLogo extends CCLayer {
	
	final int STA_LOGO_PUBLISHER_STAY = 0;
	final int STA_LOGO_PUBLISHER_OUT = 1;
	final int STA_LOGO_DEVELOPER_IN = 2;
	final int STA_LOGO_DEVELOPER_STAY = 3;
	final int STA_LOGO_DEVELOPER_OUT = 4;
	
	EF_Context CTX;
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	
	CCSprite sprLogo;
	CCSprite sprPlayBeanLogo;
	CCSprite sprPrinedexLogo;
	
	
	int cntLogo;
	int stateLogo;
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneLogo();
		scene.addChild(layer);
		return scene;
	}
	
	protected SceneLogo() {
		CTX = EF_Context.EF_GetContext();
		EF_Context.EF_GetContext().EF_ChangeScene(this);
		setIsTouchEnabled(true);
		g = EF_Graphics.EF_GetGraphics();
		DEF = EF_Default.EF_GetInstance();

		LGO_Initailize();
		schedule("tick", 0.04f);
	}
	
	@Override
	public void draw(GL10 gl) {
		// White background under both logos.
		g.EF_SetColor(gl, 0xffffff);
		g.EF_FillRect(gl, g.EF_MakeRect(0, 0, CTX.W, CTX.H));
	}
	
	public void tick(float dt) {
		if(stateLogo==STA_LOGO_PUBLISHER_STAY){
			// The hold lasts 26 ticks, about 1 s; resetting to 255 starts the fade from full
			// opacity.
			cntLogo++;
			if(cntLogo>25){
				cntLogo = 255;
				stateLogo = STA_LOGO_PUBLISHER_OUT;
			}
		}else if(stateLogo==STA_LOGO_PUBLISHER_OUT){
			// Steps run 255, 245 … 5; reaching -5 ends the fade, and the counter is clamped to 0
			// for the fade-in.
			cntLogo -= 10;
			if(cntLogo<0){
				cntLogo = 0;
				stateLogo = STA_LOGO_DEVELOPER_IN;
				CTX.curLayer.removeChild(sprPlayBeanLogo, true);
				sprPlayBeanLogo = null;
				// Starts transparent so the next state can fade it in.
				sprPrinedexLogo = CCSprite.sprite("Default_1.png");
				sprPrinedexLogo.setPosition(CGPoint.ccp(CTX.CX, CTX.CY));
				sprPrinedexLogo.setOpacity(0);
				CTX.curLayer.addChild(sprPrinedexLogo);
			}else{
				sprPlayBeanLogo.setOpacity( cntLogo );
			}
		}else if(stateLogo==STA_LOGO_DEVELOPER_IN){
			// Steps run 0, 10 … 250; at 260 the count passes 255, so opacity is set to exactly 255
			// and the counter is reset to 0 for the hold.
			cntLogo+= 10;
			if(cntLogo>255){
				cntLogo = 0;
				stateLogo = STA_LOGO_DEVELOPER_STAY;
				sprPrinedexLogo.setOpacity( 255 );
			}else{
				sprPrinedexLogo.setOpacity( cntLogo );
			}
		}else if(stateLogo==STA_LOGO_DEVELOPER_STAY){
			cntLogo++;
			if(cntLogo>25){
				cntLogo = 255;
				stateLogo = STA_LOGO_DEVELOPER_OUT;
			}
		}else if(stateLogo==STA_LOGO_DEVELOPER_OUT){
			cntLogo -= 10;
			// Once the second logo has faded, it is removed and SceneTitle takes over.
			if(cntLogo<0){
				cntLogo = 0;
				CTX.curLayer.removeChild(sprPrinedexLogo, true);
				sprPrinedexLogo = null;
				CCDirector.sharedDirector().replaceScene(SceneTitle.scene());
			}else{
				sprPrinedexLogo.setOpacity( cntLogo );
			}
		}
	}
	
	public void LGO_Initailize() {
		
		stateLogo = STA_LOGO_PUBLISHER_STAY;
		
		cntLogo = 0;
		// Added at the sprite's default full opacity, so the first hold shows it at once; it is
		// rotated 270 degrees.
		sprPlayBeanLogo = CCSprite.sprite("Default.png");
		sprPlayBeanLogo.setPosition(CGPoint.ccp(CTX.CX, CTX.CY));
		sprPlayBeanLogo.setRotation( 270.0f );
		addChild(sprPlayBeanLogo );
	}
}
