package com.prinedex.ufoholic_glokr;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import com.prinedex.engine.EF_Number;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class SceneGame extends CCLayer
{
    GL10    gl;
    
    EF_Frame frmCommander;
    
    UFO_Abductor curAbductor;
    
    /*
     * Global objects
     */
    EF_Context   CTX;
    EF_Graphics  g;
    EF_Default   DEF;
    EF_Device    DVC;
    EF_Math      math;
    
    /*
     * Status flags
     */
    boolean isSpeedUp;
    
    boolean isTimeWarp;
    
    /*
     * Record Data
     */
    TAG_Stage stage;
    
    TAG_World world;
    
    final int[][] HOLE_LEVEL_TYPE;
    
    final int[] basicColor;
    
    /*
     * Ufo objects
     */
    UFO_Abductor[] abductors;
    
    UFO_Hole[] holes;
    
    UFO_Balloon[] balloons;
    
    UFO_Umbrella[] umbrellas;
    
    UFO_Human[]  humans;
    
    UFO_Coin[] coins;
    
    UFO_Lander[] landers;

    UFO_Shout[] shouts;
    
    boolean isClocking;
    
    final CGPoint[] POINT_HOLE;
    
    void UFO_CollideAbductor(UFO_Abductor abductor) {
		// no collision while speed up or clocking
        if(this.isSpeedUp != true && this.isClocking != true) {
            // obstacles are checked only without time warp
            if(this.isTimeWarp == false) {
                // set warning to abductors
                boolean warning = false;
                
                // check abductors
                for(int i=0; i<20; i++) {
                    if(this.abductors[i].enable == false || abductor == this.abductors[i])
                        continue;
                    
                    // collide to other abductors
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.abductors[i].curPoint,
                           10.0f) == true) {
                           
                       this.UFO_DestroyAbductor(abductor);
                       this.UFO_DestroyAbductor(this.abductors[i]);
                       
                       // se
                       this.DVC.EF_PlayEffect(14, false);
                       
                       // add score
                       this.UFO_AddScore(-1);
                       
                       // lost heart
                       this.UFO_LostHeart();
                       
                       this.UFO_PlayEarthquake(20, 0);
                       this.UFO_PlayEarthquake(20, 1);
                       
                       break;
                    } else if(this.DEF.EF_CollideCircleToCircle(
                                 abductor.curPoint,
                                 40.0f,
                                 this.abductors[i].curPoint,
                                 40.0f) == true) {
                          
                       warning = true;
                    }
                }
                
                if(warning  == true) {
                    abductor.sprWarning.setVisible(true);
                } else {
                    abductor.sprWarning.setVisible(false);
                }
                
                // collide to landers
                for(int i=0; i<20; i++) {
                    if(this.landers[i].enable != true)
                        continue;
                    
                    // collide to lander
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.landers[i].curPoint,
                           10.0f) == true) {
                       
                       for(int j=0; j<7; j++)
                           this.UFO_CloseHole(this.holes[j]);
                       
                       this.UFO_DestroyAbductor(abductor);
                       
                       // se
                       this.DVC.EF_PlayEffect(14, false);
                       
                       // add score
                       this.UFO_AddScore(-1);
                       
                       // lost heart
                       this.UFO_LostHeart();
                       
                       this.UFO_PlayEarthquake(20, 0);
                       this.UFO_PlayEarthquake(20, 1);
                    }
                }
                
                // collide to umbrella
                for(int i=0; i<20; i++) {
                    if(this.umbrellas[i].enable != true)
                        continue;
                    
                    // collide to umbrella
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.umbrellas[i].curPoint,
                           11.0f) == true) {
                       
                       this.UFO_DestroyAbductor(abductor);
                       
                       // se
                       this.DVC.EF_PlayEffect(14, false);
                       
                       // add score
                       this.UFO_AddScore(-1);
                       
                       // lost heart
                       this.UFO_LostHeart();
                       return;
                    }
                }
                
                // collide to balloons
                for(int i=0; i<20; i++) {
                    if(this.balloons[i].enable != true || this.balloons[i].isBoom == true)
                        continue;
                    
                    // collide to balloon
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.balloons[i].curPoint,
                           11.0f) == true) {
                       
                       this.UFO_ErrorAbductor(abductor);
                       this.UFO_BurstBalloon(this.balloons[i]);
                       return;
                    }
                }
                
                // collide to shouts
                for(int i=0; i<40; i++) {
                    if(this.shouts[i].enable != true)
                        continue;
                    
                    // collide to scream
                    if(this.DEF.EF_CollideCircleToCircle(
                           abductor.curPoint,
                           10.0f,
                           this.shouts[i].curPoint,
                           10.0f) == true) {
                       
                       // get spdPenalty
                       abductor.human.spdPenalty = 1;
                       
                       this.UFO_EmoteHuman(abductor.human, 5, 1);
                       this.UFO_SetPhaseHuman(abductor.human, 3);
                       
                       shouts[i].enable = false;
                       shouts[i].sprite.setVisible(false);
                       return;
                    }
                }
            } else {
                abductor.sprWarning.setVisible(false);
            }
            
            // collide to balloon
            for(int i=0; i<20; i++) {
                if(abductor.type != 2 || this.balloons[i].enable != true || this.balloons[i].isBoom == true)
                    continue;
                
                // collide to balloon
                if(this.DEF.EF_CollideCircleToCircle(
                       abductor.curPoint,
                       100.0f,
                       this.balloons[i].curPoint,
                       100.0f) == true) {
                   
                   this.UFO_SetLaser(abductor, this.balloons[i]);
                   return;
                }
            }
            
            // collide to coins
            for(int i=0; i<50; i++) {
                if(this.coins[i].enable != true || this.coins[i].type != 0 || this.coins[i].phase == 3)
                    continue;
                
                // collide to coin
                if(this.DEF.EF_CollideCircleToCircle(
                       abductor.curPoint,
                       10.0f,
                       this.coins[i].curPoint,
                       11.0f) == true)
                    this.UFO_GainCoin(this.coins[i]);
                else if(abductor.type == 3
                        && this.coins[i].enable == true && this.coins[i].type == 0 && this.coins[i].phase != 3
                   		&& this.DEF.EF_CollideCircleToCircle(abductor.curPoint, 100.0f, this.coins[i].curPoint, 100.0f) == true) {
                	this.coins[i].desPoint.x = abductor.curPoint.x;
                    this.coins[i].desPoint.y = abductor.curPoint.y;
                    this.coins[i].phase = 2;
                }
             
            }
        }
	}
    
    void UFO_FallDeadLine(UFO_Abductor abductor) {
        // check enable & if abductor left the field vertically
		if(abductor.enable == true && (abductor.curPoint.y < 0.0f || abductor.curPoint.y > 320.0f)) {
            if(abductor.phase == 1 || abductor.phase == 4) {
                abductor.human.cntPhase--;
                
                if(abductor.curPoint.y < 0.0f)
                    // sleep human
                    this.UFO_SleepHuman(abductor.human);
                else
                    this.UFO_SetPhaseHuman(abductor.human, 8);
                
                abductor.human = null;
            }
            
            if(abductor.curPoint.y < 0.0f)
                // down ground
                this.UFO_PlayEarthquake(15, 0);
            else
                // up ground
                this.UFO_PlayEarthquake(15, 1);
            
            this.UFO_SleepAbductor(abductor);
		}
	}
    
    void UFO_DrawCollRectAbductor_DBG(){
    	for(int i=0; i<20; i++) {
            // check enable for rendering
            if(this.abductors[i].enable == true) {
               this.g.EF_SetColor(this.gl, (255<<16) | 255<<8);
               this.g.EF_DrawCircle(this.gl, this.abductors[i].curPoint, 10.0f);
               
               this.g.EF_SetColor(this.gl, 255<<8);
               this.g.EF_DrawRect(this.gl, CGRect.make(this.abductors[i].curPoint.x - 20.0f,
                                             this.abductors[i].curPoint.y - 40.0f,
                                             40.0f,
                                             60.0f));
               
               this.g.EF_DrawCircle(this.gl, this.abductors[i].curPoint, 40);
            }
        }
    }
	
    /*
     * Subroutines for link
     */
    
    void UFO_LinkAbductor(UFO_Abductor parent, UFO_Abductor child) {
        boolean existStar = false;
        
        // check color matched
        if(parent.color != child.color)
            return;
        
        // set link
        child.isLink = true;
        
        this.UFO_UnlinkChild(parent);
       
        // relations
        parent.child = child;
        child.parent = parent;
        
        // check phase
        if(parent.phase == 4)
            this.UFO_ComebackAbductor(child, parent.hole);
        
        // remove link effect sprite & create new effect sprite
        child.cntLink = 0;
        this.g.EF_ReleaseCCSprite(child.sprLink);
        child.sprLink = this.g.EF_CreateCCSprite(
                                                    0,
                                                    10,
	                                                CGRect.make(27.0f, 60.0f, 22.0f, 9.0f));
        this.g.EF_ReorderCCSprite(child.sprLink, -798);
        child.sprLink.setOpacity(0);
        child.sprLink.setPosition(CGPoint.make(child.curPoint.x,
                                               child.curPoint.y + 15.0f));
        
        // check status of up line
        UFO_Abductor startAbductor = child;
        
        do {
            // if star exist, it means that line will be star
            if(startAbductor.type == 1)
                existStar = true;
            
            // stop at the first human with a speed penalty
            if(startAbductor.human.spdPenalty != 0) {
            	break;
            }
            
            startAbductor = startAbductor.child;
        }while(startAbductor != child && startAbductor != null);
        
        // link is star, set link type to star
        if(existStar == true) {
            UFO_Abductor endAbductor = parent;
            
            do {
                endAbductor.human.spdPenalty = 0.0f;
                this.UFO_EmoteHuman(endAbductor.human, 4, 1);
                this.UFO_SetPhaseHuman(endAbductor.human, 3);
                endAbductor = endAbductor.parent;
            }while(endAbductor != parent && endAbductor != null);
          
            return;
        }
        
        // check status of down line
        startAbductor = parent;
        
        while(startAbductor != null && startAbductor.enable) {
            // if star exist, it means that line will be star
            if(startAbductor.type == 1)
                existStar = true;
            
            // stop at the first human with a speed penalty
            if(startAbductor.human.spdPenalty != 0) {
                break;
            }
            
            startAbductor = startAbductor.parent;
            
            if(startAbductor == parent)
                break;
        }

        // link is star, set link type to star
        if(existStar == true) {
            UFO_Abductor endAbductor = child;
            
            do {
                endAbductor.human.spdPenalty = 0.0f;
                this.UFO_EmoteHuman(endAbductor.human, 4, 1);
                this.UFO_SetPhaseHuman(endAbductor.human, 3);
                
                endAbductor = endAbductor.child;
                
            }while(endAbductor != child && endAbductor != null);
        }
    }
    
    void UFO_LinkHole(UFO_Hole hole, UFO_Abductor abductor) {
       if(hole.curAbductor != null) {
          this.UFO_UnlinkParent(hole.curAbductor);
          this.UFO_CancleComebackAbductor(hole.curAbductor);
          
          if(this.curAbductor != hole .curAbductor)
              this.UFO_InitNodes(hole.curAbductor);
       }
       
       if(hole.color == 0) {
           hole.color = abductor.human.color;
           frmCommander.frameModules[hole.index+22].sprite.setColor(g.EF_MakeColor3B(basicColor[hole.color]));
       }
       
       // link abductor to hole
       hole.curAbductor = abductor;
       abductor.isLink = true;
       abductor.parent = null;
       
       abductor.cntLink = 0;
       this.g.EF_ReleaseCCSprite(abductor.sprLink);
       abductor.sprLink = this.g.EF_CreateCCSprite(
                                                    0,
                                                    10,
                                                    CGRect.make(106.0f, 2.0f, 22.0f, 9.0f));
       
       this.g.EF_ReorderCCSprite(abductor.sprLink, -798);
       abductor.sprLink.setOpacity(0);
       abductor.sprLink.setPosition(CGPoint.make(abductor.curPoint.x,
                                                 abductor.curPoint.y + 15.0f));
       
}
    
    void UFO_UnlinkAbductor(UFO_Abductor abductor) {
        if(abductor.child != null) {
            abductor.child.parent = null;
            abductor.child = null;
        }
        
        if(abductor.parent != null) {
            abductor.parent.child = null;
            abductor.parent = null;
        }
    }
    
    void UFO_UnlinkParent(UFO_Abductor abductor){
        if(abductor.isLink == true) {
            abductor.isLink = false;
            
            // remove link effect sprite & create new effect sprite
            this.g.EF_ReleaseCCSprite(abductor.sprLink);
            abductor.sprLink = this.g.EF_CreateCCSprite(
                                                        0,
                                                        10,
                                                        CGRect.make(27.0f, 78.0f, 32.0f, 9.0f));
            abductor.cntLink = 0;

            
            this.g.EF_ReorderCCSprite(abductor.sprLink, -798);
            abductor.sprLink.setOpacity(0);
            abductor.sprLink.setPosition(CGPoint.make(abductor.curPoint.x,
                                                      abductor.curPoint.y + 15.0f));
            
            if(abductor.parent != null) {
                // check phase
                if(abductor.parent.phase == 4)
                    this.UFO_CancleComebackAbductor(abductor);
                
                abductor.parent.child = null;
                abductor.parent = null;
            }
        }
        
    }
    
    void UFO_UnlinkChild(UFO_Abductor abductor) {
        if(abductor.child != null) {
            // check phase
            if(abductor.phase == 4)
                this.UFO_CancleComebackAbductor(abductor.child);
            
            // remove link effect sprite & create new effect sprite
            this.g.EF_ReleaseCCSprite(abductor.child.sprLink);
            abductor.child.sprLink = g.EF_CreateCCSprite(
                                                                0,
                                                                10,
                                                                CGRect.make(106.0f, 23.0f, 32.0f, 9.0f));
            abductor.child.cntLink = 0;
            abductor.child.isLink = false;
            
            this.g.EF_ReorderCCSprite(abductor.child.sprLink, -798);
            abductor.child.sprLink.setOpacity(0);
            abductor.child.sprLink.setPosition(CGPoint.make(abductor.curPoint.x,
                                                            abductor.curPoint.y + 15.0f));
            
            abductor.child.parent = null;
            abductor.child = null;
        }
    }
    
    /*
     * Subroutines for Holes
     */
    
    void UFO_OpenMegaHole(int index) {
        for(int i=0; i<7; i++) { 
           if(holes[i].color == 0 || holes[i].openMegaHole == true)
               continue;
           
           // reset timer of other colored holes
           holes[i].holeTimer = 0;
           holes[i].cntOpenHole = 9999;

        }
        
        holes[index].holeTimer = 0;
        holes[index].cntOpenHole = 0;
        holes[index].openMegaHole = true;
        
        if(holes[index].holeType == 4)
            holes[index].holeType = 0;
        
    }

    
    void UFO_OpenRainbowGate(int index) {
        for(int i=0; i<7; i++) {
            if(holes[i].holeType == 4)
                holes[i].holeType = 0;

            if(holes[i].holeType == 0 || holes[i].cntAbductor == 0) {
        		holes[i].holeTimer = 0;
                holes[i].cntOpenHole = 0;
                holes[i].openMegaHole = true;
            }
        }
    }
    
    
    void UFO_SetScaleYNumber(EF_Number number, float sY) {
        for(int i=0; i<number.lenCipher; i++)
            number.sprNumber[i].setScaleY(sY);
     
    }
    
    void UFO_SetColorNumber(EF_Number number, ccColor3B color) {
        for(int i=0; i<number.lenCipher; i++)
            number.sprNumber[i].setColor(color);
    }
    
    void UFO_InitHole() {
        // setup holes
        for(int i=0; i<7; i++) {
            // set rule
            if(this.stage.rule == 0)
               holes[i].holeType = HOLE_LEVEL_TYPE[this.world.levelItem[1]][i];
            else if(this.stage.rule == 1)
               holes[i].holeType = HOLE_LEVEL_TYPE[this.world.levelItem[6]][i];
            
            holes[i].index = i;
            holes[i].chain = 0;
            holes[i].cntOpenHole = 0;
            holes[i].cntAbductor = 0;
            holes[i].curAbductor = null;
            holes[i].openMegaHole = false;
            
            holes[i].cntCombo = 0;
            
            if(this.stage.rule == 0 || this.stage.rule == 2) {
                switch(holes[i].holeType) {
                    case 0 : 
                    case 4 :
                        frmCommander.frameModules[i+8].sprite.setVisible(true);
                        frmCommander.frameModules[i+22].sprite.setVisible(false);
                        frmCommander.frameModules[i+15].sprite.setVisible(false);
                        break;
                    case 1 :
                        frmCommander.frameModules[i+8].sprite.setVisible(false);
                        frmCommander.frameModules[i+22].sprite.setVisible(true);
                        frmCommander.frameModules[i+15].sprite.setVisible(false);
                        break;
                }
          
                // hole
                holes[i].rect = CGRect.make(frmCommander.point.x + (frmCommander.frameModules[i+22].point.x),
                                                 frmCommander.point.y + (frmCommander.frameModules[i+22].point.y) - 30.0f,
	                                             48.0f,
	                                             30.0f);
                
                
                holes[i].curPoint = CGPoint.make(
                        (holes[i].rect.origin.x + (holes[i].rect.size.width/2.0f)),
                        (holes[i].rect.origin.y + (holes[i].rect.size.height/2.0f)) );
                
            }
            
            if(this.stage.rule == 1) {
                holes[i].sprHole = this.g.EF_CreateCCSprite(
                                                            0,
                                                            0,
                                                            CGRect.make(85.0f, 318.0f, 65.0f, 65.0f));
                holes[i].sprHole.setVisible(false);
                holes[i].sprHole.setScale(0.1f);
                holes[i].sprHole.setOpacity(0);
                holes[i].sprHole.setPosition(this.POINT_HOLE[i]);
                
                holes[i].rect = CGRect.make(this.POINT_HOLE[i].x - 28.0f,
                                                 this.POINT_HOLE[i].y - 28.0f,
                                                 56.0f,
                                                 56.0f);
                
                holes[i].curPoint.set(this.POINT_HOLE[i]);
            }
            
            // arrow
            holes[i].sprArrow = this.g.EF_CreateCCSprite(
                                                         0,
                                                         0,
                                                         CGRect.make(247.0f, 327.0f, 27.0f, 18.0f));
            holes[i].sprArrow.setVisible(false);
            holes[i].sprArrow.setPosition(CGPoint.make(holes[i].curPoint.x,
                                                       holes[i].curPoint.y - 30.0f));
            
            this.UFO_SetColorHole(holes[i], 0);
            
            // set combo
            holes[i].numCombo = CCLabelAtlas.label("1", "num_combo.png", 22, 31, '0');
            holes[i].numCombo.setVisible(false);
            holes[i].numCombo.setScaleY(0.0f);
            CTX.curLayer.addChild(holes[i].numCombo, -1190);
            
            holes[i].phaseNum = 0;
            
            // animation
            holes[i].aniCombo = this.g.EF_CreateAnimation(
                                                          3,
                                                          5);
            this.g.EF_ReorderAnimation(
                                         holes[i].aniCombo,
                                         -1190);
            this.g.EF_SetPositionAnimation(
                                             holes[i].aniCombo,
                                                CGPoint.make(holes[i].rect.origin.x + (holes[i].rect.size.width/2.0f),
                                                             holes[i].rect.origin.y + (holes[i].rect.size.height/2.0f)));
        }
	}
	
    void UFO_SetColorHole(UFO_Hole hole, int colorType) {
		if(this.stage.rule == 0 || this.stage.rule == 2) {
		    int index = hole.index+22;
		
	        // set color from commander
	        frmCommander.frameModules[index].sprite.setColor(g.EF_MakeColor3B(basicColor[colorType]));
	        hole.color = colorType;
	        hole.sprArrow.setColor(g.EF_MakeColor3B(basicColor[colorType]));
		}
        
        if(this.stage.rule == 1) {
        	hole.sprHole.setColor(g.EF_MakeColor3B(this.basicColor[colorType]));
        	hole.color = colorType;
        }
	}
	
    UFO_Hole UFO_GetHole(CGPoint point, int colorType) {
        // collide point to hole
        for(int i=0; i<7; i++) {
            if(this.holes[i].holeType == 1
               && (colorType == this.holes[i].color ||
                   this.holes[i].color == 0 || colorType == 0) // always hole can attract abductor
               && this.DEF.EF_CollidePointToRect(point, this.holes[i].rect) == true
              )
                return this.holes[i];
        }
        
        return null;
    }
    
    void UFO_OpenHole(UFO_Hole hole, int color) {
        if(hole.holeType != 0)
            return;
        else
            hole.cntAni = 0;
            
        // change hole color
        if(hole.openMegaHole == true) {
            hole.color = 0;
            hole.openMegaHole = false;
        }
        else
            hole.color = color;
        
        hole.chain = 0;
        hole.cntAbductor = 0;
        hole.curAbductor = null;

        // update hole type
        hole.holeType = 3;
        
         if(this.stage.rule == 0 || this.stage.rule == 2) {
             frmCommander.frameModules[hole.index + 8].sprite.setVisible(false);
             frmCommander.frameModules[hole.index + 15].sprite.setVisible(true);
             DVC.EF_PlayEffect(0, false);
        } else if(this.stage.rule == 1) {
        	if(hole.color == 0) {
        		this.g.EF_ReleaseCCSprite(hole.sprHole);
        		hole.sprHole = null;
        		
        		hole.sprHole = this.g.EF_CreateCCSprite(0, 11, CGRect.make(0.0f, 0.0f, 100.0f, 100.0f));
        		hole.holeScale = 1.0f;
        		hole.rect = CGRect.make(this.POINT_HOLE[hole.index].x - 50.0f, this.POINT_HOLE[hole.index].y - 50.0f, 100.0f, 100.0f);
        		
        		hole.sprHole.setScale(0.1f);
        		hole.sprHole.setOpacity(0);
        	}
        	else {
        		if(this.math.EF_GetRandom(0, 5) < this.world.levelItem[7]) {
	        		hole.holeScale = 1.5f;
	        		hole.rect = CGRect.make(this.POINT_HOLE[hole.index].x - 28.0f - 14.0f,
	                                        this.POINT_HOLE[hole.index].y - 28.0f - 14.0f,
	                                        84.0f,
	                                        84.0f);        			
        		} else {
	        		hole.holeScale = 1.0f;
	                hole.rect = CGRect.make(this.POINT_HOLE[hole.index].x - 28.0f,
	                                        this.POINT_HOLE[hole.index].y - 28.0f,
	                                        56.0f,
	                                        56.0f);        			
        		}
        	}
        	
			hole.sprHole.setVisible(true);
			hole.sprHole.setPosition(hole.curPoint);
			
			this.DVC.EF_PlayEffect(23, false);
        }

        
        this.UFO_SetColorHole(hole, hole.color);
    }
    
    void UFO_CloseHole(UFO_Hole hole) {
        if(hole.holeType != 1)
            return;
        else
            hole.cntAni = 0;
        
        hole.cntAbductor = 0;
        hole.curAbductor = null;
        hole.holeType = 2;
    }
    
    UFO_Hole UFO_GetRandomHole() {
        int[] holeInx = new int[7];
        int len = 0;
        
        for(int i=0; i<7; i++) {
            if(this.holes[i].holeType == 0) {
                holeInx[len] = i;
                len++;
            }
        }
        
        return (len == 0) ? null : this.holes[holeInx[this.math.EF_GetRandom(0, len)]];
    }
    
    int UFO_GetHoleColor() {
        int[] exsitColor = new int[7];
        int[] color = new int[7];
        
        exsitColor[0] = 1;
        
        int len = 0;
        for(int i=0; i<100; i++) {
            if(this.humans[i].enable != true || this.humans[i].phase == -1
               || exsitColor[this.humans[i].color] != 0)
                continue;
            
            color[len] = this.humans[i].color;
            
            exsitColor[this.humans[i].color] = 1;
            
            len++;
        }
        
        // priority hole
        int i = 0;
        
        // get a color that has no hole yet
        for(i=0; i<len; i++) {
            int j = 0;
            
            for(j=0; j<7; j++) {
                if((this.holes[j].holeType == 1 || this.holes[j].holeType == 3)
                   && this.holes[j].color == color[i]
                  )
                    break;
            }
            
            if(j == 7)
                break;
        }

        return (len == 0) ? -1 : (i < len) ? color[i] : color[this.math.EF_GetRandom(0, len)];
    }
    
    void UFO_OpenAutoHole() {
    	int[] color = new int[7];
        int len = 0;

        int[] exsitColor = new int[7];
        exsitColor[0] = 1;
   
        // get random hole
        UFO_Hole hole = this.UFO_GetRandomHole();
        
        // get color
        int i =0;
        for(i=0; i<100; i++) {
            if(this.humans[i].enable != true || exsitColor[this.humans[i].color] != 0)
                continue;
            
            color[len] = this.humans[i].color;
            
            exsitColor[this.humans[i].color] = 1;
            
            len++;
        }
        
        if(hole != null) {
            // priority hole
            // get a color that has no open hole yet
            for(i=0; i<len; i++) {
                int j=0;
                
                for(j=0; j<7; j++) {
                    if(this.holes[j].holeType == 1 && this.holes[j].color == color[i])
                        break;
                }
                
                if(j == 7)
                    break;
            }
            
            if(len > 0) {
                if(i < len)
                    this.UFO_OpenHole(hole, color[i]);
                else
                    this.UFO_OpenHole(hole, color[this.math.EF_GetRandom(0, len)]);
            }
        }
        
        // close hole
        for(i=0; i<7; i++) {
            if(exsitColor[this.holes[i].color] == 0)
                this.UFO_CloseHole(this.holes[i]);
        }
    }
}
