package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class SceneGame extends CCLayer {
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;

	TAG_Stage stage;
	TAG_World world;
	TAG_Config config;

	UFO_Human[] humans;

	boolean isTimeWarp;
	boolean isPowerUp;

	// 사람의 표정 변화
	void UFO_EmoteHuman(UFO_Human human, int emoInx, int loopType) {
		if (human.emoticon != null) {
			g.EF_ReleaseFrame(human.emoticon);
			human.emoticon = null;
		}
		human.emoticon = g.EF_CreateFrame(2, emoInx);
		g.EF_ReorderFrame(human.emoticon, -600);

		if (emoInx != 4 && emoInx != 5) {
			g.EF_SetPositionFrame(human.emoticon, CGPoint.make(human.curPoint.x, human.curPoint.y));
		}

		if (emoInx == 0 || emoInx == 2
				|| emoInx == 1) {
			human.cntEmote = 50;
		} else {
			human.cntEmote = 1000;
		}

		human.curEmote = emoInx;
	}

	// 사람 쓸기 효과
	void UFO_SweptHuman(CGPoint pointV) {
		CGPoint point = CGPoint.make(pointV.x, pointV.y);
		float sweptDistance = 90;
		float sweptPowerX = 0.f;
		float sweptPowerY = 0.f;

		if (point.y < 60) {
			point.y -= 30;
		} else {
			point.y -= 15;
		}

		for (int i = 0; i < 100; i++) {
			if (humans[i].enable) {
				if (humans[i].phase == 0
						|| humans[i].phase == 7
						|| humans[i].phase == 17
						|| humans[i].phase == 20
						|| humans[i].phase == 6
						|| humans[i].phase == 9
						|| humans[i].phase == 8
						|| humans[i].phase == 14
						|| humans[i].phase == 24
						|| humans[i].phase == 12) {

					if (DEF.EF_CollidePointToCircle(humans[i].curPoint, point,
							sweptDistance)) {
						float x = humans[i].curPoint.x - point.x;
						float y = humans[i].curPoint.y - point.y;
						float distance;
						float power;

						distance = math.EF_Distance(humans[i].curPoint, point);

						power = 100 - distance
								+ math.EF_GetRandom(0, 10);

						switch (humans[i].color) {
							case 3:
								sweptPowerX = power / 12.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 6.0f * (y > 0 ? 1 : -1);
								break;

							case 1:
								sweptPowerX = power / 10.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 5.5f * (y > 0 ? 1 : -1);
								break;

							case 2:
								sweptPowerX = power / 8.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 5.0f * (y > 0 ? 1 : -1);
								break;

							case 4:
								sweptPowerX = power / 6.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 4.5f * (y > 0 ? 1 : -1);
								break;

							case 5:
								sweptPowerX = power / 10.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 5.0f * (y > 0 ? 1 : -1);
								break;

							case 6:
								sweptPowerX = power / 13.0f * (x > 0 ? 1 : -1);
								sweptPowerY = power / 7.0f * (y > 0 ? 1 : -1);
								break;
						}

						if (isPowerUp) {
							sweptPowerX *= 2;
							sweptPowerY *= 2;
						}

						humans[i].sweptPoint.set(sweptPowerX, sweptPowerY);
						UFO_SetPhaseHuman(humans[i], 20);
					}
				}
			}
		}
	}

	// 폭발 효과
	void UFO_ExplosionHuman(CGPoint point) {
		if (!isTimeWarp) {
			for (int i = 0; i < 100; i++) {
				if (humans[i].enable) {
					if (humans[i].phase != 16
							&& humans[i].phase != 22) if (Math.abs(humans[i].curPoint.x - point.x) < 25) {
						UFO_SetPhaseHuman(humans[i], 16);

						world.explosedHuman++;
						config.UnlockAchievement(31);
					}
				}
			}
		}
	}

	// 사람의 상태를 변화시킨다.
	void UFO_SetPhaseHuman(UFO_Human human, int phase) {
		if (human.phase == 17) {
			human.type = 0;
			stage.isGravity[human.color]--;
		}

		switch (phase) {
			case 1:
				if (human.phase != 24) {
					switch (human.color) {
						case 3:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 1:
							UFO_ActiveHumanAnimation(human, 8, 1);
							break;
						case 2:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 4:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 5:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
						case 6:
							UFO_ActiveHumanAnimation(human, 2, 1);
							break;
					}
				}
				break;

			case 0:
				human.curPoint.y = (float) human.orderZ;

				if (human.balloon != null) {
					human.stress += 125;

					g.EF_ReleaseAnimation(human.balloon.anim);
					human.balloon.anim = null;
					human.balloon.anim = g.EF_CreateAnimation(2, 1);
					human.balloon.targerLaser = false;

					if (human.moveDir < 0) {
						human.balloon.curPoint.x = human.curPoint.x - 7;
					} else {
						human.balloon.curPoint.x = human.curPoint.x + 7;
					}
					human.balloon.curPoint.y = human.curPoint.y + 39;

					switch (human.color) {
						case 3:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
						case 1:
							UFO_ActiveHumanAnimation(human, 17, 2);
							break;
						case 2:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
						case 4:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
						case 5:
							UFO_ActiveHumanAnimation(human, 11, 2);
							break;
						case 6:
							UFO_ActiveHumanAnimation(human, 9, 2);
							break;
					}
					g.EF_SetPositionAnimation(human.balloon.anim,
							human.balloon.curPoint);
					g.EF_ReorderAnimation(human.balloon.anim, -900
							- human.orderZ * 2 - 1);
					g.EF_SetAnimation(human.balloon.anim, 0);

					human.cntPhase = 50;
				} else {
					if (stage.isGravity[human.color] > 0
							&& human.type == 0) {
						human.cntPhase = math.EF_GetRandom(0, 25);
					} else {
						human.cntPhase = math.EF_GetRandom(100, 200);
					}

					switch (human.color) {
						case 3:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
						case 1:
							UFO_ActiveHumanAnimation(human, 7, 2);
							break;
						case 2:
							if (human.type == 4) {
								human.cntPhase = 25;
								UFO_ActiveHumanAnimation(human, 13, 2);
							} else {
								UFO_ActiveHumanAnimation(human, 1, 2);
							}
							break;
						case 4:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
						case 5:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
						case 6:
							UFO_ActiveHumanAnimation(human, 1, 2);
							break;
					}
				}

				g.EF_SetPositionAnimation(human.anim, human.curPoint);
				g.EF_ReorderAnimation(human.anim, -900 - human.orderZ * 2);
				g.EF_SetPositionFrame(human.emoticon, human.curPoint);
				break;

			case 10:
				human.curPoint.y = (float) human.orderZ;
				UFO_SetBalloon(human, 0);

				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 20, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 14, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 12, 1);
						break;

				}
				break;

			case 9:
				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 6, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 0, 1);
						break;
				}
				break;

			case 6:
				human.cntPhase = 6;
				human.curPoint.y = -40.f;

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 7, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 1, 2);
						break;
				}
				break;

			case 3:
			case 4:
				if (human.curEmote != 4 && human.curEmote != 5) {
					if (human.emoticon != null) {
						g.EF_ReleaseFrame(human.emoticon);
						human.emoticon = null;
					}
					human.cntEmote = 0;
				}

				if (human.phase == 4) {
					human.curPoint.y = human.curPoint.y - 20 - 15;
				}
				if(human.spdPenalty != 0.f) {
					switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 10, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 4, 2);
						break;
					}
				} else {
					switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 9, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 3, 2);
						break;
					}
				}
				break;

			case 16:
				world.explosedHuman++;

				stage.curHuman++;
				UFO_LostHeart();

				if (stage.curHuman >= stage.lenHuman) {
					if (stage.gameType == 0) {
						if (stage.heart >= 0) {
							stage.isClear = true;
							if (stage.state != 4) {
								UFO_SetState(4);
							}
						}
					}
				}

				DVC.EF_PlayEffect(25, false);
				UFO_StartParticle(human.curPoint, human.color);
				UFO_SweptHuman(human.curPoint);
				UFO_SleepHuman(human);
				break;

			case 14:
				human.cntPhase = 0;
				UFO_EmoteHuman(human, 3, 2);

				DVC.EF_PlayEffect(26, false);

				if (human.balloon != null) {
					human.balloon.human = null;
					human.balloon = null;
				}

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 13, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 22, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 14, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 16, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 13, 2);
						break;
				}
				break;

			case 15:
				UFO_ActiveHumanAnimation(human, 13, 1);
				break;

			case 18:
				if (human.color == 2) {
					UFO_ActiveHumanAnimation(human, 14, 1);
				}
				break;

			case 17:
				human.curPoint.y = (float) human.orderZ;
				stage.isGravity[human.color]++;

				if (human.color == 1) {
					human.cntPhase = 150;

					UFO_ActiveHumanAnimation(human, 21, 1);
					UFO_CreateBarrier(human);
				}
				break;

			case 19:
				human.cntPhase = 0;

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 14, 1);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 23, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 16, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 15, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 17, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 14, 1);
						break;
				}
				break;

			case 21:
				human.cntPhase = 0;
				UFO_EmoteHuman(human, 2, 2);

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 25, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 17, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 16, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 18, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
				}
				break;

			case 22:
				human.curPoint.y += 15;

				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 16, 1);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 26, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 18, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 17, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 20, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 16, 1);
						break;
				}
				break;

			case 12:
				if (human.moveDir < 0) {
					human.balloon.curPoint.x = human.curPoint.x - 2;
				} else {
					human.balloon.curPoint.x = human.curPoint.x + 2;
				}
				human.balloon.curPoint.y = human.curPoint.y + 44;

				if (human.moveDir < 0) {
					human.balloon.curPoint.x = human.curPoint.x + 6;
				}

				g.EF_SetPositionAnimation(human.balloon.anim,
						human.balloon.curPoint);

				human.cntPhase = 0;
				switch (human.color) {
					case 3:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
					case 1:
						UFO_ActiveHumanAnimation(human, 19, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 13, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 11, 2);
						break;
				}
				g.EF_ReorderAnimation(human.balloon.anim, -900 - human.orderZ
						* 2 + 1);
				break;

			case 13:
				switch (human.color) {
					case 2:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 10, 1);
						break;
				}
				break;

			case 7:
				if (human.color == 1) {
					UFO_ActiveHumanAnimation(human, 14, 1);
				} else if (human.color == 5) {
					UFO_ActiveHumanAnimation(human, 8, 1);
				}

				UFO_EmoteHuman(human, 0, 1);
				human.cntPhase = 500;

				if (human.balloon != null) {
					human.type = 0;
					human.balloon.human = null;
					human.balloon = null;
				}

				if (stage.isGravity[human.color] > 0
						&& human.type == 0) {
					human.cntPhase = math.EF_GetRandom(0, 25);
				} else {
					human.cntPhase = math.EF_GetRandom(100, 200);
				}
				break;

			case 8:
				human.cntPhase = 0;
				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 11, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 5, 1);
						break;
				}
				break;

			case 20:
			case 23:
				human.cntPhase = 0;

				if (human.balloon != null) {
					human.type = 0;
					human.balloon.human = null;
					human.balloon = null;
				}

				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 24, 2);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 17, 2);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 16, 2);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 18, 2);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 15, 2);
						break;
				}
				break;

			case 24:
				human.cntPhase = 0;
				UFO_EmoteHuman(human, 3, 2);

				if (human.balloon != null) {
					human.balloon.human = null;
					human.balloon = null;
				}

				switch (human.color) {
					case 1:
						UFO_ActiveHumanAnimation(human, 8, 1);
						break;
					case 2:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 3:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 4:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 5:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
					case 6:
						UFO_ActiveHumanAnimation(human, 2, 1);
						break;
				}
				break;

			case 25:			// 우산 돌면서 뜨는 것
				UFO_SetUmbrella(human);

				if (human.moveDir < 0) {
					human.umbrella.curPoint.x = human.curPoint.x - 12;
				} else {
					human.umbrella.curPoint.x = human.curPoint.x + 12;
				}
				human.umbrella.curPoint.y = human.curPoint.y + 39;
				g.EF_SetPositionAnimation(human.umbrella.anim, human.umbrella.curPoint);

				switch (human.color) {
				case 1:
					UFO_ActiveHumanAnimation(human, 27, 2);
					break;
				case 2:
					UFO_ActiveHumanAnimation(human, 19, 2);
					break;
				case 4:
					UFO_ActiveHumanAnimation(human, 18, 2);
					break;
				case 5:
					UFO_ActiveHumanAnimation(human, 21, 2);
					break;
				case 3:
					UFO_ActiveHumanAnimation(human, 17, 2);
					break;
				case 6:
					UFO_ActiveHumanAnimation(human, 17, 2);
					break;
				}
				break;

		case 26:			// 하강
			human.cntPhase = 0;

			if (human.moveDir < 0) {
				human.umbrella.curPoint.x = human.curPoint.x - 12;
			} else {
				human.umbrella.curPoint.x = human.curPoint.x + 12;
			}
			human.umbrella.curPoint.y = human.curPoint.y + 39;

			switch (human.color) {
				case 1:
					UFO_ActiveHumanAnimation(human, 28, 2);
					break;
				case 2:
					UFO_ActiveHumanAnimation(human, 20, 2);
					break;
				case 4:
					UFO_ActiveHumanAnimation(human, 19, 2);
					break;
				case 5:
					UFO_ActiveHumanAnimation(human, 22, 2);
					break;
				case 3:
					UFO_ActiveHumanAnimation(human, 18, 2);
					break;
				case 6:
					UFO_ActiveHumanAnimation(human, 18, 2);
					break;
			}
			break;

			default:
				break;
		}

		human.phase = phase;
	}
}
