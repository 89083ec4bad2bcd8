package com.prinedex.ufoholic_glokr;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class SceneGame extends CCLayer
{
	//	Drawing..
	EF_Context CTX;
	EF_Graphics g;
	EF_Default DEF;
	EF_Device DVC;
	EF_Math math;
	GL10 gl;
	
	//	Game objects..
	TAG_Config config;
	TAG_World world;
	TAG_Stage stage;
	UFO_Human[] humans;
	UFO_Coin[] coins;
	UFO_Shout[] shouts;
	
	UFO_ParticleCanon[] particleCanon;
	UFO_Sphere[] spheres;
	
	//	Variables.
	float cntItemBuff;
	
	boolean isSpeedUp;
	boolean isClocking;
	boolean isPowerUp;	
	
	//	Parameter..
	final int[] basicColor;
	
	//	Effect Sprites.
	CCSprite[] sprLine;
	boolean[] useLine;
	int curLine;
	
	//	Font.
	CCLabelAtlas lbCoin;
 
	UFO_Human UFO_GetHuman(CGPoint cursorPoint)
	{
		int targetY = 1000;
		UFO_Human cand = null;
		for(int i = 99; i >= 0; i--)
			if(this.humans[i].enable)
				if(this.humans[i].phase != -1)
					if(this.DEF.EF_CollidePointToRect(cursorPoint, CGRect.make(this.humans[i].curPoint.x - 20,	this.humans[i].curPoint.y - 25 + 20,	40,	60)))
						if(this.humans[i].curPoint.y < targetY)
						{
							targetY = (int) this.humans[i].curPoint.y;
							cand = this.humans[i];
						}
		return cand;
	}

	void UFO_MakePanic(UFO_Abductor me)
	{
		int dist = 0;
		for(int i = 0; i < 100; i++)
			if(this.humans[i].enable)
				if(this.humans[i].color == 1 || this.humans[i].color == 5)
					if(humans[i].phase == 0 || humans[i].phase == 7)
					{
						dist = (int) (this.humans[i].curPoint.x - me.curPoint.x); 		
						if((dist >= 0 && dist <= 100 && this.humans[i].moveDir < 0) || (dist <= 0 && dist >= -100 && this.humans[i].moveDir > 0))
							this.UFO_SetPhaseHuman(this.humans[i], 7);
					}
	}
	
	void UFO_DrawHumanCollRect_DBG()
	{
		for(int i = 0; i < 100; i++)
			if(this.humans[i].enable)
			{
				this.g.EF_SetColor(this.gl, this.basicColor[this.humans[i].color]);
				this.g.EF_DrawRect(this.gl, CGRect.make(this.humans[i].curPoint.x - 20, this.humans[i].curPoint.y - 25 + 20, 40, 40));
			}
	}
	
	void UFO_SetColorHuman(UFO_Human me, int color)
	{
		ccColor3B inputColor = ccColor3B.ccc3(0, 0, 0);
		inputColor.r = (basicColor[color] >> 16) & 0xFF;
		inputColor.g = (basicColor[color] >> 8) & 0xFF;
		inputColor.b = basicColor[color] & 0xFF;
		
		me.color = color;
	}
	
	void UFO_DrawPaticleCanon()
	{
		for(int inx = 0; inx < 10; inx++)
			if(this.particleCanon[inx].enable)
				if(this.particleCanon[inx].cntBoom > 25)
				{
					CGPoint startPoint = CGPoint.make(this.particleCanon[inx].curPoint.x, this.CTX.H + 10);
					this.g.EF_SetAlpha(this.gl, 125 + 2);

					if(this.particleCanon[inx].cntBoom < 60 || (this.particleCanon[inx].cntBoom < 80 && (this.particleCanon[inx].cntBoom & 0x01) == 1) )
					{
						this.g.EF_SetColor(this.gl, 0xFF0000);
						this.g.EF_SetLineWidth(this.gl, 2);
						this.UFO_DrawElecteicLine(startPoint, this.particleCanon[inx].curPoint);
					}
					
					if(this.particleCanon[inx].cntBoom < 30 || (this.particleCanon[inx].cntBoom < 45 && (this.particleCanon[inx].cntBoom & 0x01) == 1) )
					{
						this.g.EF_SetColor(this.gl, 0xFFFFFF);
						this.g.EF_SetLineWidth(this.gl, 4);
						this.UFO_DrawElecteicLine(startPoint, this.particleCanon[inx].curPoint);
					}
					
					if(this.particleCanon[inx].cntBoom < 45 || (this.particleCanon[inx].cntBoom < 60 && (this.particleCanon[inx].cntBoom & 0x01) == 1) )
					{
						this.g.EF_SetColor(this.gl, 0xFF0000);
						this.g.EF_SetLineWidth(this.gl, 2);
						this.UFO_DrawElecteicLine(startPoint, this.particleCanon[inx].curPoint);
					}
				}
	}
	
	void UFO_SetPaticleCanon(CGPoint pointV)
	{
		for(int inx = 0; inx < 10; inx++)
			if(!this.particleCanon[inx].enable)
			{
				this.particleCanon[inx].enable = true;
				this.particleCanon[inx].cntBoom = 125;
				this.particleCanon[inx].curPoint.set(pointV);
				
				for(int pole = 0; pole < 3; pole++)
				{
					this.particleCanon[inx].sprPole[pole] = this.g.EF_CreateCCSprite(0, 11, CGRect.make(0, 0, 0, 0));
					this.particleCanon[inx].sprPole[pole].setVisible(false);
					this.g.EF_ReorderCCSprite(this.particleCanon[inx].sprPole[pole], - 999);
					this.particleCanon[inx].sprPole[pole].setPosition(CGPoint.make(pointV.x, pointV.y + pole * (110 - 1) + 55));
				}
				
				this.particleCanon[inx].sprBoom = this.g.EF_CreateCCSprite(0, 11, CGRect.make(99, 224, 49, 19));
				this.g.EF_ReorderCCSprite(this.particleCanon[inx].sprBoom, - 999);
				this.particleCanon[inx].sprBoom.setPosition(pointV);
				
				this.particleCanon[inx].aniBoom = this.g.EF_CreateAnimation(0, 20);
				this.g.EF_ReorderAnimation(this.particleCanon[inx].aniBoom, -999);
				this.g.EF_SetPositionAnimation(this.particleCanon[inx].aniBoom, pointV);
				break;
			}
	}
	
	void UFO_ReleseParticleCanon(UFO_ParticleCanon me)
	{
		me.enable = false;
		me.cntBoom = 0;
		for(int pole = 0; pole < 3; pole++)
		{
			this.g.EF_ReleaseCCSprite(me.sprPole[pole]);
			me.sprPole[pole] = null;
		}
		this.g.EF_ReleaseCCSprite(me.sprBoom);
		me.sprBoom = null;
		
		this.g.EF_ReleaseAnimation(me.aniBoom);
		me.aniBoom = null;
	}
	
	void UFO_MovePaticleCanon()
	{
		for(int inx = 0; inx < 10; inx++)
			if(this.particleCanon[inx].enable)
			{
				this.particleCanon[inx].cntBoom--;
				if(this.particleCanon[inx].cntBoom <= 25)
				{
					if(this.particleCanon[inx].cntBoom < 0)
						this.UFO_ReleseParticleCanon(this.particleCanon[inx]);
					else if(this.particleCanon[inx].cntBoom == 25 || this.particleCanon[inx].cntBoom == 0)
					{
						this.particleCanon[inx].sprBoom.setTextureRect(CGRect.make(3, 211, 69, 42));
						if(this.particleCanon[inx].cntBoom == 25)
						{
							this.UFO_SweptHuman(this.particleCanon[inx].curPoint);
							this.g.EF_SetAnimation(this.particleCanon[inx].aniBoom, 4);
						}
						
						for(int pole = 0; pole < 3; pole++)
						{
							this.particleCanon[inx].sprPole[pole].setVisible(true);
							this.particleCanon[inx].sprPole[pole].setTextureRect(CGRect.make(267, 0, 8, 110));
						}
					}
					else
					{
						this.UFO_ExplosionHuman(this.particleCanon[inx].curPoint);
						for(int pole = 0; pole < 3; pole++)
						{
							this.particleCanon[inx].sprPole[pole].setVisible(true);
							this.particleCanon[inx].sprPole[pole].setTextureRect(CGRect.make(104 + this.math.EF_GetRandom(0, 3) * 50, 0, 44, 110));
							this.particleCanon[inx].sprPole[pole].setFlipX(this.math.EF_GetRandom(0, 2) == 0);
							this.particleCanon[inx].sprPole[pole].setFlipY(this.math.EF_GetRandom(0, 2) == 0);
						}
						
						this.particleCanon[inx].sprBoom.setFlipX((this.particleCanon[inx].cntBoom & 0x01) == 0);
					}
				}
			}
	}
	
	void UFO_CreateSphere(CGPoint pointV)
	{
		for(int inx = 0; inx < 10; inx++)
			if(!this.spheres[inx].enable)
			{
				this.spheres[inx].enable = true;
				this.spheres[inx].cntBoom = 64;
				this.spheres[inx].curPoint.x = pointV.x;
				this.spheres[inx].curPoint.y = this.CTX.H + 20;
				this.spheres[inx].tarPoint.set(pointV);
				
				this.spheres[inx].anim = this.g.EF_CreateAnimation(0, 23);
				this.g.EF_SetPositionAnimation(this.spheres[inx].anim, this.spheres[inx].curPoint);
				this.g.EF_ReorderAnimation(this.spheres[inx].anim, -1197);
				this.g.EF_SetAnimation(this.spheres[inx].anim, 2);
				break;
			}
	}
	
	void UFO_CrashSphere(CGPoint pointV)
	{
		if(pointV.y < 60)
			pointV.y -= 30;
		else
			pointV.y -= 15;
		
		CGPoint vector = CGPoint.make(0, 0);
		for(int inx = 0; inx < 100; inx++)
			if(this.humans[inx].enable)
				if(this.humans[inx].phase == 0 || this.humans[inx].phase == 7 || this.humans[inx].phase == 17
					|| this.humans[inx].phase == 20 || this.humans[inx].phase == 6 || this.humans[inx].phase == 9
					|| this.humans[inx].phase == 8 || this.humans[inx].phase == 14 || this.humans[inx].phase == 24 
					|| this.humans[inx].phase == 12)
					if(this.DEF.EF_CollidePointToCircle(this.humans[inx].curPoint, pointV, 190))
					{
						float vx = this.humans[inx].curPoint.x - pointV.x;
						float vy = this.humans[inx].curPoint.y - pointV.y;
						float length = 200 - this.math.EF_Distance(this.humans[inx].curPoint, pointV);
						vector.set(length / 4 * ((vx > 0) ? 1 : -1), length / 4 * ((vy > 0) ? 1 : -1));
						this.humans[inx].sweptPoint = CGPoint.make(vector.x, vector.y);
						this.UFO_SetPhaseHuman(this.humans[inx], 23);
						this.UFO_EmoteHuman(this.humans[inx], 0, 1);
					}
	}
	
	void UFO_MoveSphere()
	{
		CGPoint animPoint = CGPoint.make(0, 0);
		for(int inx = 0; inx < 10; inx++)
			if(this.spheres[inx].enable)
			{
				this.spheres[inx].curPoint.y -= 1;
				animPoint.set(this.spheres[inx].curPoint);

				if(this.spheres[inx].curPoint.y < this.spheres[inx].tarPoint.y)
				{
					this.spheres[inx].curPoint.y = this.spheres[inx].tarPoint.y;
					animPoint.set(this.spheres[inx].curPoint);
					if(this.spheres[inx].cntBoom == 64)
					{
						this.g.EF_ReleaseAnimation(this.spheres[inx].anim);
						this.spheres[inx].anim = this.g.EF_CreateAnimation(0, 24);
						this.g.EF_ReorderAnimation(this.spheres[inx].anim, -1197);
						this.g.EF_SetAnimation(this.spheres[inx].anim, 2);
					}
					this.spheres[inx].cntBoom--;
					if(this.spheres[inx].cntBoom == 0)
					{
						this.g.EF_ReleaseAnimation(this.spheres[inx].anim);
						this.spheres[inx].anim = this.g.EF_CreateAnimation(0, 25);
						this.g.EF_ReorderAnimation(this.spheres[inx].anim, -1197);
						this.g.EF_SetAnimation(this.spheres[inx].anim, 4);

						this.DVC.EF_PlayEffect(32, false);
						this.UFO_CrashSphere(this.spheres[inx].curPoint);
					}
					else if(this.spheres[inx].cntBoom < 0 && this.g.EF_IsEndAnimation(this.spheres[inx].anim))
					{
						this.spheres[inx].enable = false;
						this.g.EF_ReleaseAnimation(this.spheres[inx].anim);
						this.spheres[inx].anim = null;
					}
				}
					
				if(this.spheres[inx].anim != null)
					this.g.EF_SetPositionAnimation(this.spheres[inx].anim, animPoint);
			}
	}	
	
	void UFO_CreateShout(CGPoint pointV)
	{
		for(int inx = 0; inx < 40; inx++)
			if(!this.shouts[inx].enable)
			{
				this.shouts[inx].enable = true;
				this.shouts[inx].curPoint.set(pointV);
				this.shouts[inx].angle = this.math.EF_GetRandom(40, 120);
				this.shouts[inx].sprite.setRotation(-this.shouts[inx].angle);
				break;
			}
	}
	
	void UFO_MoveShout()
	{
		ccColor3B color = ccColor3B.ccc3(0, 0, 0);
		
		for(int inx = 0; inx < 40; inx++)
			if(this.shouts[inx].enable)
			{
				this.shouts[inx].curPoint.set(CGPoint.ccpRotateByAngle(CGPoint.make(this.shouts[inx].curPoint.x + 2.5f, this.shouts[inx].curPoint.y), this.shouts[inx].curPoint, this.shouts[inx].angle * 0.017452778f));				
				this.shouts[inx].sprite.setPosition(this.shouts[inx].curPoint);
				
				color.r = this.math.EF_GetRandom(100, 255);
				color.g = 0;
				color.b = 0;
				this.shouts[inx].sprite.setColor(color);
				this.shouts[inx].sprite.setVisible(true);
				
				if(!this.DEF.EF_CollidePointToRect(this.shouts[inx].curPoint, CGRect.make(0, 0, this.CTX.W, this.CTX.H)))
				{
					this.shouts[inx].enable = false;
					this.shouts[inx].sprite.setVisible(false);
				}
			}
	}
	
	void UFO_CreateCoin(int type, CGPoint pointV)
	{
		for(int inx = 0; inx < 50; inx++)
			if(!this.coins[inx].enable)
			{
				this.coins[inx].enable = true;
				this.coins[inx].desPoint = CGPoint.make(this.math.EF_GetRandom(10, (int) this.CTX.W - 10), this.math.EF_GetRandom(40, (int) this.CTX.H - 60));
				this.coins[inx].type = type;
				this.coins[inx].curPoint.set(pointV);
				this.coins[inx].phase = 0;
				this.coins[inx].cnt = 100;

				if(type == 0)
					this.coins[inx].anim = this.g.EF_CreateAnimation(3, 0);
				else
				{
					this.coins[inx].anim = this.g.EF_CreateAnimation(3,  13 + ((type - 1) * 2));
					if(type == 3)
					{
						if(this.stage.rule == 0)
							this.UFO_ShowTuto(23);
						else
							this.UFO_ShowTuto(24);
					}
					else if(type == 4)
						this.UFO_ShowTuto(25);
					else if(type == 6)
						this.UFO_ShowTuto(26);
					else if(type == 5)
						this.UFO_ShowTuto(27);
					else if(type == 7)
						this.UFO_ShowTuto(28);
				}
				
				this.g.EF_ReorderAnimation(this.coins[inx].anim, -750);
				this.g.EF_SetPositionAnimation(this.coins[inx].anim, pointV);
				this.g.EF_SetAnimation(this.coins[inx].anim, 0);
				break;
			}
	}
	
	void UFO_ShootCoin(CGPoint pointV)
	{
		for(int inx = 0; inx < 50; inx++)
			if(!this.coins[inx].enable)
			{
				this.coins[inx].enable = true;
				this.coins[inx].desPoint = CGPoint.make(this.math.EF_GetRandom(10, (int) this.CTX.W - 10), this.math.EF_GetRandom(40, (int) this.CTX.H - 60));
			
				this.coins[inx].curPoint.set(pointV);
				this.coins[inx].phase = 0;
				this.coins[inx].anim = this.g.EF_CreateAnimation(3, 0);
				this.g.EF_ReorderAnimation(this.coins[inx].anim, -750);
				this.g.EF_SetPositionAnimation(this.coins[inx].anim, pointV);
				this.g.EF_SetAnimation(this.coins[inx].anim, 0);
				break;
			}
	}
	
	void UFO_GainCoin(UFO_Coin me)
	{
		this.g.EF_ReleaseAnimation(me.anim);
		if(me.type == 0)
		{
			me.anim = this.g.EF_CreateAnimation(3, 1);
			this.config.totalCoin++;
			if(this.config.totalCoin > 99999)
				this.config.totalCoin = 99999;
			
			this.DVC.EF_PlayEffect(16, false);
			this.lbCoin.setString(this.config.totalCoin+"");
		}
		else if(me.type == 1)
		{
			me.anim = this.g.EF_CreateAnimation(3, 14);
			this.UFO_GainHeart();
			
			this.DVC.EF_PlayEffect(12, false);
		}
		//Coin burst
		else if(me.type == 2)
		{
			me.anim = this.g.EF_CreateAnimation(3, 16);
			for(int inx = 0; inx < 10; inx++)
				this.UFO_CreateCoin(0, me.curPoint);
		}
		else if(me.type == 3)
		{
			me.anim = this.g.EF_CreateAnimation(3, 18);
			if(this.stage.rule == 1)
				this.UFO_OpenMegaHole(3);
			else if(this.stage.rule == 0)
				this.UFO_OpenRainbowGate(3);
		}
		//SpeedUp Item
		else if(me.type == 5)
		{
			me.anim = this.g.EF_CreateAnimation(3, 22);
			
			this.isSpeedUp = true;
			this.cntItemBuff = 50;
			this.UFO_StartTimeWarp();
		}
		//Clocking Item
		else if(me.type == 4)
		{
			me.anim = this.g.EF_CreateAnimation(3, 20);
			
			this.isClocking = true;
			this.cntItemBuff = 100;
			this.UFO_StartTimeWarp();
		}
		//PowerUp Item
		else if(me.type == 6)
		{
			me.anim = this.g.EF_CreateAnimation(3, 24);
			
			this.isPowerUp = true;
			this.cntItemBuff = 50;
			this.UFO_StartTimeWarp();
		}
		//Repellent Item
		else if(me.type == 7)
		{
			me.anim = this.g.EF_CreateAnimation(3, 26);
			
			for(int inx = 0; inx < 100; inx++)
				if(this.humans[inx].enable)
				{
					this.humans[inx].stress += 50 * 3;
					int stress = 125 + this.world.levelItem[2] * 20;
					if(this.humans[inx].stress > stress)
						this.humans[inx].stress = stress;
					
					this.UFO_EmoteHuman(this.humans[inx], 2, 2);
					
					if(this.humans[inx].phase == 14)
						this.UFO_SetPhaseHuman(this.humans[inx], 0);
					
					this.humans[inx].spdPenalty = 0;
				}
		}
		
		this.g.EF_SetPositionAnimation(me.anim, me.curPoint);
		this.g.EF_SetAnimation(me.anim, 4);
		me.phase = 3;
	}
	
	void UFO_RemoveCoin(UFO_Coin me)
	{
		this.g.EF_ReleaseAnimation(me.anim);
		
		me.anim = null;
		me.phase = 0;
		me.enable = false;
	}
	
	void UFO_MoveCoin()
	{
		CGPoint curPoint, desPoint;
		float length;
		CGPoint myPoint = CGPoint.make(0, 0);
		float speed, angle;
		for(int inx = 0; inx < 50; inx++)
			if(this.coins[inx].enable)
			{
				switch(this.coins[inx].phase)
				{
				case 0://Rain..
					curPoint = this.coins[inx].curPoint;
					desPoint = this.coins[inx].desPoint;
					length = this.math.EF_Distance(curPoint, desPoint);
					if(length < 1)
					{
						this.coins[inx].phase = 1;
						this.coins[inx].curPoint.set(this.coins[inx].desPoint);
						this.g.EF_SetAnimation(this.coins[inx].anim, 2);
					}
					else
					{
						speed = (length / 5);
						if(speed < 1)
							speed = 1;
						
						myPoint.x = desPoint.x - curPoint.x;
						myPoint.y = desPoint.y - curPoint.y;
						angle = this.math.EF_Arctan(myPoint);
						myPoint.x = speed * (float)Math.cos(angle) + curPoint.x;
						myPoint.y = speed * (float)Math.sin(angle) + curPoint.y;
						this.coins[inx].curPoint.set(myPoint);
					}
					this.g.EF_SetPositionAnimation(this.coins[inx].anim, this.coins[inx].curPoint);
					break;
				case 1://Stay..
					this.coins[inx].cnt--;
					if(this.coins[inx].cnt < 1)
						UFO_RemoveCoin(this.coins[inx]);
					else if(this.coins[inx].cnt < 25)
						this.g.EF_SetAlphaAnimation(this.coins[inx].anim, this.coins[inx].cnt * 10);
					break;
				case 2://Fall..
					curPoint = this.coins[inx].curPoint;
					desPoint = this.coins[inx].desPoint;
					length = this.math.EF_Distance(curPoint, desPoint);
					if(length < 1)
					{
						this.coins[inx].phase = 1;
						this.coins[inx].curPoint.set(this.coins[inx].desPoint);
						this.g.EF_SetAnimation(this.coins[inx].anim, 2);
					}
					else
					{
						speed = (length / 5);
						if(speed < 1)
							speed = 1;
						myPoint.x = desPoint.x - curPoint.x;
						myPoint.y = desPoint.y - curPoint.y;
						angle = this.math.EF_Arctan(myPoint);
						myPoint.x = speed * (float)Math.cos(angle) + curPoint.x;
						myPoint.y = speed * (float)Math.sin(angle) + curPoint.y;
						this.coins[inx].curPoint.set(myPoint);
					}
					this.g.EF_SetPositionAnimation(this.coins[inx].anim, this.coins[inx].curPoint);
					break;
				case 3://Disappear..
					this.coins[inx].curPoint.y += 4;
					this.g.EF_SetPositionAnimation(this.coins[inx].anim, this.coins[inx].curPoint);
					if(this.g.EF_IsEndAnimation(this.coins[inx].anim))
					{
						this.g.EF_ReleaseAnimation(this.coins[inx].anim);
						this.coins[inx].anim = null;
						this.coins[inx].phase = 0;
						this.coins[inx].enable = false;
					}
					break;
				}

			}
	}

	void UFO_DrawLanderLine(UFO_Lander me)
	{
		if(me.phase != 0)
		{
			int loop;
			if(me.phase == 1 && me.cntPhase < me.lenPathNode)
				loop = me.cntPhase;
			else
				loop = me.lenPathNode - me.curPathNode;
	
			// One line dot for every fourth path node
			for(int i = 0; i < loop; i = i + 4)
			{
				this.sprLine[this.curLine].setPosition(me.pathNodes[me.curPathNode + i]);	
				this.sprLine[this.curLine].setTextureRect(CGRect.make(48, 48, 9, 8));
				this.sprLine[this.curLine].setVisible(true);
				this.useLine[this.curLine] = true;
				this.curLine++;
			}
		}	
	}
}
