/*
 * Holds the current stage's public, mutable values in a lazily created singleton that every
 * GetStage caller shares. ClearStage drops the instance, so the next GetStage returns one with
 * Java defaults: zeros, false, a null event array and newly allocated fixed-size arrays.
 */
package com.prinedex.ufoholic_glokr;

public class TAG_Stage {

	private static TAG_Stage stage = null;   // 객체생성 방지용, 내부적으로 한번만 생성되게 하기 위한 static
	
	public int state;
	public int curLevel;
	public int stageLevel;
	public int curEvent;
	public int lenEvent;
	/**
	 * Sizes are fixed: seven entries here and in lenHumanForColor, four in scoreLevel; any other
	 * index throws.
	 */
	public int[] isGravity = new int[7]; 
	float power;
	public int maxPower;
	public int maxCombo;
	public int calcCoin;
	
	public int rule;
	public int curScore;
	public int[] scoreLevel = new int[4];
	
	public int curCount;
	public int totalCount;
	
	public int lenHuman;
	public int curHuman;
	public int totalHuman;
	
	public int lenHumanColor;
	public int lenHumanRed;
	public int lenHumanBlue;
	public int lenHumanYellow;
	public int lenHumanGreen;
	
	public int[] lenHumanForColor = new int[7];
	
	public boolean isClear;
	public boolean isPanic;
	
	public int heart;
	public int population;
	
	public int combo;
	public int multiCombo;
	
	public int armaCount;
	public int toss;
	
	public int gameType;
	public int cntCrachCommander;
	public int cntEarthquake;
	
	public int panicCount;
	
	 public UFO_EventData[] event;
	
	private TAG_Stage() {
	}

	public static TAG_Stage GetStage() {
		if (stage == null) {
			stage = new TAG_Stage();
		}
		return stage;
	}

	public static void ClearStage() {
		stage = null;
	}

}
