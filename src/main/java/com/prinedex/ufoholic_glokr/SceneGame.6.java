package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneGame extends CCLayer{
	EF_Context CTX;
	GL10 gl;
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;
	
	TAG_World world;
	TAG_Stage stage;
	
	final int[] basicColor;
	
	UFO_Hole[] holes;
	
	final int[][] HOLE_LEVEL_TYPE;
	
	UFO_Balloon[] balloons;
	UFO_Umbrella[] umbrellas;
	UFO_Human[] humans;
	UFO_Abductor curAbductor;
	UFO_Barrier[] barriers;
	UFO_Cigar[] cigars;
	EF_Frame frmCommander;

	void UFO_MoveHole() {
		for (int i = 0; i < 7; i++ ) {
			if ( holes[i].holeType == 3 ) {
				++holes[i].cntAni;
				if ( stage.rule == 0 || stage.rule == 2 ) {
					switch( holes[i].cntAni ) {
						case 3:
							frmCommander.frameModules[i+15].sprite .setVisible( false );
							break;
						case 5:
							frmCommander.frameModules[i+22].sprite .setVisible( true );
							break;
						case 7:
							UFO_SetColorHole( holes[i], holes[i].color );
							holes[i].holeTimer = world.holeTimer;
							holes[i].holeType = 1;
							break;
					}
				} else if ( stage.rule == 1 ) {
					if ( holes[i].cntAni == 10 ) {
						holes[i].sprHole .setScale( holes[i].holeScale  );
						holes[i].sprHole .setOpacity( 0xFF );
						UFO_SetColorHole( holes[i], holes[i].color );
						holes[i].holeTimer = world.holeTimer;
						holes[i].holeType = 1;
					} else {
						float step = holes[i].holeScale /10.0f;
						holes[i].sprHole .setScale( holes[i].cntAni*step  );
						holes[i].sprHole .setOpacity( holes[i].cntAni*25 );
					}
				}
			}
			else if ( holes[i].holeType == 2 ) {
				++holes[i].cntAni;
				if ( stage.rule == 0 || stage.rule == 2 ) {
					switch ( holes[i].cntAni ) {
						case 1:
							frmCommander.frameModules[i+22].sprite.setVisible(false);
							frmCommander.frameModules[i+15].sprite.setVisible(true);
							break;
						case 2:
							frmCommander.frameModules[i+15].sprite.setVisible(false);
							frmCommander.frameModules[i+8].sprite.setVisible(true);
							break;
						case 3:
							holes[i].holeType = 0;
							holes[i].holeType = HOLE_LEVEL_TYPE[ world.levelItem[1] ][ i ];
							break;
					}
				} else if ( stage.rule == 1 ) {
					if ( holes[i].cntAni == 10 ) {
						holes[i].holeType = 0;
						holes[i].sprHole.setVisible(false);
						if ( holes[i].color == 0 ) {
							g . EF_ReleaseCCSprite( holes[i].sprHole ); holes[i].sprHole = null;
							holes[i].sprHole = g.EF_CreateCCSprite( 0, 0, CGRect.make( 88, 322, 56, 56 ) ) ;
							holes[i].holeType = HOLE_LEVEL_TYPE[ world.levelItem[6] ][ i ];
							for (int j = 0; j < 7; j++ ) {
								holes[j].holeTimer = 0;
								holes[j].cntOpenHole = 0;
							}
						}
						holes[i].sprHole .setScale(0.1f);
						holes[i].sprHole .setOpacity( 0 );
					} else {
						holes[i].sprHole .setScale( 1.0f-0.1f*holes[i].cntAni  );
						holes[i].sprHole .setOpacity( 0xFF-holes[i].cntAni*25 );
					}
				}
			}
			else if ( holes[i].holeType == 1 ) {
				if ( holes[i].cntAbductor == 0 && ( curAbductor == null || curAbductor.color != holes[i].color ) ) {
					holes[i].holeTimer--;
				}
				if ( holes[i].holeTimer < 0 && holes[i].cntAbductor <= 0 ) {
					if ( stage.rule == 0 ) {
						holes[i].sprArrow .setVisible( false );
					}
					UFO_CloseHole( holes[i] );
				} else if ( stage.rule == 0 && curAbductor != null && curAbductor.color == holes[i].color && holes[i].cntAbductor <= 0 )  {
					holes[i].sprArrow .setVisible( true );
					holes[i].sprArrow .setPosition(  CGPoint.make( holes[i].curPoint.x, holes[i].curPoint.y-30+((stage .curCount&4) == 0 ? 4 :0)) );
				} else {
					holes[i].sprArrow .setVisible( false );
				}
				
				if ( stage.rule == 1 ) {
					holes[i].cntAni++;
					if ( holes[i].color != 0 ) {
						holes[i].sprHole .setRotation( holes[i].cntAni % 360 );
					} else {
						holes[i].sprHole .setRotation( -(holes[i].cntAni % 360) );
					}
				} else if ( stage.rule == 0 ) {
					if ( holes[i].color == 0 ) {	///< リングの虹色化
						frmCommander.frameModules[i+22].sprite .setColor( g.EF_MakeColor3B( basicColor[ holes[i].holeTimer % 5 ] ) );
					}
				}
								
				if ( holes[i].holeTimer < 25 && ( holes[i].cntAbductor == 0 ) ) {
					if ( stage.rule == 0 ) {
						if ( (holes[i].holeTimer&1)==0 && ( curAbductor == null || curAbductor.color!=holes[i].color ) ) {
							frmCommander.frameModules[i+22].sprite.setOpacity(100);
						} else {
							frmCommander.frameModules[i+22].sprite.setOpacity(255);
						}
					} else if ( stage.rule == 1 ) {
						holes[i].sprHole .setPosition( CGPoint.make( holes[i].curPoint.x+math.EF_GetRandom(-1, 1+1), holes[i].curPoint.y+math.EF_GetRandom(-1,1+1 ) ) );
					}
				} else {	
					if ( stage.rule == 0 ) {
						frmCommander.frameModules[i+22].sprite.setOpacity(255);
					} else if ( stage.rule == 1 )  {
						holes[i].sprHole .setPosition( holes[i].curPoint );
					}
				}
			}
			else if ( holes[i].holeType == 0 ) {
				if ( --holes[i].cntOpenHole < 0 ) {
					int color = UFO_GetHoleColor();
					if ( color > 0 ) {
						UFO_OpenHole( holes[i], color );
						if ( stage.rule == 0 ) {
							holes[i].cntOpenHole = math.EF_GetRandom(0, 25 ) + 50 - world.levelItem[0] * 10;
						} else if ( stage.rule == 1 ) {
							holes[i].cntOpenHole = math.EF_GetRandom(0, 25 ) + 50 - world.levelItem[5] * 10;
						}
					}
				}
			}
			
			if ( holes[i].cntCombo > 0 ) {
				++holes[i].cntCombo;
				if ( holes[i].cntCombo == 5 ) {
					holes[i].numCombo .setScaleY( 0.25f );
					holes[i].numCombo.setPosition( holes[i].rect.origin.x + holes[i].rect.size.width/2, ((holes[i].rect.origin.y + holes[i].rect.size.height/2))-180);
					holes[i].numCombo .setVisible( true );
				} else if ( holes[i].cntCombo == 6 ) {
					holes[i].numCombo .setScaleY( 0.5f );
					holes[i].numCombo.setPosition( holes[i].rect.origin.x + holes[i].rect.size.width/2, ((holes[i].rect.origin.y + holes[i].rect.size.height/2))-180);
				} else if ( holes[i].cntCombo == 7 ) {
					holes[i].numCombo .setScaleY( 1f );
					holes[i].numCombo.setPosition( holes[i].rect.origin.x + holes[i].rect.size.width/2, ((holes[i].rect.origin.y + holes[i].rect.size.height/2))-180);
				} else if ( holes[i].cntCombo == 20 ) {
					holes[i].numCombo .setVisible( false );
				}
				
				int lenFlu = ((holes[i].chain>=5)?15:(holes[i].chain + 3));
				if ( holes[i].cntCombo < lenFlu ) {
					UFO_PlayFlu( holes[i].curPoint, holes[i].color == 0 ? math.EF_GetRandom(0, 6) : holes[i].color );
				}
			}
		}
	}
	
	void UFO_CreateCigar( CGPoint point ) {
		for (int i = 0; i < 10; i++ ) {
			if ( !cigars[i].enable ) {
				cigars[i].enable = true;
				cigars[i].phase = 0;
				cigars[i].curPoint .set( point );
				cigars[i].tarPointX = CTX.W-point.x;
				cigars[i].moveX = point .x < CTX.CX ? 1 :-1;
				cigars[i].anim = g.EF_CreateAnimation( 0, 27 );
				g.EF_ReorderAnimation( cigars[i].anim, -752 );
				g.EF_SetPositionAnimation( cigars[i].anim, cigars[i] .curPoint );
				g.EF_SetAnimation( cigars[i].anim, 1 );
				break;
			}
		}
	}
	
	void UFO_MoveCigar() {
		for (int i = 0; i < 10; i++ ) {
			if ( cigars[i].enable ) {
				if ( cigars[i].phase == 0 && g.EF_IsEndAnimation( cigars[i].anim ) ) {
					cigars[i].phase = 1;
					g.EF_ReleaseAnimation( cigars[i].anim );
					cigars[i].anim = g.EF_CreateAnimation( 0, 28 );
					g.EF_SetPositionAnimation( cigars[i].anim, cigars[i].curPoint );
					g.EF_SetAnimation( cigars[i].anim, 1 );
					g.EF_ReorderAnimation( cigars[i].anim, -752 );
				}
				else if ( cigars[i].phase == 1 ) {
					cigars[i].curPoint.x += cigars[i].moveX;
					g.EF_SetPositionAnimation( cigars[i].anim, cigars[i].curPoint );
					if ( (cigars[i].moveX < 0 && cigars[i].curPoint.x < cigars[i].tarPointX)
						|| (cigars[i].moveX > 0 && cigars[i].curPoint.x > cigars[i].tarPointX ))
					{
						cigars[i].phase = 2;
						g.EF_ReleaseAnimation( cigars[i].anim );
						cigars[i].anim = g.EF_CreateAnimation( 0, 29 );
						g.EF_ReorderAnimation( cigars[i].anim, -752 );
						g.EF_SetAnimation( cigars[i].anim, 1 );
						g.EF_SetPositionAnimation( cigars[i].anim, cigars[i] .curPoint );
					}
				}
				else if ( cigars[i].phase == 2 && g.EF_IsEndAnimation( cigars[i].anim ) ) {
					cigars[i].phase = 0;
					cigars[i].enable = false;
					g.EF_ReleaseAnimation( cigars[i] .anim );
					cigars[i]. anim = null;
				}
			}
		}
	}
	
	void UFO_CollideCigar( UFO_Human human ) {
		int i;
		for (i = 0; i < 10; i++ ) {
			if ( cigars[i].enable && cigars[i].phase == 1 ) {
				CGRect rect = CGRect.make( cigars[i].curPoint.x-25, cigars[i].curPoint.y-4, 50, 8 );
				CGRect rect2 = CGRect.make( human.curPoint.x-(16>>1), human.curPoint.y, (16>>0), (28>>0) );
				if ( DEF.EF_CollideRectToRect( rect, rect2 ) )  break;
			}
		}
		if ( i < 10 ) {
			if ( !human.isCigar ) {
				if (human.sweptPoint.y-human .cntPhase > 0 )   {
					human .sweptPoint.y = 0;
					human .cntPhase = 10;
				} else {
					human .sweptPoint.y = 0;
					human .cntPhase = -10;
				}
				human .isCigar = true;
				g.EF_SetAnimation( cigars[i].anim, 1 );
			}
		} else {
			human .isCigar = false;
		}
	}
	
	void UFO_MoveBarrier() {
		for (int i = 0; i < 5; i++ ) {
			if ( barriers[i] .enable ) {
				if ( barriers[i] .cntPhase > 0 ) {
					--barriers[i] .cntPhase;
					g.EF_SetPositionFrame( barriers[i].frm, CGPoint.make( barriers[i].curPoint.x+math.EF_GetRandom(-1, 1+1),
																		  barriers[i].curPoint.y+math.EF_GetRandom(-1, 1+1 ) ) );
				}
				if ( barriers[i] .damage > 3 && g.EF_IsEndAnimation( barriers[i] .anim ) ) {
					g.EF_ReleaseAnimation( barriers[i] .anim );	barriers[i] .anim = null;
					barriers[i] .enable = false;
				}
			}
		}
	}
	
	void UFO_CreateBarrier( UFO_Human human ) {
		for (int i = 0; i < 100; i++ ) {
			if ( humans[i].enable ) {
				humans[i].stress += 100;
				if ( humans[i].stress > 125+world.levelItem[2]*20 ) {
					humans[i].stress = 125+world.levelItem[2]*20;
				}
				UFO_EmoteHuman( humans[i], 2, 2 );
				if ( humans[i].phase == 14 ) {
					UFO_SetPhaseHuman( humans[i], 0 );
				}
			}
		}
		
		for (int i = 0; i < 5; i++ ) {
			if ( !barriers[i].enable ) {
				barriers[i].enable = true;
				barriers[i].curPoint .set( human.curPoint );
				barriers[i].damage = 0;
				barriers[i].cntPhase = 0;
				barriers[i].frm = g.EF_CreateFrame( 0, 0x1 );
				g.EF_ReorderFrame( barriers[i].frm, -751 );
				g.EF_SetPositionFrame( barriers[i].frm, barriers[i].curPoint );
				barriers[i].anim = g.EF_CreateAnimation( 0, 0x15 );
				g.EF_SetPositionAnimation( barriers[i].anim, barriers[i].curPoint );
				break;
			}
		}
	}
	
	boolean UFO_HitBarrier( CGPoint point ) {
		boolean isBarrier = false;
		for (int i = 0; i < 5; i++ ) {
			if ( barriers[i].enable )  {
				if ( DEF.EF_CollidePointToCircle( point, barriers[i].curPoint, 80 ) ) {
					if ( barriers[i].damage < 4 ) {
						isBarrier = true;
						++barriers[i].damage;
						g.EF_ReleaseFrame( barriers[i] .frm ); barriers[i] .frm = null;
						if ( barriers[i].damage < 4 ) {
							barriers[i].frm = g.EF_CreateFrame( 0, ((0x16+barriers[i].damage)-0x15) );
							g.EF_ReorderFrame( barriers[i].frm, -751 );
							g.EF_SetPositionFrame( barriers[i].frm, barriers[i].curPoint );
							DVC.EF_PlayEffect( 35, false );
							barriers[i].cntPhase = 5;
						} else if ( barriers[i].damage == 4 ) {
							g.EF_SetAnimation( barriers[i].anim, 0x04 );
							DVC.EF_PlayEffect( 34, false );
						}
					}
				}
			}
		}
		return isBarrier;
	}
	
	void UFO_DrawThunder() {
		for (int i = 0; i < 20; i++ ) {
			if ( umbrellas[i].enable && umbrellas[i].isFall) {
				final CGPoint srcPoint = CGPoint.make( umbrellas[i].curPoint.x, CTX.H + 10 );
				g.EF_SetAlpha( gl, 0x7F );
				g.EF_SetColor( gl, 0xFF0000 ); g.EF_SetLineWidth( gl, 2 );
				UFO_DrawElecteicLine( srcPoint, umbrellas[i] .curPoint );	
				g.EF_SetColor( gl, 0xFFFFFF ); g.EF_SetLineWidth( gl, 4 );
				UFO_DrawElecteicLine( srcPoint, umbrellas[i] .curPoint );
				g.EF_SetColor( gl, 0xFF0000 ); g.EF_SetLineWidth( gl, 2 );
				UFO_DrawElecteicLine( srcPoint, umbrellas[i] .curPoint );
			}
		}
	}

	void UFO_SetUmbrella( UFO_Human human ) {
		for ( int i = 0; i < 20; i++ ) {
			if ( umbrellas[i].enable == false ) {
				umbrellas[i].enable = true;
				umbrellas[i].isFall = false;
				umbrellas[i].anim = g.EF_CreateAnimation( 2, (0x02) );
				g.EF_ReorderAnimation( umbrellas[i].anim, -900 - human.orderZ*2 + 1 ) ;
				g.EF_SetAnimation( umbrellas[i].anim, 0x10000 );
				if ( human.moveDir < 0 ) {
					g.EF_FlipAnimation( umbrellas[i].anim, 1 );
				}
				human.umbrella = umbrellas[i];
				umbrellas[i].human = human;
				break;
			}
		}
	}
	
	void UFO_RemoveUmbrella( UFO_Umbrella umbrella ) { 
		if ( umbrella != null && umbrella.enable && !umbrella.isFall ) {
			umbrella.isFall = true;
			umbrella.enable = false;
			umbrella.human.umbrella = null;
			umbrella.human =null;
			g.EF_ReleaseAnimation( umbrella.anim ); umbrella.anim = null;
		}
	}

	void UFO_FallUmbrella( UFO_Umbrella umbrella ) { 
		if ( umbrella != null && umbrella.enable && !umbrella.isFall ) {
			g.EF_SetAnimation( umbrella.anim, 1 );
			DVC .EF_PlayEffect( 2, false );
			umbrella.isFall = true;
			umbrella.human.type = 0;
			UFO_SetPhaseHuman( umbrella .human, 26 );
			world .cntUmbrella++;
		}
	}

	void UFO_ReleaseUmbrella( UFO_Umbrella umbrella ) {
		if ( umbrella != null ) {
			umbrella. enable = false;
			umbrella. isFall = false;
			g.EF_ReleaseAnimation( umbrella. anim ); umbrella. anim = null;
			if ( umbrella.human != null ) {
				umbrella.human.umbrella = null;
			}
			umbrella.human = null;
			umbrella.curPoint.x 
				= umbrella.curPoint.y = 0;
		}
	}
	
	UFO_Umbrella UFO_GetUmbrella( CGPoint point ) {
		UFO_Umbrella umbrella = null;
		int min = 1000;
		for ( int i = 19; i >= 0; i-- ) {
			if ( umbrellas[i].enable && !umbrellas[i].isFall ) {
				CGRect rect = CGRect.make( umbrellas[i].curPoint.x-20, umbrellas[i].curPoint.y-20, 40, 40 );
				if( DEF.EF_CollidePointToRect( point, rect ) ) {
					if ( umbrellas[i].curPoint.y < min ) {
						min = (int)umbrellas[i].curPoint.y; umbrella = umbrellas[i];
					}
				}
			}
		}
		return umbrella;
	}

	void UFO_SetBalloon( UFO_Human human, int color ) {
		for (int i = 0; i < 20; i++ ) {
			if ( balloons[i].enable == false ) {
				balloons[i].enable = true;
				balloons[i].targerLaser = true;
				balloons[i].isBoom = false;
				balloons[i].color = human.color;
				balloons[i].hp = 1;
				balloons[i].anim = g.EF_CreateAnimation( 2, (0x00) );
				g.EF_ReorderAnimation( balloons[i].anim, -900 - human.orderZ*2 + 1 );
				g.EF_SetPositionAnimation( balloons[i].anim, human.curPoint );
				if ( human.moveDir < 0 ) {
					g.EF_FlipAnimation( balloons[i].anim, 1 );
				}
				g.EF_SetAnimation( balloons[i].anim, 1 );
				human.balloon = balloons[i];
				balloons[i].human = human;
				if ( human.moveDir < 0 ) {
					human.balloon.curPoint.x = human.curPoint.x - (7);
				} else {
					human.balloon.curPoint.x = human.curPoint.x + (7);
				}
				break;
			}
		}
	}
	
	void UFO_RemoveBalloon( UFO_Balloon balloon ) {
		if ( balloon != null && balloon.enable && !balloon.isBoom ) {
			balloon.isBoom = true;
			balloon.enable = false;
			balloon.human.balloon =null;
			g.EF_ReleaseAnimation( balloon.anim ); balloon.anim = null;
		}
	}
	
	void UFO_BurstBalloon( UFO_Balloon balloon ) {
		if ( balloon != null && balloon.enable && !balloon.isBoom ) {
			g.EF_SetAnimation( balloon.anim, 0x04 );
			DVC .EF_PlayEffect( 2, false );
			balloon.isBoom = true;
			world.cntBoomBalloon++;
			if ( balloon.human != null ) {
				balloon.human.type = 0;
				balloon.human.balloon =null;
				if ( balloon.human.phase == 0 ) {
					if ( balloon.human.color == 1 || balloon.human.color == 5 ) {
						UFO_SetPhaseHuman( balloon.human, 7 );
					} else {
						UFO_SetPhaseHuman( balloon.human, 13 );
					}
				} else if ( balloon.human.phase == 12 ) {
					UFO_SetPhaseHuman( balloon.human, 0x08 );
				}
			}
		}
	}
	
	void UFO_MoveBalloons() {
		for (int i = 0; i < 20; i++ ) {
			if ( balloons[i].enable ) {
				if ( balloons[i].human == null ) {
					balloons[i] .curPoint.y += 0.5;
					g.EF_SetPositionAnimation( balloons[i].anim, balloons[i].curPoint );
				} else if ( balloons[i].isBoom && g.EF_IsEndAnimation( balloons[i].anim ) )  {
					balloons[i].enable = false;
					balloons[i].targerLaser = false;
					UFO_ReleaseBalloon( balloons[i] );
				} else {
					if ( balloons[i].curPoint.y > 320 ) {
						UFO_PlayEarthquake( 5, 1 );
						UFO_BurstBalloon( balloons[i] );
					}
				}
			}
		}
	}
	
	void UFO_ReleaseBalloon( UFO_Balloon balloon ) {
		if ( balloon != null ) {
			balloon .enable = false;
			balloon .color = 0;
			balloon .isBoom = false;
			g.EF_ReleaseAnimation( balloon .anim ); balloon .anim = null;
			balloon .human = null;
			balloon .curPoint .x =
				balloon.curPoint.y = 0;
		}
	}
}
