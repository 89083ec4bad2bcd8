/*
 * Holds one shared public array of two integer codes, 1 and 2.
 */
package com.ralbetor.ttp.core;

public final class Constants {

	public final static int[] codes = { 1, 2 };
}
