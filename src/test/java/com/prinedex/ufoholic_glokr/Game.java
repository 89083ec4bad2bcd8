package com.prinedex.ufoholic_glokr;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;

import net.daum.mobilead.stub.AdServer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// 시험 도우미: UFOActivity 를 시작하고, 프레임 루프를 돌리고, 480x320 GL 좌표 (y 위로) 를 화면에서 터치한다
final class Game {
	static ActivityController<UFOActivity> activity;
	static AdServer ads;

	// 로고가 도는 동안 (타이틀 전에) save 가 저장 파일을 쓰고, 타이틀이 올 때까지 돌린다
	static void start(Runnable save) throws Exception {
		stop();
		if (ads == null) System.setProperty("net.daum.mobilead.host", (ads = new AdServer(0)).host());
		activity = Robolectric.buildActivity(UFOActivity.class).setup();
		if (save != null) {
			save.run();
			TAG_World.GetWorld().SaveWorld();
			TAG_Config.GetConfig().SaveConfig();
		}
		until(SceneTitle.class, 10000);
		run(2000);
	}

	static void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static void until(Class<?> scene, int ms) {
		until(() -> scene.isInstance(layer()), ms);
	}

	static void until(java.util.function.BooleanSupplier done, int ms) {
		for (int t = 0; t < ms && !done.getAsBoolean(); t += 50)
			run(50);
		if (!done.getAsBoolean()) throw new AssertionError("waited " + ms + " ms; running: " + layer());
	}

	// 누르고 (x, y) 떼기 (x, y): 한 단추의 사각형 안이면 그 단추가 눌린다
	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(100);
	}

	static void touch(int action, float x, float y) {
		View v = (View) activity.get().findViewById(android.R.id.content);
		v = ((android.view.ViewGroup) v).getChildAt(0);
		float w = v.getWidth() == 0 ? 480 : v.getWidth(), h = v.getHeight() == 0 ? 320 : v.getHeight();
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * w / 480, (320 - y) * h / 320, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	// 저장 파일 name 의 off 바이트째부터의 int (DataOutputStream: big-endian) 또는 boolean
	static int savedInt(String name, int off) throws Exception {
		return java.nio.ByteBuffer.wrap(saved(name)).getInt(off);
	}

	static boolean savedBool(String name, int off) throws Exception {
		return saved(name)[off] != 0;
	}

	static byte[] saved(String name) throws Exception {
		try (java.io.FileInputStream in = activity.get().openFileInput(name)) {
			return in.readAllBytes();
		}
	}

	// 지금 나오는 음악 (없으면 null)
	@SuppressWarnings("unchecked")
	static android.media.MediaPlayer music() throws Exception {
		SoundEngine se = SoundEngine.sharedEngine();
		Field f = SoundEngine.class.getDeclaredField("sounds");
		f.setAccessible(true);
		return ((java.util.Map<Integer, android.media.MediaPlayer>) f.get(se)).get(se.lastSndId);
	}

	static int raw(String name) {
		return activity.get().getResources().getIdentifier(name, "raw", activity.get().getPackageName());
	}

	// 다음 시험을 위해 게임의 전역 상태를 비운다 (onDestroy 는 System.exit 를 부른다)
	static void stop() throws Exception {
		CCDirector.sharedDirector().end();
		EF_Context.EF_ClearContext();
		EF_Device.EF_ClearInstance();
		TAG_World.ClearWorld();
		TAG_Config.ClearConfig();
		TAG_Stage.ClearStage();
		UFO_GlovalVariable.keyBufBack = false;
		UFO_GlovalVariable.endingState = 0;
		Field f = SoundEngine.class.getDeclaredField("sharedEngine");
		f.setAccessible(true);
		f.set(null, null);
	}
}
