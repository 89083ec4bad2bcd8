package com.prinedex.engine;

import android.content.Context;

import org.cocos2d.sound.SoundEngine;

public class EF_Device {
	Context sndContext;
	public SoundEngine soundEngine;

	public int[] effectID;

	public int nowBGM, lenEffect, lenBGM;
	public boolean isMute, nowLoop;
	int muteSound;

	private static EF_Device deviceInstance = null;

	private EF_Device() {
		nowBGM = -1;
	}

	// /// static 함수
	public static EF_Device EF_GetInstance() {
		if (deviceInstance == null)
			deviceInstance = new EF_Device();
		return deviceInstance;
	}

	public static void EF_ClearInstance() {
		deviceInstance = null;
	}

	public void EF_InitSound(Context context, int lenBGM, int lenEffect) {
		soundEngine = SoundEngine.sharedEngine();
		sndContext = context;
		effectID = new int[lenEffect];
		
		this.lenEffect = lenEffect;

		for (int i = 0; i < lenEffect; i++) EF_LoadEffect(i);
        		
		soundEngine.setEffectsVolume(1.0f);
		soundEngine.setSoundVolume(1.0f);
		soundEngine.lastSndId = -1;
	}

	public void EF_LoadEffect(int arrIndex) { //효과음 미리 로드
		effectID[arrIndex] = sndContext.getResources().getIdentifier("eff_"+ arrIndex, "raw", "com.prinedex.ufoholic_glokr");   
		soundEngine.preloadEffect(sndContext, effectID[arrIndex]);
	}

	public void EF_PlayBGM(int index, boolean isLoop) {	//bgm(배경음악) 재생
		if (isMute) {
			if (isLoop) muteSound = index;
		} else {
			nowBGM = index;
			muteSound = -1;
			nowLoop = isLoop;

			int id = sndContext.getResources().getIdentifier("bg_"+ index, "raw", "com.prinedex.ufoholic_glokr");
			soundEngine.playSound(sndContext, id, isLoop);
		}
	}
	
	public void EF_StopBGM() {
		soundEngine.realesAllSounds();
		nowBGM = -1;
		muteSound = -1;	
	}
	
	public void EF_PauseBGM() {
		soundEngine.pauseSound();
	}
	
	public void EF_ResumeBGM() {
		soundEngine.resumeSound();
	}

	public int EF_GetNowBGM() {
		return nowBGM;
	}

	public void EF_SetMute(boolean isMute) {
		if (isMute) {
			this.isMute = true;

			muteSound = nowBGM;
			soundEngine.realesAllSounds();
		} else {
			this.isMute = false;

			if (muteSound != -1) {
				EF_PlayBGM(muteSound, true);
			}
		}
	}

	public boolean EF_GetMute() {
		return isMute;
	}

	public void EF_PlayEffect(int arrIndex, boolean isLoop) {
		if(!isMute) soundEngine.playEffect(sndContext, effectID[arrIndex]);
	}

	public int EF_GetLanguage() {
		return sndContext.getResources().getConfiguration().locale.getCountry().equals("KR") ? 1 : 0;
	}
}
