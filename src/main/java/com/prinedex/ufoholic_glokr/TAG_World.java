/*
 * Holds the game's saved progress and statistics in one shared instance and stores them in the app
 * file world.sav. GetWorld creates the instance on first use. LoadWorld then fills it from disk;
 * if the file is missing, it resets the instance with InitWorld and writes a fresh file. It
 * afterwards loads config.sav into TAG_Config. SaveWorld writes the fields in the order LoadWorld
 * reads them, so the field sequence in those two methods and in InitWorld must stay in step.
 */
package com.prinedex.ufoholic_glokr;

import android.util.Log;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;

import org.cocos2d.types.CGPoint;

public class TAG_World {
	/**
	 * Filled by LoadWorld from TAG_Config.GetConfig so that config.sav values can be written into
	 * it.
	 */
	private  TAG_Config config = null;
	
	public int[][] flagStage; 		// 스테이지 해금 플래그
	public int[] flagContinent;		// 대륙 해금 플래그 (6개)
	public int holeTimer; 			// 웜홀 생성제한 타이머
	public int[] levelItem;	 		// 아이템 업그레이드 레벨
	public boolean[] haveAbductor; 	// 소유한 유니폼 아이템 목록
	public boolean[] clearContinent;// 대륙 클리어 체크
	public int curUseAbductor; 		// 현재 사용하는 유니폼 
	public int curStage; 			// 현재 스테이지
	public int curContinent; 		// 현재 대륙 

	/**
	 * Four points made in the constructor; save and load move only their x and y as float pairs,
	 * so the point objects themselves are never replaced.
	 */
	public CGPoint[] curPoint;
	public boolean isMove;

	public boolean[] enableTuto; // 튜토리얼 활성화된 배열
	public boolean showInterval;
	public boolean showEnding;

	public boolean allClear;
    public int cntAbducted;       // 유괴 간 인간 수 누적
    public int[] cntAbductedColor; // 유괴한 인간의 색깔별 누적 수
    public int explosedHuman; 	// 터져나간 인간 수 
    public int cntBoomBalloon; 	// 터뜨린 풍선 수
    public int cntUmbrella;     // 우산 수
	public int indexResultMSG;	// 결과 메세지 인덱스
	public int highScoreRushhour; // 러시아워 모드 최고 득점
	public int highScoreNightmare;// 악몽 모드 최고 득점
	
	private static TAG_World world = null;
	/**
	 * Builds the single instance lazily; callers share it until ClearWorld drops it, after which
	 * the next call builds a new all-zero instance that still needs LoadWorld or InitWorld.
	 */
	public static TAG_World GetWorld() {
		if (world == null) {
			world = new TAG_World();
		}
		return world;
	}
	public static void	ClearWorld(){
		world = null;
	}
	/**
	 * These sizes fix the record layout: haveAbductor 5, enableTuto 50 and cntAbductedColor 6 must
	 * equal the literal loop bounds in SaveWorld, LoadWorld and InitWorld, or those loops run out
	 * of range.
	 */
	private TAG_World() { 
		flagStage = new int[UFO_GlovalVariable.LEN_CONTINENT][UFO_GlovalVariable.LEN_STAGE_PER_CONTINENT];
		flagContinent= new int[UFO_GlovalVariable.LEN_CONTINENT];
		levelItem=new int[UFO_GlovalVariable.LEN_UPGRADE];
		haveAbductor=new boolean[5];
		clearContinent=new boolean[UFO_GlovalVariable.LEN_CONTINENT];
		curPoint = new CGPoint[4];
		for (int i = 0; i < 4; i++) {
			curPoint[i] = CGPoint.ccp(0.0f,0.0f);
		}
		enableTuto = new boolean[50];
		cntAbductedColor = new int[6];
	}
	
	/**
	 * Writes the fields of the static instance, so GetWorld must have run first. Ints and floats
	 * take four bytes and booleans one; for example, the curPoint block is 4 points × 2 floats × 4
	 * = 32 bytes and enableTuto is 50 bytes. Any failure is only logged.
	 */
	void SaveWorld()
	{
		DataOutputStream dos;
		try {
			dos = new DataOutputStream(EF_Context.EF_GetContext().activity.openFileOutput( "world.sav", android.content.Context.MODE_WORLD_READABLE));
			for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
				for(int j=0;j<UFO_GlovalVariable.LEN_STAGE_PER_CONTINENT;j++)
					dos.writeInt(world.flagStage[i][j]);
			for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
			dos.writeInt(world.flagContinent[i]);
			dos.writeInt(world.holeTimer);
			for(int i=0;i<UFO_GlovalVariable.LEN_UPGRADE;i++)
				dos.writeInt(world.levelItem[i]);
			for(int i=0;i<5;i++)
			dos.writeBoolean(world.haveAbductor[i]);
			for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
			dos.writeBoolean(world.clearContinent[i]);
			dos.writeInt(world.curUseAbductor);
			dos.writeInt(world.curStage);
			dos.writeInt(world.curContinent);
			for(int i=0;i<4;i++) {
				dos.writeFloat(world.curPoint[i].x);
				dos.writeFloat(world.curPoint[i].y);
			}
			dos.writeBoolean(world.isMove);
			for(int i=0;i<50;i++)
			dos.writeBoolean(world.enableTuto[i]);
			dos.writeBoolean(world.showInterval);
			dos.writeBoolean(world.showEnding);
			dos.writeBoolean(world.allClear);
			dos.writeInt(world.cntAbducted);

			for(int i=0;i<6;i++)
			dos.writeInt(world.cntAbductedColor[i]);

			dos.writeInt(world.explosedHuman);
			dos.writeInt(world.cntBoomBalloon);
	        dos.writeInt(world.cntUmbrella);
			dos.writeInt(world.indexResultMSG);
			dos.writeInt(world.highScoreRushhour);
			dos.writeInt(world.highScoreNightmare);
			dos.close();
		} catch (Exception e) {
			
			Log.d("stream", "Log: 파일에러 ");
		} 
	}
	
	/**
	 * Reads the fields back in exactly SaveWorld's order; reading one out of place would shift
	 * every value after it.
	 */
	void LoadWorld() {
		config = TAG_Config.GetConfig();
		try (DataInputStream dis = new DataInputStream(EF_Context.EF_GetContext().activity.openFileInput( "world.sav"))) {
			for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
				for(int j=0;j<UFO_GlovalVariable.LEN_STAGE_PER_CONTINENT;j++)
					world.flagStage[i][j]=dis.readInt();
			for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
			world.flagContinent[i]=dis.readInt();
			world.holeTimer=dis.readInt();
			for(int i=0;i<UFO_GlovalVariable.LEN_UPGRADE;i++)
				world.levelItem[i]=dis.readInt();
			for(int i=0;i<5;i++)
				world.haveAbductor[i]=dis.readBoolean();
			for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
				world.clearContinent[i]=dis.readBoolean();
			world.curUseAbductor=dis.readInt();
			world.curStage=dis.readInt();
			world.curContinent=dis.readInt();
			for(int i=0;i<4;i++) {
				world.curPoint[i].x=dis.readFloat();
				world.curPoint[i].y=dis.readFloat();
			}
			world.isMove=dis.readBoolean();
			for(int i=0;i<50;i++)
				world.enableTuto[i]=dis.readBoolean();
			world.showInterval=dis.readBoolean();
			world.showEnding=dis.readBoolean();
			world.allClear=dis.readBoolean();
			world.cntAbducted=dis.readInt();

			for(int i=0;i<6;i++)
				world.cntAbductedColor[i]=dis.readInt();

			world.explosedHuman=dis.readInt();
			world.cntBoomBalloon=dis.readInt();
            world.cntUmbrella=dis.readInt();
			world.indexResultMSG=dis.readInt();
			world.highScoreRushhour=dis.readInt();
			world.highScoreNightmare=dis.readInt();
			dis.close();
		} 
		
		catch (FileNotFoundException fnfe) {
			// With no save file, defaults are set and written at once so that later loads find a
			// file.
			InitWorld();
			SaveWorld();
		}
		
		catch (Exception e) {
		}
		
		// Any other read failure, such as a file shorter than expected, is ignored: fields already
		// read keep their new values and the rest stay as they were. config.sav is read either
		// way.
		try (DataInputStream dis = new DataInputStream(EF_Context.EF_GetContext().activity.openFileInput( "config.sav"))) {
			config.newAchievement = dis.readBoolean();
			config.totalCoin=dis.readInt();
			for(int i=0;i<UFO_GlovalVariable.LEN_ACHIEVEMENT;i++) 
				config.isUnlockAchivement[i]=dis.readBoolean();
			for(int i=0;i<UFO_GlovalVariable.LEN_ACHIEVEMENT;i++) 
				config.showAchievement[i]=dis.readBoolean();
			
			config.enableNewGameMode=dis.readBoolean();
			// The last value in config.sav sets the device mute flag rather than a TAG_Config
			// field.
			EF_Device.EF_GetInstance().isMute=dis.readBoolean();
		}catch (FileNotFoundException fnfe) {
			// A missing config.sav resets TAG_Config's achievement, coin and mode fields and saves
			// them; isMute keeps its current value here.
			config.newAchievement = false;
			config.totalCoin=0;
			for(int i=0;i<UFO_GlovalVariable.LEN_ACHIEVEMENT;i++) 
				config.isUnlockAchivement[i]=false;
			for(int i=0;i<UFO_GlovalVariable.LEN_ACHIEVEMENT;i++) 
				config.showAchievement[i]=false;
			config.enableNewGameMode=false;
			config.SaveConfig();
		}
		catch (Exception e) {
			
		}
	}
	
	/**
	 * Zeroes every field in place, reusing the existing arrays and points, then grants the
	 * starting position below.
	 */
	void InitWorld(){
		for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
				for(int j=0;j<UFO_GlovalVariable.LEN_STAGE_PER_CONTINENT;j++)
					world.flagStage[i][j]=0;
		for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
		world.flagContinent[i]=0;
		world.holeTimer=0;
		for(int i=0;i<UFO_GlovalVariable.LEN_UPGRADE;i++)
			world.levelItem[i]=0;
		for(int i=0;i<5;i++)
			world.haveAbductor[i]=false;
		for(int i=0;i<UFO_GlovalVariable.LEN_CONTINENT;i++)
			world.clearContinent[i]=false;
		world.curUseAbductor=0;
		world.curStage=0;
		world.curContinent=0;
		for(int i=0;i<4;i++) {
			world.curPoint[i].x=0.0f;
			world.curPoint[i].y=0.0f;
		}
		world.isMove=false;
		for(int i=0;i<50;i++)
			world.enableTuto[i]=false;
		
		world.showInterval=false;
		world.showEnding=false;
		world.allClear=false;
		world.cntAbducted=0;
		for(int i=0;i<6;i++)
		world.cntAbductedColor[i]=0;
		world.explosedHuman = 0;
		world.cntBoomBalloon = 0;
		world.cntUmbrella = 0;
		world.indexResultMSG = 0;
		world.highScoreRushhour = 0;
		world.highScoreNightmare = 0;
		
		// Opens continent 0 and its stage 0 and gives abductor 0, so a reset game has one open
		// stage and one owned uniform.
		world.flagContinent[0]=UFO_GlovalVariable.FLAG_OPEN;
		world.flagStage[0][0]=UFO_GlovalVariable.FLAG_OPEN;
		world.haveAbductor[0]=true;
	}
}
