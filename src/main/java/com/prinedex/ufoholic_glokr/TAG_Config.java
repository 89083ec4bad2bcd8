/*
 * Keeps achievement flags, the coin total and the new-mode flag in a lazily created singleton
 * shared by every GetConfig caller. ClearConfig drops it, so the next call starts from default
 * values. SaveConfig writes these values, plus the device mute flag, to config.sav in a fixed
 * order that any reader must follow.
 */
package com.prinedex.ufoholic_glokr;

import android.content.Context;
import android.util.Log;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;

import java.io.DataOutputStream;

public class TAG_Config {

	private static TAG_Config config = null;
	
	public boolean[] isUnlockAchivement = new boolean[UFO_GlovalVariable.LEN_ACHIEVEMENT];
	public boolean[] showAchievement = new boolean[UFO_GlovalVariable.LEN_ACHIEVEMENT];
	public boolean enableNewGameMode;
	public boolean newAchievement;
	
	public int totalCoin;

	private TAG_Config() {
	}

	public static TAG_Config GetConfig() {
		if (config == null) {
			config = new TAG_Config();
		}
		return config;
	}

	public static void ClearConfig() {
		config = null;
	}

	public void SaveConfig() {
		try {
			
			DataOutputStream dos = new DataOutputStream(EF_Context.EF_GetContext().activity.openFileOutput("config.sav", Context.MODE_WORLD_READABLE));
			
			// Layout: newAchievement, totalCoin as 4 bytes, LEN_ACHIEVEMENT unlock flags,
			// LEN_ACHIEVEMENT show flags, enableNewGameMode, then mute. With 10 achievements that
			// would be 1 + 4 + 10 + 10 + 1 + 1 = 27 bytes.
			dos.writeBoolean(config.newAchievement);
			dos.writeInt(config.totalCoin);
			
			for (int i = 0; i < UFO_GlovalVariable.LEN_ACHIEVEMENT; i++)
				dos.writeBoolean(config.isUnlockAchivement[i]);
			
			for (int i = 0; i < UFO_GlovalVariable.LEN_ACHIEVEMENT; i++)
				dos.writeBoolean(config.showAchievement[i]);
			
			dos.writeBoolean(config.enableNewGameMode);
			dos.writeBoolean(EF_Device.EF_GetInstance().isMute);
			
			dos.close();
			
		} catch (Exception e) {
			// Any failure is only logged, so callers are not told that a save did not happen.
			Log.d("stream", "Log: "+ "파일에러 ");
		}
	}

	void UnlockAchievement(int inxAch) {
	} 
}
