package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneGame extends CCLayer {
    EF_Context CTX;
    EF_Graphics g;
    EF_Default DEF;
    EF_Math math;

    TAG_Stage stage;
    TAG_World world;

    UFO_Balloon[] balloons;
    UFO_Human[] humans;

    boolean isTimeWarp;

    // Returns the topmost (lowest y) live balloon under the point
    UFO_Balloon UFO_GetBalloon(CGPoint p) {
        int minY = 1000;
        UFO_Balloon elem = null;

        for (int i = 19; i >= 0; i--) {
            if( balloons[i].enable != true ) continue;
            if(balloons[i].isBoom == true ) continue;

            CGRect r = CGRect.make( balloons[i].curPoint.x - 20.0f, balloons[i].curPoint.y - 20.0f, 40.0f, 40.0f);

            if(DEF.EF_CollidePointToRect( p, r) != true ) continue;
            if(balloons[i].curPoint.y < minY ) {
                minY = (int)balloons[i].curPoint.y;
                elem = balloons[i];

            }
        }

        return elem;
    }


    void UFO_SetPositionHuman(UFO_Human elem, CGPoint p) {
        g.EF_SetPositionAnimation(elem.anim, p);

        if (elem.cntEmote > 0) {
            // Bob the emoticon up and down while it is shown
            int h = (elem.cntEmote & 4) == 0 ? (elem.cntEmote & 3) : (4-(elem.cntEmote & 3));
            g.EF_SetPositionFrame(elem.emoticon, CGPoint.make(p.x, p.y + h));
            if(--elem.cntEmote == 0) {
                if (elem.emoticon != null) {
                    g.EF_ReleaseFrame(elem.emoticon);
                    elem.emoticon = null;
                    elem.happy = false;
                }
            }
        }
    }

    void UFO_TimeKidnapHuman(UFO_Human elem) {
        if(elem == null) return;
        // Skip humans that are already kidnapped or otherwise unavailable
        if (elem.phase == 1) return;
        if (elem.phase == 3) return;
        if (elem.phase == -1)	return;
        if (elem.phase == 4) return;

        if (elem.balloon != null) {
            if(elem.phase != 10 ) {
                UFO_BurstBalloon(elem.balloon);
            }
        }

        if (UFO_IsSafeAreaSummonAbductor(CGPoint.make(elem.curPoint.x, elem.curPoint.y + 20.0f + 15.0f))) {
            UFO_Abductor a = UFO_CreateAbductor(CGPoint.make(elem.curPoint.x, elem.curPoint.y + 20.0f + 15.0f), elem.color, 0);
            UFO_SetPhaseHuman(elem, 1);

            a.human = elem;
            UFO_SetPhaseAbductor(a, 0);
        }
    }

    boolean UFO_MeetHuman(UFO_Human e1, UFO_Human e2) {
        if (Math.abs(e1.curPoint.x - e2.curPoint.x) < 10) return true;

        return false;
    }

    void UFO_CreateHuman(UFO_Human elem, int color, int type, UFO_EventData data) {
        boolean dir = true;
        if (math.EF_GetRandom(0, 2) == 0)	dir = false;

        if(elem != null) {
            elem.color = color;
            elem.curAni = 0;
            elem.type = type;
            elem.isCigar = false;
            elem.orderZ = math.EF_GetRandom( 0, 25);

            if(stage.gameType == 0) {
                elem.curPoint = CGPoint.make(data.offsetX, elem.orderZ);
            } else if(stage.gameType == 1) {
                elem.curPoint = CGPoint.make(math.EF_GetRandom(20, 460), elem.orderZ);
            } else if (stage.gameType == 2) {
                elem.curPoint = CGPoint.make(math.EF_GetRandom(20, 460), elem.orderZ);
            }
            elem.moveDir = (dir?(1):(-1)) * math.EF_GetRandom(10, 16) / 10.0f;
            elem.happy = false;
            elem.enable = true;
            elem.emoticon = null;
            elem.balloon = null;

            if(stage.gameType == 0) {
                if(data.struggle != '\0') {
                    if((math.EF_GetRandom(0, 10) < world.levelItem[4]) || isTimeWarp )
                        data.struggle = '\0';
                }
                if(data.struggle == '\u0002') elem.spdPenalty = (math.EF_GetRandom(0, 3) == 0)?1:0;
                else elem.spdPenalty = data.struggle;
            } else {
                elem.spdPenalty = (math.EF_GetRandom(0, 3) == 0)?1:0;

                if(elem.spdPenalty != 0.0f) {
                    if ((math.EF_GetRandom(0, 10) < world.levelItem[4]) || isTimeWarp)
                            elem.spdPenalty = 0.0f;
                }
            }

            if(stage.rule == 0)
                elem.stress = (int)(125 + world.levelItem[2] * 20);
            else if(stage.rule == 1)
                elem.stress = (int)(250 + world.levelItem[9] * 30);

            g.EF_CreateTexture( 2, 1);
            elem.shadow = g.EF_CreateCCSprite(2, 1, CGRect.make( 68, 5, 20, 7));
            g.EF_ReorderCCSprite(elem.shadow, -1000);
            elem.shadow.setOpacity(128);
            elem.shadow.setPosition(CGPoint.make(elem.curPoint.x, elem.orderZ));
            elem.shadow.setVisible(false);


            switch(elem.color) {
                case 4:
                    if(elem.type == 2) {
                        if(stage.gameType == 0) {
                            UFO_CreateLander(elem, data.offsetX, data.offsetY);
                        } else {
                            UFO_CreateLander(elem, math.EF_GetRandom(20,460), math.EF_GetRandom(120,300));
                        }
                        UFO_SetPhaseHuman(elem, -1);
                        return;
                    }
            }
            if (elem.type == 10) {
                elem.curPoint.y = CTX.H;
                UFO_SetPhaseHuman(elem, 25);
            }
            else UFO_SetPhaseHuman(elem, 6);
        }
    }

    void UFO_CreateHuman_BLUE(UFO_Human elem) {
        elem.anim = g.EF_CreateAnimation(0, 7);
        g.EF_ReorderAnimation(elem.anim, -900);
        g.EF_SetPositionAnimation(elem.anim, elem.curPoint);
    }

    void UFO_ActiveHumanAnimation(UFO_Human elem, int state, int loop) {
        if(elem.curAni != state ) {
            g.EF_ReleaseAnimation(elem.anim);
            elem.anim = null;

            switch(elem.color) {
                case 1:	elem.anim = g.EF_CreateAnimation(2, state); break;
                case 2:	elem.anim = g.EF_CreateAnimation(5, state); break;
                case 3:	elem.anim = g.EF_CreateAnimation(6, state); break;
                case 4:	elem.anim = g.EF_CreateAnimation(7, state); break;
                case 5:	elem.anim = g.EF_CreateAnimation(9, state); break;
                case 6:	elem.anim = g.EF_CreateAnimation(10, state); break;
            }

            g.EF_ReorderAnimation(elem.anim, -900 - elem.orderZ * 2);
            g.EF_SetPositionAnimation(elem.anim, elem.curPoint);
            if( (elem.phase == 20 || elem.phase == 23  ) && (elem.sweptPoint.x > 0)) g.EF_FlipAnimation(elem.anim, 1);
            else if(elem.moveDir < 0) g.EF_FlipAnimation(elem.anim, 1);
            g.EF_SetAnimation(elem.anim, loop);
            elem.curAni = state;
        }
    }

    UFO_Human UFO_GetSleepingHuman() {
        for (int i = 0; i < 100; i++) {
            if(!humans[i].enable) return humans[i];
        }

        return null;
    }

    void UFO_SleepHuman(UFO_Human elem) {
        if (elem != null) {
            g.EF_ReleaseAnimation(elem.anim);
            elem.anim = null;
            g.EF_ReleaseFrame(elem.emoticon);
            elem.emoticon = null;
            elem.enable = false;
            elem.phase = 0;
            elem.cntPhase = 0;
            elem.type = 0;
            elem.color = 0;
            elem.moveDir = 0;
            elem.curPoint.set(0,0);
            elem.curAni = 0;

            if(elem.balloon != null) {
                UFO_ReleaseBalloon(elem.balloon);
                elem.balloon = null;
            }

            if(elem.umbrella != null) {
                UFO_ReleaseUmbrella(elem.umbrella);
                elem.umbrella = null;
            }
            g.EF_ReleaseCCSprite(elem.shadow);
            elem.shadow = null;
        }
    }

    void UFO_AddStress( UFO_Human elem, int cnt) {
        elem.stress += cnt;
        if(elem.stress < 0) elem.stress = 0;
    }

}
