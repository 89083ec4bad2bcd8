package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class SceneGame extends CCLayer {

	int alphaCommander;
	int cntState;
	boolean enableTouch;
	EF_Frame frmCommander;
	EF_Frame frmContinentName;
	EF_Frame frmResult;
	CCLabel lbNews;
	CCLabelAtlas lbNumHighScore;
	CCLabelAtlas lbNumScore;
	CGPoint pointCommander;
	int resultGrade;
	int resultPoint;
	CCSprite sprCity;
	final int[] basicColor;

	EF_Context CTX;
	EF_Device DVC;
	EF_Graphics g;
	TAG_Stage stage;
	TAG_World world;
	TAG_Config config;
	EF_Math math;

	/** Pooled particle effects. */
	UFO_Particle[] particle;

	/** Pooled flu effects. */
	UFO_Flu[] flus;

	/** Pooled touch star effects. */
	UFO_TouchStar[] touchStars;

	/**
	 * Schedules the random events of the rush-hour game. The difficulty rises with the number of events played.
	 */
	void UFO_SchedulingRushhour() {
		if (stage.curCount <= 0) {
			/* simple mode */
			if (stage.curEvent < 10) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 100;
			} else if (stage.curEvent < 20) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
						math.EF_GetRandom(0, 2), null);

				stage.curCount = 80;
			}
			/* general mode */
			else if (stage.curEvent < 30) {
				if (math.EF_GetRandom(0, 5) == 0)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 2, 4, null);
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
							math.EF_GetRandom(0, 2), null);
				stage.curCount = 70;
			} else if (stage.curEvent < 40) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
						math.EF_GetRandom(0, 2), null);
				stage.curCount = 40;
			}
			/* hard mode */
			else if (stage.curEvent < 70) {
				if (math.EF_GetRandom(0, 5) == 0)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 4, 2, null);
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5),
							0, null);

				stage.curCount = math.EF_GetRandom(60, 80);
			}
			/* zone mode */
			else {
				int rand = math.EF_GetRandom(0, 20);

				if (rand == 0)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 4, 2, null);
				else if (rand == 1)
					UFO_CreateHuman(UFO_GetSleepingHuman(), 2, 4, null);
				else if (rand == 2 || rand == 3)
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 10, null);
				else if (rand == 4 || rand == 5)
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 1, null);
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				if (math.EF_GetRandom(0, 15) == 0)
					UFO_OpenRainbowGate(0);

				if (stage.curEvent < 100)
					stage.curCount = math.EF_GetRandom(60, 80);
				else if (stage.curEvent < 150)
					stage.curCount = math.EF_GetRandom(40, 60);
				else if (stage.curEvent < 200)
					stage.curCount = math.EF_GetRandom(20, 40);
				else if (stage.curEvent < 250)
					stage.curCount = math.EF_GetRandom(10, 30);
				else if (stage.curEvent < 300)
					stage.curCount = math.EF_GetRandom(10, 20);
				else
					stage.curCount = math.EF_GetRandom(5, 10);
			}

			stage.curEvent++;
		}
	}

	/**
	 * Schedules the random events of the nightmare game. The difficulty rises with the number of events played.
	 */
	void UFO_SchedulingNightmare() {
		if (stage.curCount <= 0) {
			/* simple mode */
			if (stage.curEvent < 10) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 80;
			} else if (stage.curEvent < 20) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 50;
			}
			/* general mode */
			else if (stage.curEvent < 30) {
				if (math.EF_GetRandom(0, 5) == 0)
					UFO_CreateSphere(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = 40;
			} else if (stage.curEvent < 40) {
				UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);
				stage.curCount = 40;
			}
			/* hard mode */
			else if (stage.curEvent < 70) {
				if (math.EF_GetRandom(0, 10) == 0)
					UFO_SetPaticleCanon(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				stage.curCount = math.EF_GetRandom(40, 60);
			}
			/* last mode */
			else {
				int rand = math.EF_GetRandom(0, 20);

				if (rand == 0)
					UFO_SetPaticleCanon(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else if (rand == 2 || rand == 3)
					UFO_CreateSphere(CGPoint.make(math.EF_GetRandom(20, 440),
							math.EF_GetRandom(10, 20)));
				else
					UFO_CreateHuman(UFO_GetSleepingHuman(), math.EF_GetRandom(1, 5), 0, null);

				if (math.EF_GetRandom(0, 25) == 0)
					UFO_OpenMegaHole(3);

				if (stage.curEvent < 100)
					stage.curCount = math.EF_GetRandom(40, 60);
				else if (stage.curEvent < 150)
					stage.curCount = math.EF_GetRandom(30, 50);
				else if (stage.curEvent < 200)
					stage.curCount = math.EF_GetRandom(20, 30);
				else if (stage.curEvent < 250)
					stage.curCount = math.EF_GetRandom(10, 20);
				else if (stage.curEvent < 300)
					stage.curCount = math.EF_GetRandom(5, 15);
				else
					stage.curCount = math.EF_GetRandom(5, 10);
			}

			stage.curEvent++;
		}
	}

	/**
	 * Schedules the events of the game: updates the clock and gauge views, advances the counter and dispatches the
	 * stage's events.
	 */
	void UFO_SchedulingEvent() {
		if (stage.rule == 1)
			UFO_GainPower(3 + world.levelItem[8] * 0.5f);

		UFO_SetClockView();

		UFO_SetGaugeView();

		if (stage.gameType == 0)
			stage.curCount++;
		else
			stage.curCount--;

		/* insert rushhour scheduling */
		if (stage.gameType == 1)
			UFO_SchedulingRushhour();
		/* insert nightmare scheduling */
		else if (stage.gameType == 2)
			UFO_SchedulingNightmare();
		/* call event scheduling */
		else if (stage.curEvent < stage.lenEvent) {
			/* play the next event once its time has come */
			if (stage.event[stage.curEvent].time < stage.curCount) {
				switch (stage.event[stage.curEvent].event) {
				case 1: /* create human */
					UFO_CreateHuman(UFO_GetSleepingHuman(),
							stage.event[stage.curEvent].color,
							stage.event[stage.curEvent].type,
							stage.event[stage.curEvent]);
					break;

				case 5: /* create sphere */
					UFO_CreateSphere(CGPoint.make(stage.event[stage.curEvent].offsetX,
							stage.event[stage.curEvent].offsetY));
					break;

				case 6: /* open mega hole or rainbow gate */
					if ((stage.event[stage.curEvent].offsetX >= 0)
							&& (stage.event[stage.curEvent].offsetX <= 6)) {
						/* rule 1 opens a mega hole */
						if (stage.rule == 1)
							UFO_OpenMegaHole(stage.event[stage.curEvent].offsetX);
						/* rule 0 opens a rainbow gate */
						else if (stage.rule == 0)
							UFO_OpenRainbowGate(stage.event[stage.curEvent].offsetX);
					}
					break;

				case 7: /* set particle canon */
					UFO_SetPaticleCanon(CGPoint.make(stage.event[stage.curEvent].offsetX,
							stage.event[stage.curEvent].offsetY));
					break;

				case 8: /* create cigar */
					UFO_CreateCigar(CGPoint.make(stage.event[stage.curEvent].offsetX,
							stage.event[stage.curEvent].offsetY));
					break;

				case 10:
					UFO_SetState(5);
					break;

				case 11:
					UFO_SetState(7);
					break;

				case 90: /* show tips */
					UFO_ShowTuto(stage.event[stage.curEvent].color);
					break;
				}
				stage.curEvent++;
			}
		}
	}

	/**
	 * Moves the commander to the center, then fades in the result and plays its sequence.
	 */
	void UFO_MoveResult() {
		CGPoint pointCenter = CGPoint.make(CTX.CX, CTX.CY);

		float scrollY = pointCommander.y - pointCenter.y;

		if (scrollY == 0) {
			if (alphaCommander == 255)
				/* classic mode */
				if (stage.gameType == 0) {
					cntState++;
					if (cntState == 10)
						lbNews.setVisible(true);
					else if (cntState == 15)
						lbNumScore.setString(stage.curScore + "");
					else if (cntState == 20) {
						/* rank display */
						switch (resultGrade) {
						case 3:
							frmResult.frameModules[4].sprite.setVisible(true);
							DVC.EF_PlayEffect(22, false);
							break;

						case 4:
							frmResult.frameModules[3].sprite.setVisible(true);
							DVC.EF_PlayEffect(22, false);
							break;

						case 5:
							frmResult.frameModules[2].sprite.setVisible(true);
							DVC.EF_PlayEffect(22, false);
							break;

						default:
							frmResult.frameModules[5].sprite.setVisible(true);
							DVC.EF_PlayEffect(24, false);
							break;
						}
					}

					else if (cntState == 30) {
						frmResult.frameModules[9].sprite.setVisible(true);
						frmResult.frameModules[10].sprite.setVisible(true);
						frmResult.frameModules[11].sprite.setVisible(true);
				
						enableTouch = true;
					}
				} else {
					if (resultPoint >= stage.curScore && cntState == 0) {
						resultPoint = stage.curScore;

						frmResult.frameModules[10].sprite.setVisible(true);
						frmResult.frameModules[11].sprite.setVisible(true);

						cntState = 1;

						if ((stage.gameType == 1)
								&& (resultPoint > world.highScoreRushhour)) {
							world.highScoreRushhour = resultPoint;

							cntState = 2;

							lbNumHighScore.setString(resultPoint + "");
						} else if ((stage.gameType == 2)
								&& resultPoint > world.highScoreNightmare) {
							world.highScoreNightmare = resultPoint;

							cntState = 2;

							lbNumHighScore.setString(resultPoint + "");
						}
					} else if (cntState == 0)
						resultPoint += 5;
					/* blink call */
					else if (cntState >= 2) {
						cntState++;

						/* toggles every 8 frames */
						if ((cntState & 8) == 0) {
							frmResult.frameModules[8].sprite.setVisible(true);
							lbNumHighScore.setVisible(true);
						} else {
							frmResult.frameModules[8].sprite.setVisible(false);
							lbNumHighScore.setVisible(false);
						}
					}

					lbNumScore.setString(resultPoint + "");
				}
			else {
				alphaCommander += 10;
				if (alphaCommander > 255) {
					alphaCommander = 255;

					/* in classic mode */
					if (stage.gameType == 0) {
						g.EF_SetPositionFrame(frmContinentName, CGPoint.make(CTX.CX, CTX.CY));

						/* unlocks stage */
						UFO_CalcUnlockStage();

						if (stage.rule == 1)
							if (resultGrade == 5)
								config.UnlockAchievement(10);

						lbNumScore.setVisible(true);
					}

					/* in rushhour or nightmare mode */
					if (stage.gameType == 1
							|| stage.gameType == 2) {
						/* ad-hoc scores view */
						lbNumScore.setVisible(true);
						lbNumHighScore.setVisible(true);

						enableTouch = true;

						if ((stage.gameType == 1)
								&& (resultPoint > world.highScoreRushhour)) {
						} else if ((stage.gameType == 2)
								&& resultPoint > world.highScoreNightmare) {
						}
					}

					world.SaveWorld();
					config.SaveConfig();
				}

				g.EF_SetAlphaFrame(frmResult, alphaCommander);
				if (stage.rule == 0 || stage.rule == 2)
					g.EF_SetAlphaFrame(frmCommander, 255 - alphaCommander);
			}
		} else if (scrollY < 10) {
			pointCommander = pointCenter;
			if (stage.rule == 0 || stage.rule == 2)
				g.EF_SetPositionFrame(frmCommander, pointCommander);

			UFO_PlayEarthquake(10, 1);

			UFO_InitResult();
		}
		/* updates position of commander */
		else {
			pointCommander = CGPoint.make(pointCommander.x, pointCommander.y - (scrollY / 5));
			if (stage.rule == 0 || stage.rule == 2)
				g.EF_SetPositionFrame(frmCommander, pointCommander);
		}
	}

	/**
	 * Simple effects of user's touching.
	 */
	void UFO_PlayTouch(CGPoint location, int color) {
		for (int i = 0; i < 200; i++) {
			/* there is an empty */
			if (!touchStars[i].enable) {
				touchStars[i].enable = true;

				touchStars[i].curPoint.set(location);
				touchStars[i].cntPhase = 0;
				touchStars[i].angle = math.EF_GetRandom(0, 360);

				if (stage.rule != 1)
					for (int j = 0; j < 5; j++)
						touchStars[i].sprite[j].setTextureRect(CGRect.make((color - 1)
								* 15 + 1, 1, 13, 13));

				break;
			}
		}
	}

	/**
	 * Starts a flu effect at the given point with the given color.
	 */
	void UFO_PlayFlu(CGPoint point, int color) {
		int len = 1;
		/* searches for loop-array object */
		for (int i = 0; i < 100; i++) {
			/* there is an empty */
			if (!flus[i].enable) {
				flus[i].enable = true;
				flus[i].curPoint.set(point);
				flus[i].cntPhase = math.EF_GetRandom(25, 50);
				flus[i].moveX = math.EF_GetRandom(-2, 3);
				flus[i].moveY = math.EF_GetRandom(-10, -5);

				flus[i].color = g.EF_MakeColor3B(basicColor[color]);

				flus[i].sprite.setColor(flus[i].color);

				float scale = math.EF_GetRandom(50, 100) * 0.01f;
				flus[i].sprite.setScale(scale);

				int angle = math.EF_GetRandom(-60, 60);
				flus[i].sprite.setRotation(angle);
				flus[i].sprite.setOpacity(flus[i].cntPhase * 10);

				len--;
				if (len < 0)
					return;
			}
		}
	}

	/**
	 * Plays the mega combo animation on the given hole.
	 */
	void UFO_PlayMegaCombo(UFO_Hole hole) {
		if (hole.aniMegaCombo == null) {
			if (stage.rule == 0) {
				hole.aniMegaCombo = g.EF_CreateAnimation(3, 27);
				g.EF_SetPositionAnimation(hole.aniMegaCombo,
						CGPoint.make(hole.curPoint.x, hole.curPoint.y + 7));
			} else {
				hole.aniMegaCombo = g.EF_CreateAnimation(3, 28);
				g.EF_SetPositionAnimation(hole.aniMegaCombo, hole.curPoint);
			}
		}

		g.EF_SetAnimation(hole.aniMegaCombo, 4);
	}

	/**
	 * Starts a shake of the city (tb 0) or of the commander (otherwise) for the given number of frames.
	 */
	void UFO_PlayEarthquake(int frm, int tb) {
		if (tb == 0)
			stage.cntEarthquake = frm;
		else
			stage.cntCrachCommander = frm;
	}

	/**
	 * Updates the touch star, flu and particle effects and the shakes of the city and the commander.
	 */
	void UFO_RunUI() {
		ccColor3B color = ccColor3B.ccc3(0, 0, 0);
		int i, j;

		for (i = 0; i < 200; i++)
			if (touchStars[i].enable) {
				touchStars[i].cntPhase++;
				/* updates 5 objects' transformations */
				for (j = 0; j < 5; j++) {
					touchStars[i].sprite[j].setPosition(CGPoint.ccpRotateByAngle(CGPoint.make(
							touchStars[i].curPoint.x + touchStars[i].cntPhase * 2,
							touchStars[i].curPoint.y), touchStars[i].curPoint,
							(j * 72 + touchStars[i].angle) * 0.017452778f));

					touchStars[i].sprite[j].setOpacity(100 - touchStars[i].cntPhase * 3);

					color.r = math.EF_GetRandom(100, 255);
					color.g = math.EF_GetRandom(100, 255);
					color.b = math.EF_GetRandom(100, 255);

					touchStars[i].sprite[j].setColor(color);

					touchStars[i].sprite[j].setVisible(true);
				}

				if (touchStars[i].cntPhase > 29) {
					/* make empty */
					touchStars[i].enable = false;

					for (j = 0; j < 5; j++)
						touchStars[i].sprite[j].setVisible(false);
				}
			}

		for (i = 0; i < 100; i++)
			if (flus[i].enable) {
				/* updates phase */
				flus[i].cntPhase--;

				/* moves and decelerate */
				flus[i].moveX = flus[i].moveX - (flus[i].moveX / 100);
				flus[i].moveY = flus[i].moveY - (flus[i].moveY / 100);
				if (flus[i].moveY > -1)
					flus[i].moveY = -1;

				flus[i].curPoint.x += flus[i].moveX;
				flus[i].curPoint.y += flus[i].moveY;

				flus[i].sprite.setPosition(flus[i].curPoint);

				float alpha = flus[i].cntPhase * 10;
				if (alpha > 255)
					alpha = 255;

				color.r = (int) (flus[i].color.r - flus[i].color.r
						* (math.EF_GetRandom(1, 50) * 0.01));
				color.g = (int) (flus[i].color.g - flus[i].color.g
						* (math.EF_GetRandom(1, 50) * 0.01));
				color.b = (int) (flus[i].color.b - flus[i].color.b
						* (math.EF_GetRandom(1, 50) * 0.01));

				flus[i].sprite.setOpacity((int) alpha);
				flus[i].sprite.setColor(color);

				flus[i].sprite.setVisible(true);

				/* deallocates flu */
				if (flus[i].cntPhase <= 0) {
					flus[i].enable = false;
					flus[i].sprite.setVisible(false);
				}

			}

		/* updates particle data */
		for (i = 0; i < 100; i++)
			if (particle[i].enable) {
				particle[i].cntPhase--;

				/* accelerates and shrinks */
				particle[i].moveDis += particle[i].moveDis / 10;
				particle[i].scale -= 0.05;
				particle[i].curPoint
						.set(CGPoint.ccpRotateByAngle(
								CGPoint.make(particle[i].curPoint.x + particle[i].moveDis,
										particle[i].curPoint.y), particle[i].curPoint,
								particle[i].angle * 0.017452778f));

				particle[i].sprite.setPosition(particle[i].curPoint);
				particle[i].sprite.setScale(particle[i].scale);

				color.r = math.EF_GetRandom(100, 255);
				color.g = math.EF_GetRandom(100, 255);
				color.b = math.EF_GetRandom(100, 255);

				particle[i].sprite.setVisible(true);

				if (particle[i].scale < 0) {
					particle[i].enable = false;
					particle[i].sprite.setVisible(false);
				}

				if (particle[i].cntPhase < 0) {
					particle[i].enable = false;
					particle[i].sprite.setVisible(false);
				}
			}

		/* earthquake for city */
		if (stage.cntEarthquake > 0) {
			stage.cntEarthquake--;
			if (stage.cntEarthquake <= 0)
				sprCity.setPosition(CGPoint.make(0, 0));
			else {
				if (stage.cntEarthquake % 2 == 1)
					sprCity.setPosition(CGPoint.make(0, -stage.cntEarthquake));
				else
					sprCity.setPosition(CGPoint.make(0, 0));
			}
		}

		/* earthquake for commander */
		if (stage.cntCrachCommander > 0)
			if (stage.rule == 0 || stage.rule == 2) {
				stage.cntCrachCommander--;
				if (stage.cntCrachCommander <= 0) {
					g.EF_SetPositionFrame(frmCommander, pointCommander);
				} else {
					if (stage.cntCrachCommander % 2 == 1)
						g.EF_SetPositionFrame(frmCommander, CGPoint.make(pointCommander.x,
								pointCommander.y + stage.cntCrachCommander));
					else
						g.EF_SetPositionFrame(frmCommander, pointCommander);
				}
			}
	}

	/**
	 * Starting particle with the given point and color.
	 */
	void UFO_StartParticle(CGPoint point, int color) {
		ccColor3B colorTemp = g.EF_MakeColor3B(basicColor[color]);
		int len = 20;

		for (int i = 0; i < 100; i++) {
			if (!particle[i].enable) {
				particle[i].enable = true;
				particle[i].curPoint.set(point);
				particle[i].cntPhase = 25;

				particle[i].angle = math.EF_GetRandom(20, 160);
				particle[i].moveDis = math.EF_GetRandom(1, 5);
				particle[i].scale = math.EF_GetRandom(5, 15) * 0.1f;

				particle[i].sprite.setColor(colorTemp);
				particle[i].sprite.setScale(particle[i].scale);

				len--;
				if (len < 0)
					return;
			}
		}
	}
}
