package com.prinedex.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// 게임이 쓰는 대로 스프라이트 파일(res/raw 의 자리표시 파일)을 읽고 프레임과 애니메이션을 레이어에 올린다
@RunWith(RobolectricTestRunner.class)
public class EF_GraphicsTest {

	private EF_Graphics g;
	private CCLayer layer;
	private Activity activity;

	@Before
	public void setUp() {
		// UFOActivity.onCreate 와 같은 순서
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		CCGLSurfaceView view = new CCGLSurfaceView(activity);
		activity.setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().setScreenSize(480, 320);
		EF_Context.EF_SetContext(activity);
		g = EF_Graphics.EF_GetGraphics();
		g.EF_LoadSprite(activity.getApplicationContext(), 0, "ufo");
		g.EF_LoadSprite(activity.getApplicationContext(), 2, "human_blue");
		layer = new CCLayer();
		EF_Context.EF_GetContext().EF_ChangeScene(layer);
	}

	@After
	public void tearDown() {
		EF_Context.EF_ClearContext();
		CCDirector.sharedDirector().end();
	}

	private static void assertRect(float x, float y, float w, float h, CGRect r) {
		assertEquals(x, r.origin.x, 0);
		assertEquals(y, r.origin.y, 0);
		assertEquals(w, r.size.width, 0);
		assertEquals(h, r.size.height, 0);
	}

	// ufo 프레임 0 (사령선): 29 모듈, 모듈 사각형과 위치는 파일 값 (x-1, y-1, w+2, h+2), (x-1, -(y-1))
	@Test
	public void createFramePutsModulesOfTheFileOnTheLayer() {
		EF_Frame frame = g.EF_CreateFrame(0, 0);

		assertEquals(29, frame.lenFrameModule);
		assertEquals(29, layer.getChildren().size());
		for (int j = 0; j < 29; j++) {
			CCSprite s = frame.frameModules[j].sprite;
			assertSame(layer, s.getParent());
			assertEquals(-1, s.getZOrder());
			assertEquals("ufo_0.png", s.getTexture().getName());
			assertRect(8 * (j % 4), 0, 8, 8, s.getTextureRect());
			assertEquals(j == 1, s.getFlipX());
		}
		// 구멍 22+i: 파일 점 ((i-3)*64-23, 101)
		assertEquals(-24 + 480, frame.frameModules[25].sprite.getPosition().x, 0);
		assertEquals(-100 + 320, frame.frameModules[25].sprite.getPosition().y, 0);

		g.EF_SetPositionFrame(frame, CGPoint.make(240, 380));
		assertEquals(24, frame.frameModules[22].sprite.getPosition().x, 0);
		assertEquals(280, frame.frameModules[22].sprite.getPosition().y, 0);
		assertEquals(408, frame.frameModules[28].sprite.getPosition().x, 0);

		g.EF_ReleaseFrame(frame);
		assertEquals(0, layer.getChildren().size());
	}

	// 애니메이션 프레임 두 개 (aniTime 2, 3; 두 번째는 (2,1) 만큼 옮김): 한 번 재생하면 5 틱 뒤 끝난다
	private void playOnce(int sprIndex, int aniIndex) {
		EF_Animation anim = g.EF_CreateAnimation(sprIndex, aniIndex);
		assertEquals(2, anim.lenAnimationFrame);
		assertEquals(5, anim.totalAnitime);
		CCSprite first = anim.animationFrames[0].frame.frameModules[0].sprite;
		CCSprite second = anim.animationFrames[1].frame.frameModules[0].sprite;
		assertSame(layer, first.getParent());
		assertFalse(first.getVisible());

		g.EF_SetPositionAnimation(anim, CGPoint.make(100, 100));
		assertEquals(100, first.getPosition().x, 0);
		assertEquals(100, first.getPosition().y, 0);
		assertEquals(102, second.getPosition().x, 0);
		assertEquals(99, second.getPosition().y, 0);

		g.EF_SetAnimation(anim, EF_GlobalVal.LOOP_ONCE);
		boolean[] firstShown = { true, true, false, false, false };
		for (int t = 0; t < 5; t++) {
			assertFalse(g.EF_IsEndAnimation(anim));
			g.EF_NextAnimation(anim);
			assertEquals(firstShown[t], first.getVisible());
			assertEquals(!firstShown[t], second.getVisible());
		}
		assertTrue(g.EF_IsEndAnimation(anim));
		g.EF_ReleaseAnimation(anim);
	}

	// ufo: u16 개수와 s16 위치, human_blue: u8 개수와 u8 위치
	@Test
	public void animationsPlayWithTheTimingOfTheFile() {
		playOnce(0, 23);
		playOnce(2, 32);
	}

	// 10240 바이트보다 큰 스프라이트 파일도 끝까지 읽는다
	@Test
	public void largeSpriteFileIsReadWhole() {
		final byte[] file = new byte[8 + 1200 * 9];
		file[2] = 1;
		file[6] = (byte) (1200 & 0xff);
		file[7] = (byte) (1200 >> 8);
		for (int i = 0; i < 1200; i++)
			file[8 + i * 9 + 1] = (byte) (i % 100 + 1);
		Context big = new ContextWrapper(activity) {
			@Override
			public Resources getResources() {
				Resources r = activity.getResources();
				return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new ByteArrayInputStream(file);
					}
				};
			}
		};
		g.EF_LoadSprite(big, 5, "ufo");

		assertEquals(1200, g.SPR[5].lenModule);
		assertEquals(1199 % 100, g.SPR[5].modules[1199].rect.origin.x, 0);
	}

	// 모두 해제: 읽지 않은 스프라이트 자리는 건너뛰고 읽은 스프라이트의 텍스쳐를 해제한다
	@Test
	public void releaseAllTextureSkipsEmptySlots() {
		g.EF_CreateFrame(0, 0);
		g.EF_ReleaseAllTexture();
		assertEquals(null, g.SPR[0].textures[0]);
	}

	// 다른 그룹으로 옮긴 애니메이션은 그 그룹의 빈 자리에 등록되어 먼저 있던 애니메이션을 덮지 않는다
	@Test
	public void regroupKeepsTheAnimationsOfTheTargetGroup() {
		EF_Animation a = g.EF_CreateAnimation(0, 23);
		EF_Animation b = g.EF_CreateAnimation(0, 23);
		g.EF_RegroupAnimation(a, 1);
		g.EF_SetAnimation(a, EF_GlobalVal.LOOP_ONCE);
		g.EF_SetAnimation(b, EF_GlobalVal.LOOP_ONCE);
		g.EF_RegroupAnimation(b, 1);

		assertSame(a, g.groupAnimation[1].regAnimations[0]);
		assertSame(b, g.groupAnimation[1].regAnimations[b.regIndex]);
		assertFalse(g.groupAnimation[0].regFlag[0]);
	}

	// 알파는 EF_SetColorEX 와 같은 고정소수점 값으로, 채운 원은 삼각형 팬으로 그린다
	@Test
	public void alphaAndFilledCircleDrawAsTheColourAndADisc() {
		final List<String> calls = new ArrayList<String>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, m, args) -> { calls.add(m.getName() + Arrays.toString(args)); return null; });
		g.EF_SetColorEX(gl, 255, 0, 0);
		g.EF_SetAlpha(gl, 255);
		g.EF_FillCircle(gl, CGPoint.make(100, 100), 10);

		assertEquals("glColor4x[65280, 0, 0, 65280]", calls.get(1));
		assertTrue(calls.contains("glDrawArrays[" + GL10.GL_TRIANGLE_FAN + ", 0, 101]"));
	}
}
