package com.prinedex.ufoholic_glokr;

import android.util.Log;
import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneGame extends CCLayer
{
	final CGPoint[] POINT_HOLE;	//구멍 좌표
	
	EF_Context CTX;
	EF_Graphics g;							//그래픽
	EF_Default DEF;							//기본 엔진
	EF_Math math;
	
	TAG_Config config;			//환경 설정
	TAG_Stage stage;				//스테이지
	
	UFO_Hole holes[];				//구멍
	UFO_Coin coins[];				//코인
	UFO_Human humans[];			//인간
	
	//인간들의 페이즈별 이동, 그림자, 구멍 충돌 처리
	void UFO_MoveHumans()
	{
		for(int i=0; i<100; i++)
		{
			if(humans[i].enable==false)
				continue;
			
			switch(humans[i].phase)
			{
				case 0:
				//걷기
				{
					UFO_AddStress(humans[i], -1);

					//이동
					humans[i].curPoint.x += humans[i].moveDir;
					//화면 끝에서 방향 전환
					if(humans[i].curPoint.x<0)
					{
						humans[i].curPoint.x = 0;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 0);
					}
					else if(humans[i].curPoint.x>CTX.W)
					{
						humans[i].curPoint.x = (float) CTX.W;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 1);
					}
					
					//말풍선
					if(humans[i].balloon!=null)
					{
						if(humans[i].moveDir<0)
							humans[i].balloon.curPoint.x = humans[i].curPoint.x - 7;
						else
							humans[i].balloon.curPoint.x = humans[i].curPoint.x + 7;
						humans[i].balloon.curPoint.y = humans[i].curPoint.y + 39;
						g.EF_SetPositionAnimation(humans[i].balloon.anim, humans[i].balloon.curPoint);
					}

					UFO_SetPositionHuman(humans[i], humans[i].curPoint);

					//스트레스가 50 이하이면
					if(humans[i].stress<=50)
					{
						if(stage.rule==0)
							UFO_SetPhaseHuman(humans[i], 24);
						else if(stage.rule==1)
							UFO_SetPhaseHuman(humans[i], 14);
					}
					//타이머가 0이면
					else if((--humans[i].cntPhase)<0)
					{
						//말풍선이 없으면
						if(humans[i].balloon==null)
						{
							if(humans[i].type==3)
								UFO_SetPhaseHuman(humans[i], 17);
							else if(humans[i].type==4)
								UFO_SetPhaseHuman(humans[i], 18);
							else if(stage.isGravity[humans[i].color]<=0)
								UFO_SetPhaseHuman(humans[i], 9);
						}
						else
							UFO_SetPhaseHuman(humans[i], 12);
					}
					else
					{
						if(humans[i].type==4)
						{
							int tick = humans[i].cntPhase%50;
						}
					}
					break;
				}

				case 6:
				//튀어오른 뒤 떨어짐
				{
					humans[i].curPoint.y += humans[i].cntPhase*4;
					humans[i].cntPhase--;
					if(humans[i].cntPhase<0 && humans[i].curPoint.y<=humans[i].orderZ)
					{
						if(humans[i].type==4)
							UFO_SetPhaseHuman(humans[i], 0);
						else if(humans[i].type==1)
							UFO_SetPhaseHuman(humans[i], 10);
						else if(humans[i].type==3)
							UFO_SetPhaseHuman(humans[i], 17);
						else
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					break;
				}
				case 7:
				//빠르게 달리기
				{
					UFO_AddStress(humans[i], -2);
					if(humans[i].color==1)
					{
						if(humans[i].curAni==14 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 15, 2);
						else if(humans[i].curAni==15)
						{
							humans[i].curPoint.x += humans[i].moveDir*2;
							//화면 끝에서 방향 전환
							if(humans[i].curPoint.x<0)
							{
								humans[i].curPoint.x = 0;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 0);
							}
							else if(humans[i].curPoint.x>CTX.W)
							{
								humans[i].curPoint.x = (float) CTX.W;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 1);
							}
							
							UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
					}
					else if(humans[i].color==5)
					{
						if(humans[i].curAni==8 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 9, 2);
						else if(humans[i].curAni==9)
						{
							humans[i].curPoint.x += humans[i].moveDir*2;
							//화면 끝에서 방향 전환
							if(humans[i].curPoint.x<0)
							{
								humans[i].curPoint.x = 0;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 0);
							}
							else if(humans[i].curPoint.x>CTX.W)
							{
								humans[i].curPoint.x = (float) CTX.W;
								humans[i].moveDir*=-1;
								g.EF_FlipAnimation(humans[i].anim, 1);
							}
							
							UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
					}

					//스트레스가 50 이하이면
					if(humans[i].stress<=50)
					{
						if(stage.rule==0)
							UFO_SetPhaseHuman(humans[i], 24);
						else if(stage.rule==1)
							UFO_SetPhaseHuman(humans[i], 14);
					}
					else
					{
						//타이머가 0이면
						if((--humans[i].cntPhase)<0)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					break;
				}
				case 8:
				//떨어져서 착지
				{
					if(humans[i].color==1)
					{
						if(humans[i].curAni==11 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 12, 2);
						else if(humans[i].curAni==12)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 13, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==13 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==2)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==3)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==4)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==5)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					else if(humans[i].color==6)
					{
						if(humans[i].curAni==5 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_ActiveHumanAnimation(humans[i], 6, 2);
						else if(humans[i].curAni==6)
						{
							humans[i].cntPhase++;
							humans[i].curPoint.y -= humans[i].cntPhase;
							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
							UFO_SetPhaseHuman(humans[i], 0);
					}
					break;
				}
				
				case 9:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 10:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 12:
				//말풍선을 들고 떠오름
				{
					humans[i].curPoint.y += 0.5;
					humans[i].curPoint.x += humans[i].moveDir/2;
					//화면 끝에서 방향 전환
					if(humans[i].curPoint.x<0)
					{
						humans[i].curPoint.x = 0;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 0);
					}
					else if(humans[i].curPoint.x>CTX.W)
					{
						humans[i].curPoint.x = (float) CTX.W;
						humans[i].moveDir*=-1;
						g.EF_FlipAnimation(humans[i].anim, 1);
					}
					
					//말풍선
					if(humans[i].balloon!=null)
					{
						if(humans[i].moveDir<0)
							humans[i].balloon.curPoint.x = humans[i].curPoint.x - 3;
						else
							humans[i].balloon.curPoint.x = humans[i].curPoint.x + 1;
						humans[i].balloon.curPoint.y = humans[i].curPoint.y + 40;
						g.EF_SetPositionAnimation(humans[i].balloon.anim, humans[i].balloon.curPoint);
					}
					
					UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					Log.d("MOG:", i+": x: "+humans[i].curPoint.x+", m: "+humans[i].moveDir);
					break;
				}
				case 13:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 14:
				{
					UFO_AddStress(humans[i], -1);
					if(humans[i].stress<=0)
						UFO_SetPhaseHuman(humans[i], 19);
					break;
				}
				case 15:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 0);
					break;
				}
				case 17:
				{
					if((--humans[i].cntPhase)<0)
					{
						UFO_SetPhaseHuman(humans[i], 0);
					}
					UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					break;
				}
				case 18:
				//애니메이션이 끝나면 외침 생성
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
					{
						UFO_CreateShout(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+20));
						UFO_CreateShout(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+20));
						UFO_CreateShout(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+20));
						UFO_SetPhaseHuman(humans[i], 0);
					}
					break;
				}
				case 19:
				{
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
						UFO_SetPhaseHuman(humans[i], 16);
					break;
				}
				case 20:
				case 23:
				//날려진 뒤 떨어진다.
				{
					//시가 충돌
					UFO_CollideCigar(humans[i]);
					
					//날려진 방향으로 이동, 화면 끝에서 튕김
					humans[i].curPoint.x += (humans[i].sweptPoint.x);
					if(humans[i].curPoint.x<0)
					{
						humans[i].curPoint.x *= (-1);
						humans[i].sweptPoint.x *= (-1);
					}
					else if(humans[i].curPoint.x>CTX.W)
					{
						humans[i].curPoint.x = CTX.W-(humans[i].curPoint.x-CTX.W);
						humans[i].sweptPoint.x *= (-1);
					}
					humans[i].curPoint.y += (humans[i].sweptPoint.y-(humans[i].cntPhase*1));
					if(humans[i].phase==23 && (humans[i].sweptPoint.y-(humans[i].cntPhase*1))<0)
						humans[i].phase = 20;
					
					humans[i].cntPhase++;
					if(humans[i].curPoint.y<=humans[i].orderZ)
					{
						humans[i].curPoint.y = humans[i].orderZ;
						humans[i].sweptPoint.x = 0;
						humans[i].sweptPoint.y = 0;
						
						if(humans[i].color==1)
						{
							if(humans[i].curAni==24)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 13, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==13 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==2)
						{
							if(humans[i].curAni==17)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==3)
						{
							if(humans[i].curAni==15)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==4)
						{
							if(humans[i].curAni==16)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==5)
						{
							if(humans[i].curAni==18)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
						else if(humans[i].color==6)
						{
							if(humans[i].curAni==15)
							{
								if(humans[i].cntPhase>5)
									UFO_ActiveHumanAnimation(humans[i], 7, 1);
								else
									UFO_SetPhaseHuman(humans[i], 0);
							}
							else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
								UFO_SetPhaseHuman(humans[i], 0);
						}
					}
						
					UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					
					//코인을 먹음
					CGPoint pointH = CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y+15);
					for(int c=0; c<50; c++)
					{
						//유효한 코인일때만
						if(coins[c].enable && coins[c].phase!=3)
						{
							if(DEF.EF_CollideCircleToCircle(pointH, 10, coins[c].curPoint, 11))
								UFO_GainCoin(coins[c]);
						}
					}
					break;
				}
				case 21:
				//중력이 있으면 떠오른다.
				{
					if(stage.isGravity[humans[i].color]>0)
					{
						humans[i].curPoint.y += 1;
						
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					}
					else
						UFO_SetPhaseHuman(humans[i], 8);
					break;
				}
				case 22:
				//구멍에 빨려들어간다.
				{
					CGPoint pointS = CGPoint.make(0, 0);
					CGPoint pointE = POINT_HOLE[(int) humans[i].hole.index];
					CGPoint pointH = humans[i].curPoint;
					
					float length = math.EF_Distance(pointE, pointH)/4;
					if(length>1)
					{
						pointS.x = pointE.x-pointH.x;
						pointS.y = pointE.y-pointH.y;
						float arctan = math.EF_Arctan(pointS);

						pointS.x = (float) Math.cos(arctan)*length+pointH.x;
						pointS.y = (float) Math.sin(arctan)*length+pointH.y;
						
						humans[i].curPoint.set(pointS);
					}
					
					if(g.EF_IsEndAnimation(humans[i].anim)==true)
					{
						//구멍에 납치됨
						UFO_KidnapHuman(humans[i].hole, humans[i]);
						UFO_SleepHuman(humans[i]);
						
						if(stage.curHuman>=stage.lenHuman && stage.gameType==0)
						{
							stage.isClear = true;
							UFO_SetState(4);
							return;
						}
					}
					else
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					break;
				}	
			
				case 24:
				{
					UFO_AddStress(humans[i], -1);
					if(humans[i].stress<=0)
					{
						UFO_TimeKidnapHuman(humans[i]);
					}
					break;
				}				
				case 25:
				//우산을 들고 천천히 내려온다.
				{
					humans[i].curPoint.y -= 1;
					
					if(humans[i].moveDir<0)
						humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
					else
						humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
					humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

					//착지하면
					if(humans[i].curPoint.y<humans[i].orderZ)
					{
						humans[i].curPoint.y = humans[i].orderZ;

						UFO_ReleaseUmbrella(humans[i].umbrella);
						UFO_SetPhaseHuman(humans[i], 0);
						
						config.UnlockAchievement(32);
					}
					else
					{
						g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
						UFO_SetPositionHuman(humans[i], humans[i].curPoint);
					}

					//그림자
					if(humans[i].orderZ>humans[i].curPoint.y)
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y));
					else
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].orderZ));
					//근접했을때 그림자 1*1 사이즈
					if(humans[i].orderZ+100>humans[i].curPoint.y)
					{
						humans[i].shadow.setVisible(true);
						humans[i].shadow.setScale(((100.0f-(humans[i].curPoint.y-humans[i].orderZ))*0.01f));
						humans[i].shadow.setOpacity((int) (100.0f-(humans[i].curPoint.y-humans[i].orderZ)));
					}
					else
						humans[i].shadow.setVisible(false);
					break;
				}
				case 26:
				//우산을 들고 빠르게 떨어진다.
				{
					if(humans[i].color==1)
					{
						//착지동작
						if(humans[i].curAni==28)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_ReleaseUmbrella(humans[i].umbrella);
								UFO_SweptHuman(humans[i].curPoint);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 13, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==13 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==2)
					{
						//착지동작
						if(humans[i].curAni==20)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==3)
					{
						//착지동작
						if(humans[i].curAni==18)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==4)
					{
						//착지동작
						if(humans[i].curAni==19)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==5)
					{
						//착지동작
						if(humans[i].curAni==22)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					else if(humans[i].color==6)
					{
						//착지동작
						if(humans[i].curAni==18)
						{
							humans[i].curPoint.y -= 30;

							if(humans[i].moveDir<0)
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x - 3;
							else
								humans[i].umbrella.curPoint.x = humans[i].curPoint.x + 1;
							humans[i].umbrella.curPoint.y = humans[i].curPoint.y + 40;

							//착지하면
							if(humans[i].curPoint.y<humans[i].orderZ)
							{
								humans[i].curPoint.y = humans[i].orderZ;
								
								UFO_SweptHuman(humans[i].curPoint);
								UFO_ReleaseUmbrella(humans[i].umbrella);
								
								//일어난다.
								UFO_ActiveHumanAnimation(humans[i], 7, 1);
							}
							else
							{
								g.EF_SetPositionAnimation(humans[i].umbrella.anim, humans[i].umbrella.curPoint);
								UFO_SetPositionHuman(humans[i], humans[i].curPoint);
							}
						}
						else if(humans[i].curAni==7 && g.EF_IsEndAnimation(humans[i].anim)==true)
						{
							UFO_ReleaseUmbrella(humans[i].umbrella);
							UFO_SetPhaseHuman(humans[i], 0);
						}
					}
					
					//그림자
					if(humans[i].orderZ>humans[i].curPoint.y)
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y));
					else
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].orderZ));
					//근접했을때 그림자 1*1 사이즈
					if(humans[i].orderZ+100>humans[i].curPoint.y)
					{
						humans[i].shadow.setVisible(true);
						humans[i].shadow.setScale(((100.0f-(humans[i].curPoint.y-humans[i].orderZ))*0.01f));
						humans[i].shadow.setOpacity((int) (100.0f-(humans[i].curPoint.y-humans[i].orderZ)));
					}
					else
						humans[i].shadow.setVisible(false);
					break;
				}
				default:
				{
					break;
				}
			}

			//인간의 그림자
			if(humans[i].phase!=-1)
			{
				if(humans[i].shadow!=null)
				{
					if(humans[i].orderZ>humans[i].curPoint.y)
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].curPoint.y));
					else
						humans[i].shadow.setPosition(CGPoint.make(humans[i].curPoint.x, humans[i].orderZ));
					//근접했을때 그림자 1*1 사이즈
					if(humans[i].orderZ+100>humans[i].curPoint.y)
					{
						humans[i].shadow.setVisible(true);
						humans[i].shadow.setScale(((100.0f-(humans[i].curPoint.y-humans[i].orderZ))*0.01f));
						humans[i].shadow.setOpacity((int) (100.0f-(humans[i].curPoint.y-humans[i].orderZ)));
					}
					else
						humans[i].shadow.setVisible(false);
				}
			}
			
			if(stage.rule==1)
			{
				//닿은 구멍으로 빨려들어간다.
				for(int j=0; j<7; j++)
				{
					if(holes[j].holeType!=1)
						continue;
					
					//빨려들어가는 중이 아니고 색이 같으면
					if ((humans[i].phase!=22)&&((holes[j].color==humans[i].color||(holes[j].color==0))))
					{
						if (DEF.EF_CollideRectToRect(CGRect.make(humans[i].curPoint.x-10, humans[i].curPoint.y, 20, 30), holes[j].rect) == true)
						{
							humans[i].hole = holes[j];

							UFO_SetPhaseHuman(humans[i], 22);
						}
					}
				}
			}
		}
	}
}
