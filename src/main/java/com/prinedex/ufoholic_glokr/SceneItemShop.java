/*
 * Runs an item-upgrade shop screen as a cocos2d layer. The constructor hides the ad view, gathers
 * engine and game singletons, builds the background, cursor, per-item grade frames and coin label,
 * then schedules tick. Touches drive a small state machine kept in stateItem. Tapping one of ten
 * item slots opens a popup, and its buy button spends config.totalCoin and raises world.levelItem.
 * Three bottom buttons post a purchase dialog and freeze touch handling in the processing state.
 * The back-key flag polled in tick and a press-and-release on the left arrow both replace the
 * scene with SceneWorld.
 */
package com.prinedex.ufoholic_glokr;

import android.view.MotionEvent;
import android.view.View;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Default;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SceneItemShop extends CCLayer
{
	
	/**
	 * Tested against both the press point and the release point in ccTouchesEnded, not just one
	 * tap position.
	 */
	final CGRect RECT_LEFT_ARROW		=  CGRect.make(5 , 270, 42, 42);
	final CGRect RECT_COIN_BUY		=  CGRect.make(10 , 219, 45, 67);

	final int STA_ITEM_SELECT = 0;
	final int STA_ITEM_POPUP_ITEM  = 1;
	final int STA_ITEM_POPUP_ABDUCTOR = 2;
	final int STA_ITEM_CONFIRM = 3;
	final int STA_ITEM_NOMONEY = 4;
	final int STA_ITEM_COIN_BUY = 8;
	final int STA_ABDUCTOR_CONFIRM = 5;
	final int STA_ABDUCTOR_NOMONEY = 6;
	final int STA_ITEM_PROCESSING = 9;

	/**
	 * Holds one of the STA_ values above; the int default 0 means the shop starts in
	 * STA_ITEM_SELECT.
	 */
	int stateItem;
	boolean isIAPLock;
	boolean responseBuy;
	
	EF_Context 		CTX;
	EF_Graphics 	g;
	EF_Default 		DEF;
	EF_Device 		DVC;
	EF_Math 		math;
	TAG_Stage 		stage;
	TAG_World 		world;
	TAG_Config 		config;

	//ITEM
	String[][] strItemName = {
			{"Gate Charger", "Additional Gate",  "Stealth System", "Special UFO Warp", "Mind Control",
				"Worm Hole Generator", "Additional Worm Hole", "Worm Hole Compressor", "Shock Wave Generator", "Brain Surgery"
			},
			{"게이트 충전기", "게이트 추가", "은폐 시스템", "특수 UFO 워프", "정신 조작",
				"웜홀 생성기", "웜홀 추가", "웜홀 압축기", "충격파 발생기", "뇌 수술"
			},
			{"ゲートチャージャー", "ゲート追加", "ハイドシステム", "特殊UFOワープ", "精神操作",
				"ワームホール生成機", "ワームホール追加", "ワームホール圧縮機", "ショックウェーブ発生器", "脳手術"
			},		
			{"出口充电器", "附加出口", "隐蔽系统", "特殊UFO warp", "精神操作",
				"虫孔生成器", "附加冲孔", "虫孔压缩器", "冲击波生成器", "脑手术"
			},		
			{"出口 充電器", "追加出口  ", "隱藏系統", "特殊 UFO warp", "神經操作",
				"蟲孔 生産器", "追加蟲孔", "蟲孔壓縮器", "衝撃波 發生器", "大腦手術"
			},			
	};
	
	/**
	 * Indexed [item][current level]. Levels 0 to 3 can still be bought and 4 is the maximum, so
	 * four prices per item suffice; an item at level 2 costs 500.
	 */
	int[][] priceItemUpgrade = {
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
			{50, 200, 500, 1000 },
	};
	
	int[] 		priceAbduct = {			0, 1000, 1000, 1000, 1000};
	
	String[][] strItemContext = {
			{"Gates will open more quickly.", "An additional gate is activated.",
				"The chance of a Mog being forcibly abducted is decreased.", 
				"The chance of a special UFO appearing is increased.",
				"The chance of a Mog resisting is decreased.",
				"Worm holes are generated more quickly.", 
				"An additional worm hole is generated.",
				"Some worm holes are enlarged.",
				"Shock wave energy is increased.",
				"The Mogs receive less stress, and explode less quickly.",
			},
			{"게이트의 개방 속도가 빨라집니다.", "하나의 게이트가 추가적으로 동작합니다.",  
				"모그가 강제로 납치되는 확률이 적어집니다.", "특수한 UFO가 나타날 확률이 높아집니다.",
				"모그가 저항할 확률이 적어집니다.", "웜홀의 생성 속도가 빨라집니다.",
				"하나의 웜홀이 추가적으로 생성됩니다.",   "웜홀의 크기가 커집니다.",
				"충격파 에너지가 증가하고 충전속도도 빨라집니다.", "모그가 스트레스를 덜 받고, 천천히 폭발합니다."
			},
			{"ゲートの開放速度が速くなります。",  "ゲートがもう1つの追加されます。",
				"モグが強制に拉致される確率が低下します。", "特殊なUFOが現れる確率が高くなります。",
				"モグが抵抗する確率が低下します。",   "ワームホールの生成速度が速くなります。",
				"1つのワームホールが追加されます。",   "一部のワームホールが大きくなります。",
				"ショックウェーブのエネルギーが増加します。", "モグにかかるストレスが減り、ゆるやかに爆発します。"
			},
			{"出口开放速度变快。",  "附加操作一个出口。",
				"强制绑架Mog的几率变小。", "特殊UFO出现的几率变大。",
				"Mog抵抗几率变小。",   "虫孔生成速度变快。",
				"附加生成一个虫孔。",   "一部分虫孔变大。",
				"生成更加强烈的冲击波。", "Mog受到更少的压力，慢慢爆炸。"
			},
			{"出口處的開放速度變快", "一個出口處追加啟動", 
				"Mog強迫被綁架的概率減少", "出現特殊UFO概率會更高",
				"Mog抵抗的概率變低", "生成蟲孔速度變快",
				"一個蟲孔追加生成", "一部分的蟲孔大小會變大",
				"會産生更大的衝擊波", "Mog壓力減輕就會慢慢爆炸"
			}
	};
	
	/**
	 * Indexed by the same language row as the name and context tables; the popup reads entry 1.
	 */
	String[] msgUpgrade = {"Upgrade is complete.", "업그레이드가 성공했습니다.", 
			"アップグレードされました", "已更新完毕。", "升級完畢"};
	
	String[] msgNoMoney = {"Not enough coins.", "동전이 부족합니다.", 
			"コインが足りません", "硬币不足。", "硬幣不夠"};

	
	EF_Frame frmItemShopBG;
	EF_Frame frmItemCursor;
	EF_Frame frmPopupItem;
	EF_Frame frmProcessing;
	/**
	 * One grade frame per item, built as frame 17 plus that item's level and rebuilt whenever the
	 * item is upgraded.
	 */
	EF_Frame[] frmItemGrade;
	
	CCLabel lbItemTitle;
	CCLabel lbItemContext;
	CCLabel lbMoney;
	CCLabel lbPrice;
	
	/**
	 * Last selected item, 0 to 9; 0 to 4 sit in the top row and 5 to 9 in the bottom row, which
	 * decides where the popup and its buttons are placed.
	 */
	int curIndex;
	
	protected SceneItemShop() 
	{
		// Android views must be changed on the thread that owns them, so pausing and hiding the ad
		// view is posted through the handler instead of being done here.
		UFO_GlovalVariable.mHandler.post(new Runnable()
		{
			@Override
			public void run() 
			{
				UFO_GlovalVariable.adView.pause();
				UFO_GlovalVariable.adView.setVisibility(View.INVISIBLE);		
			}
		
		}); 
		
		CTX = EF_Context.EF_GetContext();
		CTX.EF_ChangeScene(this);
		setIsTouchEnabled( true );
		
		g = EF_Graphics.EF_GetGraphics();
		DEF = EF_Default.EF_GetInstance();
		DVC = EF_Device.EF_GetInstance();
		math= EF_Math.EF_GetInstance();
		stage = TAG_Stage.GetStage();
		world = TAG_World.GetWorld();
		config = TAG_Config.GetConfig();
		
		// Must be allocated before ITS_Initialize, which fills every slot from world.levelItem.
		frmItemGrade = new EF_Frame[UFO_GlovalVariable.LEN_UPGRADE];
		
		System.gc();
		
		ITS_Initialize();
		
		// Runs tick every 0.04 s, about 25 times a second, for as long as the layer is scheduled.
		schedule( "tick", 0.04f );
	}
	
	/**
	 * Wraps a fresh shop layer in its own scene, ready to hand to CCDirector.replaceScene.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneItemShop();
		scene.addChild(layer);
		
		return scene;
	}
	

	/**
	 * Left empty; everything on screen comes from frames and labels added as children.
	 */
	@Override
	public void draw(GL10 gl) 
	{
	

	}
	
	
	
	public void tick(float dt)
	{
		UFO_GlovalVariable.superTimer ++;
		
		g.EF_NextAnimationGroup(0);
		
		// Refreshed every tick, so coin changes made outside this layer, such as after a purchase
		// dialog, appear without a touch.
		lbMoney.setString("$ " + config.totalCoin);
		
		if(UFO_GlovalVariable.keyBufBack == true)
		{
			CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
			// Cleared after the scene change so the same back press is not handled again on a
			// later tick.
			UFO_GlovalVariable.keyBufBack = false;
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		CGPoint tp;	
		int i;
		
		// While a purchase dialog is pending, every touch is swallowed so nothing in the shop can
		// change underneath it.
		if(stateItem == STA_ITEM_PROCESSING) return true;
		
		tp = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		// Kept globally so ccTouchesEnded can compare where the touch started with where it ended.
		UFO_GlovalVariable.pushPoint = tp;
		
	
		//CHECK ITEM
		if(stateItem == STA_ITEM_SELECT)
		{		
			// Item slots are checked first; the three bottom buttons come after. Button i covers x
			// 75+86i to 145+86i, y 5 to 75, so i = 2 spans x 247 to 317.
			ITS_CheckItem(tp);
			
			for(i = 0; i < 3; i ++)
			{
				if(DEF.EF_CollidePointToRect(tp, CGRect.make(75 + i * 86, 5, 70, 70)))
				{
					// Set before posting the dialog, so touches arriving before it shows are
					// already ignored; the dialog id is 1001 plus the button index, 1001 to 1003.
					stateItem = STA_ITEM_PROCESSING;
					
					UFO_GlovalVariable.inxIAP = i;
					UFO_GlovalVariable.mHandler.post(new Runnable(){
						@Override
					    public void run() 
					    {
							CTX.activity.showDialog(1001 + UFO_GlovalVariable.inxIAP);		
						}
					});
	
					return true;	
				}					
			}				
			
			return true;
		}
		else if(stateItem == STA_ITEM_POPUP_ITEM)
		{
			// Rechecking slots first lets a tap on another item in the same row switch the open
			// popup before its buttons are tested.
			ITS_CheckItem(tp);
			ITS_TouchPopup(stateItem, tp);		
		}
		else if(stateItem == STA_ITEM_CONFIRM || stateItem == STA_ITEM_NOMONEY)
		{
			ITS_TouchPopup(stateItem, tp);
		}
		
		
		return true;
	}
	
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) 
	{
		CGPoint tp;	
		
		if(stateItem == STA_ITEM_PROCESSING) return true;
		
		tp = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		// Leaving needs both the stored press point and this release point to fall inside the
		// arrow rect.
		if(DEF.EF_CollidePushPopToRect(UFO_GlovalVariable.pushPoint, tp, RECT_LEFT_ARROW) == true)
		{
			CCDirector.sharedDirector().replaceScene(SceneWorld.scene());
		}
		
		return true;
	}
	
	
	/**
	 * Slots are 63 by 63; the top row has items 0 to 4 at y 220 and the bottom row items 5 to 9 at
	 * y 119, each at x 78+74*column. Item 3 covers x 300 to 363.
	 */
	void ITS_CheckItem(CGPoint point)
	{
		int i;
		
		CGRect ri;
		
		//Item 누를 때 바로 터치이벤트안으로 들어오면 팝업이 켜진것에 영향을 받으니.
		//아래 것은 끔.
		if(stateItem != STA_ITEM_SELECT && curIndex >= 5) return;
	
		//아이템
		for(i = 0; i < 5; i ++)
		{
			ri = CGRect.make(78 + 74 * i, 220, 63, 63);
			
			if(DEF.EF_CollidePointToRect(point, ri) == true)
			{				
				stateItem = STA_ITEM_POPUP_ITEM;
				g.EF_ShowFrame(frmItemCursor);
				g.EF_SetPositionFrame(frmItemCursor, CGPoint.make(78 + 74 * i, 220));
					
				// ITS_ShowPopup works from its index argument, so assigning curIndex afterwards
				// does not change what it draws.
				ITS_ShowPopup(stateItem, i);
				
				
				curIndex = i;
				
				return;
			}
		}
		
		//Item 누를 때 바로 터치이벤트안으로 들어오면 팝업이 켜진것에 영향을 받으니.
		//아래 것은 켬.
		if(stateItem != STA_ITEM_SELECT && curIndex <= 4) return;
		
		for(i = 5; i < 10; i ++)
		{
			ri = CGRect.make(78 + 74 * (i - 5), 119, 63, 63);
					
			if(DEF.EF_CollidePointToRect(point, ri) == true)
			{
				stateItem = STA_ITEM_POPUP_ITEM;
				g.EF_ShowFrame(frmItemCursor);
				g.EF_SetPositionFrame(frmItemCursor, CGPoint.make(78 + 74 * (i - 5), 119));
					
				ITS_ShowPopup(stateItem, i);
				
				curIndex = i;
				
				return;
			}	
		}
	}
	
	

	
	/**
	 * Button rows sit 104 for top-row items and 201 for bottom-row items, following the popup's
	 * own offset of 195 or 292 set in ITS_ShowPopup.
	 */
	void ITS_TouchPopup(int status, CGPoint point)
	{
		CGRect rect = CGRect.make(92, -91, 66, 27);
		float posY;
		
		
		if(curIndex < 5) posY = 104;
		else posY = 201;
		
		//구매
		if(status == STA_ITEM_POPUP_ITEM)
		{
			// Level 4 is the cap, so a maxed item's popup only offers the close button at x 215.
			if(world.levelItem[curIndex] >= 4)
			{
				rect = CGRect.make(215, posY, 90, 30);
					
				if(DEF.EF_CollidePointToRect(point, rect) == true)
				{
					ITS_HidePopup();
					stateItem = STA_ITEM_SELECT;
					
				}		
			}
			else
			{
				rect = CGRect.make(338, posY, 70, 30);
				//취소
				if(DEF.EF_CollidePointToRect(point, rect) == true)
				{
					ITS_HidePopup();
					stateItem = STA_ITEM_SELECT;
					
				}
				else
				{
					rect = CGRect.make(96, posY, 66, 27);
					
					if(DEF.EF_CollidePointToRect(point, rect) == true)
					{				
						// The price is read at the current level before it is raised. With 600
						// coins and level 2, 500 is paid, leaving 100, and the item moves to level
						// 3.
						if (config.totalCoin >= priceItemUpgrade[curIndex][world.levelItem[curIndex]]) {
							stateItem = STA_ITEM_CONFIRM;
							DVC.EF_PlayEffect(18, false);
							config.totalCoin -= priceItemUpgrade[curIndex][world.levelItem[curIndex]];
							lbMoney.setString("$ " + config.totalCoin); 
							
							world.levelItem[curIndex] ++;
							
							//이미지 처리							
							g.EF_ReleaseFrame(frmItemGrade[curIndex]);
							frmItemGrade[curIndex] = null;
							frmItemGrade[curIndex] = g.EF_CreateFrame(1, 17 + world.levelItem[curIndex]);
							
							if(curIndex < 5) g.EF_SetPositionFrame(frmItemGrade[curIndex], CGPoint.make(110 + 74 * curIndex, 213));
							else g.EF_SetPositionFrame(frmItemGrade[curIndex], CGPoint.make(110 + 74 * (curIndex - 5), 111));
										
							//업적 처리
							for (int i = 0; i < UFO_GlovalVariable.LEN_UPGRADE; i++) {
								if (world.levelItem[i] != 4)
									break;

								if (i == 9) {
									config.UnlockAchievement(27);
									break;
								}
							}
							
							// Redraws the popup in the confirm state, which replaces the buy and
							// cancel buttons with a single close button.
							ITS_ShowPopup(stateItem, curIndex);
							
							// Both are saved because the purchase changed item levels in world and
							// coins in config.
							world.SaveWorld();
							config.SaveConfig();															
						} else { // 골드 부족
							DVC.EF_PlayEffect(19, false);
							stateItem = STA_ITEM_NOMONEY;
							ITS_ShowPopup(stateItem, curIndex);
						}						
					}		
				}
			}	
					
						
		}
		else if(status == STA_ITEM_CONFIRM || status == STA_ITEM_NOMONEY)
		{
			// The success and no-money popups share one close button at x 215, the same spot as a
			// maxed item's button.
			rect = CGRect.make(215, posY, 66, 27);

			if(DEF.EF_CollidePointToRect(point, rect) == true)
			{
				ITS_HidePopup();
				stateItem = STA_ITEM_SELECT;
			}	
		}
	}
	
	
	/**
	 * Labels are detached and nulled so the next ITS_ShowPopup builds fresh ones instead of
	 * reusing stale text.
	 */
	void ITS_HidePopup()
	{
		g.EF_HideFrame(frmPopupItem);
		g.EF_HideFrame(frmItemCursor);
		
		CTX.curLayer.removeChild(lbItemTitle, true);
		CTX.curLayer.removeChild(lbItemContext, true);
		CTX.curLayer.removeChild(lbPrice, true);	
		
		lbItemTitle = null;
		lbItemContext = null;
		lbPrice = null;
	}
	
	
	void ITS_ShowPopup(int status, int index)
	{
		//초기화 안되어있으면 생성
		if(frmPopupItem == null)
		{
			// Created on first use only; z-order 9 keeps it below the labels, which are added at
			// 10.
			frmPopupItem = g.EF_CreateFrame(1, 14);
			g.EF_ReorderFrame(frmPopupItem, 9);
		}
		
		g.EF_HideFrame(frmPopupItem);
		
		
		// Any labels from a previous popup are removed first, so switching items never leaves two
		// sets on screen.
		CTX.curLayer.removeChild(lbItemTitle, true);	
		lbItemTitle = null;
		CTX.curLayer.removeChild(lbItemContext, true);	
		lbItemContext = null;
		CTX.curLayer.removeChild(lbPrice, true);	
		lbPrice = null;
		
		
		
		if(index < 5) g.EF_SetPositionFrame(frmPopupItem, CGPoint.make(0, 195));
		else g.EF_SetPositionFrame(frmPopupItem, CGPoint.make(0, 292));
		
		frmPopupItem.frameModules[0].sprite.setVisible(true);
		
		if(status == STA_ITEM_POPUP_ITEM)
		{
			//프레임 보여줌
			if(world.levelItem[index] < 4)
			{
				// A buyable item and a maxed item each show a different set of modules; module 1
				// plus index is the icon for the chosen item.
				frmPopupItem.frameModules[11].sprite.setVisible(true);
				frmPopupItem.frameModules[17].sprite.setVisible(true);
				frmPopupItem.frameModules[13].sprite.setVisible(true);
				frmPopupItem.frameModules[18].sprite.setVisible(true);
			}
			else
			{
				frmPopupItem.frameModules[12].sprite.setVisible(true);
				frmPopupItem.frameModules[20].sprite.setVisible(true);
			}

			frmPopupItem.frameModules[1 + index].sprite.setVisible(true);
			
			//label
			lbItemTitle = CCLabel.makeLabel(strItemName[1][index], UFO_GlovalVariable.fontTitle[1], 20);
			lbItemTitle.setColor(g.EF_MakeColor3B(0xffffff));		
			lbItemTitle.setAnchorPoint(CGPoint.make(0.0f, 1.0f));
			
			lbItemContext = CCLabel.makeLabel(strItemContext[1][index], UFO_GlovalVariable.fontContext[1], 
					UFO_GlovalVariable.fontContextSize[1]);
			lbItemContext.setColor(g.EF_MakeColor3B(0xcccccc));
			lbItemContext.setAnchorPoint(CGPoint.make(0.0f, 1.0f));
			
			String strPrice;
			
			// Shows the next level's cost or MAX; MAX is drawn in a reddish colour to set it
			// apart.
			if(world.levelItem[index] < 4) strPrice = "$ " + priceItemUpgrade[index][world.levelItem[index]];
			else strPrice = "MAX";
			
			lbPrice = CCLabel.makeLabel(strPrice, "eng_com.ttf", 20);
			if(world.levelItem[index] < 4) lbPrice.setColor(g.EF_MakeColor3B(0xffffff));
			else lbPrice.setColor(g.EF_MakeColor3B(0xff8888));
			// Anchor (1,1) right-aligns the price so its edge stays at x 420 whatever its width.
			lbPrice.setAnchorPoint(CGPoint.make(1.0f, 1.0f));
			
			if(index < 5)
			{
				lbItemTitle.setPosition(CGPoint.make(100, 180));
				lbPrice.setPosition(CGPoint.make(420, 181));
				lbItemContext.setPosition(CGPoint.make(100, 155));
			}
			else
			{
				lbItemTitle.setPosition(CGPoint.make(100, 277));
				lbPrice.setPosition(CGPoint.make(420, 278));
				lbItemContext.setPosition(CGPoint.make(100, 252));
				
			}
	
		
			CTX.curLayer.addChild(lbItemTitle, 10);
			CTX.curLayer.addChild(lbItemContext, 10);
			CTX.curLayer.addChild(lbPrice, 10);
		}
		else if(status == STA_ITEM_CONFIRM || status == STA_ITEM_NOMONEY)
		{
			frmPopupItem.frameModules[12].sprite.setVisible(true);
			frmPopupItem.frameModules[20].sprite.setVisible(true);
		
			frmPopupItem.frameModules[1 + index].sprite.setVisible(true);
			
			if(status == STA_ITEM_CONFIRM)
			{
				// The success text uses the title font and the no-money text the context font,
				// both two points larger than the usual context size.
				lbItemContext = CCLabel.makeLabel(msgUpgrade[1], UFO_GlovalVariable.fontTitle[1], 
					 UFO_GlovalVariable.fontContextSize[1] + 2);
				lbItemContext.setColor(g.EF_MakeColor3B(0xffffff));			
			}
			else if(status == STA_ITEM_NOMONEY)
			{
				lbItemContext = CCLabel.makeLabel(msgNoMoney[1], UFO_GlovalVariable.fontContext[1], 
					 UFO_GlovalVariable.fontContextSize[1] + 2);
				lbItemContext.setColor(g.EF_MakeColor3B(0xff8888));			
			}
			
			
			if(index < 5) lbItemContext.setPosition(CGPoint.make(255, 155));
			else lbItemContext.setPosition(CGPoint.make(255, 252));
			
			// Centred on x 255 so either message sits in the middle of the popup.
			lbItemContext.setAnchorPoint(CGPoint.make(0.5f, 0.5f));
		
			CTX.curLayer.addChild(lbItemContext, 10);
		}
	}
	
	
	void ITS_Initialize()
	{
		int i;
		
		// Starts background music track 6 looping for the shop.
		DVC.EF_PlayBGM(6, true);
		
		frmItemShopBG = g.EF_CreateFrame(1, 11);
		//광역바
		frmItemCursor = g.EF_CreateFrame(1, 13);
		//아이템 구매완료
		frmItemShopBG.frameModules[1].sprite.setVisible(false);
		
		//Re-Connect
		frmProcessing = g.EF_CreateFrame(1, 26);
		// Kept hidden, given z-order 100 so it would draw above everything else, and centred at
		// CX, CY.
		g.EF_HideFrame(frmProcessing);
	    
		g.EF_ReorderFrame(frmProcessing, 100);
		g.EF_SetPositionFrame(frmProcessing, CGPoint.make(CTX.CX, CTX.CY));
		
		
		
		// Grade frames follow the slot layout: x 110+74*column, y 213 for the top row and 111 for
		// the bottom row.
		for (i = 0; i < 5; i++) {
			frmItemGrade[i] = g.EF_CreateFrame(1, 17 + world.levelItem[i]);
			g.EF_SetPositionFrame(frmItemGrade[i], CGPoint.make(110 + 74 * i, 213));
		}
		
		for (i = 5; i < 10; i++) {
			frmItemGrade[i] = g.EF_CreateFrame(1, 17 + world.levelItem[i]);
			g.EF_SetPositionFrame(frmItemGrade[i], CGPoint.make(110 + 74 * (i - 5), 111));
		}
		
		
		curIndex = 0;
			
		g.EF_SetPositionFrame(frmItemShopBG, CGPoint.make(0, 0));
		
		// Anchor (0,1) pins the label's top-left corner at (386, 90), so a longer coin total grows
		// to the right.
		lbMoney = CCLabel.makeLabel("$ " + config.totalCoin, "eng_com.ttf", 18);
		lbMoney.setColor(g.EF_MakeColor3B(0xffff00));
		lbMoney.setAnchorPoint(CGPoint.make(0.0f, 1.0f));
		lbMoney.setPosition(CGPoint.make(386, 90));
		
		CTX.curLayer.addChild(lbMoney, 10);
	}

}
