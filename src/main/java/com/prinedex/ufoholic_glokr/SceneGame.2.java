package com.prinedex.ufoholic_glokr;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prinedex.engine.EF_Animation;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneGame extends CCLayer {
	//ENGINE
	EF_Default		DEF;
	EF_Math			math;
	EF_Context		CTX;
	EF_Device		DVC;
	EF_Graphics		g;
	
	//GL
	GL10 			gl;

	TAG_Stage		stage;	
	TAG_World		world;
	
	EF_Frame		frmPause;
	EF_Frame		frmResult;
	
	//CACHE
	CGPoint			touchBeganLocation;
	CGPoint			touchEndLocation;
	CGPoint			touchMovedLocation;
	boolean			touchBegan;
	boolean			touchMoved;
	boolean			touchEnd;
	
	boolean			isPowerUp;
	boolean			isTimeWarp;
	boolean			isClocking;
	int				superTimer;
	
	boolean			enableTouch;
	boolean			tapRelease;
	boolean			tapEnd;
	int				stopPopup;
	int				eventTimer;
	EF_Animation	aniMessage;
	int				resultPoint;
	int				cntState;
	
	UFO_Abductor	curAbductor;
	UFO_Hole[]		holes;
	UFO_Coin[]		coins;
	UFO_TouchStar[]	touchStars;

	UFO_Particle[]	particle;
	UFO_Flu[]		flus;
	UFO_Shout[]		shouts;
	
	CCSprite[]		sprLine;
	boolean[]		useLine;
	UFO_Laser[]		lasers;
	
	CCSprite		sprPanicMan;
	
    public static CCScene scene() {
        CCScene		scene;
        CCLayer		layer;

    	scene = CCScene.node_2();
        layer = new SceneGame();
        scene.addChild(layer);
        
        return scene;
    }
    
    void UFO_Initialize() {
        int		i;
        int		j;
        
        isClocking = false;
        isTimeWarp = false;
        isPowerUp = false;

        g.EF_CreateTexture(0, 10);
        g.EF_CreateTexture(0, 0);
        g.EF_CreateTexture(0, 9);
        for (i = 0; i < 100; i++) {
        	sprLine[i] = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(1.0f, 1.0f, 12.0f, 12.0f));
        	sprLine[i].setVisible(false);
        	CTX.curLayer.addChild(sprLine[i], -1099);
        	useLine[i] = false;
        }
        
        for (i = 0; i < 100; i++) {
        	particle[i].enable = false;
        	particle[i].sprite = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(0.0f, 62.0f, 26.0f, 26.0f));
        	particle[i].sprite.setVisible(false);
        	CTX.curLayer.addChild(particle[i].sprite, -1099);
        }

        for (i = 0; i < 100; i++) {
        	flus[i].enable = false;
        	flus[i].sprite = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(3.0f, 91.0f, 23.0f, 22.0f));
        	flus[i].sprite.setVisible(false);
        	CTX.curLayer.addChild(flus[i].sprite, -1197);
        }

        g.EF_CreateTexture(5, 0);
        for (i = 0; i < 40; i++) {
        	shouts[i].enable = false;
        	shouts[i].sprite = CCSprite.sprite(g.SPR[5].textures[0], CGRect.make(128.0f, 112.0f, 28.0f, 11.0f));
        	shouts[i].sprite.setVisible(false);
        	CTX.curLayer.addChild(shouts[i].sprite, -1099);
        }
        
        for (i = 0; i < 10; i++) {
        	lasers[i].enable = false;
        	lasers[i].cntLaser = 0;
        	lasers[i].abductor = null;
        	lasers[i].balloon = null;
        }
        
        //STAGE
        stage.curLevel = 1;
    	i = world.curContinent * 9 + world.curStage + 1;
    	
    	if (i < 55) 
    		UFO_InitStage(i);
    	else 
    		UFO_InitStage(1);
    	
    	//touch images
        for (i = 0; i < 200; i++) {
        	touchStars[i].enable = false;
        	
        	for (j = 0; j < 5; j++)	{
        		if (stage.rule == 0) {
        			touchStars[i].sprite[j] = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(1.0f, 1.0f, 12.0f, 12.0f));
        		} else {
        			touchStars[i].sprite[j] = CCSprite.sprite(g.SPR[0].textures[10], CGRect.make(61.0f, 61.0f, 28.0f, 26.0f));
        		}
        		
        		touchStars[i].sprite[j].setVisible(false);
        		CTX.curLayer.addChild(touchStars[i].sprite[j]);
        	}
        }	
        
        if (stage.rule == 0) {
        	world.holeTimer = 100 + (5 - world.curContinent) * 25;
        	
        } else if (stage.rule == 1) {
        	world.holeTimer = 100 + (5 - world.curContinent) * 25;
        	stage.maxPower = 600 + 100 * world.levelItem[8];
        	stage.power = stage.maxPower;        	
        }
    }

    /*
     * DRAW
     * 그리기
     */
    @Override
    public void draw(GL10 gl) {
    	this.gl = gl;
    	
        if (stage.state == 3 || stage.state == 2) {
        	g.EF_SetColor(gl, 0);
        	g.EF_SetAlpha(gl, 126);
        	g.EF_FillRect(gl, CGRect.make(0, 0, CTX.W, CTX.H));
        }
        
        if (stage.state == 0) {
        	UFO_DrawLaser();
        	UFO_DrawElecteic();
        	UFO_DrawThunder();
        	UFO_DrawPaticleCanon();
        }
    }
    
    /*
     * TICK
     * 틱
     */
    public void tick(float dt) {
    	UFO_TouchBeganPerformed();
    	UFO_TouchMovedPerformed();
    	UFO_TouchEndedPerformed();
    	UFO_InitTouch();
        UFO_TimerPerformed();
    }

    /*
     * Touches
     * 터치 
     */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
        touchBegan = true;
        touchBeganLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
        touchMoved = true;
        touchMovedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
        touchEnd = true;
        touchMoved = false;
        touchEndLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		return true;
	}

	/*
	 * SUB FUNCTION
	 * 서브 함수
	 */
	void UFO_TimerPerformed() {
        superTimer++;
    	
        if (stage.state == 0) {
	    	if (UFO_GlovalVariable.keyBufBack) {
	    		//일시정지 설정
	    		stopPopup = 0;
	    		
                frmPause = g.EF_CreateFrame(3, 8);
                frmPause.frameModules[5].sprite.setVisible(false);
                frmPause.frameModules[6].sprite.setVisible(false);
                g.EF_ReorderFrame(frmPause, 10);               
                frmPause.frameModules[1].sprite.setVisible(false);
                frmPause.frameModules[2].sprite.setVisible(false);
                frmPause.frameModules[3].sprite.setVisible(false);
                frmPause.frameModules[4].sprite.setVisible(DVC.EF_GetMute());
                
	        	UFO_SetState(2);
                
                tapRelease = false;
                tapEnd = false;
	    		UFO_GlovalVariable.keyBufBack = false;
	    		return;
	    	}
	    	
        	g.EF_NextAnimationGroup(0);

        	UFO_MoveSphere();
        	UFO_MoveAbductors();
        	UFO_MoveHumans();
        	UFO_MoveHole();
        	UFO_MoveBalloons();
        	UFO_MoveCoin();
        	UFO_MoveShout();
        	UFO_MoveLanders();
        	UFO_MovePaticleCanon();
        	UFO_MoveBarrier();
        	UFO_MoveCigar();
        	UFO_DrawAbductorLines();
        	UFO_SchedulingEvent();        	

        	UFO_RunUI();
        	
        } else if (stage.state == 4) {
        	g.EF_NextAnimationGroup(1);
        	g.EF_NextAnimationGroup(0);

        	UFO_MoveHumans();
        	UFO_MoveCoin();
        	UFO_RunUI();
        	
        	if (g.EF_IsEndAnimation(aniMessage)) {
        		aniMessage = null;
        		
        		UFO_SetState(3);
        	}
        	
        } else if (stage.state == 3) {
        	UFO_MoveResult();
        	UFO_RunUI();
        	
        } else if (stage.state == 6) {
        	g.EF_NextAnimationGroup(1);
        	
        } else if (stage.state == 1) {
        	g.EF_NextAnimationGroup(0);
        	
        	cntState++;
        	//레디 애니메이션
        	
    		if (g.EF_IsEndAnimation(aniMessage)) {
    			UFO_GlovalVariable.mHandler.post(new Runnable() {
					public void run() {
						UFO_GlovalVariable.adView.pause();
		        		UFO_GlovalVariable.adView.setVisibility(View.INVISIBLE);
					}
    			});
    			
    			g.EF_ReleaseAnimation(aniMessage);
    			aniMessage = null;				
				UFO_SetState(0);

    			DVC.EF_PlayBGM(2, true);
    		}
    		
        } else if (stage.state == 5 || stage.state == 7) {
        	eventTimer++;
     
        	Log.d("RUSH", "R1: " + eventTimer);
        	
        	g.EF_NextAnimationGroup(1);
        	
        	Log.d("RUSH", "R2: " + sprPanicMan);
        	
    		if (eventTimer < 13) {
    			sprPanicMan.setPosition(CGPoint.make(CTX.W + 135.0f - eventTimer * 10, eventTimer * 10 - 135));
    		} else {
    			sprPanicMan.setPosition(CGPoint.make(CTX.W + math.EF_GetRandom(0, 10), 0 - math.EF_GetRandom(0, 10)));
    		}

    		Log.d("RUSH", "R3: " + eventTimer);

    		if (eventTimer > 60) {
    			if (stage.state == 5)
    				DVC.EF_PlayBGM(3, true);
    			else
    				DVC.EF_PlayBGM(7, true);

    			UFO_SetState(0);

            	g.EF_ReleaseAnimation(aniMessage);
            	aniMessage = null;
            	
            	g.EF_ReleaseCCSprite(sprPanicMan);
            	sprPanicMan = null;
    		}

        } else if (stage.state == 2) {
        	//프레임 내려오고 -> BTN 설정(예, 아니오 선택) 
        	cntState++;
        	if (cntState < 10) {
        		g.EF_SetPositionFrame(frmPause, CGPoint.make(CTX.CX, -100 + cntState * 10));        		
        		
        	} else {
        		enableTouch = true;
        		g.EF_SetPositionFrame(frmPause, CGPoint.make(CTX.CX, 0));
        	}
        }

        if (UFO_GlovalVariable.keyBufBack) {
    		UFO_GlovalVariable.keyBufBack = false;
    	}
    }
	
	void UFO_TouchBeganPerformed() {
        UFO_Abductor	abductor;
        UFO_Human		human;
        UFO_Hole		hole = null;
        UFO_Balloon		balloon;
        UFO_Umbrella	umbrella;
        
        CGPoint			location;
        int				i; 
    	
    	if (!enableTouch) return;
    	if (!touchBegan) return;     
		
		location = CGPoint.make(0, 0);
		location.set(touchBeganLocation);
		UFO_GlovalVariable.pushPoint.set(location);
	
		if (tapEnd) {
			tapEnd = false;
		}

		if (stage.state == 0) {
			if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE)) {
    			tapRelease = true;
	        	tapEnd = true;
	        	
	        	return;
			}
			
			curAbductor = null;

			if (stage.rule == 0) {
				//1.코인 획득
		        for (i = 0; i < 50; i++) {
		        	if(coins[i].enable) {
			        	if (coins[i].phase != 3) {
			        		if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
			        			UFO_GainCoin(coins[i]);
			        			
			        			return;
			        		}
			        	}
		        	}
		        }        
		        
		        //2.풍선 터트리기
		        balloon = UFO_GetBalloon(location);
		        if (balloon != null) {
		        	UFO_BurstBalloon(balloon);		        	
		        	tapEnd = true;

		        	curAbductor = null;
		        	
		        	return;
		        }
		        
		        //2.우산 떨구기
		        umbrella = UFO_GetUmbrella(location);		        
		        if (umbrella != null) {
		        	UFO_FallUmbrella(umbrella);
		        	tapEnd = true;
		        	
		        	curAbductor = null;
		        	
		        	return;
		        }
		        
		        //3.서커 인간,리턴 인간
		        //3-1 서커 인간
		        abductor = UFO_GetTouchedAbductor(location);
				if (abductor == null) {
					//4.인간 찾기 -> 서커 만들기
					//4-1 인간이 있으면 서커 생성하기 
					human = UFO_GetHuman(location);
					
					if (human != null) {
						//리턴인간은 건드릴수 없음
						
						if (human.phase == 1 || human.phase == 3) return;
						if (human.phase == -1 || human.phase == 4) return;
	
						if (human.balloon != null) {
							if (human.phase != 10) {
								UFO_BurstBalloon(human.balloon);
								tapEnd = true;
								
								curAbductor = null;
								
								return;
							}
						}

						if (human.umbrella != null) {
							if (human.phase == 25) {
								UFO_FallUmbrella(human.umbrella);
								tapEnd = true;
								
								curAbductor = null;
								
								return;
							}
						}
						
						//서커 생성
						if (UFO_IsSafeAreaSummonAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15))) {
							abductor = UFO_CreateAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15), human.color, 0);
							
							curAbductor = abductor;
							
							location = CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15);
							
							if (human.phase == 10) {
								UFO_RemoveBalloon(human.balloon);
							}
	
							UFO_SetPhaseHuman(human, 1);
	
							abductor.human = human;				
							UFO_SetPhaseAbductor(abductor, 0);
							
							curAbductor = null;
		
							DVC.EF_PlayEffect(1, false);
							
							return;
						}					
					}
					
					return;
					
				} else {
					//1. null 이 아니면 현재 끌고있는 물체
					curAbductor = abductor;

					UFO_UnlinkParent(curAbductor);

					DVC.EF_PlayEffect(1, false);
				}
						
				if ((curAbductor.phase == 1) || (curAbductor.phase == 4)) {
					UFO_InitNodes(curAbductor);
					
    				UFO_SetPhaseHuman(abductor.human, 4);		
				}
								
			} else if (stage.rule == 1) {
				//1.코인 획득
		        for (i = 0; i < 50; i++) {
		        	if(coins[i].enable) {
			        	if (coins[i].phase != 3) {
			        		if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
			        			UFO_GainCoin(coins[i]);
			        			
			        			return;
			        		}
			        	}
		        	}
		        }        
		        
		        //2.버튼 사용
		        if (UFO_UsePower()) {
		        	int color = 0;
		        	
	        		color = math.EF_GetRandom(1, 5); 
		        	
		        	//이펙트
		        	UFO_PlayTouch(location, color);
		        	
		        	if (!UFO_HitBarrier(location)) {
		        		//납치 대상 찾기
			        	UFO_SweptHuman(location);
		        	}
		        }
		        
			} else if (stage.rule == 2) {
				//1.코인 획득 (획득 후에도 계속 진행)
		        for (i = 0; i < 50; i++) {
		        	if(coins[i].enable) {
			        	if (coins[i].phase != 3) {
			        		if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
			        			UFO_GainCoin(coins[i]);
			        			
			        			break;
			        		}
			        	}
		        	}
		        }

		        //2.풍선 체력 감소 -> 0 이하면 터트리기
		        balloon = UFO_GetBalloon(location);
		        if (balloon != null) {
		        	balloon.hp--;
		        	if (balloon.hp <= 0) {
		        		UFO_BurstBalloon(balloon);
		        	}
		        	tapEnd = true;
		        	
		        	return;
		        }

		        //3.서커 인간
		        abductor = UFO_GetTouchedAbductor(location);
				if (abductor == null) {
					human = UFO_GetHuman(location);
					
					if (human != null) {
						if (human.phase == 1 || human.phase == 3) return;
						if (human.phase == -1 || human.phase == 4) return;

						if (human.balloon != null) {
							if (human.phase != 10) {
								UFO_BurstBalloon(human.balloon);
								tapEnd = true;
								
								return;
							}
						}

						//서커 생성 -> 같은 색 구멍으로 바로 귀환
						if (UFO_IsSafeAreaSummonAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15))) {
							for (i = 0; i < 7; i++) {
								if (holes[i].holeType == 1 && holes[i].color == human.color) {
									hole = holes[i];
									break;
								}
							}
							
							if (hole != null) {
								abductor = UFO_CreateAbductor(CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15), human.color, 0);
								
								curAbductor = abductor;
								
								location = CGPoint.make(human.curPoint.x, human.curPoint.y + 20 + 15);
								
								if (human.phase == 10) {
									UFO_RemoveBalloon(human.balloon);
								}
								
								UFO_SetPhaseHuman(human, 1);
								
								abductor.human = human;
								UFO_SetPhaseAbductor(abductor, 0);
								
								float dis = math.EF_Distance(location, hole.curPoint);
								
								curAbductor.lenPathNode = 1;
								curAbductor.pathNodes[0].set(location);
								
								UFO_LinkHole(hole, curAbductor);
								UFO_ComebackAbductor(curAbductor, hole);
								
								//구멍까지 4 간격으로 경로 노드 채우기
								if (dis > 4) {
									int len = (int) (dis / 4);
									
									for (i = 0; i < len; i++) {
										if (curAbductor.lenPathNode >= 200) {
											tapEnd = true;
											
											return;
										}
										
										curAbductor.pathNodes[curAbductor.lenPathNode].set(UFO_CorrectLine(curAbductor.pathNodes[curAbductor.lenPathNode - 1], hole.curPoint, 4));
										curAbductor.lenPathNode++;
									}
								}
							}
						}
					}
					
					return;
				}
				
				curAbductor = abductor;
				
				UFO_UnlinkParent(abductor);
				
				DVC.EF_PlayEffect(1, false);
				
				if ((curAbductor.phase == 1) || (curAbductor.phase == 4)) {
					if (curAbductor.hole != null) {
						UFO_CancleComebackAbductor(curAbductor);
					}
					
					curAbductor.lenPathNode = 0;
					curAbductor.curPathNode = 1;
					curAbductor.pathNodes[curAbductor.lenPathNode].x = 0;
					curAbductor.pathNodes[curAbductor.lenPathNode].y = 0;
					curAbductor.isControl = true;
					curAbductor.curDistance = 0;
					
					UFO_SetPhaseHuman(abductor.human, 4);
				}
			}
			
		} else if(stage.state == 3) {
			//다음, 재시작, 아이템샵
			if ((stage.gameType == 1 || stage.gameType == 2) && stage.curScore < resultPoint) {
				resultPoint = stage.curScore;
				UFO_GlovalVariable.pushPoint.set(0, 0);
				
				return;
			} 

			UFO_GlovalVariable.pushPoint.set(location);
			
			//아이템샵 이동
			if (DEF.EF_CollidePointToRect(UFO_GlovalVariable.pushPoint, UFO_GlovalVariable.COLL_RESULT_ITEMSHOP)
					&& stage.gameType == 0) {
				frmResult.frameModules[12].sprite.setVisible(true);
				
			//종료
			} else if (DEF.EF_CollidePointToRect(UFO_GlovalVariable.pushPoint, UFO_GlovalVariable.COLL_RESULT_OK)) {
				frmResult.frameModules[13].sprite.setVisible(true);
			
			//재시작
			} else if (DEF.EF_CollidePointToRect(UFO_GlovalVariable.pushPoint, UFO_GlovalVariable.COLL_RESULT_RESTART)) {
				frmResult.frameModules[14].sprite.setVisible(true);
				
			}
			
		} else if (stage.state == 6) {
			if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_RECT_TUTO_OK)) {
				UFO_HideTuto();
			}
			
		} else if (stage.state == 4) {
			//코인 획득
			for (i = 0; i < 50; i++) {
	        	if(coins[i].enable) {
		    		if (coins[i].phase != 3) {
		    			if (DEF.EF_CollidePointToCircle(location, coins[i].curPoint, 21)) {
		    				UFO_GainCoin(coins[i]);	
		    				
		    				return;
		    			}
		    		}
	        	}
	        }

		} else if (stage.state == 2) {
			//예, 아니오			
			UFO_GlovalVariable.pushPoint.set(location);

			if (stopPopup == 0) {
				if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_RESUME)) {
					frmPause.frameModules[1].sprite.setVisible(true);
					
				} else if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_GIVEUP)) {
					frmPause.frameModules[3].sprite.setVisible(true);
					
				} else if (DEF.EF_CollidePointToRect(location, UFO_GlovalVariable.COLL_PAUSE_RESTART)) {
					frmPause.frameModules[2].sprite.setVisible(true);
					
				} 
			}
		}
	}

}
