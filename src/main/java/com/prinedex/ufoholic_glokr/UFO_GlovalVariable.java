/*
 * Gathers the game's build switches, tuning numbers, index codes and shared runtime handles as
 * static members of one class. Most members are compile-time constants grouped by topic: build
 * flags, physics and timing values, upper limits on object counts, phase codes for each kind of
 * game object, achievement, sound, image, sprite, frame and animation indices, layer values and
 * touch rectangles. Values repeat across groups, so a code only means something against its own
 * group: 0 is STA_PLAY, HOLE_CLOSE and PHS_ABDUCTOR_PICK alike. A few non-final static fields near
 * the end (the activity, a layout, a Handler, a touch point, timers, font tables, an ad view) are
 * process-wide state that any class can read or replace.
 */
package com.prinedex.ufoholic_glokr;

import android.os.Handler;
import android.widget.LinearLayout;

import net.daum.mobilead.MobileAdView;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Final primitive and String fields with constant initialisers are compile-time constants under
 * Java rules, so classes that read them hold their own copies of the values and must be rebuilt
 * after a value here changes.
 */
public class UFO_GlovalVariable {

//VERSION --------------------------------------------------------------------------------------------
	public static final boolean ENABLE_CHEAT = false;								//cheat
	/**
	 * The build switches are static final booleans, so any test of them is settled when the code
	 * is built; changing one means a rebuild. In the shown values ENABLE_CHEAT, VER_LITE,
	 * DEBUG_COLL and VER_GDC are off, while VER_ADMARKET and VER_AD are on.
	 */
	public static final boolean VER_ADMARKET = true;								//adamrket
//////////////////////////////////////////////////////////////	
	public static final boolean VER_LITE = false;									//lite
	public static final boolean VER_AD = true;										//ad
	public static final boolean DEBUG_COLL = false;									//collision
	public static final String COMPANY = "GLO";										//company
//////////////////////////////////////////////////////////////	
	public static final int VER_GLO = 0;
	/**
	 * The region codes run from 0 to 4 with no gaps, five in all. This matches the five entries
	 * each of fontTitle, fontContext and fontContextSize near the end, so a region code can index
	 * those arrays directly.
	 */
	public static final int VER_KOR = 1;
	public static final int VER_JPN = 2;
	public static final int VER_CHN = 3;
	public static final int VER_TAI = 4;
//////////////////////////////////////////////////////////////
	public static final boolean VER_GDC = false;
//////////////////////////////////////////////////////////////////////////////////////////////////////

	public final static int MAX_LANGAUGE = 3;
	public final static int MAX_TITLE_ABDUCTOR = 10;
	public final static float X_HUMAN_EMOTICON = 5;
	public final static float Y_HUMAN_EMOTICON = 25;
	public final static int BNS_HUMAN = 1;
	
	public final static float GAP_CHECKPOINT = 4.0f;
	public final static int CNT_HUMAN_PANIC = 500;
	
	//Look // Abduct overlay
	public final static float COLL_ABDUCTOR_HOLDER 	= 15.0f;
	public final static float COLL_BALLOON 			= 20.0f;
	public final static float COLL_HUMAN_HEAD 		= 20.0f;									
	
	/**
	 * The tap radius of 17 exceeds the abductor radius of 10 by 7, so a touch up to 7 units
	 * outside the body is still within tap range. RAD_COR_ABDUCTOR is 40, four times the body
	 * radius.
	 */
	public final static float RAD_TAP_ABDUCTOR 		= 17.0f;
	public final static float RAD_COR_ABDUCTOR 		= 40.0f;
	public final static float RAD_ABDUCTOR 			= 10.0f;
	
	/**
	 * Balloon and coin share radius 11. RAD_SHOUT is an int while its neighbours are floats, so
	 * arithmetic that uses only it stays integer until it is mixed with a float.
	 */
	public final static float RAD_BALLOON 			= 11.0f;
	public final static float RAD_COIN 				= 11.0f;
	public final static int RAD_SHOUT 				= 10;
	
	/**
	 * The vertical bounds are 0 and 320. The value 320 is twice CY (160) and is also the top edge
	 * reached by COLL_PAUSE (300 + 20).
	 */
	public final static int Y_DEADLINE_TOP			= 320;
	public final static int Y_DEADLINE				= 0;	
	
	/**
	 * The PAN_ values are all negative, from -1 to -5. Abductor-to-abductor is the largest at -5,
	 * and the balloon cases are the smallest at -1.
	 */
	public final static int PAN_ABDUCTOR_TO_ABDUCTOR = -5;									//collision
	public final static int PAN_ABDUCTOR_TO_BALLOON = -1;									//collision
	public final static int PAN_ABDUCTOR_TO_DEADLINE = -2;									//collision
	public final static int PAN_BALLOON_TO_COMMENDER = -1;									//collision
	
	//TOUCH	
	public final static int MAX_TOUCH_STAR = 200;
	
	public final static int PERCENT_SPECIAL_ABDUCT = 10;
//SETTING ABDUCTOR---------------------------------------------------------------------------
	public final static float SPD_BACK_ABDUCTOR 	= 2;										//Back			
	
	/**
	 * SPD_GRAVITY is an int while SPD_FALL_ABDUCTOR is a float of the same size, 1.
	 * SPD_FALL_HUMAN, at 30, is thirty times that.
	 */
	public final static int SPD_GRAVITY 			= 1;										//Fall
	public final static float SPD_FALL_ABDUCTOR 	= 1;											
	public final static float SPD_FALL_HUMAN 		= 30;											
	
	/**
	 * The per-colour move speeds range from 2.6 (white) to 4.0 (red), and green and blue share
	 * 3.0. Red is about 54 percent faster than white: 4.0 / 2.6 ≈ 1.54.
	 */
	public final static float SPD_MOVE_ABDUCTOR_GREEN_HUMAN = 3.0f;								//Move		
	public final static float SPD_MOVE_ABDUCTOR_YELLOW_HUMAN = 2.8f;							//Move		
	public final static float SPD_MOVE_ABDUCTOR_WHITE_HUMAN = 2.6f;							//Move		
	public final static float SPD_MOVE_ABDUCTOR_BLUE_HUMAN = 3.0f;								//Move	
	public final static float SPD_MOVE_ABDUCTOR_VIOLET_HUMAN = 3.2f;							//Move
	public final static float SPD_MOVE_ABDUCTOR_RED_HUMAN = 4.0f;								//Move
	
	public final static int CNT_ABDUCTOR_PICK 		= 15;										//Pick	
//SETTING HUMAN-------------------------------------------------------------------------------
	public final static int TYPE_HUMAN_WALK 		= 0;										//Walk human					 
	/**
	 * The human kinds run from 0 to 4 without gaps. They form a separate scale from the PHS_HUMAN_
	 * phases further down, where PHS_HUMAN_PICKET is 17 while TYPE_HUMAN_PICKET is 3.
	 */
	public final static int TYPE_HUMAN_BALLOON 		= 1;										//Balloon
	public final static int TYPE_HUMAN_LANDER 		= 2;										//Lander
	public final static int TYPE_HUMAN_PICKET 		= 3;										//Picket
	public final static int TYPE_HUMAN_SPEAKER 		= 4;										//Speaker walk
	
	public final static float SPD_SHOUT 			= 2.5f;		
	public final static int CNT_CREATE_SHOUT 		= 50;		
								
	public final static int CNT_RECOVERY_ERROR 		= 300;										  //Krack		
	public final static int CNT_LANDER_WARNING 		= 100;										  //Lander	
	public final static int SPD_LANDER				= 2;											
	/**
	 * This is a base count of 50 with a companion ADD of 10. The hole-open pair below has the same
	 * base-plus-ADD shape, with 100 and 50.
	 */
	public final static int CNT_OPEN_NEXT_HOLE = 50;	
	public final static int CNT_OPEN_NEXT_HOLE_ADD = 10;
	
	public final static int CNT_HOLE_OPEN = 100;										//Open hole	
	public final static int CNT_HOLE_OPEN_ADD = 50;										//Open hole add rand	
//SETTING HUMAN RULE----------------------------------------------------------------------------
	public final static float SIGHT_HUMAN 			= 100;		
	
	public final static int RULE_PATH 				= 0;		
	public final static int RULE_SWEPT 				= 1;		
	public final static int RULE_LINE 				= 2;		
	
	/**
	 * The STRESS_ amounts are all negative, from -1 down to -100 for balloons; STRESS_RUSHHOUR and
	 * STRESS_PANIC are both -2. The limits MAX_STRESS (125) and AFRAID_STRESS (50) further down
	 * are positive.
	 */
	public final static int STRESS_NORMAL 			= -1;	
	public final static int STRESS_FLY 				= -5;	
	public final static int STRESS_RUSHHOUR 		= -2;	
	public final static int STRESS_PANIC 			= -2;	
	public final static int STRESS_BALLOON 			= -100;

	//ITEM SHOP   ----------------------------------------------------------------------------
 	// if changed below plese check
 	public final static int UPGRADE_FAST_GATE 		= 0;	
	/**
	 * The upgrade codes run from 0 to 9 without gaps, which is ten codes. LEN_UPGRADE currently
	 * equals the highest code plus one, so adding or renumbering an upgrade changes that count as
	 * well.
	 */
	public final static int UPGRADE_ADD_GATE 		= 1;	
	public final static int UPGRADE_STEALTH 		= 2;	
	public final static int UPGRADE_SPECIAL 		= 3;	
	public final static int UPGRADE_MIND_CONTROL 	= 4;	
	public final static int UPGRADE_FAST_HOLE 		= 5;	
	public final static int UPGRADE_ADD_HOLE 		= 6;	
	public final static int UPGRADE_BIG_HOLE 		= 7;    
	public final static int UPGRADE_POWER 			= 8;   
	public final static int UPGRADE_BRAIN 			= 9;	
	
	public final static int LEN_UPGRADE 			= 10;
	/**
	 * Nine stages for each of six continents gives 54 stages. The six ACH_DESTROY_ codes, 14 to
	 * 19, give one per continent, and ACH_DESTROY_WORLD follows at 20.
	 */
	public final static int LEN_STAGE_PER_CONTINENT = 9;
	public final static int LEN_CONTINENT 			= 6;
	/**
	 * There are 41 achievements, matching ACH_ codes 0 to 40 and the 41 strings in each of
	 * ACH_CODE and ACH_CODE_GDC.
	 */
	public final static int LEN_ACHIEVEMENT 		= 41;
	/**
	 * There are eight tracks, one more than the highest BGM_ code, 7.
	 */
	public final static int LEN_BGM 				= 8;			
	/**
	 * The value 36 is one more than the highest EFF_ code, 35. The EFF_ codes leave gaps at 4 to
	 * 10 and 28 to 30, so this counts slots, not named effects, of which there are 26.
	 */
	public final static int LEN_EFFECT 				= 36;
	
//Hole set    ----------------------------------------------------------------------------
	public final static int MAX_HOLE 				= 7;	
	public final static int HOLE_CLOSE 				= 0;
	public final static int HOLE_OPEN 				= 1;
	public final static int HOLE_CLOSING 			= 2;
	public final static int HOLE_OPENING 			= 3;
	public final static int HOLE_LOCK 				= 4;
//GAME STATE   ---------------------------------------------------------------------------
	public final static int STA_PLAY 				= 0;
	/**
	 * The game states run from 0 to 9 without gaps. STA_END_ENDING and STA_END_CREDIT below reuse
	 * 0 and 1, so they are a separate sub-state scale and cannot share a field with these codes
	 * without ambiguity.
	 */
	public final static int STA_READY 				= 1;
	public final static int STA_STOP 				= 2;
	public final static int STA_RESULT 				= 3;
	public final static int STA_END 				= 4;
	public final static int STA_RUSHHOUR 			= 5;
	public final static int STA_TUTO 				= 6;
	public final static int STA_ARMAGGEDON 			= 7;
	public final static int STA_COLL 				= 8;
	public final static int STA_MISSION 			= 9;
	
	public final static int STA_END_ENDING 			= 0;
	public final static int STA_END_CREDIT 			= 1;
//GAME SET --------------------------------------------------------------------------------
	public final static int MAX_COIN 				= 50;
	/**
	 * These are upper limits. MAX_CHECKPOINT is the largest at 200; humans, flu and particles
	 * allow 100; abductors, landers, balloons and umbrellas allow 20 each.
	 */
	public final static int MAX_ABDUCTOR 			= 20;
	public final static int MAX_HUMAN 				= 100;
	public final static int MAX_LANDER 				= 20;
	public final static int MAX_BALLOON 			= 20;
	public final static int MAX_UMBRELLA 			= 20;
	public final static int MAX_FLU 				= 100;
	public final static int MAX_CHECKPOINT			= 200;
	public final static int MAX_SHOUT 				= 40;
	public final static int MAX_PARTICLE_CANON		= 10;
	
	public final static int MAX_ENERGY 				= 5;
	
	public final static int MAX_PARTICLE			= 100;
	public final static int MAX_SPHERE				= 10;
	
	/**
	 * Both bounds are positive. AFRAID_STRESS is 40 percent of MAX_STRESS: 50 / 125 = 0.4.
	 */
	public final static int MAX_STRESS				= 125;
	public final static int AFRAID_STRESS			= 50;
	public final static int MAX_CIGAR				= 10;
	public final static int MAX_BARRIER				= 5;
	
	//PLAYER  LIMIT DATA --------------------------------------------------------------------
		public final static int PHS_HOLENUM_START 		= 0;	 	
		/**
		 * These are three-step sequences. The hole-number phases here and the cigar phases just
		 * below each run from 0 to 2, in start, middle, end order.
		 */
		public final static int PHS_HOLENUM 			= 1;	 	
		public final static int PHS_HOLENUM_END 		= 2;

		public final static int PHS_CIGAR_IN 			= 0;	 	
		public final static int PHS_CIGAR_MOVE 			= 1;	 	
		public final static int PHS_CIGAR_OUT 			= 2;

	//COINS---------------------------------------------------------------------------------
		public final static int PHS_COIN_CREATE 		= 0;	
		/**
		 * The coin phases run from 0 to 3 in the order create, gainable, magnet, gain. They are
		 * separate from the TYPE_COIN_ kinds and the ANI_ indices below.
		 */
		public final static int PHS_COIN_GAINABLE 		= 1;	
		public final static int PHS_COIN_MAGNET 		= 2;	
		public final static int PHS_COIN_GAIN 			= 3;	
	//BALLOONS-------------------------------------------------------------------------------
		public final static int PHS_BALLOON_HAND 		= 0;	
		public final static int PHS_BALLOON_HAND_BOOM 	= 1;	
		public final static int PHS_BALLOON_FLY 		= 2;	
		public final static int PHS_BALLOON_FLY_BOOM 	= 3;
		public final static int PHS_BALLOON_HAND_FLY 	= 4;
	//HUMANS---------------------------------------------------------------------------------
		public final static int PHS_HUMAN_NONE 			= -1;	
		public final static int PHS_HUMAN_WALK 			= 0;	
		public final static int PHS_HUMAN_LOCK 			= 1;	
		public final static int PHS_HUMAN_PICK 			= 2;	
		public final static int PHS_HUMAN_FULL 			= 3;
		public final static int PHS_HUMAN_BACK 			= 4;
		public final static int PHS_HUMAN_CALC 			= 5;
		public final static int PHS_HUMAN_JUMP 			= 6;
		public final static int PHS_HUMAN_PANIC 		= 7;
		public final static int PHS_HUMAN_FALL 			= 8;
		public final static int PHS_HUMAN_STOP 			= 9;
		public final static int PHS_HUMAN_BREATH 		= 10;
		public final static int PHS_HUMAN_FLOAT 		= 12;
		public final static int PHS_HUMAN_SURPRISE 		= 13;
		public final static int PHS_HUMAN_STRESS 		= 14;
		public final static int PHS_HUMAN_LANDING 		= 15;
		public final static int PHS_HUMAN_EXPLOSION 	= 16;
		public final static int PHS_HUMAN_PICKET 		= 17;
		public final static int PHS_HUMAN_SHOUT 		= 18;
		public final static int PHS_HUMAN_SWELL 		= 19;
		public final static int PHS_HUMAN_SWEPT 		= 20;
		public final static int PHS_HUMAN_GRAVITY 		= 21;	
		public final static int PHS_HUMAN_SPIRAL 		= 22;
		public final static int PHS_HUMAN_SPHERE 		= 23;
		public final static int PHS_HUMAN_LOOKUP 		= 24;
		public final static int PHS_HUMAN_UMBRELLA 		= 25;
		public final static int PHS_HUMAN_UMBRELLA_FALL = 26;
	//ABDUCTORS------------------------------------------------------------------------------
		public final static int PHS_ABDUCTOR_PICK 			= 0;	
		public final static int PHS_ABDUCTOR_MOVE 			= 1;	 
		public final static int PHS_ABDUCTOR_MOVE_HOLE 		= 2;
		public final static int PHS_ABDUCTOR_BOOM 			= 3;
		public final static int PHS_ABDUCTOR_COMEBACK 		= 4;
		public final static int PHS_ABDUCTOR_PULL 			= 5;
		public final static int PHS_ABDUCTOR_THROW 			= 6;
	//LANDER---------------------------------------------------------------------------------
		public final static int PHS_LANDER_WARNING 			= 0;
		public final static int PHS_LANDER_VIEW_PATH 		= 1;
		public final static int PHS_LANDER_MOVE		 		= 2;
		public final static int PHS_LANDER_LANDING			= 3;
		
//Archivement #####################################################
	public final static int ACH_LISENCE 		= 0;
	/**
	 * The achievement codes run from 0 to 40 with no gaps. Each has a matching position in
	 * ACH_CODE and ACH_CODE_GDC, which are both 41 long.
	 */
	public final static int ACH_COLLECT_100 	= 1;
	public final static int ACH_COLLECT_500 	= 2;
	public final static int ACH_COLLECT_2000 	= 3;
	/**
	 * The colour-collection codes follow CL_ order, each being the CL_ value plus 3: CL_BLUE 1
	 * gives 4, and CL_WHITE 6 gives 9.
	 */
	public final static int ACH_COLLECT_BLUE 	= 4;
	public final static int ACH_COLLECT_RED 	= 5;
	public final static int ACH_COLLECT_YELLOW 	= 6;
	public final static int ACH_COLLECT_GREEN 	= 7;
	public final static int ACH_COLLECT_VIOLET 	= 8;
	public final static int ACH_COLLECT_WHITE 	= 9;
	public final static int ACH_NIGHT_PERFECT 	= 10;
	
	public final static int ACH_NICE_PILOT 		= 11;
	public final static int ACH_GREAT_PILOT 	= 12;
	public final static int ACH_LEGEND_PILOT 	= 13;
	
	public final static int ACH_DESTROY_AFRICA 	= 14;
	public final static int ACH_DESTROY_SOUTH_AMERICA = 15;
	public final static int ACH_DESTROY_OCEANIA = 16;
	public final static int ACH_DESTROY_AISA 	= 17;
	public final static int ACH_DESTROY_EUROPE 	= 18;
	public final static int ACH_DESTROY_NORTH_AMERICA = 19;
	public final static int ACH_DESTROY_WORLD 	= 20;	
	public final static int ACH_GOLDLIST 		= 21;
	public final static int ACH_SUMMON_DEVIL 	= 22;		//L
	
	public final static int ACH_END_OF_EARTH 	= 23;	//END GAME
	
	/**
	 * The combo steps 5, 10 and 15 sit at codes 24 to 26, and the toss steps 5, 10 and 15 at codes
	 * 35 to 37. In both, the code rises by one for each step of five.
	 */
	public final static int ACH_COMBO_5 		= 24;
	public final static int ACH_COMBO_10 		= 25;
	public final static int ACH_COMBO_15 		= 26;
	
	public final static int ACH_OVERTECH 		= 27;	//UPGRADE ALL
	public final static int ACH_UFO_MANIA 		= 28;	//POWER 100S

	public final static int ACH_COIN_1000 		= 29;
	public final static int ACH_SADIST_KING 	= 30;		// L
	public final static int ACH_FIRE_FLY 		= 31;
	public final static int ACH_FALL_SUCC 		= 32;
	public final static int ACH_BALLOON_BOOMER 	= 33;
	
	public final static int ACH_LIGHTING_100 	= 34;
	public final static int ACH_TOSS_5 			= 35;
	public final static int ACH_TOSS_10 		= 36;
	public final static int ACH_TOSS_15 		= 37;
	public final static int ACH_MASSIAH 		= 38;
	public final static int ACH_FREDY 			= 39;		// L
	public final static int ACH_DEVELOPER_PRESENT = 40;
	
	/**
	 * This holds 41 strings, one per ACH_ code in the same order, so ACH_CODE[ACH_LISENCE] is the
	 * first entry and ACH_CODE[ACH_DEVELOPER_PRESENT] the last. The array reference is final, but
	 * its elements can still be replaced.
	 */
	public final static String ACH_CODE[] = 
	{
		"945072",
		"945082", "945092", "945102",
		"945112", "945122", "945132", 
		"945142", "945152", "945162", 
		"945172", "945182", "945192", 
		"945202", 
		"945212", "945222", "945232", 
		"945242", "945252", "945262", "945272", 
		"945282", "945292", "945302", 
		"945312", "945322", "945332",
		"945342", "945352", "945362", 
		"945372", "945382", "945392", 
		"945402", "945412", "945422",
		"945432", "945442", "945452", 
		"945462", "945472"
	};
	
	/**
	 * This table parallels ACH_CODE: it has the same length, 41, so any ACH_ code indexes either
	 * one.
	 */
	public final static String ACH_CODE_GDC[] = 
	{
		"1116552",
		"1116562", "1116612", "1116632", 
		"1116652", "1116662", "1116672", 
		"1116702", "1116712", "1116732", 
		"1116852", "1116892", "1116972",
		"1116982", 
		"1117052", "1117072", "1117092",	
		"1117102", "1117112", "1117242", 
		"1117262", "1117282", "1117302",
		"1117322", "1117342", "1117372", 
		"1117402", "1117422", "1117442", 
		"1117462", "1117472", "1117482", 
		"1117492", "1117502", "1117512", 
		"1117522", "1117532", "1117542",
		"1117562", "1117572", "1117582"
	};
	//#################################################################################3
	
//Languge set    ----------------------------------------------------------------------------
	public final static int LANG_ENG 		= 0;
	/**
	 * The language codes run from 0 to 2, three in all, which equals MAX_LANGAUGE. The VER_ region
	 * codes reach 4, so a language code and a region code are different indices.
	 */
	public final static int LANG_KOR 		= 1;
	public final static int LANG_JPN 		= 2;	
//Index set    ----------------------------------------------------------------------------
	public final static int TYPE_COIN_ITEM			= -1;
	/**
	 * The coin kinds are -1 for item, then 0 to 7. For kinds 1 to 7, the idle animation index is
	 * 11 plus twice the kind and the gain index is one more: TYPE_COIN_GIFT 2 gives ANI_COIN_GIFT
	 * 15 and ANI_GAIN_COIN_GIFT 16. Plain coins (0) fall outside this rule, using ANI_COIN 0 and
	 * ANI_GAIN_COIN 1.
	 */
	public final static int TYPE_COIN_COIN 			= 0;
	public final static int TYPE_COIN_HEART	 		= 1;
	public final static int TYPE_COIN_GIFT 			= 2;
	public final static int TYPE_COIN_RAINBOW		= 3;	 	
	public final static int TYPE_COIN_EYE			= 4;
	public final static int TYPE_COIN_SPEED			= 5;
	public final static int TYPE_COIN_POWER			= 6;
	public final static int TYPE_COIN_HAPPY			= 7;
	
	/**
	 * The colour codes start at 1, so 0 names no colour. The same six colours appear in the
	 * per-colour speed, sprite, achievement and animation constants.
	 */
	public final static int CL_BLUE					= 1;	 	
	public final static int CL_RED					= 2;	 	
	public final static int CL_YELLOW		 		= 3;	 	
	public final static int CL_GREEN				= 4;	 	
	public final static int CL_VIOLET				= 5;	 	
	public final static int CL_WHITE				= 6;	 	
	
	/**
	 * The event codes are sparse: 1, 5 to 8, 10, 11 and 90. An array indexed by them would need 91
	 * slots.
	 */
	public final static int EVT_APPEAR_HUMAN			= 1;
	public final static int EVT_SPHERE					= 5;
	public final static int EVT_MEGA_HOLE				= 6;
	public final static int EVT_PARTICLE_CANON			= 7;
	public final static int EVT_CIGAR					= 8;
	
	public final static int EVT_MSG_PANICTIME			= 10;
	public final static int EVT_MSG_ARMAGGEDON			= 11;
	
	public final static int EVT_TUTO				= 90;
	
	
//Effects  #################################################	
	public final static int EFF_DOOR				= 0;
	public final static int EFF_STAR				= 1;
	public final static int EFF_BALLOON				= 2;
	public final static int EFF_COMBO				= 3;
	/**
	 * The effect codes jump here from 3 to 11, and later from 27 to 31.
	 */
	public final static int EFF_READY				= 11;
	public final static int EFF_GETHEART			= 12;
	public final static int EFF_PICK				= 13;
	public final static int EFF_BOOM				= 14;
	public final static int EFF_PENALTY				= 15;
	public final static int EFF_COIN				= 16;
	public final static int EFF_LANDER				= 17;
	public final static int EFF_BUY					= 18;
	public final static int EFF_BEEP				= 19;
	public final static int EFF_SELECT				= 20;
	public final static int EFF_PAUSE				= 21;
	public final static int EFF_GRADE				= 22;
	public final static int EFF_HOLE				= 23;
	public final static int EFF_FAIL				= 24;
	public final static int EFF_MOG_BOOM			= 25;
	public final static int EFF_MOG_SCREAM			= 26;
	public final static int EFF_MOG_VOICE			= 27;
	public final static int EFF_MOG_VOICE_SWEPT		= 31;
	public final static int EFF_SPHERE				= 32;
	public final static int EFF_POWER				= 33;
	public final static int EFF_BARRIER_BREAK		= 34;
	public final static int EFF_BARRIER_HIT			= 35;
//##########################################################
//Background  #################################	
	public final static int BGM_TITLE				= 0;
	/**
	 * The music codes run from 0 to 7 without gaps.
	 */
	public final static int BGM_WORLD				= 1;
	public final static int BGM_GAME				= 2;
	public final static int BGM_RUSHHOUR			= 3;
	public final static int BGM_CLEAR				= 4;
	public final static int BGM_WARNING				= 5;
	public final static int BGM_UPGRADE				= 6;	
	public final static int BGM_ARMAGEDDON			= 7;	
//##########################################################

//##########################################################
//Emoticon  #################################	
	public final static int EMO_EXCLAIM				= 0;
	/**
	 * The six emoticon codes cover 0 to 5 but are declared out of value order: EMO_WARNING is 3
	 * and EMO_HAPPY is 2.
	 */
	public final static int EMO_QUESTION			= 1;
	public final static int EMO_WARNING				= 3;
	public final static int EMO_HAPPY				= 2;
	public final static int EMO_HEART				= 4;
	public final static int EMO_BROKEN_HEART		= 5;
	
////##########################################################
	
//IMAGE SET   -----------------------------------------------------------------------------------------
	public final static int IMG_COMMENDER 			= 0;	 
	/**
	 * The image indices 0 to 6 run in order, then backgrounds 1 to 6 take 8 to 13. Background 0 is
	 * 20, and the two BG entries are 30 and 31, so 7, 14 to 19 and 21 to 29 have no name here.
	 */
	public final static int IMG_ABDUCTOR 			= 1;
	public final static int IMG_HUMAN 				= 2;
	public final static int IMG_GAME_UI 			= 3;
	public final static int IMG_WORLD_MAP 			= 4;
	public final static int IMG_CITY 				= 5;
	public final static int IMG_NEWS 				= 6;
	public final static int IMG_BACKGROUND_0 		= 20;
	public final static int IMG_BACKGROUND_1 		= 8;
	public final static int IMG_BACKGROUND_2 		= 9;
	public final static int IMG_BACKGROUND_3 		= 10;
	public final static int IMG_BACKGROUND_4 		= 11;
	public final static int IMG_BACKGROUND_5 		= 12;
	public final static int IMG_BACKGROUND_6 		= 13;
	public final static int IMG_BACKGROUND_BG 		= 30;
	public final static int IMG_BACKGROUND_BG_DARK 	= 31;
//SPRITE SET   -----------------------------------------------------------------------------------------
	public final static int SPR_TEST 				= 0;
	public final static int SPR_MENU 				= 1;	
	/**
	 * SPR_GAME shares 0 with SPR_TEST, so the two cannot be told apart by value.
	 */
	public final static int SPR_GAME 				= 0;
	public final static int SPR_UI 					= 3;	
	public final static int SPR_TITLE 				= 4;
	public final static int SPR_INTRO 				= 8;
	public final static int SPR_TROPHY 				= 11;
	//HUMAN		
	public final static int SPR_HUMAN_GREEN 		= 7;	
	public final static int SPR_HUMAN_YELLOW 		= 6;
	public final static int SPR_HUMAN_BLUE 			= 2;	
	public final static int SPR_HUMAN_RED 			= 5;
	public final static int SPR_HUMAN_WHITE 		= 10;
	public final static int SPR_HUMAN_VIOLET 		= 9;
//FRAME SET   -----------------------------------------------------------------------------------------	
	public final static int FRM_COMMENDER 			= 0;	 	
	/**
	 * The frame indices are sparse and out of declaration order. For example, FRM_ITEMSHOP_BG 11
	 * is declared after FRM_TROPHY_BG 12, and FRM_ITEMSHOP_ABDUCTOR 15 after FRM_ITEMSHOP_GRADE
	 * 17.
	 */
	public final static int FRM_CONTINENT_NAME 		= 1;
	public final static int FRM_GAUGEBAR 			= 7;
	public final static int FRM_PAUSE				= 8;
	public final static int FRM_TUTO				= 9;
	public final static int FRM_TROPHY_BG			= 12;
	public final static int FRM_ITEMSHOP_BG			= 11;
	
	public final static int FRM_ITEMSHOP_CURSOR		= 13;
	public final static int FRM_ITEMSHOP_POPUP		= 14;
	public final static int FRM_ITEMSHOP_GRADE		= 17;
	public final static int FRM_ITEMSHOP_ABDUCTOR	= 15;
	public final static int FRM_TIMER			= 39;
	
//ANIMATION COIN SET   -------------------------------------------------------------------------	
	public final static int ANI_COIN			= 0;
	public final static int ANI_BRONZE_COIN		= 0;
	public final static int ANI_SILVER_COIN		= 0;
	public final static int ANI_GAIN_COIN 		= 1;
	public final static int ANI_GAIN_BRONZE_COIN= 1;
	public final static int ANI_GAIN_SILVER_COIN= 1;
	
	
	public final static int ANI_GAIN_COIN_HEART = 14;
	public final static int ANI_COIN_HEART 		= 13;
	
	public final static int ANI_COIN_GIFT 		= 15;
	public final static int ANI_GAIN_COIN_GIFT 	= 16;	
	public final static int ANI_COIN_RAINBOW		= 17;
	public final static int ANI_GAIN_COIN_RAINBOW = 18;
	public final static int ANI_COIN_EYE			= 19;
	public final static int ANI_GAIN_COIN_EYE = 20;
	
	public final static int ANI_COIN_SPEED			= 21;
	public final static int ANI_GAIN_COIN_SPEED = 22;
	public final static int ANI_COIN_POWER			= 23;
	public final static int ANI_GAIN_COIN_POWER = 24;
	public final static int ANI_COIN_HAPPY			= 25;
	public final static int ANI_GAIN_COIN_HAPPY = 26;
	public final static int ANI_CIGAR				= 27;
	/**
	 * ANI_BARRIER is 21, the same value as ANI_COIN_SPEED.
	 */
	public final static int ANI_BARRIER				= 21;
	
//ANIMATION BALLOON SET   -----------------------------------------------------------------------------------------
	public final static int ANI_BALLOON_BREATH 		= 0;	
	public final static int ANI_BALLOON_BOOM 		= 1;
//ANIMATION ABDUCTOR SET   ---------------------------------------------------------------------------------------	
	public final static int ANI_ABDUCT_BLUE_FLY 	= 0;	 	
	public final static int ANI_ABDUCT_BLUE_PICK 	= 1;
	public final static int ANI_ABDUCT_BLUE_BACK 	= 2;	
//ANIMATION GAME UI SET   ----------------------------------------------------------------------------------------	
	public final static int ANI_LOCK 				= 0;	 	
	/**
	 * ANI_UMBRELLA and ANI_READY are both 2. Just below, ANI_ARMAGGEDON 6 is declared before
	 * ANI_COMBO_START 5.
	 */
	public final static int ANI_UMBRELLA 			= 2;	 	
	public final static int ANI_READY 				= 2;	 	
	public final static int ANI_RUSHHOUR 			= 3;	
	public final static int ANI_STOP 				= 4;	
	public final static int ANI_ARMAGGEDON 			= 6;
	public final static int ANI_COMBO_START 		= 5;
	public final static int ANI_COMBO_END 			= 7;
	public final static int ANI_TUTO 				= 30;
	
//ANIMATION HUMAN SET   ---------------------------------------------------------------------------------------	
	public final static int ANI_HUMAN_GREEN_STOP 			= 0;	
	public final static int ANI_HUMAN_GREEN_WALK 			= 1;	
	public final static int ANI_HUMAN_GREEN_LOOK_UPWARD 	= 2;
	public final static int ANI_HUMAN_GREEN_PENDULUM 		= 3;
	public final static int ANI_HUMAN_GREEN_STRUGGLE 		= 4;
	public final static int ANI_HUMAN_GREEN_FLY 			= 5;
	public final static int ANI_HUMAN_GREEN_FALL 			= 6;
	public final static int ANI_HUMAN_GREEN_STANDUP 		= 7;
	public final static int ANI_HUMAN_GREEN_BALLOON_STOP 	= 8;
	public final static int ANI_HUMAN_GREEN_BALLOON_WALK 	= 9;
	public final static int ANI_HUMAN_GREEN_BALLOON_BOOM 	= 10;
	public final static int ANI_HUMAN_GREEN_BALLOON_FLY 	= 11;
	public final static int ANI_HUMAN_GREEN_BALLOON_BREATH 	= 12;
	public final static int ANI_HUMAN_GREEN_LANDING 		= 13;
	public final static int ANI_HUMAN_GREEN_AFRAID 			= 14;
	public final static int ANI_HUMAN_GREEN_EXPLOSION 		= 15;
	public final static int ANI_HUMAN_GREEN_SWEPT 			= 16;
	public final static int ANI_HUMAN_GREEN_SPIRAL 			= 17;
	public final static int ANI_HUMAN_GREEN_UMBRELLA 		= 18;
	public final static int ANI_HUMAN_GREEN_UMBRELLA_FALL 	= 19;
	
	
	public final static int ANI_HUMAN_RED_STOP 				= 0;	
	public final static int ANI_HUMAN_RED_WALK 				= 1;	
	public final static int ANI_HUMAN_RED_LOOK_UPWARD 		= 2;
	public final static int ANI_HUMAN_RED_PENDULUM 			= 3;
	public final static int ANI_HUMAN_RED_STRUGGLE 			= 4;
	public final static int ANI_HUMAN_RED_FLY 				= 5;
	public final static int ANI_HUMAN_RED_FALL 				= 6;
	public final static int ANI_HUMAN_RED_STANDUP 			= 7;
	public final static int ANI_HUMAN_RED_BALLOON_STOP 		= 8;
	public final static int ANI_HUMAN_RED_BALLOON_WALK 		= 9;
	public final static int ANI_HUMAN_RED_BALLOON_BOOM 		= 10;
	public final static int ANI_HUMAN_RED_BALLOON_FLY 		= 11;
	public final static int ANI_HUMAN_RED_BALLOON_BREATH 	= 12;
	/**
	 * Red puts two speaker animations at 13 and 14, so red's AFRAID to UMBRELLA_FALL sit at 15 to
	 * 20. That is one above green's and two above yellow's and white's.
	 */
	public final static int ANI_HUMAN_RED_SPEAKER_WALK 		= 13;	
	public final static int ANI_HUMAN_RED_SPEAKER_CRY 		= 14;	
	public final static int ANI_HUMAN_RED_AFRAID 			= 15;
	public final static int ANI_HUMAN_RED_EXPLOSION 		= 16;
	public final static int ANI_HUMAN_RED_SWEPT 			= 17;
	public final static int ANI_HUMAN_RED_SPIRAL 			= 18;
	public final static int ANI_HUMAN_RED_UMBRELLA 			= 19;
	public final static int ANI_HUMAN_RED_UMBRELLA_FALL 	= 20;
	
	
	/**
	 * Yellow and white share one layout, 0 to 18, with no landing or speaker entries, so their
	 * AFRAID is 13.
	 */
	public final static int ANI_HUMAN_YELLOW_STOP 				= 0;	
	public final static int ANI_HUMAN_YELLOW_WALK 				= 1;	
	public final static int ANI_HUMAN_YELLOW_LOOK_UPWARD 		= 2;
	public final static int ANI_HUMAN_YELLOW_PENDULUM 			= 3;
	public final static int ANI_HUMAN_YELLOW_STRUGGLE 			= 4;
	public final static int ANI_HUMAN_YELLOW_FLY 				= 5;
	public final static int ANI_HUMAN_YELLOW_FALL 				= 6;
	public final static int ANI_HUMAN_YELLOW_STANDUP 			= 7;
	public final static int ANI_HUMAN_YELLOW_BALLOON_STOP 		= 8;
	public final static int ANI_HUMAN_YELLOW_BALLOON_WALK 		= 9;
	public final static int ANI_HUMAN_YELLOW_BALLOON_BOOM 		= 10;
	public final static int ANI_HUMAN_YELLOW_BALLOON_FLY 		= 11;
	public final static int ANI_HUMAN_YELLOW_BALLOON_BREATH 	= 12;
	public final static int ANI_HUMAN_YELLOW_AFRAID 			= 13;
	public final static int ANI_HUMAN_YELLOW_EXPLOSION 			= 14;
	public final static int ANI_HUMAN_YELLOW_SWEPT 				= 15;
	public final static int ANI_HUMAN_YELLOW_SPIRAL 			= 16;
	public final static int ANI_HUMAN_YELLOW_UMBRELLA 			= 17;
	public final static int ANI_HUMAN_YELLOW_UMBRELLA_FALL 		= 18;
	
	public final static int ANI_HUMAN_WHITE_STOP 			= 0;	
	public final static int ANI_HUMAN_WHITE_WALK 			= 1;	
	public final static int ANI_HUMAN_WHITE_LOOK_UPWARD 	= 2;
	public final static int ANI_HUMAN_WHITE_PENDULUM 		= 3;
	public final static int ANI_HUMAN_WHITE_STRUGGLE 		= 4;
	public final static int ANI_HUMAN_WHITE_FLY 			= 5;
	public final static int ANI_HUMAN_WHITE_FALL 			= 6;
	public final static int ANI_HUMAN_WHITE_STANDUP 		= 7;
	public final static int ANI_HUMAN_WHITE_BALLOON_STOP 	= 8;
	public final static int ANI_HUMAN_WHITE_BALLOON_WALK 	= 9;
	public final static int ANI_HUMAN_WHITE_BALLOON_BOOM 	= 10;
	public final static int ANI_HUMAN_WHITE_BALLOON_FLY 	= 11;
	public final static int ANI_HUMAN_WHITE_BALLOON_BREATH 	= 12;
	public final static int ANI_HUMAN_WHITE_AFRAID 		= 13;
	public final static int ANI_HUMAN_WHITE_EXPLOSION 	= 14;
	public final static int ANI_HUMAN_WHITE_SWEPT 		= 15;
	public final static int ANI_HUMAN_WHITE_SPIRAL 		= 16;
	public final static int ANI_HUMAN_WHITE_UMBRELLA 		= 17;
	public final static int ANI_HUMAN_WHITE_UMBRELLA_FALL= 18;
	
	/**
	 * Violet adds SCREAM and RUN at 8 and 9, BALLOON_PANIC where others have BALLOON_BOOM, and
	 * PICKET and GRAVITY, running from 0 to 22.
	 */
	public final static int ANI_HUMAN_VIOLET_STOP 			= 0;	
	public final static int ANI_HUMAN_VIOLET_WALK 			= 1;	
	public final static int ANI_HUMAN_VIOLET_LOOK_UPWARD 	= 2;
	public final static int ANI_HUMAN_VIOLET_PENDULUM 		= 3;
	public final static int ANI_HUMAN_VIOLET_STRUGGLE 		= 4;
	public final static int ANI_HUMAN_VIOLET_FLY 			= 5;
	public final static int ANI_HUMAN_VIOLET_FALL 			= 6;
	public final static int ANI_HUMAN_VIOLET_STANDUP 		= 7;
	public final static int ANI_HUMAN_VIOLET_SCREAM 		= 8;
	public final static int ANI_HUMAN_VIOLET_RUN 			= 9;
	public final static int ANI_HUMAN_VIOLET_BALLOON_STOP 	= 10;
	public final static int ANI_HUMAN_VIOLET_BALLOON_WALK 	= 11;
	public final static int ANI_HUMAN_VIOLET_BALLOON_PANIC 	= 12;
	public final static int ANI_HUMAN_VIOLET_BALLOON_FLY 	= 13;
	public final static int ANI_HUMAN_VIOLET_BALLOON_BREATH = 14;
	public final static int ANI_HUMAN_VIOLET_PICKET 		= 15;
	public final static int ANI_HUMAN_VIOLET_AFRAID 		= 16;
	public final static int ANI_HUMAN_VIOLET_EXPLOSION 		= 17;
	public final static int ANI_HUMAN_VIOLET_SWEPT 			= 18;
	public final static int ANI_HUMAN_VIOLET_GRAVITY 		= 19;
	public final static int ANI_HUMAN_VIOLET_SPIRAL 		= 20;
	public final static int ANI_HUMAN_VIOLET_UMBRELLA 		= 21;
	public final static int ANI_HUMAN_VIOLET_UMBRELLA_FALL 	= 22;
	
//ANIMATION HUMAN BLUE	----------------------------------------------------------------------------------------
	public final static int ANI_HUMAN_BLUE_STOP 			= 6;
	public final static int ANI_HUMAN_BLUE_WALK 			= 7;
	public final static int ANI_HUMAN_BLUE_LOOK_UPWARD 		= 8;
	public final static int ANI_HUMAN_BLUE_PENDULUM 		= 9;
	public final static int ANI_HUMAN_BLUE_STRUGGLE 		= 10;
	public final static int ANI_HUMAN_BLUE_FLY 				= 11;
	public final static int ANI_HUMAN_BLUE_FALL 			= 12;
	public final static int ANI_HUMAN_BLUE_STANDUP 			= 13;
	public final static int ANI_HUMAN_BLUE_SCREAM			= 14;
	public final static int ANI_HUMAN_BLUE_RUN 				= 15;
	public final static int ANI_HUMAN_BLUE_BALLOON_STOP 	= 16;
	public final static int ANI_HUMAN_BLUE_BALLOON_WALK 	= 17;
	public final static int ANI_HUMAN_BLUE_BALLOON_PANIC 	= 18;
	public final static int ANI_HUMAN_BLUE_BALLOON_FLY 		= 19;
	public final static int ANI_HUMAN_BLUE_BALLOON_BREATH 	= 20;
	public final static int ANI_HUMAN_BLUE_PICKET 			= 21;
	public final static int ANI_HUMAN_BLUE_AFRAID 			= 22;
	public final static int ANI_HUMAN_BLUE_EXPLOSION 		= 23;
	public final static int ANI_HUMAN_BLUE_SWEPT 			= 24;
	public final static int ANI_HUMAN_BLUE_GRAVITY 			= 25;
	public final static int ANI_HUMAN_BLUE_SPIRAL 			= 26;
	public final static int ANI_HUMAN_BLUE_UMBRELLA 		= 27;
	public final static int ANI_HUMAN_BLUE_UMBRELLA_FALL 	= 28;

		/**
		 * This is a non-final static reference with no initialiser, so it holds null until
		 * something assigns it, and every reader sees whatever was stored last.
		 */
		public static UFOActivity UActivity;

	/**
	 * The lock-state codes run from 0 to 3. The grade codes below restart at 3, so FLAG_BRONZE
	 * equals FLAG_DESTROY and the two sets cannot share a field without ambiguity.
	 */
	public final static int FLAG_LOCK		= 0;
	public final static int FLAG_UNLOCK 	= 1;
	public final static int FLAG_OPEN 		= 2;
	public final static int FLAG_DESTROY	= 3;
	
	public final static int FLAG_BRONZE 	= 3; 
	public final static int FLAG_SILVER 	= 4;
	public final static int FLAG_GOLD 		= 5;
	
//COORDINATE SET  ---------------------------------------------------------------------------------------	
	public final static int LAY_GRAPHICS 	= 0;
	/**
	 * LAY_PATICLE_CANON shares -999 with LAY_UI.
	 */
	public final static int LAY_PATICLE_CANON = -999; 
	
	public final static int LAY_TITLE_INTRO 	= 1;
	/**
	 * The layer values range from -1300 (LAY_BACKGROUND, LAY_CREDIT_BG) up to 100 (LAY_TUTO,
	 * LAY_RESULT, LAY_ACHIEVEMENT). Several share a value: -1000 for LAY_SHADOW, LAY_WORLDMAP and
	 * LAY_TITLE_BG, and -900 for LAY_STAGE_CURSOR and LAY_HUMAN.
	 */
	public final static int LAY_BACKGROUND 	= -1300;
	public final static int LAY_CITY 		= -1199;
	public final static int LAY_LINE		= -1099;
	public final static int LAY_SHADOW		= -1000;
	public final static int LAY_WORLDMAP 	= -1000;
	public final static int LAY_UI			= -999;
	public final static int LAY_WARNING		= -998;
	public final static int LAY_STAGE_CURSOR = -900;
	public final static int LAY_HUMAN 		= -900;
	public final static int LAY_ABDUCT 		= -800;
	public final static int LAY_BOOM 		= -700;
	public final static int LAY_EMOTICON 	= -600;
	public final static int LAY_TITLE_ABDUCTOR = -500;
	public final static int LAY_TITLE_BG 	= -1000;
	public final static int LAY_TITLE_MOG 	= -100;	
	public final static int LAY_TITLE_RELEASE = -90;
	public final static int LAY_TITLE_NEW_POPUP = -90;
	public final static int LAY_TITLE_TITLE = -430;
	public final static int LAY_CREDIT_BG 		= -1300;
	public final static int LAY_COMMAMDER 		= -1197;
	public final static int LAY_COMBO 		= -1190;
	
	/**
	 * These sit one and two above LAY_ABDUCT, which is -800.
	 */
	public final static int LAY_HUMAN_PICK = -799;
	public final static int LAY_ABDUCT_MESSAGE = -798;
	
	
	public final static int LAY_COIN = -750;
	/**
	 * Cigar -752, barrier -751 and coin -750 are consecutive, and all fall between LAY_ABDUCT -800
	 * and LAY_BOOM -700.
	 */
	public final static int LAY_CIGAR = -752;
	public final static int LAY_BARRIER = -751;
	public final static int LAY_TUTO = 100;
	
	public final static int LAY_RESULT = 100;
	public final static int LAY_ACHIEVEMENT = 100;
	
	/**
	 * CGRect.make takes the origin x, origin y, width and height. This 50 by 50 area starts at x
	 * 360 (320 + 40) and y 40, spanning x 360 to 410 and y 40 to 90.
	 */
	public final static CGRect COLL_RECT_TUTO_OK 			= CGRect.make(320 + 40, 40, 50, 50);
	
	/**
	 * There are three result buttons, each 97 by 61, at x 42, 192 and 335. Their spans, 42 to 139,
	 * 192 to 289 and 335 to 432, leave gaps, so a touch lands in at most one.
	 */
	public final static CGRect COLL_RESULT_RESTART 			= CGRect.make( 42, 18, 97, 61);
	public final static CGRect COLL_RESULT_ITEMSHOP			= CGRect.make(192, 21, 97, 61);
	public final static CGRect COLL_RESULT_OK 				= CGRect.make(335, 18, 97, 61);
	
	/**
	 * This spans x 180 to 300 and y 300 to 318.
	 */
	public final static CGRect COLL_TIMEWARP 				= CGRect.make(180, 300, 120, 18);
	public final static CGRect COLL_PAUSE 					= CGRect.make(455, 300, 20, 20);
	/**
	 * Resume covers x 180 to 301 and y 65 to 122. Restart (x 53 to 146) and give-up (x 329 to 422)
	 * both cover y 6 to 76, and none of the three overlap.
	 */
	public final static CGRect COLL_PAUSE_RESUME 			= CGRect.make(180, 65, 121, 57);
	public final static CGRect COLL_PAUSE_RESTART 			= CGRect.make(53, 6, 93, 70);
	public final static CGRect COLL_PAUSE_GIVEUP 			= CGRect.make(329, 6, 93, 70);
	
	/**
	 * Sound (x 174 to 218) and help (x 262 to 306), each covering y 6 to 50, sit between restart
	 * and give-up without touching them.
	 */
	public final static CGRect COLL_PAUSE_SOUND 			= CGRect.make(174, 6, 44, 44);
	public final static CGRect COLL_PAUSE_HELP 				= CGRect.make(262, 6, 44, 44);
	
	/**
	 * The title buttons are 123 by 33. Campaign spans x 14 to 137 and y 259 to 292, rush hour
	 * covers y 214 to 247, and nightmare covers y 162 to 195.
	 */
	public final static CGRect RECT_TITLE_CAMPAIGN 			= CGRect.make(14, 259, 123, 33);	
	/**
	 * This is written as 320 plus an offset, so it starts at x 350 and reaches 473.
	 */
	public final static CGRect RECT_TITLE_GETFULLVERSION 	= CGRect.make(320 + 30, 230, 123, 33);	
	public final static CGRect RECT_TITLE_RUSHHOUR 			= CGRect.make(0, 214, 123, 33);	
	public final static CGRect RECT_TITLE_NIGHTMARE 		= CGRect.make(0, 162, 123, 33);	
	public final static CGRect RECT_TITLE_OPENFEINT 		= CGRect.make(331, 229, 123, 33);
	public final static CGRect RECT_TITLE_RESETGAME 		= CGRect.make(320 + 34, 147, 123, 33);	
	/**
	 * Sound and credit are 40 by 40 squares at y 0 to 40, at x 440 to 480 and x 0 to 40.
	 */
	public final static CGRect RECT_TITLE_SOUND 			= CGRect.make(440, 0, 40, 40);	
	public final static CGRect RECT_TITLE_CREDIT			= CGRect.make(0, 0, 40, 40);

	/**
	 * These are 35 by 35 squares at x 183 and 263, both covering y 64 to 99.
	 */
	public final static CGRect RECT_TITLE_FACEBOOK			= CGRect.make(183, 64, 35, 35);	
	public final static CGRect RECT_TITLE_TWITTER			= CGRect.make(263, 64, 35, 35);
	
	/**
	 * OK spans x 72 (40 + 32) to 142, and cancel spans x 335 (295 + 40) to 405. Both cover y 120
	 * to 160.
	 */
	public final static CGRect RECT_TITLE_NEWGAME_OK		= CGRect.make( 40 + 32, 120, 70, 40);
	public final static CGRect RECT_TITLE_NEWGAME_CANCLE	= CGRect.make(295 + 40, 120, 70, 40);
	
	/**
	 * This spans x 205 (165 + 40) to 275 at the same height as the new-game buttons.
	 */
	public final static CGRect RECT_TITLE_NOTOPEN_OK		= CGRect.make(165 + 40, 120, 70, 40);
	/**
	 * The arrow (x 432 to 474) and the world sound area (x 8 to 50) share the size 42 by 55 and
	 * both cover y 150 to 205.
	 */
	public final static CGRect RECT_ITEM_ARROW				= CGRect.make(432, 150, 42, 55);
	public final static CGRect RECT_WORLD_SOUND				= CGRect.make(  8, 150, 42, 55);
	
	/**
	 * The position is 240, 380. The y value is 60 above the 320 of Y_DEADLINE_TOP, and the x value
	 * equals CX.
	 */
	public final static int VTC_COMMANDER_IMG_X = 240;
	public final static int VTC_COMMANDER_IMG_Y = 380;
	
	/**
	 * This is a float constant of 0.04, which is 1/25.
	 */
	public final static float GAME_OPTION_TPF	= (0.04f);
	
	/**
	 * This is a static layout reference, null until assigned.
	 */
	public static LinearLayout linearLayout = null;
	
	/**
	 * It is private, so only this class reads it. The values 240 and 160 are half of 480 and 320.
	 */
	private final static int CX = 240;
	private final static int CY = 160;
	
	/**
	 * This is a shared android.os.Handler reference; reads before it is assigned get null.
	 */
	public static Handler mHandler = null;
	/**
	 * One shared CGPoint is created at 0, 0 when the class loads. The field is not final, so it
	 * can be replaced as well as read.
	 */
	public static CGPoint pushPoint = CGPoint.ccp(0, 0);
	
	
	/**
	 * The mode codes 0 to 2 reuse values also taken by the LANG_ and RULE_ codes.
	 */
	public final static int GAME_CAMPAIGN 			= 0;	// 일반 게임
	public final static int GAME_RUSHHOUR 			= 1;	// 러쉬 아워
	public final static int GAME_NIGHTMARE 			= 2;	// 나이트 메어
	
	/**
	 * It starts at 0, the same value as STA_END_ENDING.
	 */
	public static int endingState = 0;
	
	public static int superTimer = 0;

	/**
	 * Both font tables have five entries, one per VER_ region code from 0 to 4. Only the first
	 * title entry differs, eng.ttf instead of eng_ctx.ttf. The fields are not final, so the arrays
	 * can be replaced or edited at run time.
	 */
	public static String[] fontTitle 	= { "eng.ttf", 			"eng_ctx.ttf", 		"eng_ctx.ttf", 		"eng_ctx.ttf", 		"eng_ctx.ttf" };
	public static String[] fontContext	= { "eng_ctx.ttf", 		"eng_ctx.ttf", 		"eng_ctx.ttf", 		"eng_ctx.ttf", 		"eng_ctx.ttf" };
	/**
	 * final stops the field being reassigned, but not its five elements, all 12, from being
	 * changed.
	 */
	public static final int[] fontContextSize =		    		 { 12, 				 12, 				12,				 12,		 12	 };
	public static int inxIAP = 0;
	
	public static boolean keyBufBack = false;
	
	/**
	 * This is a MobileAdView reference shared by all classes, null until assigned.
	 */
	public static MobileAdView adView = null;
}
