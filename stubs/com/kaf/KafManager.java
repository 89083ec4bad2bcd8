// Stand-in for KT KAF (the olleh market licence manager): every licence check is refused.
package com.kaf;

import android.content.Context;

public class KafManager {
	private static final KafManager instance = new KafManager();

	public static KafManager getInstance() {
		return instance;
	}

	/** 0 would be a valid licence; the stand-in answers -3, no licence for this copy. */
	public int Initialize(Context context, int copyRight) throws IllegalAccessException, GeneralException {
		return -3;
	}
}
