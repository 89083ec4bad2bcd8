/*
 * Loads a binary sprite description into the shared SPR table, then builds on-screen cocos2d
 * CCSprite nodes from it: frames are made of textured pieces, animations are timed lists of
 * frames, and number displays are rows of digit sprites. The usual order is EF_LoadSprite for a
 * slot, then EF_CreateAnimation or EF_CreateFrame, which pull textures in lazily through
 * EF_CreateTexture and add nodes to CTX.curLayer. EF_SetAnimation registers an animation in one of
 * the groupAnimation registries, and EF_NextAnimationGroup (or EF_NextAnimation) advances it by
 * one tick per call. The same singleton also draws rectangles, lines and circles straight through
 * GL10, using the colour and alpha stored in CTX and one static vertex buffer shared by every draw
 * call.
 */
package com.prinedex.engine;

import android.content.Context;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class EF_Graphics
{
	/**
	 * CTX supplies the target layer (curLayer), the W/H offsets and the current draw colour and
	 * alpha; DEF decodes the 16- and 32-bit values inside the sprite file bytes.
	 */
	EF_Context CTX = EF_Context.EF_GetContext();
	EF_Default DEF = EF_Default.EF_GetInstance();
	
	/**
	 * One slot per loaded sprite, indexed by sprIndex; a slot stays null until EF_LoadSprite fills
	 * it, and every other sprIndex-based method expects the slot to be loaded.
	 */
	public EF_Sprite[] SPR = new EF_Sprite[EF_GlobalVal.LEN_SPRITE];
	private static final int GL_TRIANGLE = 0;

	/**
	 * One registration table per group; the constructor fills every entry, so groupAnimation[g] is
	 * never null for a valid group index.
	 */
	EF_RegAnimation[] groupAnimation = new EF_RegAnimation[EF_GlobalVal.MAX_REGISTER_ANIM_GROUP];
	
	private static EF_Graphics graphicsInstance = null;
	private EF_Graphics()
	{
		
		for (int i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM_GROUP; i++)
			groupAnimation[i] = new EF_RegAnimation();
	}
	/**
	 * Lazily builds the single instance; after EF_ClearGraphics the next call makes a fresh
	 * instance with an empty SPR and new, empty animation groups.
	 */
	public static EF_Graphics EF_GetGraphics()
	{
		if (graphicsInstance == null)
			graphicsInstance = new EF_Graphics();
		return graphicsInstance;
	}
	
	public static void EF_ClearGraphics()
	{
		// Only drops the static reference; nothing held in SPR or on the layer is released by this
		// call.
		graphicsInstance = null;
	}
	// **********************************************************************
	// EF_LoadSprite
	// Sprite를 로딩한다. Sprite 구조 및 유저 텍스쳐 이름 등의 정보를 갖는다.
	//
	// path : asf 파일 명
	// **********************************************************************
	public void EF_LoadSprite(Context cntx, int sprIndex, String path)
	{
		InputStream is = null;
		int inx, size, pos;
		byte data[];

		// The resource is looked up by name as a raw resource; if the lookup throws, is stays
		// null, the first read below throws and is caught, pos stays 0 and parsing runs over the
		// untouched buffer.
		try {
			is = cntx.getResources()
					 .openRawResource(cntx.getResources().getIdentifier(path, "raw", "com.prinedex.ufoholic_glokr"));
         } catch (Exception e) {
        	 is = null;
         }

		int len = 0, i;
		 
		inx = 0;

		// The buffer starts at 10240 bytes and doubles whenever fewer than 1024 free bytes remain,
		// so each read of up to 1024 bytes always fits; e.g. at pos 9300, 9300 + 1024 > 10240
		// grows it to 20480.
		data = new byte[10240];
		pos = 0;
		try {
			while(true) {
			    if (pos + 1024 > data.length) data = java.util.Arrays.copyOf(data, data.length * 2);
			    size = is.read(data, pos, 1024);			    
			    // read returns -1 at end of stream, which ends the loop with pos equal to the
			    // number of bytes read.
			    if (size <= 0) break;
			    pos = pos + size;
			}
		} catch (Exception e) {
		} finally {
			try { is.close(); } catch (Exception e) { }
		}
		
		int maxImageIndex = 0;

		SPR[sprIndex] = new EF_Sprite();
		SPR[sprIndex].name = path;
		// The first 2 bytes are skipped; the next 4 form a flag word whose bits decide which
		// blocks follow and, for some fields, whether a count or offset is stored in 1 byte or 2.
		inx += 2;
		int flag = DEF.EF_ByteToInt32(data, inx);
		inx += 4;
		// Module block: a 16-bit count, then 9 bytes per module (1 byte image index, then x, y,
		// width, height as 16-bit values).
		if ((flag & 0x0001) != 0) {
			SPR[sprIndex].lenModule = (short)(DEF.EF_ByteToInt16(data, inx) & 0x0000ffff);
			inx += 2;
			SPR[sprIndex].modules = new EF_Module[SPR[sprIndex].lenModule];
			for (i = 0; i < SPR[sprIndex].lenModule; i++) {
				SPR[sprIndex].modules[i] = new EF_Module();
				SPR[sprIndex].modules[i].imgIndex = data[inx] & 0x000000ff;
				inx++;
				if (maxImageIndex < SPR[sprIndex].modules[i].imgIndex)
					maxImageIndex = SPR[sprIndex].modules[i].imgIndex;

				// Each rectangle is widened by one pixel on every side: stored x=10, y=20, w=16,
				// h=16 becomes origin (9, 19) with size 18 x 18.
				SPR[sprIndex].modules[i].rect.origin.x 	   = (DEF.EF_ByteToInt16(data, inx) & 0x0000ffff) - 1;
				inx += 2;
				SPR[sprIndex].modules[i].rect.origin.y 	   = (DEF.EF_ByteToInt16(data, inx) & 0x0000ffff) - 1;
				inx += 2;
				SPR[sprIndex].modules[i].rect.size.width   = (DEF.EF_ByteToInt16(data, inx) & 0x0000ffff) + 2;
				inx += 2;
				SPR[sprIndex].modules[i].rect.size.height  = (DEF.EF_ByteToInt16(data, inx) & 0x0000ffff) + 2;
				inx += 2;
			}
			// Texture count is the highest image index plus one, so modules using images 0 and 2
			// give lenTexture 3, matching files name_0.png to name_2.png.
			SPR[sprIndex].lenTexture = (short)(maxImageIndex + 1);
		}
		
		// Frame block: a shared list of placed pieces, then frames that each take a run of that
		// list; the piece records index into modules, so they need the module block to have been
		// read.
		if ((flag & 0x0100) != 0) {
			SPR[sprIndex].lenFrameModule = DEF.EF_ByteToInt16(data, inx);
			inx += 2;
			SPR[sprIndex].frameModules = new EF_FrameModule[SPR[sprIndex].lenFrameModule];
			for (i = 0; i < SPR[sprIndex].lenFrameModule; i++) {
				SPR[sprIndex].frameModules[i] = new EF_FrameModule();
				SPR[sprIndex].frameModules[i].module = SPR[sprIndex].modules[data[inx] & 0x000000ff];
				inx++;
				// Each piece record is 6 bytes: module index, x and y as 16-bit values minus one,
				// then a flag byte; y is negated so a stored y of 5 becomes -4, matching the
				// top-left anchor used in EF_CreateFrame.
				SPR[sprIndex].frameModules[i].point.x  = DEF.EF_ByteToInt16(data, inx) - 1;
				inx += 2;
				SPR[sprIndex].frameModules[i].point.y  = (DEF.EF_ByteToInt16(data, inx) - 1) * -1;
				inx += 2;
				SPR[sprIndex].frameModules[i].flag     = data[inx];
				inx++;
			}

			// Frames take consecutive runs of frameModules, with len as the running start; counts
			// 3 then 2 give frame 0 pieces 0 to 2 and frame 1 pieces 3 to 4, leaving len at 5.
			SPR[sprIndex].lenFrame = (short)(DEF.EF_ByteToInt16(data, inx) & 0x0000ffff);
			inx += 2;
			SPR[sprIndex].frames = new EF_Frame[SPR[sprIndex].lenFrame];
			for (i = 0; i < SPR[sprIndex].lenFrame; i++) {
				SPR[sprIndex].frames[i] = new EF_Frame();
				// Bit 0x00000800 stores each frame's piece count in one byte; otherwise it takes
				// two bytes.
				if ((flag & 0x00000800) != 0) {
					SPR[sprIndex].frames[i].lenFrameModule = (short)(data[inx] & 0x000000ff);
					SPR[sprIndex].frames[i].frameModules = new EF_FrameModule[SPR[sprIndex].frames[i].lenFrameModule];
					for (int j = 0; j < SPR[sprIndex].frames[i].lenFrameModule; j++)
						SPR[sprIndex].frames[i].frameModules[j] = SPR[sprIndex].frameModules[len+j];
					len += data[inx] & 0x000000ff;
					inx++;
				} else {
					SPR[sprIndex].frames[i].lenFrameModule = (short)(DEF.EF_ByteToInt16(data, inx) & 0x0000ffff);
					SPR[sprIndex].frames[i].frameModules = new EF_FrameModule[SPR[sprIndex].frames[i].lenFrameModule];
					for (int j = 0; j < SPR[sprIndex].frames[i].lenFrameModule; j++)
						SPR[sprIndex].frames[i].frameModules[j] = SPR[sprIndex].frameModules[len+j];
					len += DEF.EF_ByteToInt16(data, inx);
					inx += 2;
				}
			}
		}
	
		// Animation block: a shared list of timed frame steps, then animations that each take a
		// consecutive run of those steps, using len again as the running start, so it is reset to
		// 0 here.
		if ((flag & 0x00010000) != 0) {
			len = 0;
			SPR[sprIndex].lenAnimationFrame = DEF.EF_ByteToInt16(data, inx);
			inx += 2;
			SPR[sprIndex].animationFrames = new EF_AnimationFrame[SPR[sprIndex].lenAnimationFrame];
			for (i = 0; i < SPR[sprIndex].lenAnimationFrame; i++) {
				SPR[sprIndex].animationFrames[i] = new EF_AnimationFrame();
				// The frame index is one byte; a value greater than lenFrame falls back to frame
				// 0.
				int frmIndex = (data[inx] & 0x000000ff);
				if (frmIndex > SPR[sprIndex].lenFrame) frmIndex = 0;
				SPR[sprIndex].animationFrames[i].frameIndex = (short)frmIndex;
				SPR[sprIndex].animationFrames[i].frame = SPR[sprIndex].frames[frmIndex];
				inx++;
				// aniTime is the number of ticks the step stays on screen and is stored in one
				// byte (0 to 255).
				SPR[sprIndex].animationFrames[i].aniTime     = (char)(data[inx] & 0x000000ff);
				inx += 1;
				// Bit 0x00040000 stores the step offset as 16-bit values; otherwise each
				// coordinate is one unsigned byte (bytes 3, 4 give (3, -4)); y is negated in both
				// cases.
				if ((flag & 0x00040000) != 0) {
					SPR[sprIndex].animationFrames[i].point.x = DEF.EF_ByteToInt16(data, inx);
					inx += 2;
					SPR[sprIndex].animationFrames[i].point.y = DEF.EF_ByteToInt16(data, inx) * -1;
					inx += 2;
				} else {
					SPR[sprIndex].animationFrames[i].point.x = (data[inx] & 0x000000ff);
					inx += 1;
					SPR[sprIndex].animationFrames[i].point.y = (data[inx] & 0x000000ff) * -1;
					inx += 1;
				}
				SPR[sprIndex].animationFrames[i].flag        =  data[inx];
				inx += 1;
			}

			SPR[sprIndex].lenAnimation = DEF.EF_ByteToInt16(data, inx);
			inx += 2;
			SPR[sprIndex].animations = new EF_Animation[SPR[sprIndex].lenAnimation];
			for (i = 0; i < SPR[sprIndex].lenAnimation; i++) {
				SPR[sprIndex].animations[i] = new EF_Animation();
				// Bit 0x00080000 stores each animation's step count in one byte; otherwise it
				// takes two bytes.
				if ((flag & 0x00080000) != 0) {
					SPR[sprIndex].animations[i].lenAnimationFrame = (short)(data[inx] & 0x000000ff);
					SPR[sprIndex].animations[i].animationFrames = new EF_AnimationFrame[SPR[sprIndex].animations[i].lenAnimationFrame];
					for (int j = 0; j < SPR[sprIndex].animations[i].lenAnimationFrame; j++)
						SPR[sprIndex].animations[i].animationFrames[j] = SPR[sprIndex].animationFrames[len+j];
					len += data[inx] & 0x000000ff;
					inx += 1;
				} else {
					SPR[sprIndex].animations[i].lenAnimationFrame = (short)(DEF.EF_ByteToInt16(data, inx) & 0x0000ffff);
					SPR[sprIndex].animations[i].animationFrames = new EF_AnimationFrame[SPR[sprIndex].animations[i].lenAnimationFrame];
					for (int j = 0; j < SPR[sprIndex].animations[i].lenAnimationFrame; j++)
						SPR[sprIndex].animations[i].animationFrames[j] = SPR[sprIndex].animationFrames[len+j];
					len += DEF.EF_ByteToInt16(data, inx) & 0x0000ffff;
					inx += 2;
				}

				// totalAnitime is the sum of the step durations, e.g. steps of 2, 3 and 1 ticks
				// give 6; EF_NextAnimation wraps curAniTime at this value.
				if (SPR[sprIndex].animations[i].lenAnimationFrame > 0) {
					for (int j = 0; j < SPR[sprIndex].animations[i].lenAnimationFrame; j++)
						SPR[sprIndex].animations[i].totalAnitime += SPR[sprIndex].animations[i].animationFrames[j].aniTime;
				}

			}
		}
		// Only slots marked enable are visited by EF_ReleaseAllTexture.
		SPR[sprIndex].enable = true;
	}
	
	// **********************************************************************
	// 이미 로딩된 Sprite내의 텍스쳐를 알맞은 경로에 따라 로딩한다.
	// 
	// sprIndex : EF_Sprite 객체의 index
	// txtIndex : 텍스쳐의 index
	// **********************************************************************
	public void EF_CreateTexture(int sprIndex, int txtIndex)
	{
		// Each texture is loaded once per slot, from a path built from the sprite name and texture
		// index: sprite "hero", texture 1 loads "hero_1.png".
		if (SPR[sprIndex].textures[txtIndex] == null) {			
			String filePath = SPR[sprIndex].name + "_" + txtIndex + ".png";
			SPR[sprIndex].textures[txtIndex] = CCTextureCache.sharedTextureCache().addImage(filePath);
			// Anti-alias parameters are set only when the texture is first added, not on later
			// calls.
			SPR[sprIndex].textures[txtIndex].setAntiAliasTexParameters();
		}
	}

	// **********************************************************************
	// Sprite내의 텍스쳐를 해제한다.
	//
	// sprIndex : EF_Sprite 객체의 index
	// txtIndex : 텍스쳐의 index
	// **********************************************************************
	public void EF_ReleaseTexture(int sprIndex, int txtIndex)
	{
		// Removing it from the shared cache and clearing the slot makes the next EF_CreateTexture
		// for this index load the image again.
		if (SPR[sprIndex].textures[txtIndex] != null) {
			CCTextureCache.sharedTextureCache().removeTexture(SPR[sprIndex].textures[txtIndex]);
			SPR[sprIndex].textures[txtIndex] = null;
		}
	}

	// **********************************************************************
	// Sprite내의 텍스쳐를 모두 해제한다.
	// **********************************************************************
	public void EF_ReleaseAllTexture()
	{
		// Walks every sprite slot and texture index up to LEN_TEXTURE, skipping empty, unloaded
		// and protected sprites.
		for (int i = 0 ; i < EF_GlobalVal.LEN_SPRITE; i++) {
			if (SPR[i] != null && SPR[i].enable == true && SPR[i].protectTexture == false) {
				for (int j = 0; j < EF_GlobalVal.LEN_TEXTURE; j++) 
					EF_ReleaseTexture(i, j);
			}
		}
	}
	
	// **********************************************************************
	// Sprite내의 텍스쳐를 보호한다.
	// 
	// sprIndex : EF_Sprite 객체의 index
	// **********************************************************************
	public void EF_ProtectTextures(int sprIndex)
	{
		// Nothing in this class clears protectTexture again, so a protected sprite is skipped by
		// EF_ReleaseAllTexture from then on.
		SPR[sprIndex].protectTexture = true;
	}

	/**
	 * Returns null for a texture that has not been created yet or has been released.
	 */
	CCTexture2D EF_GetTexture(int sprIndex, int txtIndex)
	{
		return SPR[sprIndex].textures[txtIndex];
	}

	// **********************************************************************
	// 프레임 객체를 생성한다.
	// EF_Frame을 기초로 새로운 Frame을 만들고 텍스쳐와 연결시킨다.
	//
	// sprIndex : EF_Sprite 객체의 index
	// frmIndex : 객체 프레임의 index
	// **********************************************************************
	public EF_Frame EF_CreateFrame(int sprIndex, int frmIndex)
	{
		// Builds a separate on-screen instance of a stored frame, so the same frame can be shown
		// several times at once; pieces share the stored module objects but get their own point,
		// flag and CCSprite.
		EF_Frame frame = SPR[sprIndex].frames[frmIndex];
		EF_Frame newFrame = new EF_Frame();
		
		newFrame.lenFrameModule = frame.lenFrameModule;
		newFrame.frameModules = new EF_FrameModule[newFrame.lenFrameModule];
		for (int i = 0; i < frame.lenFrameModule; i++) {
			newFrame.frameModules[i] = new EF_FrameModule();
			newFrame.frameModules[i].module = frame.frameModules[i].module;
			newFrame.frameModules[i].point.set(frame.frameModules[i].point);
			newFrame.frameModules[i].flag = frame.frameModules[i].flag;
			int inx = newFrame.frameModules[i].module.imgIndex;
			// The piece's texture is created on demand, so building a frame also loads every image
			// its modules refer to.
			EF_CreateTexture(sprIndex, inx);
			newFrame.frameModules[i].sprite = null;
			newFrame.frameModules[i].sprite = CCSprite.sprite(SPR[sprIndex].textures[inx], newFrame.frameModules[i].module.rect);
			// Bit 0x01 of a piece flag mirrors that piece on its own, independently of the
			// whole-frame flip in EF_FlipFrame.
			if ((newFrame.frameModules[i].flag & 0x01) != 0)
				newFrame.frameModules[i].sprite.setFlipX(true);
			// The anchor (0, 1) puts the piece's top-left corner at its point; the sprite starts
			// offset by CTX.W/CTX.H and is added at z -1 until the caller positions it.
			newFrame.frameModules[i].sprite.setPosition(newFrame.frameModules[i].point.x + CTX.W, newFrame.frameModules[i].point.y + CTX.H);
			newFrame.frameModules[i].sprite.setAnchorPoint(0, 1);
			CTX.curLayer.addChild(newFrame.frameModules[i].sprite, -1);
		}
		// Flip state starts unflipped even when some pieces were mirrored by their own flag;
		// EF_FlipFrame tracks only this whole-frame state.
		newFrame.flipX = false;
		newFrame.flipY = false;
		return newFrame;
	}

	// *********************************************************************
	// 프레임 포인터의 객체를 해제한다.
	// 연결된 텍스쳐도 해제된다.
	//
	// frame : EF_Frame 포인터
	// **********************************************************************
	public void EF_ReleaseFrame(EF_Frame frame)
	{
		// Detaches and cleans up each piece sprite, then drops the piece array; the frame must not
		// be passed to the frame methods afterwards, since they index frameModules.
		if (frame != null) {
			for (int i = 0; i < frame.lenFrameModule; i++) {
				frame.frameModules[i].sprite.removeFromParentAndCleanup(true);
				frame.frameModules[i].sprite = null;
			}
			frame.frameModules = null;
		}
	}

	// ********************************************************************
	// 프레임의 위치를 변경한다.
	// 
	// frame : EF_Frame 포인터
	// point : 프레임 이동할 좌표
	// ********************************************************************
	public void EF_SetPositionFrame(EF_Frame frame, CGPoint point)
	{
		// Stores point as the frame origin and places each piece at its own offset plus that
		// origin: piece (4, -4) with origin (100, 200) lands at (104, 196).
		CGPoint newPoint = CGPoint.make(0, 0);

		if (frame != null) {
			frame.point.set(point);
			for (int i = 0; i < frame.lenFrameModule; i++) {
				newPoint.x = frame.frameModules[i].point.x + point.x;
				newPoint.y = frame.frameModules[i].point.y + point.y;
				frame.frameModules[i].sprite.setPosition(newPoint);
			}
		}
	}

	// ********************************************************************
	// 애니메이션의 종료 여부를 리턴
	//
	// anim : EF_Animation 포인터
	// ********************************************************************
	public boolean EF_IsEndAnimation(EF_Animation anim)	
	{
		// A null animation counts as ended, so callers can poll it after release.
		return (anim == null) ? true : (anim.state == EF_GlobalVal.ANI_STATE_END);
	}
	
	// ********************************************************************
	// 프레임을 회전시킨다.
	// 
	// frame : EF_Frame 포인터
	// flip : 좌우 반전 옵션 (0x01)
	// ********************************************************************
	public void EF_FlipFrame(EF_Frame frame, int flip)
	{
		// Acts only when the requested flip differs from the frame's current state, so repeated
		// calls with the same value change nothing.
		CGPoint newPoint = CGPoint.make(0, 0);
		
		if (frame != null) {
			if ((flip & 0x01) != 0 && frame.flipX == false) {
				for (int i = 0; i < frame.lenFrameModule; i++) {
					// Mirrors the piece offset about the frame origin with x' = -x - width: x 4
					// with width 18 becomes -22, and flipping back gives 22 - 18 = 4 again.
					frame.frameModules[i].point.x = (frame.frameModules[i].point.x * -1) - frame.frameModules[i].module.rect.size.width;
					newPoint.x = frame.frameModules[i].point.x + frame.point.x;
					newPoint.y = frame.frameModules[i].point.y + frame.point.y;
					// The sprite's own flip is toggled, not set, so a piece already mirrored by
					// its flag bit shows unmirrored after the frame flips.
					frame.frameModules[i].sprite.setFlipX(!frame.frameModules[i].sprite.getFlipX());
					frame.frameModules[i].sprite.setPosition(newPoint);
				}
				frame.flipX = true;
			} else if ((flip & 0x01) == 0 && frame.flipX == true) {
				for (int i = 0; i < frame.lenFrameModule; i++) {
					frame.frameModules[i].point.x = (frame.frameModules[i].point.x * -1) - frame.frameModules[i].module.rect.size.width;
					newPoint.x = frame.frameModules[i].point.x + frame.point.x;
					newPoint.y = frame.frameModules[i].point.y + frame.point.y;
					
					frame.frameModules[i].sprite.setFlipX(!frame.frameModules[i].sprite.getFlipX());
					frame.frameModules[i].sprite.setPosition(newPoint);
				}
				frame.flipX = false;
			}
			
		}
	}

	// **********************************************************************
	// 프레임을 화면에서 숨긴다.
	//
	// frame : EF_Frame 포인터
	// **********************************************************************
	public void EF_HideFrame(EF_Frame frame)
	{
		// Changes only visibility; positions, flip and z stay as they are.
		if (frame != null) {
			for (int i = 0; i < frame.lenFrameModule; i++)
				frame.frameModules[i].sprite.setVisible(false);
		}
	}

	// ***********************************************************************
	// 프레임을 화면에서 보이게한다.
	//
	// frame : EF_Frame 포인터
	// ***********************************************************************
	public void EF_ShowFrame(EF_Frame frame)
	{
		if (frame != null) {
			for (int i = 0; i < frame.lenFrameModule; i++)
				frame.frameModules[i].sprite.setVisible(true);
		}
	}

	// *************************************************************************
	// 프레임의 블랜딩을 설정한다.
	//
	// frame : EF_Frame 포인터
	// alpha : 알파 값
	// *************************************************************************
	public void EF_SetAlphaFrame(EF_Frame frame, int alpha)
	{
		if (frame != null) {
			for (int i = 0; i < frame.lenFrameModule; i++) {
				// setOpacity takes the cocos2d range 0 to 255, and the same value goes to every
				// piece.
				frame.frameModules[i].sprite.setOpacity(alpha);
			}
		}
	}

	// *************************************************************************
	// 프레임의 색조를 설정한다.
	//
	// frame : EF_Frame 포인터
	// color : 색깔 값
	// *************************************************************************
	public void EF_SetColorFrame(EF_Frame frame, ccColor3B color)
	{
		if (frame != null) {
			for (int i = 0; i < frame.lenFrameModule; i++) {
				frame.frameModules[i].sprite.setColor(color);
			}
		}
	}

	// *************************************************************************
	// 프레임의 z 값을 변경시킨다.
	//
	// frame : EF_Frame 포인터
	// z : 변경될 z index 값
	// *************************************************************************
	public void EF_ReorderFrame(EF_Frame frame, int z)
	{
		// Every piece of the frame is moved to the same z among the layer's children.
		if (frame != null) {
			for (int i = 0; i < frame.lenFrameModule; i++) {
				CTX.curLayer.reorderChild(frame.frameModules[i].sprite, z);
				CTX.curLayer.reorderChild(frame.frameModules[i].sprite, z);
			}
		}
	}

	// **************************************************************************
	// CCSprite를 생성한다.
	//
	// sprIndex : Sprite 객체의 index
	// txtIndex : 텍스쳐의 index
	// prmRect : 사각형 좌표(구조체)
	// 
	// return : CCSprite 클래스 객체
	// **************************************************************************
	public CCSprite EF_CreateCCSprite(int sprIndex, int txtIndex, CGRect prmRect)
	{
		// The texture is created if needed, and the new sprite is placed at (-CTX.W, -CTX.H) with
		// default z until the caller moves it.
		EF_CreateTexture(sprIndex, txtIndex);
		CCSprite ccspr = CCSprite.sprite(SPR[sprIndex].textures[txtIndex], prmRect);
		ccspr.setPosition(CGPoint.make(-CTX.W, -CTX.H));
		CTX.curLayer.addChild(ccspr);
		return ccspr;
	}

	// **************************************************************************
	// CCSprite를 해제한다.
	//
	// ccspr : CCSprite 포인터
	// **************************************************************************
	public void EF_ReleaseCCSprite(CCSprite ccspr)
	{
		if (ccspr != null) {
			// removeChild with cleanup true detaches the sprite from the current layer; the
			// texture stays loaded.
			CTX.curLayer.removeChild(ccspr, true);
		}
	}

	// ***************************************************************************
	// CCSprite의 z 값을 변경시킨다.
	//
	// ccspr : CCSprite 포인터
	// z : 변경될 z 값
	// ***************************************************************************
	public void EF_ReorderCCSprite(CCSprite ccspr, int z)
	{
		if (ccspr != null) {
			CTX.curLayer.reorderChild(ccspr, z);
		}
	}

	// *************************************************************************
	// 애니메이션 객체를 생성한다.
	//
	// sprIndex : Sprite 객체의 index
	// aniIndex : 애니메이션의 index
	// 
	// return : EF_Animation 포인터
	// *************************************************************************
	public EF_Animation EF_CreateAnimation(int sprIndex, int aniIndex)
	{
		// Copies a stored animation into a new instance whose every step gets its own frame from
		// EF_CreateFrame, so an animation of 5 steps adds 5 sets of piece sprites to the layer.
		EF_Animation animation = SPR[sprIndex].animations[aniIndex];
		EF_Animation newAnim = new EF_Animation();
		
		newAnim.lenAnimationFrame = animation.lenAnimationFrame;
		newAnim.totalAnitime = animation.totalAnitime;
		newAnim.curAniTime = 0;
		newAnim.loopType = EF_GlobalVal.LOOP_NONE;
		newAnim.state = EF_GlobalVal.ANI_STATE_STOP;
		
		newAnim.animationFrames = new EF_AnimationFrame[newAnim.lenAnimationFrame];
		for (int i = 0; i < newAnim.lenAnimationFrame; i++) {
			newAnim.animationFrames[i] = new EF_AnimationFrame();
			newAnim.animationFrames[i].frameIndex = animation.animationFrames[i].frameIndex;
			newAnim.animationFrames[i].point.set(animation.animationFrames[i].point);
			newAnim.animationFrames[i].flag = animation.animationFrames[i].flag;
			newAnim.animationFrames[i].aniTime = animation.animationFrames[i].aniTime;
			// Each step frame is placed at the step offset relative to origin (0, 0) and hidden;
			// EF_NextAnimation later shows one step at a time.
			newAnim.animationFrames[i].frame = EF_CreateFrame(sprIndex, newAnim.animationFrames[i].frameIndex);
			EF_SetPositionFrame(newAnim.animationFrames[i].frame, newAnim.animationFrames[i].point);
			EF_HideFrame(newAnim.animationFrames[i].frame);
		}
		// A new instance is in group 0 and unregistered (regIndex -1); it is not ticked by
		// EF_NextAnimationGroup until EF_SetAnimation registers it.
		newAnim.groupIndex = 0;
		newAnim.loopType = EF_GlobalVal.LOOP_NONE;
		newAnim.regIndex = -1;
		newAnim.flipX = false;
		newAnim.flipY = false;
		// lenSlow and slowCnt of 0 make EF_NextAnimation advance on every call.
		newAnim.lenSlow = 0;
		newAnim.slowCnt = 0;
		return newAnim;
	}

	// **************************************************************************
	// 애니메이션을 그룹화 한다.
	//
	// anim : EF_Animation 포인터
	// groupIndex : 그루핑 할 그룹 index
	// **************************************************************************
	public void EF_RegroupAnimation(EF_Animation anim, int groupIndex)
	{
		// A registered animation leaves its slot in the old group and takes the lowest free slot
		// in the new one, which must have a free slot; an unregistered one only records the new
		// group, where EF_SetAnimation will register it.
		if (anim.regIndex != -1) {
			groupAnimation[anim.groupIndex].regFlag[anim.regIndex] = false;
			groupAnimation[anim.groupIndex].regAnimations[anim.regIndex] = null;
		}
		anim.groupIndex = groupIndex;
		if (anim.regIndex != -1) {
			anim.regIndex = 0;
			while (groupAnimation[anim.groupIndex].regFlag[anim.regIndex] == true) anim.regIndex++;
			groupAnimation[anim.groupIndex].regFlag[anim.regIndex] = true;
			groupAnimation[anim.groupIndex].regAnimations[anim.regIndex] = anim;
		}
	
	}


	// **************************************************************************
	// 애니메이션 포인터를 해제한다.
	//
	// anim : EF_Animation 포인터
	// **************************************************************************
	public void EF_ReleaseAnimation(EF_Animation anim)
	{
		// Unregisters the animation so group ticks stop reaching it, then detaches every step
		// frame's sprites from the layer.
		if (anim != null) {
			if (anim.regIndex != -1){
				groupAnimation[anim.groupIndex].regFlag[anim.regIndex] = false;
				groupAnimation[anim.groupIndex].regAnimations[anim.regIndex] = null;
			}
			for (int i = 0; i < anim.lenAnimationFrame; i++) {
				EF_ReleaseFrame(anim.animationFrames[i].frame);
				anim.animationFrames[i].frame = null;
			}
			anim.animationFrames = null;
		}
	}

	// **********************************************************************
	// 애니메이션을 재지정된 좌표로 이동시킨다.
	//
	// anim : EF_Animation 포인터
	// point : 이동시킬 좌표
	// **********************************************************************
	public void EF_SetPositionAnimation(EF_Animation anim, CGPoint point)
	{
		// Stores point as the animation origin; each step frame's origin becomes step offset plus
		// point, e.g. offset (3, -4) with point (100, 200) gives (103, 196), and its pieces then
		// add their own offsets.
		if (anim != null) {
			anim.point.set(point);
			for (int i = 0; i < anim.lenAnimationFrame; i++) {
				CGPoint newPoint = CGPoint.make(anim.animationFrames[i].point.x + point.x, anim.animationFrames[i].point.y + point.y);
				EF_SetPositionFrame(anim.animationFrames[i].frame, newPoint);
			}
		}
	}

	// ************************************************************************
	// 애니메이션을 회전시킨다.
	//
	// anim : EF_Animation 포인터
	// flip : 좌우 반전 옵션 (0x01)
	// ************************************************************************
	public void EF_FlipAnimation(EF_Animation anim, int flip)
	{
		// Acts only on a change of flip state; each step offset is mirrored with x' = 1 - x (3
		// becomes -2, and -2 becomes 3 again), then the step frame flips its pieces.
		if (anim != null) {
			if ((flip & 0x01) != 0 && anim.flipX == false) {
				for (int i = 0; i < anim.lenAnimationFrame; i++) {
					anim.animationFrames[i].point.x = (anim.animationFrames[i].point.x - 1) * -1;
					EF_FlipFrame(anim.animationFrames[i].frame, flip);
				}
				anim.flipX = true;
			} else if ((flip & 0x01) == 0 && anim.flipX == true) {
				for (int i = 0; i < anim.lenAnimationFrame; i++) {
					anim.animationFrames[i].point.x = (anim.animationFrames[i].point.x - 1) * -1;
					EF_FlipFrame(anim.animationFrames[i].frame, flip);
				}
				anim.flipX = false;
			}
		}
	}
	/**
	 * frm sets how many calls one tick takes: with 3, two calls only count slowCnt down and the
	 * third advances; 0 or 1 advances on every call.
	 */
	public void EF_SetSpeedAnimation(EF_Animation animation, int frm)
	{
		animation.lenSlow = frm;
		animation.slowCnt = frm;
	}
	// **************************************************************************
	// 애니메이션 프레임을 재생된 애니메이션에 한해 하나씩 넘긴다.
	//
	// anim : EF_Animation 포인터
	// **************************************************************************
	public void EF_NextAnimation(EF_Animation anim)
	{
		int cnt = 0;
		// slowCnt counts down to 1 and is then reloaded from lenSlow, on the same call that
		// advances the animation.
		if (anim.slowCnt > 1) {
			--anim.slowCnt;
		} else {
			anim.slowCnt = anim.lenSlow;
			// Only a playing animation moves; a stopped one still reaches the wrap check below but
			// its time does not change.
			if (anim.state == EF_GlobalVal.ANI_STATE_PLAY) {
				cnt = anim.curAniTime;
				int curAnimationFrame = 0;
				// All step frames are hidden first, then durations are subtracted to find the step
				// holding curAniTime: with durations 2, 3, 1 and time 3, 3 - 2 = 1 is below 3, so
				// step 1 is shown.
				for (int j = 0; j < anim.lenAnimationFrame; j++)
					EF_HideFrame(anim.animationFrames[j].frame);
				// The search needs curAniTime below totalAnitime and at least one step, otherwise
				// the index runs past the last step.
				while (cnt >= anim.animationFrames[curAnimationFrame].aniTime) {
					cnt -= anim.animationFrames[curAnimationFrame].aniTime;
					curAnimationFrame++;
				}
				// With the hide bits in the high byte of loopType, time keeps advancing but no
				// frame is shown.
				if ((anim.loopType & 0xFF00) != EF_GlobalVal.LOOK_HIDE)
					EF_ShowFrame(anim.animationFrames[curAnimationFrame].frame);
				++anim.curAniTime;
			}
			
			// Time wraps to 0 once it reaches the total; LOOP_ONCE then ends the animation with
			// its last step still visible, LOOP_END_HIDE ends it with every step hidden, and other
			// loop types keep playing from the start.
			if (anim.curAniTime >= anim.totalAnitime) {
				anim.curAniTime = 0;
				if ((anim.loopType & EF_GlobalVal.MASK_LOOP) == EF_GlobalVal.LOOP_ONCE) {
					anim.loopType = EF_GlobalVal.LOOP_NONE;
					anim.state = EF_GlobalVal.ANI_STATE_END;
				}
				
				if ((anim.loopType & EF_GlobalVal.MASK_LOOP) == EF_GlobalVal.LOOP_END_HIDE) {
					anim.loopType = EF_GlobalVal.LOOK_HIDE;
					anim.state = EF_GlobalVal.ANI_STATE_END;
					for (int j = 0; j < anim.lenAnimationFrame; j++) 
						EF_HideFrame(anim.animationFrames[j].frame);
				}
			}
		}
	}

	// *************************************************************************
	// 그루핑 된 애니메이션들의 에니메이션 프레임을 재생된 애니메이션에 한해 하나씩 넘긴다.
	//
	// groupIndex : 그루핑 될 그룹 index 
	// *************************************************************************
	public void EF_NextAnimationGroup(int groupIndex)
	{
		int i;

		// Ticks each registered animation of the group once, in slot order; empty slots are
		// skipped.
		for (i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM; i++) {
			if (groupAnimation[groupIndex].regFlag[i] == true)
				EF_NextAnimation(groupAnimation[groupIndex].regAnimations[i]);
		}
	}

	// ************************************************************************************
	// 애니메이션의 작동을 설정한다.
	//
	// anim : EF_Animation 포인터 
	// loopType : 애니메이션 옵션
	// ************************************************************************************
	public void EF_SetAnimation(EF_Animation anim, int loopType)
	{
		int i;
		
		if (anim != null) {
			// Registers the animation in the lowest free slot of its group; if the group is full
			// it stays unregistered and group ticks never reach it.
			if (anim.regIndex == -1) {
				for (i = 0; i < EF_GlobalVal.MAX_REGISTER_ANIM; i++) {
					if (groupAnimation[anim.groupIndex].regFlag[i] == false) {
						groupAnimation[anim.groupIndex].regFlag[i] = true;
						groupAnimation[anim.groupIndex].regAnimations[i] = anim;
						anim.regIndex = i;
						break;
					}	
				}
			}

			// The INIT_INIT bit rewinds and stops regardless of other bits; an exact LOOP_NONE
			// stops without rewinding; any other value plays.
			if ((loopType & EF_GlobalVal.INIT_INIT) != 0) {
				anim.curAniTime = 0;
				anim.state = EF_GlobalVal.ANI_STATE_STOP;
			} else if (loopType == EF_GlobalVal.LOOP_NONE) {
				anim.state = EF_GlobalVal.ANI_STATE_STOP;
			} else
				anim.state = EF_GlobalVal.ANI_STATE_PLAY;

			// Hide mode hides every step; otherwise only step 0 is shown and the others keep their
			// visibility, so the animation needs at least one step.
			if ((loopType & EF_GlobalVal.LOOK_HIDE) == EF_GlobalVal.LOOK_HIDE) {
				for (i = 0; i < anim.lenAnimationFrame; i++)
					EF_HideFrame(anim.animationFrames[i].frame);
			} else 
				EF_ShowFrame(anim.animationFrames[0].frame);
			// Stored last, so EF_NextAnimation reads both the loop bits and the hide bits from
			// this value.
			anim.loopType = loopType;
		}
	}

	// ************************************************************************************
	// 애니메이션을 다른 객체의 z 값과 변경시킨다.
	//
	// anim : EF_Animation 포인터 
	// z : 변경 시킬 z 인덱스 값
	// ************************************************************************************
	public void EF_ReorderAnimation(EF_Animation anim, int z)
	{
		if (anim != null) {
			// Moves every piece of every step frame to z, so the animation keeps one layer depth
			// whichever step is shown.
			for (int i = 0; i < anim.lenAnimationFrame; i++) {
				EF_ReorderFrame(anim.animationFrames[i].frame, z);
			}
		}
	}

	// ************************************************************************************
	// 애니메이션 프레임의 알파 값을 설정한다.
	//
	// anim : EF_Animation 포인터 
	// alpha : 알파 값
	// ************************************************************************************
	public void EF_SetAlphaAnimation(EF_Animation anim, int alpha)
	{
		if (anim != null) {
			for (int i = 0; i < anim.lenAnimationFrame; i++)
				EF_SetAlphaFrame(anim.animationFrames[i].frame, alpha);
		}
	}

	// ************************************************************************************
	// 애니메이션 프레임의 색조를 설정한다.
	//
	// anim : EF_Animation 포인터 
	// color : 색조 RGB 값
	// ************************************************************************************
	public void EF_SetColorAnimation(EF_Animation anim, ccColor3B color)
	{
		if (anim != null) {
			for (int i = 0; i < anim.lenAnimationFrame; i++)
				EF_SetColorFrame(anim.animationFrames[i].frame, color);
		}
	}

	// ************************************************************************************
	// CGRect 구조체 변수 생성
	//
	// return : CGRect 구조체
	// ************************************************************************************
	public CGRect EF_MakeRect(float x, float y, float w, float h)
	{
		return CGRect.make(x, y, w, h);
	}

	// ***********************************************************************************
	// 공용 정점 버퍼를 필요한 크기로 확보해 되감아 돌려준다.
	// ***********************************************************************************
	private static FloatBuffer tmpFloatBuf;
	/**
	 * size counts floats; the direct buffer is in native byte order, as GL client arrays need, and
	 * is replaced only when too small, so it never shrinks and its contents are overwritten by the
	 * next draw call.
	 */
	private static FloatBuffer getVertices(int size)
	{
	    if (tmpFloatBuf == null || tmpFloatBuf.capacity() < size)
        {
	        ByteBuffer vbb = ByteBuffer.allocateDirect(size * 4); // Float
	        vbb.order(ByteOrder.nativeOrder());
	        tmpFloatBuf = vbb.asFloatBuffer();
        }
        // Rewinding lets callers put values from index 0 without clearing the buffer.
        tmpFloatBuf.rewind();
	    return tmpFloatBuf;
	}
	public void EF_DrawRect(GL10 gl, CGRect rect)
	{
		// Corners go origin, +width, +width +height, +height, and ccDrawPoly's closed flag joins
		// the last corner back to the first, giving an outline.
		CGPoint vertices[] = new CGPoint[4];
		
		vertices[0] = CGPoint.make(rect.origin.x, rect.origin.y);
		vertices[1] = CGPoint.make(rect.origin.x + rect.size.width, rect.origin.y);
		vertices[2] = CGPoint.make(rect.origin.x + rect.size.width, rect.origin.y + rect.size.height);
		vertices[3] = CGPoint.make(rect.origin.x, rect.origin.y + rect.size.height);

		CCDrawingPrimitives.ccDrawPoly(gl, vertices, 4, true);
	}
	public void EF_FillRect(GL10 gl, CGRect rect)
	{
	    // 8 floats are the 4 corners as x, y pairs in the same order as EF_DrawRect; a triangle
	    // fan over them covers the rectangle.
	    FloatBuffer fb = getVertices(8);
	    fb.put(rect.origin.x);
	    fb.put(rect.origin.y);
        fb.put(rect.origin.x + rect.size.width);
        fb.put(rect.origin.y);
        fb.put(rect.origin.x + rect.size.width);
        fb.put(rect.origin.y + rect.size.height);
        fb.put(rect.origin.x);
        fb.put(rect.origin.y + rect.size.height);
        // The puts moved the position to 8, so it is reset for GL to read from the first vertex.
        fb.position(0);     

        // Texturing and the texture and colour arrays are turned off so the current glColor4x
        // colour fills the shape; they are turned back on afterwards, assuming they were on at
        // entry.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fb); 
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        
	}
	// ***********************************************************************************
	// 라인을 그린다.
	// ***********************************************************************************
	public void EF_DrawLine(GL10 gl, CGPoint v1, CGPoint v2)
	{
		CCDrawingPrimitives.ccDrawLine(gl, v1, v2);
	}

	// ***********************************************************************************
	// 선의 굵기를 설정
	// ***********************************************************************************
	public void EF_SetLineWidth(GL10 gl, int width)
	{
		// glLineWidth applies to all lines drawn after this call.
		gl.glLineWidth(width);
	}
	// ***********************************************************************************
	// 알파 값 설정
	// a : alpha 값
	// ***********************************************************************************
	public void EF_SetAlpha(GL10 gl, int a)
	{
		// glColor4x takes 16.16 fixed point where 0x10000 is 1.0, so a 0 to 255 value shifted by 8
		// maps 255 to 0xFF00, just under 1.0; storing alpha in CTX lets EF_SetColorEX keep it.
		CTX.alpha = a;
		gl.glColor4x(CTX.foreColorR << 8, CTX.foreColorG << 8, CTX.foreColorB << 8, CTX.alpha << 8);
	}

	// ***********************************************************************************
	// 컬러값 설정(0 ~ 0xff)
	// ***********************************************************************************
	public void EF_SetColorEX(GL10 gl, int r, int g, int b)
	{
		// The components are kept in CTX so a later EF_SetAlpha can reissue the same colour with a
		// new alpha.
		CTX.foreColorR = r;
		CTX.foreColorG = g;
		CTX.foreColorB = b;
		gl.glColor4x(r << 8, g << 8, b << 8, CTX.alpha << 8);
	}

	// ***********************************************************************************
	// 컬러값 설정(0x00 ~ 0xffffff )
	// color : 하나의 int 값에 R G B 를 모두 포함
	//         ( R << 16) | (G << 8) | (B)
	// ***********************************************************************************
	public void EF_SetColor(GL10 gl, int color)
	{
		// Unpacks a 0xRRGGBB value: 0x336699 gives r 0x33, g 0x66, b 0x99.
		EF_SetColorEX(gl, ((color >> 16) & 0xff), ((color >> 8) & 0xff), color & 0xff);
	}

	// ***********************************************************************************
	// 픽셀을 한개 그린다.
	// ***********************************************************************************
	public void EF_DrawPixel(GL10 gl, CGPoint v)
	{
		CCDrawingPrimitives.ccDrawPoint(gl, v);
	}

	// ***********************************************************************************
	// 원의 길이를 그린다.
	// ***********************************************************************************
	public void EF_DrawCircle(GL10 gl, CGPoint center, float r)
	{
	    // i runs from 0 to segments, giving 101 rim points, with 180.0f added to every angle
	    // before cos and sin; the buffer has room for 102 pairs, and the centre pair written last
	    // lies outside the 101 points the line strip draws.
	    int segments = 100;
        FloatBuffer fb = getVertices((segments + 2) * 2);
        
        float coef = 6.2831855f / segments;
        
        for(int i=0;i<=segments;i++) {
            float rads = i * coef;
            float x = (float) (r * Math.cos(180.0f + rads) + center.x);
            float y = (float) (r * Math.sin(180.0f + rads) + center.y);
            fb.put(x);
            fb.put(y);

        }

        fb.put(center.x);
        fb.put(center.y);
        
        fb.position(0);     
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fb); 
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, segments + 1);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_TEXTURE_2D);		
	}

	// ***********************************************************************************
	// 원을 그린다.
	// ***********************************************************************************
	public void EF_FillCircle(GL10 gl, CGPoint center, float r)
	{
	    // The fan draws segments + 1 vertices starting at the first rim point, so the centre pair
	    // written after the loop is not among the drawn vertices.
	    int segments = 100;
        FloatBuffer fb = getVertices((segments + 2) * 2);
        
        float coef = 6.2831855f / segments;
        
        for(int i=0;i<=segments;i++) {
            float rads = i * coef;
            float x = (float) (r * Math.cos(180.0f + rads) + center.x);
            float y = (float) (r * Math.sin(180.0f + rads) + center.y);
            fb.put(x);
            fb.put(y);
        }
        fb.put(center.x);
        fb.put(center.y);

        
        fb.position(0);     
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fb); 
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, segments + 1);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_TEXTURE_2D);		
	}

	public void EF_FillArc(GL10 gl, CGPoint center, float r, float a)
	{
		
	}

	// ***********************************************************************************
	// color를 int 형태에서 ccColor3B 형태로 리턴한다.
	//
	// color : 변환 시킬 int 값 
	// 
	// return : ccColor3B형태의 color
	// ***********************************************************************************
	public ccColor3B EF_MakeColor3B(int color)
	{
		// Unpacks 0xRRGGBB into a fresh colour: 0xFF8000 gives r 255, g 128, b 0.
		ccColor3B color3B = ccColor3B.ccc3(0, 0, 0);
		color3B.r = (color >> 16) & 0x000000ff;
		color3B.g = (color >> 8)& 0x000000ff;
		color3B.b = color & 0x000000ff;
		
		return color3B;
	}

	// ***********************************************************************************
	// 숫자를 해제한다.
	//
	// number : EF_Number 포인터
	// ***********************************************************************************
	public void EFF_ReleaseNumber(EF_Number number)
	{
		// Removes each digit sprite from the layer and drops the array; the EF_Number must not be
		// shown or set afterwards.
		if (number != null) {
			for (int i = 0; i < number.lenCipher; i++) {
				EF_ReleaseCCSprite(number.sprNumber[i]);
			}
			number.sprNumber = null;
		}
	}

	// ***********************************************************************************
	// 숫자를 화면에 생성한다.
	//
	// sprIndex : 텍스쳐를 갖고있는 Sprite 객체의 index
	// txtIndex : 텍스쳐의 index
	// prmRect : 숫자의 Rect(한개의 크기가 아닌 모든 숫자의 크기)
	// 
	// return : EF_Number 포인터
	// ***********************************************************************************
	public EF_Number EFF_CreateNumber(int sprIndex, int txtIndex, CGRect prmRect)
	{
		// The image strip is split into 11 equal cells by integer division (220 px wide gives 20
		// px cells); EFF_SetNumber only ever selects cells 0 to 9.
		EF_CreateTexture(sprIndex, txtIndex);
		EF_Number number = new EF_Number();
		number.curPoint = CGPoint.make(0, 0);
		number.lenCipher = 10;
		number.curCipher = 0;
		number.gapNumber = 1;
		number.number = 0;
		number.widthNumber = ((int)prmRect.size.width) / 11;
		// number.rect is the caller's CGRect object, so the next line narrows the caller's rect to
		// one cell in place.
		number.rect = prmRect;
		number.rect.size.width = number.widthNumber;
		// Ten hidden digit sprites are made, enough for any int, all using cell 0 until
		// EFF_SetNumber changes them; anchor (0, 1) makes each position its top-left corner.
		number.sprNumber = new CCSprite[number.lenCipher];
		for (int i = 0; i < number.lenCipher; i++) {
			number.sprNumber[i] = CCSprite.sprite(SPR[sprIndex].textures[txtIndex], number.rect);
			number.sprNumber[i].setVisible(false);
			CTX.curLayer.addChild(number.sprNumber[i]);
			number.sprNumber[i].setAnchorPoint(CGPoint.make(0, 1));
		}
		number.anchor = 0;
		return number;
	}

	// ***********************************************************************************
	// 숫자의 anchor 포인트를 설정한다.
	//
	// number : EF_Number 포인터
	// anchor : aliagn 옵션(Head/Center/Tail)
	// ***********************************************************************************
	public void EFF_SetAlignNumber(EF_Number number, int anchor)
	{
		// The low nibble picks horizontal alignment and the next nibble vertical alignment, as
		// read by EF_SetPositionNumber.
		number.anchor = anchor;
	}

	// ***********************************************************************************
	// 숫자를 숨긴다.
	//
	// number : EF_Number 포인터
	// ***********************************************************************************
	public void EFF_HideNumber(EF_Number number)
	{
		// Hides every digit sprite; EFF_ShowNumber later restores only the digits in use.
		for (int i = 0; i < number.lenCipher; i++) 
			number.sprNumber[i].setVisible(false);
	}

	// ***********************************************************************************
	// 숫자를 보여준다.
	//
	// number : EF_Number 포인터
	// ***********************************************************************************
	public void EFF_ShowNumber(EF_Number number)
	{
		// Reuses the last stored position, and positioning also sets which digits are visible.
		EF_SetPositionNumber(number, number.curPoint);

	}

	// ***********************************************************************************
	// 숫자의 z값을 변경한다.
	//
	// number : EF_Number 포인터
	// z : 변경할 z 값
	// ***********************************************************************************
	public void EFF_ReorderNumber(EF_Number number, int z)
	{
		for (int i = 0; i < number.lenCipher; i++)
			EF_ReorderCCSprite(number.sprNumber[i], z);
	}

	// ***********************************************************************************
	// 숫자를 지정한다.
	//
	// number : EF_Number 포인터
	// num : 지정할 숫자(각 자릿수의 텍스처 좌표를 구해 화면에 그린다)
	// ***********************************************************************************
	public void EFF_SetNumber(EF_Number number, int num)
	{
		// Digits fill from the last sprite backwards: 407 puts cell 7 in sprNumber[9], 0 in [8]
		// and 4 in [7], leaving curCipher 3; the sign is dropped, and the do-while gives 0 one
		// digit.
		int len = 0;
		int tempNum = Math.abs(num);
		number.number = num;

		do {
			int mod = tempNum % 10;
			CGRect rect = CGRect.make(number.rect.origin.x, number.rect.origin.y, number.rect.size.width, number.rect.size.height);
			rect.origin.x += number.widthNumber * mod;
			number.sprNumber[number.lenCipher - 1 - len].setTextureRect(rect);
			tempNum /= 10;
			len++;
		} while (tempNum > 0);
		// Only texture rects and curCipher change; position and visibility are updated by
		// EF_SetPositionNumber or EFF_ShowNumber.
		number.curCipher = len;
	}

	// ***********************************************************************************
	// 문자열을 표현한다.
	//
	// str      : 표현할 문자열
	// fontName : 문자가 저장된 이미지 파일 이름
	// w        : 이미지 상의 한문자 가로폭
	// h        : 이미지 상의 한문자 세로폭
	// ch       : 이미지에서의 첫문자
	// ***********************************************************************************
	public CCLabelAtlas EF_LabelAtlas(String str, String fontName, int w, int h, char ch)
	{
		// The label is created empty and then given str through setString.
		CCLabelAtlas lab = CCLabelAtlas.label("", fontName, w, h, ch);
		lab.setString(str);
		return lab;
	}
	// ***********************************************************************************
	// 숫자의 위치를 설정한다.
	//
	// number : EF_Number 포인터
	// point : 움직일 좌표
	// ***********************************************************************************
	public void EF_SetPositionNumber(EF_Number number, CGPoint point)
	{
		CGPoint tempPoint = CGPoint.make(0, 0);
		
		// Kept so EFF_ShowNumber can reposition at the same point.
		number.curPoint.set(point);
		
		// The number is curCipher cells plus gaps wide: 3 digits of 20 px with gap 1 give 62, so
		// centre starts at point.x - 31 and right at point.x - 62; an unmatched value leaves x at
		// 0.
		switch (number.anchor & 0x000F) {
		case EF_GlobalVal.ALIGN_LEFT: tempPoint.x = point.x; break;
		case EF_GlobalVal.ALIGN_HCENTER: tempPoint.x = point.x - (number.widthNumber * number.curCipher + number.gapNumber * (number.curCipher - 1)) / 2; break;
		case EF_GlobalVal.ALIGN_RIGHT: tempPoint.x = point.x - (number.widthNumber * number.curCipher + number.gapNumber * (number.curCipher - 1)); break;
		}

		switch (number.anchor & 0x00F0) {
		case EF_GlobalVal.ALIGN_TOP:  tempPoint.y = point.y; break;
		// Vertical centre moves the top-left anchor half a cell height upward.
		case EF_GlobalVal.ALIGN_VCENTER: tempPoint.y = point.y + (number.rect.size.height/ 2); break;
		// Bottom alignment sets every digit's anchor y to 0, and nothing here sets it back for
		// later top or centre alignment.
		case EF_GlobalVal.ALIGN_BOTTOM: tempPoint.y = point.y;
						 for (int i = 0; i < number.lenCipher; i++)
							 number.sprNumber[i].setAnchorPoint(CGPoint.make(number.sprNumber[i].getAnchorPoint().x, 0));
						 break;
		}

		// The first lenCipher - curCipher sprites stay hidden; the used ones step right by width
		// plus gap, so 3 digits of 20 px sit at x, x + 21 and x + 42.
		for (int i = 0; i < number.lenCipher; i++) {
			number.sprNumber[i].setPosition(tempPoint);
			if (i < number.lenCipher - number.curCipher) {
				number.sprNumber[i].setVisible(false);
			} else {
				number.sprNumber[i].setVisible(true);
				tempPoint.x += number.widthNumber + number.gapNumber;
			}
		}
	}

}
