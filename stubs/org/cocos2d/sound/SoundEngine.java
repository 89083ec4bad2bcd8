// Stand-in for the cocos2d-android engine class org.cocos2d.sound.SoundEngine (effects over SoundPool, music over MediaPlayer).
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundEngine {
	private static SoundEngine sharedEngine;

	public int lastSndId = -1;
	private final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private final HashMap<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();
	private float effectsVolume = 1, soundVolume = 1;

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null) sharedEngine = new SoundEngine();
		return sharedEngine;
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	public void setEffectsVolume(Float volume) {
		effectsVolume = volume;
	}

	public void setSoundVolume(Float volume) {
		soundVolume = volume;
		for (MediaPlayer mp : sounds.values())
			mp.setVolume(soundVolume, soundVolume);
	}

	public void preloadEffect(Context ctx, int resId) {
		effects.put(resId, soundPool.load(ctx, resId, 1));
	}

	public void playEffect(Context ctx, int resId) {
		if (!effects.containsKey(resId)) preloadEffect(ctx, resId);
		soundPool.play(effects.get(resId), effectsVolume, effectsVolume, 1, 0, 1f);
	}

	// 음악은 한 번에 하나: 다른 곡이 나오던 중이면 멈춘다
	public void playSound(Context ctx, int resId, boolean loop) {
		if (lastSndId != resId) pauseSound();
		MediaPlayer mp = sounds.get(resId);
		if (mp == null) {
			mp = MediaPlayer.create(ctx, resId);
			if (mp == null) return;
			sounds.put(resId, mp);
		}
		lastSndId = resId;
		mp.setLooping(loop);
		mp.setVolume(soundVolume, soundVolume);
		mp.start();
	}

	public void pauseSound() {
		MediaPlayer mp = sounds.get(lastSndId);
		if (mp != null && mp.isPlaying()) mp.pause();
	}

	public void resumeSound() {
		MediaPlayer mp = sounds.get(lastSndId);
		if (mp != null) mp.start();
	}

	public void realesAllSounds() {
		for (MediaPlayer mp : sounds.values())
			mp.release();
		sounds.clear();
		lastSndId = -1;
	}
}
