/*
 * Declares an enum with no constants, so it has no values.
 */
package com.prinedex.ufoholic_glokr;

public enum tag_Effect {
	;
}
